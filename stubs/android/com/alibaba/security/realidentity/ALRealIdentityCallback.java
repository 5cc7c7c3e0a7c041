package com.alibaba.security.realidentity;

/**
 * Stand-in for the callback of Alibaba Cloud's real-person verification SDK, which no registry
 * serves.
 */
public interface ALRealIdentityCallback {
    void onAuditResult(ALRealIdentityResult result, String securityToken);
}

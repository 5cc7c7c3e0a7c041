package com.alibaba.security.realidentity;

/**
 * Stand-in for the result type of Alibaba Cloud's real-person verification SDK, which no registry
 * serves: AUDIT_IN_AUDIT means the flow was completed and awaits the server's verdict, AUDIT_FAIL
 * that the person was not verified.
 */
public enum ALRealIdentityResult {
    AUDIT_IN_AUDIT,
    AUDIT_FAIL
}

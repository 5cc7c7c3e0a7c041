/*
 * Plain field holder for an external user profile keyed by openid and unionid, with sex stored as
 * an int.
 */
package com.telnovan.shipper.bean;

public class WXUserInfo {

  public String openid;
  public String nickname;
  public int sex;
  public String language;
  public String city;
  public String province;
  public String country;
  public String headimgurl;
  public String unionid;
}

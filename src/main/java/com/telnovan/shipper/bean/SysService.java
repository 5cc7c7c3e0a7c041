/*
 * Gson fills accountCancelSwitch from the JSON key account_cancel_switch, whose value string is
 * expected to be SHOW or HIDDEN; a missing key leaves the field null.
 */
package com.telnovan.shipper.bean;

import com.google.gson.annotations.SerializedName;

public class SysService {

  @SerializedName("account_cancel_switch") public AccountCancelSwitch accountCancelSwitch;

  public static class AccountCancelSwitch {
    /**
     * value : show代表显示，hidden代表隐藏
     */

    public static final String SHOW = "show";
    public static final String HIDDEN = "hidden";

    public String serviceCode;
    public String serviceName;
    public String value;
    public String comment;
  }
}

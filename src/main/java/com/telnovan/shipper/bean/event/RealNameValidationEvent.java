/*
 * Carries a real name and card number pair, both set by the constructor.
 */
package com.telnovan.shipper.bean.event;

//实名认证信息传递
public class RealNameValidationEvent {

  public String realName, cardNo;

  public RealNameValidationEvent(String realName, String cardNo) {
    this.realName = realName;
    this.cardNo = cardNo;
  }
}

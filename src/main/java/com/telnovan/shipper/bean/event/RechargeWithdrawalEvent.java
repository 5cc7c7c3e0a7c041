/*
 * Wraps a single float amount; no sign or unit is checked here.
 */
package com.telnovan.shipper.bean.event;

//充值提现金额
public class RechargeWithdrawalEvent {
  public float amount;

  public RechargeWithdrawalEvent(float amount) {
    this.amount = amount;
  }
}

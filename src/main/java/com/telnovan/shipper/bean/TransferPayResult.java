/*
 * Holds the outcome of a transfer payment: the amount and refunded amount, account, channel,
 * refund and reversal flags, a status string matching one of the STATUS_ constants, and failure
 * code and message fields.
 */
package com.telnovan.shipper.bean;

public class TransferPayResult {

  public static final String STATUS_PENDING = "pending";
  public static final String STATUS_SCHEDULED = "scheduled";
  public static final String STATUS_PAID = "paid";
  public static final String STATUS_FAILED = "failed";

  public long id;
  public String orderNumber;
  public float amount;
  public float amountRefunded;
  public String accountNumber;
  public String payChannel;
  public String status;
  public String failureCode;
  public String failureMsg;
  public String payNumber;
  public boolean refunded;
  public String createTime;
  public String updateTime;
  public boolean reversed;
}

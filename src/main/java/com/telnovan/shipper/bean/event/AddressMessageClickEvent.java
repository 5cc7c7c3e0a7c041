/*
 * An immutable event built once through the constructor. It carries a trigger string plus the
 * clicked entry's area code and name.
 */
package com.telnovan.shipper.bean.event;

//地址列表点击
public class AddressMessageClickEvent {
  private String trigger;
  private String code;
  private String name;

  public AddressMessageClickEvent(String trigger, String code, String name) {
    this.trigger = trigger;
    this.code = code;
    this.name = name;
  }

  public String getTrigger() {
    return trigger;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }
}

/*
 * An immutable event pairing a trigger string with a search keyword. Both are set only in the
 * constructor.
 */
package com.telnovan.shipper.bean.event;

//地址列表的搜索关键字
public class AddressMessageEvent {
  private String trigger;
  private String keyword;

  public AddressMessageEvent(String trigger, String keyword) {
    this.trigger = trigger;
    this.keyword = keyword;
  }

  public String getTrigger() {
    return trigger;
  }

  public String getKeyword() {
    return keyword;
  }
}

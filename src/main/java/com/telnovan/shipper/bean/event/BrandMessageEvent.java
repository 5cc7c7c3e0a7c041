/*
 * An immutable event pairing a trigger string with a brand search keyword. Both are set only in
 * the constructor.
 */
package com.telnovan.shipper.bean.event;

//品牌列表的搜索关键字
public class BrandMessageEvent {
  private String trigger;
  private String keyword;

  public BrandMessageEvent(String trigger, String keyword) {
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

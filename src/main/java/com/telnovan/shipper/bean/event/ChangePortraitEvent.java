/*
 * Carries the new portrait url string, set once by the constructor.
 */
package com.telnovan.shipper.bean.event;

//用户更换头像
public class ChangePortraitEvent {
  public String url;

  public ChangePortraitEvent(String url) {
    this.url = url;
  }
}

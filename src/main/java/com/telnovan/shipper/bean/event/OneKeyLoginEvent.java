/*
 * Wraps a single token string, set once through the constructor.
 */
package com.telnovan.shipper.bean.event;

//一键登录
public class OneKeyLoginEvent {
  public String token;

  public OneKeyLoginEvent(String token) {
    this.token = token;
  }
}

/*
 * Carries the target as a class-name string, stored as passed.
 */
package com.telnovan.shipper.bean.event;

//显示路由
public class ShowFragmentEvent {

  public String className;



  public ShowFragmentEvent(String className) {
    this.className = className;
  }
}

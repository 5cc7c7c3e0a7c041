/*
 * Wraps the new nickname string exactly as given to the constructor.
 */
package com.telnovan.shipper.bean.event;

//用户修改昵称
public class UpdateNickNameEvent {
  public String nickName;

  public UpdateNickNameEvent(String nickName) {
    this.nickName = nickName;
  }
}

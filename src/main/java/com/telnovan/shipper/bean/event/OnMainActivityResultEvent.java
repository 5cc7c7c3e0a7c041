/*
 * Copies the three onActivityResult arguments into public mutable fields. data may be null, just
 * as it may be in onActivityResult.
 */
package com.telnovan.shipper.bean.event;

import android.content.Intent;

//MainActivity的onActivityResult转发
public class OnMainActivityResultEvent {
  public int requestCode;
  public int resultCode;
  public Intent data;

  public OnMainActivityResultEvent(int requestCode, int resultCode, Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }
}

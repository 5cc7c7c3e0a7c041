/*
 * Stores the search keyword unchanged; a null or empty keyword is not rejected.
 */
package com.telnovan.shipper.bean.event;

//订单搜索
public class SearchOrderEvent {

  public String keyWord;//模糊查询条件

  public SearchOrderEvent(String keyWord) {
    this.keyWord = keyWord;
  }
}

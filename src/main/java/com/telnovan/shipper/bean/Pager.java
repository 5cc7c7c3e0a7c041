/*
 * One page of results of type R, plus page counts and the order value.
 */
package com.telnovan.shipper.bean;

import java.util.List;

public class Pager<R> {

    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalRecord;
    public List<R> list;
    public String order;

}

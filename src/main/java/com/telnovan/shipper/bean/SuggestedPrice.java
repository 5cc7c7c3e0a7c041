/*
 * Plain holder for a suggested price: an int total plus a list of Info entries, each with a type
 * string, a count and a float amount.
 */
package com.telnovan.shipper.bean;

import java.util.List;

public class SuggestedPrice {

  public int amountSuggestedSum;
  public List<Info> amountSuggestedInfos;

  public static class Info {
    /**
     * type : small/large
     */

    public static final String TYPE_SMALL = "small";
    public static final String TYPE_LARGE = "large";

    public String type;
    public int count;
    public float amountSuggested;
  }
}

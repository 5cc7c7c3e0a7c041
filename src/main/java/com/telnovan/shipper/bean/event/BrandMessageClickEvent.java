/*
 * An immutable event for a brand list click: a trigger, an int id, a name and a grade. The
 * constructor stores its sysVehicleClass parameter as grade.
 */
package com.telnovan.shipper.bean.event;

//品牌列表点击
public class BrandMessageClickEvent {
  private String trigger;
  private int id;
  private String name;
  private String grade;

  /**
   * The fourth argument becomes the value that getGrade returns.
   */
  public BrandMessageClickEvent(String trigger, int id, String name, String sysVehicleClass) {
    this.trigger = trigger;
    this.id = id;
    this.name = name;
    this.grade = sysVehicleClass;
  }

  public String getTrigger() {
    return trigger;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getGrade() {
    return grade;
  }
}

/*
 * Plain holder of six public mutable fields, with no methods or checks.
 */
package com.oblanor.investment.bean;

public class AppInfoBean {
    public double star;
    public String appName;
    public String des;
    public String time;
    public String successRate;
    public int icon;
}

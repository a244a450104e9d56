/*
 * Stand-in for AndroidPicker's Area entity (cn.qqtheme.framework, not served by any registry):
 * written from the app's address callbacks. Read from area JSON by field name.
 */
package cn.qqtheme.framework.entity;

/**
 * A named administrative area.
 */
public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}

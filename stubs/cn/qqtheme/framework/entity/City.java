/*
 * Stand-in for AndroidPicker's City entity (cn.qqtheme.framework, not served by any registry).
 */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}

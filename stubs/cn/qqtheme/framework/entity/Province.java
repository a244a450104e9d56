/*
 * Stand-in for AndroidPicker's Province entity (cn.qqtheme.framework, not served by any registry).
 */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}

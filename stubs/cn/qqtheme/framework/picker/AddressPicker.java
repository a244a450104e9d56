/*
 * Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework, not served by any registry):
 * the province / city / county picker behind the app's AddressPickTask callbacks.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Picking a province lists its cities, picking a city lists its counties. 确定 reports the three
 * (the county is null when counties are hidden).
 */
public class AddressPicker extends WheelPicker {

    private final List<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Areas checked when the picker opens, by name; a name not found leaves the first area.
     */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        List<City> cities = provinces.get(provinceIndex).getCities();
        cityIndex = indexOf(cities, city);
        countyIndex = indexOf(cities.get(cityIndex).getCounties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        int columns = hideCounty ? 2 : 3;
        final Column countyColumn = new Column(columns, new OnColumnPick() {
            @Override
            public void onPick(int index) {
                countyIndex = index;
            }
        });
        final Column cityColumn = new Column(columns, new OnColumnPick() {
            @Override
            public void onPick(int index) {
                cityIndex = index;
                countyIndex = 0;
                countyColumn.fill(names(city().getCounties()), 0);
            }
        });
        Column provinceColumn = new Column(columns, new OnColumnPick() {
            @Override
            public void onPick(int index) {
                provinceIndex = index;
                cityIndex = 0;
                countyIndex = 0;
                cityColumn.fill(names(provinces.get(index).getCities()), 0);
                countyColumn.fill(names(city().getCounties()), 0);
            }
        });
        provinceColumn.fill(names(provinces), provinceIndex);
        cityColumn.fill(names(provinces.get(provinceIndex).getCities()), cityIndex);
        countyColumn.fill(names(city().getCounties()), countyIndex);

        LinearLayout layout = new LinearLayout(activity);
        layout.addView(provinceColumn.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        layout.addView(cityColumn.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (!hideCounty) {
            layout.addView(countyColumn.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null) {
            County county = hideCounty ? null : city().getCounties().get(countyIndex);
            onAddressPickListener.onAddressPicked(provinces.get(provinceIndex), city(), county);
        }
    }

    private City city() {
        return provinces.get(provinceIndex).getCities().get(cityIndex);
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}

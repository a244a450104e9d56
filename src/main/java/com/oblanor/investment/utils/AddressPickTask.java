/*
 * Loads the province, city and county list from the city.json asset off the main thread, then
 * opens an AddressPicker on the activity. setHideCounty and setCallback must be called before
 * execute, because onPostExecute reads both. The callback receives both the user's pick and the
 * load failure. The preselection strings start empty and are replaced by whichever execute
 * arguments are given.
 */
package com.oblanor.investment.utils;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import java.util.ArrayList;

/**
 * 地址选择：后台读取 assets 里的省市区数据，再弹出地址选择器。
 * execute 的参数是选择器打开时选中的省、市、区（可只给省、市）。
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * The name passed to AssetsUtils.readText; the file must hold a JSON array of Province
     * objects.
     */
    private static final String AREA_ASSET = "city.json";

    private Activity activity;
    private Callback callback;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides the county column; the picked county is then null.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Each position is optional: execute("A") sets only the province and leaves city and
        // county as empty strings.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        ArrayList<Province> provinces = new ArrayList<>();
        try {
            String json = AssetsUtils.readText(activity, AREA_ASSET);
            // addAll runs only after the whole array has parsed, so a bad file leaves the list
            // empty rather than partly filled.
            provinces.addAll(GsonUtil.fromJsonList(json, Province.class));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return provinces;
    }

    /**
     * An empty list means the area data could not be read: the callback is told, and no picker
     * opens.
     */
    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setOnAddressPickListener(callback);
            picker.show();
        } else {
            callback.onAddressInitFailed();
        }
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}

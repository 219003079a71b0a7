/*
 * Drives a three-level chooser for province, city and region in a bottom PopupWindow that is built
 * in code on every show. The singleton keeps the chosen ids between shows. Those ids set the start
 * position of each wheel, and they are reset to 0 below any level whose wheel the user turns.
 * fillCities and fillRegions read the current wheel values to pick the child lists, so the
 * province wheel must be filled before the city wheel, and the city wheel before the region wheel.
 * Confirm stores the chosen ids back and hands the names and ids to the listener.
 */
package com.wellatra.itgirlhoc.ui.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.my.model.AddressListModel;
import com.wellatra.itgirlhoc.ui.my.model.AreaModel;
import com.wellatra.itgirlhoc.ui.my.model.CityModel;
import com.wellatra.itgirlhoc.ui.my.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import garvirix.pop.PopTip;
import garvirix.util.ScreenUtil;

/**
 * 省市区选择: a popup at the bottom of the screen with one wheel each for province, city and
 * region, filled from the area tree. setSelection chooses the ids the next show starts at; the
 * confirm button hands the chosen names, joined by spaces, and ids to the listener.
 */
public class AddressPicker {

    /**
     * One shared instance, so the ids saved by the last confirm carry over to the next show.
     */
    private static AddressPicker instance = new AddressPicker();

    public static AddressPicker getInstance() {
        return instance;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String address, int provinceId, int cityId, int regionId);
    }

    private PopupWindow popupWindow;
    /**
     * Ids of the current selection. An id that is not found in its level, such as 0 after a reset,
     * makes that wheel start at index 0.
     */
    private int provinceId;
    private int cityId;
    private int regionId;

    /**
     * The province tree of the current show; the change listeners and the confirm button read it.
     */
    private List<ProvinceModel> provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker regionPicker;

    public void setSelection(int provinceId, int cityId, int regionId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
    }

    /**
     * Closes the picker if it is open; true when it was.
     */
    public boolean hideIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void show(Context context, View anchor, AddressListModel model, final OnAddressSelectedListener listener) {
        // With no provinces there is nothing to pick, so the user sees a tip and no popup opens.
        if (model == null || model.p == null || model.p.size() == 0) {
            PopTip.show("获取地区信息失败，请稍后再试", 2);
            return;
        }
        // Dismisses a popup left open from an earlier show before the picker and popupWindow
        // fields are replaced.
        hideIfShowing();
        provinces = model.p;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(context.getResources().getColor(R.color.white));
        int padding = (int) ScreenUtil.dpToPx(15);

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(15);
        confirm.setTextColor(context.getResources().getColor(R.color.theme_pink));
        confirm.setGravity(Gravity.RIGHT);
        confirm.setPadding(padding, padding, padding, padding);
        content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        regionPicker = new NumberPicker(context);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(regionPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Provinces are filled first, then cities, which in turn fill regions, because each fill
        // reads the wheel above it.
        fill(provincePicker, provinces, indexOf(provinces, provinceId));
        fillCities();
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Clearing the lower ids makes the new province's city and region wheels start at
                // their first entry instead of searching for ids left over from the previous
                // province.
                cityId = 0;
                regionId = 0;
                fillCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Same idea one level down: a new city starts its region wheel at the first entry.
                regionId = 0;
                fillRegions();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry is looked up by wheel index, which equals its list index because fill
                // puts areas.get(i) at index i. An empty level shows one blank entry whose index
                // is never used, and that level counts as absent.
                ProvinceModel province = provinces.get(provincePicker.getValue());
                CityModel city = province.ci == null || province.ci.size() == 0 ? null : province.ci.get(cityPicker.getValue());
                AreaModel region = city == null || city.r == null || city.r.size() == 0 ? null : city.r.get(regionPicker.getValue());
                // Names are joined by single spaces. For example, province A and city B with no
                // regions give "A B".
                StringBuilder address = new StringBuilder(province.n == null ? "" : province.n);
                if (city != null) {
                    address.append(" ").append(city.n);
                }
                if (region != null) {
                    address.append(" ").append(region.n);
                }
                // The ids are stored before dismissing, so the listener receives them through the
                // fields and the next show starts at this choice. An absent level stores 0.
                setSelection(province.c, city == null ? 0 : city.c, region == null ? 0 : region.c);
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onAddressSelected(address.toString(), provinceId, cityId, regionId);
                }
            }
        });

        // Focusable, so the popup takes touches and the back key. The transparent background
        // together with outside touch lets a tap outside close it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Placed at the bottom of the anchor's root view, spanning its full width.
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills the city wheel with the cities of the province under the wheel. A province without
     * cities gets an empty list, which fill shows as one blank entry. It always refills the
     * regions afterwards, so the third wheel matches the city just set.
     */
    private void fillCities() {
        ProvinceModel province = provinces.get(provincePicker.getValue());
        List<CityModel> cities = province.ci == null ? new ArrayList<CityModel>() : province.ci;
        fill(cityPicker, cities, indexOf(cities, cityId));
        fillRegions();
    }

    private void fillRegions() {
        // Regions come from the city under the city wheel. A province without cities, or a city
        // without regions, leaves the list empty.
        ProvinceModel province = provinces.get(provincePicker.getValue());
        List<AreaModel> regions = new ArrayList<>();
        if (province.ci != null && province.ci.size() > 0) {
            CityModel city = province.ci.get(cityPicker.getValue());
            if (city.r != null) {
                regions = city.r;
            }
        }
        fill(regionPicker, regions, indexOf(regions, regionId));
    }

    /**
     * A linear search on the id c. It returns 0 when the id is absent or the list is empty, so the
     * wheel lands on its first entry.
     */
    private static int indexOf(List<? extends AreaModel> areas, int id) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).c == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * An empty level shows one blank entry.
     */
    private static void fill(NumberPicker picker, List<? extends AreaModel> areas, int selected) {
        // At least one slot, so the range is never empty. With no areas, the only entry is the
        // blank names[0].
        String[] names = new String[Math.max(areas.size(), 1)];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).n == null ? "" : areas.get(i).n;
        }
        // The old names are cleared before the range changes, so the array and the new range never
        // disagree mid-update. For example, going from 5 names to 30 would otherwise leave the
        // 5-name array in place while max is already 29.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // selected is always in range, because indexOf returns either an index of areas or 0.
        picker.setValue(selected);
        // The wheel stops at its ends instead of looping round.
        picker.setWrapSelectorWheel(false);
    }
}

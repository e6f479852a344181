/*
 * Holds an ordered list of setting models plus optional top and bottom tip strings for one group.
 * The list starts empty, so addItem works right after construction; the tips stay null until set.
 */
package com.yy.mobile.ui.setting.widget;

import com.yy.mobile.ui.setting.model.SettingModel;

import java.util.ArrayList;
import java.util.List;

public class SettingGroup {

    private List<SettingModel> datas;

    private String topTips;

    private String bottomTips;

    public SettingGroup() {
        datas = new ArrayList<>();
    }

    public List<SettingModel> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference itself, so later addItem calls append to the caller's list, and
     * passing null makes addItem throw a NullPointerException.
     */
    public void setDatas(List<SettingModel> datas) {
        this.datas = datas;
    }

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public String getBottomTips() {
        return bottomTips;
    }

    public void setBottomTips(String bottomTips) {
        this.bottomTips = bottomTips;
    }

    public void  addItem(SettingModel model) {
        this.datas.add(model);
    }
}

/*
 * Holds a list of ReportInfo entries, which stays null until setList is called.
 */
package com.heytap.yoli.maintab.model;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

import java.util.List;

public class ReportList {
    private List<ReportInfo> list;

    public List<ReportInfo> getList() {
        return list;
    }

    public void setList(List<ReportInfo> list) {
        this.list = list;
    }
}

/*
 * Returns the ReportInfo at index, or null when the ReportList or its inner list is null or index
 * is at or past the list's size.
 */
package com.heytap.yoli.maintab.ui;

import androidx.annotation.Nullable;

import com.heytap.yoli.maintab.model.ReportList;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

public class ReportInfoUtils {
    @Nullable
    public static ReportInfo getInfo(@Nullable ReportList reportList, int index) {
        if (reportList != null && reportList.getList() != null) {
            return index < reportList.getList().size() ? (ReportInfo) reportList.getList().get(index) : null;
        } else {
            return null;
        }
    }
}

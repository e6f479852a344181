package com.heytap.yoli.maintab.ui;

import android.view.View;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

/**
 * onCheck does nothing unless a subclass overrides it. The report screen hands this listener to
 * each report row as its click handler, so a row's onReport reaches onCheck.
 */
public class ReportCheckListener extends ReportListener {

    public void onCheck(View view, ReportInfo report) {
    }

    @Override
    public void onReport(View view, ReportInfo reportInfo) {
        onCheck(view, reportInfo);
    }
}

package com.heytap.yoli.maintab.ui;

import android.view.View;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

/**
 * onCheck does nothing unless a subclass overrides it.
 */
public class ReportCheckListener {

    public void onCheck(View view, ReportInfo report) {
    }
}

package com.heytap.yoli.maintab.ui;

import android.view.View;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ReportInfo;

/**
 * Description: 举报操作监听封装
 */

public class ReportListener {

    /**
     * 举报点击
     *
     * @param view       点击View
     * @param reportInfo 点击操作对象
     */
    public void onReport(View view, ReportInfo reportInfo) {
    }
}

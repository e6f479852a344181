/*
 * Holds one report option, a text and a numeric id, for fastjson, which writes them under the keys
 * name and id.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReportInfo {
    @JSONField(name = "name")
    private String reportText;
    @JSONField(name = "id")
    private int reportId;
    /**
     * Left out of serialized output; the checked state starts false in the constructor and lives
     * only in memory.
     */
    @JSONField(serialize = false)
    private boolean isChecked;

    public ReportInfo(String text, int id) {
        reportText = text;
        reportId = id;
        isChecked = false;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

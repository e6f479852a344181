package com.yy.mobile.plugin.main.events;

import java.util.LinkedHashMap;

/**
 * The report reasons (id to text, in display order) that ReportListConfigImp pulled.
 */
public final class ReportTypeListEvent {
    private final LinkedHashMap<Integer, String> reportTypes;

    public ReportTypeListEvent(LinkedHashMap<Integer, String> reportTypes) {
        this.reportTypes = reportTypes;
    }

    public LinkedHashMap<Integer, String> getReportTypes() {
        return reportTypes;
    }
}

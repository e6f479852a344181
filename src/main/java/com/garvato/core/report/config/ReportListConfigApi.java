/*
 * Contract for fetching the report reason list and for the onDestory hook.
 */
package com.garvato.core.report.config;

public interface ReportListConfigApi  {
    void onDestory();

    void getReportListConfig(boolean isPlugin);
}

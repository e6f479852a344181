/*
 * Plain holder for one string key and its string value, both public and mutable.
 */
package com.garvato.core.report.data;

public class ReportInfo2 {

    public String key;
    public String value;

    public ReportInfo2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

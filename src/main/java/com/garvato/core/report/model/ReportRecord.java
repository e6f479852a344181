package com.garvato.core.report.model;

/**
 * Plain key/value pair; both fields are public and mutable.
 */
public class ReportRecord {

    public String key;
    public String value;

    public ReportRecord(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

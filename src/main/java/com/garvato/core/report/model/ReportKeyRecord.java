package com.garvato.core.report.model;

/**
 * Holds only a key, with no value, unlike ReportRecord.
 */
public class ReportKeyRecord {
    public String key;


    public ReportKeyRecord(String key) {
        this.key = key;
    }
}

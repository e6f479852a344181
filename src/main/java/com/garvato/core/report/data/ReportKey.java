/*
 * Wraps one string key in a public, mutable field.
 */
package com.garvato.core.report.data;

public class ReportKey {
    public String key;

    public ReportKey(String key) {
        this.key = key;
    }
}

/*
 * Holds a user id and a list of strings copied from the caller at construction.
 */
package com.yy.mobile.ui.report.model;

import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ReportPayload {
    private final long uid;
    private final List<String> items = new ArrayList<>();

    public ReportPayload(long uid, List<String> items) {
        this.uid = uid;
        // If StringUtils2.empty flags the input, items stays an empty list, never null.
        if (!StringUtils2.empty(items)) {
            this.items.addAll(items);
        }
    }

    public long getUid() {
        return uid;
    }

    public List<String> getItems() {
        return items;
    }
}

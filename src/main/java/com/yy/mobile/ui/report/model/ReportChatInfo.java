/*
 * Holds a user id and that user's recent chat lines. The constructor copies the given lines into
 * its own list only when StringUtils2.empty reports them non-empty, and the getter returns that
 * internal list itself, so callers can change it.
 */
package com.yy.mobile.ui.report.model;

import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ReportChatInfo {
    private final List<String> recentChats = new ArrayList<>();
    private final long uid;

    public ReportChatInfo(long uid, List<String> recentChats) {
        this.uid = uid;
        if (!StringUtils2.empty(recentChats)) {
            this.recentChats.addAll(recentChats);
        }
    }

    public long getUid() {
        return uid;
    }

    public List<String> getRecentChatsList() {
        return recentChats;
    }
}

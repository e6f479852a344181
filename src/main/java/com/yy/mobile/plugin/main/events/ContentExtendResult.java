/*
 * Bundles an int result, a list of string-to-string maps and one extra string map in final fields.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public final class ContentExtendResult {
    private final int mResult;
    /**
     * Both collections are stored by reference, so the list and maps stay mutable through the
     * getters.
     */
    private final List<Map<String, String>> content;
    private final Map<String, String> extendInfo;

    public ContentExtendResult(int result, List<Map<String, String>> content, Map<String, String> info) {
        this.mResult = result;
        this.content = content;
        this.extendInfo = info;
    }

    public int getResult() {
        return mResult;
    }

    public List<Map<String, String>> getContent() {
        return content;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}

package com.duowan.mobile.entlive.events;

import java.util.Map;

/**
 * Posted with an activity url, its json and extra info.
 */
public class ActivityUrlEvent {
    public final String url;
    public final String json;
    public final Map<String, String> extendInfo;

    public ActivityUrlEvent(String url, String json, Map<String, String> extendInfo) {
        this.url = url;
        this.json = json;
        this.extendInfo = extendInfo;
    }
}

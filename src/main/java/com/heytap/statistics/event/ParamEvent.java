/*
 * An event whose parameters live in a mutable string-to-string map. Each new instance starts with
 * a fresh HashMap that holds only the generated dcsMsgId. Callers fill the map with add or put
 * before firing, or the static fire helpers swap in a caller map through setExtra. The constructor
 * chain defaults count to TYPE_COUNT (1) and duration to TYPE_NORMAL (0).
 */
package com.heytap.statistics.event;

import android.content.Context;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.dao.StatKeep;

import java.util.HashMap;
import java.util.Map;

@StatKeep
public class ParamEvent extends BaseEvent {
    public final int maxSize = 10;


    public ParamEvent(String category, String name) {
        this(category, name, TYPE_COUNT);
    }

    public ParamEvent(String category, String name, int count) {
        this(category, name, count, TYPE_NORMAL);
    }

    public ParamEvent(String category, String name, int count, long duration) {
        super(category, name, count, duration);
        // The map is created before addMsgIdIfAbsent, which skips a null map. So size() on a new
        // event is 1, not 0.
        extra = new HashMap<>();
        addMsgIdIfAbsent();
    }



    public static void fire(Context context, String category, String name, Map<String, String> extra) {
        ParamEvent paramEvent = new ParamEvent(category, name);
        paramEvent.setExtra(extra);
        StatisticsSdk.onBaseEvent(context, paramEvent);
    }

    public static void fire(Context context, String category, String name, int count,
        Map<String, String> extra) {
        ParamEvent paramEvent = new ParamEvent(category, name, count);
        paramEvent.setExtra(extra);
        StatisticsSdk.onBaseEvent(context, paramEvent);
    }

    public static void fire(Context context, String category, String name, int count, long duration,
        Map<String, String> extra) {
        ParamEvent paramEvent = new ParamEvent(category, name, count, duration);
        paramEvent.setExtra(extra);
        StatisticsSdk.onBaseEvent(context, paramEvent);
    }



    /**
     * 移除所有data
     */
    public void clear() {
        // This also removes dcsMsgId, which comes back only when setExtra is given a map without
        // one.
        extra.clear();
    }

    /**
    *添加data缓存
     */
    public void add(String name, String data) {
        // Keeps the first value: add("k","a") then add("k","b") leaves "a", while put("k","b")
        // would replace it.
        if (!extra.containsKey(name)) {
            extra.put(name, data);
        }
    }

    /**
     * put data
     */
    public void put(String name, String data) {
        extra.put(name, data);
    }


    /**
     * 获取data
     */
    public String get(String name) {
        // Values are cast to String, so a non-string value placed in the raw map fails here.
        return (String) extra.get(name);
    }

    /**
     * 移除某数据数据
     */
    public String remove(String name) {
        return (String) extra.remove(name);
    }

    /**
     * 当前已加入的数量
     */
    public int size() {
        return extra.size();
    }


    @Override
    public String isValidData() {
        if (name != null && category != null && extra != null) {
            return "true";
        } else {
            return "name,category or extra is null!";
        }
    }


    /**
     * 返回缓存数据
     */
    public Map<String, String> getExtra() {
        return extra;
    }


    public void setExtra(Map<String, String> extra) {
        // A null argument is ignored and the current map is kept. A non-null map is used as is, so
        // it gains dcsMsgId and later add or put calls change the caller's map.
        if (extra != null) {
            this.extra = extra;
            addMsgIdIfAbsent();
        }
    }
}

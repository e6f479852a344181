/*
 * Holds a lianmai type, a seat and a string extension map. Both constructors copy the extension
 * entries into a private HashMap, so later changes to the caller's map do not show here. The
 * two-argument form starts with an empty map, and LiveInfo builds BuzInfo(-1, -1) when it has no
 * video business info to return.
 */
package com.yy.yylivekit.model;

import com.bratevik.utils.CollectionUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BuzInfo implements Serializable, Cloneable {
    public final int lianmaiType;
    public final int seat;
    public final Map<String, String> extend;

    public BuzInfo(int lianmaiType, int seat) {
        this(lianmaiType, seat, new HashMap<String, String>());
    }

    public BuzInfo(int lianmaiType, int seat, Map<String, String> extend) {
        this.lianmaiType = lianmaiType;
        this.seat = seat;
        // The field is always a new HashMap, never the caller's map or null, so clone and toString
        // can rely on it.
        this.extend = new HashMap<>();
        if (!CollectionUtils.empty(extend)) {
            this.extend.putAll(extend);
        }
    }

    @Override
    public BuzInfo clone() {
        Map<String, String> c = new HashMap<>();
        if (!CollectionUtils.empty(extend)) {
            c.putAll(extend);
        }
        return new BuzInfo(lianmaiType, seat, c);
    }

    @Override
    public String toString() {
        return "BuzInfo{" +
                "lianmaiType=" + lianmaiType +
                ", seat=" + seat +
                ", extend=" + extend +
                '}';
    }
}

/*
 * Holds a chat layout description read through getters only: a type code, a point, a rect, a
 * string map of extra values, and a flag for hiding the revenue controller. Three constructors
 * fill different subsets, and any field a constructor skips keeps its default.
 */
package com.yy.mobile.liveapi.events;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.HashMap;

public final class ChatLayoutInfo {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    private int type;

    private Point point;

    private Rect rect;

    /**
     * Defaults to an empty map, but the four-argument constructor replaces it with the caller's
     * map, which may be null.
     */
    private HashMap<String, String> extendInfo = new HashMap<>();

    public static final String PHONE_BOTTOM_ORIGIN_KEY = "IsSLPhoneBottomOriginKey"; //extendInfo中的key

    private boolean hideRevenueController = false;

    /**
     * Leaves extendInfo as an empty map and the revenue flag false.
     */
    public ChatLayoutInfo(int type, Point point, Rect rect) {
        super();
        this.type = type;
        this.point = point;
        this.rect = rect;
    }

    public ChatLayoutInfo(int type, Point point, Rect rect, HashMap<String, String> extendInfo) {
        super();
        this.type = type;
        this.point = point;
        this.rect = rect;
        this.extendInfo = extendInfo;
    }

    /**
     * Leaves rect null and extendInfo as an empty map.
     */
    public ChatLayoutInfo(int type, Point point, boolean hideRevenueController) {
        super();
        this.type = type;
        this.point = point;
        this.hideRevenueController = hideRevenueController;
    }

    public int getType() {
        return type;
    }

    public Point getPoint() {
        return point;
    }

    public Rect getRect() {
        return rect;
    }

    public boolean isNeedHiddenRevenueController() {
        return hideRevenueController;
    }

    /**
     * Returns the stored map itself, so changes the caller makes show through in this object.
     */
    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }
}

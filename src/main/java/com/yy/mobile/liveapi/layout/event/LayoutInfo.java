/*
 * Describes a layout of landscape (1) or portrait (2) type: an origin point, a rect, an enabled
 * flag and a string extension map. Of the three constructors, only the third sets enabled; the
 * other two leave it false.
 */
package com.yy.mobile.liveapi.layout.event;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.HashMap;

public final class LayoutInfo {
    public static final int TYPE_LANDSCAPE = 1;
    public static final int TYPE_PORTRAIT = 2;
    public static final String BOTTOM_ORIGIN_KEY = "IsSLPhoneBottomOriginKey";
    private int type;
    private boolean enabled;
    private Point origin;
    private Rect rect;
    /**
     * Starts as an empty map, but the four-argument constructor replaces it with the one passed
     * in, which may be null.
     */
    private HashMap<String, String> extendInfo = new HashMap<>();

    public LayoutInfo(int type, Point origin, Rect rect) {
        this.enabled = false;
        this.type = type;
        this.origin = origin;
        this.rect = rect;
    }

    public LayoutInfo(int type, Point origin, Rect rect, HashMap<String, String> extendInfo) {
        this.enabled = false;
        this.type = type;
        this.origin = origin;
        this.rect = rect;
        this.extendInfo = extendInfo;
    }

    /**
     * In this form rect is never assigned and stays null, so getRect callers must handle null.
     */
    public LayoutInfo(int type, Point origin, boolean enabled) {
        this.enabled = false;
        this.type = type;
        this.origin = origin;
        this.enabled = enabled;
    }

    public int getType() {
        return this.type;
    }

    public Point getOrigin() {
        return this.origin;
    }

    public Rect getRect() {
        return this.rect;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller's edits change this
     * LayoutInfo.
     */
    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }
}

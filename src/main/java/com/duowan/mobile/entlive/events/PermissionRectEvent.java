/*
 * Carries a permission-check flag, an int request code and a RectF; the two constants give request
 * code values 10 and 11.
 */
package com.duowan.mobile.entlive.events;

import android.graphics.RectF;

/**
 * @desc 授权多区域事件
 */
public final class PermissionRectEvent {

    public static final int REQUEST_CODE_SHOW = 10;
    public static final int REQUEST_CODE_HIDE = 11;

    /**
     * 是否检查权限
     */
    private final boolean checkPermission;

    /**
     * 请求参数
     */
    private final int mRequestCode;

    /**
     * 授权区域
     */
    private final RectF mRect;

    /**
     * The request code is not limited to the two constants, and the RectF is stored as passed, so
     * later edits to it show here.
     */
    public PermissionRectEvent(boolean checkPermission, int requestCode, RectF mRect) {
        this.checkPermission = checkPermission;
        this.mRequestCode = requestCode;
        this.mRect = mRect;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public RectF getRect() {
        return mRect;
    }
}

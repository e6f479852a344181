/*
 * An immutable value that pairs a location mode with a bottom margin. Equality and hashing use
 * both fields. The constructor keeps the margin only for modes other than DEFAULT and NORMAL.
 */
package com.yy.mobile.liveapi.config;

public class WebViewLocationArgs {

    public static final int DEFAULT = 0;//正常展示
    public static final int NORMAL = 1;//正常展示
    public static final int UP = 2;//往上推

    private final int locationMode;

    /**
     * 仅在 UP 模式下生效，其他模式为 0
     */
    private final int mMarginBottom;

    public WebViewLocationArgs(int locationMode, int marginBottom) {
        this.locationMode = locationMode;
        // DEFAULT (0) and NORMAL (1) force the margin to zero, and every other mode, such as UP
        // (2), keeps it. For example, (NORMAL, 40) stores 0 and (UP, 40) stores 40. So two NORMAL
        // args are equal whatever margin was passed.
        if (locationMode == NORMAL || locationMode == DEFAULT) {
            mMarginBottom = 0;
        } else {
            mMarginBottom = marginBottom;
        }
    }

    public int getLocationMode() {
        return locationMode;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WebViewLocationArgs that = (WebViewLocationArgs) o;

        if (locationMode != that.locationMode) return false;
        return mMarginBottom == that.mMarginBottom;
    }

    @Override
    public int hashCode() {
        // Hash is built from the same two fields that equals compares, so equal args hash alike.
        int result = locationMode;
        result = 31 * result + mMarginBottom;
        return result;
    }

    @Override
    public String toString() {
        return "WebViewLocationEventArgs{" +
                "mLocationMode=" + locationMode +
                ", mMarginBottom=" + mMarginBottom +
                '}';
    }
}

/*
 * Immutable event value holding a web view location mode and a bottom margin, with equals,
 * hashCode and toString all based on both fields, so two events with the same mode and margin
 * compare equal.
 */
package com.yy.mobile.liveapi.config;

public class WebViewLocationEventArgs {
    public static final int DEFAULT = 0;
    public static final int NORMAL = 1;
    public static final int UP = 2;
    private final int locationMode;
    private final int mMarginBottom;

    public WebViewLocationEventArgs(int mode, int marginBottom) {
        this.locationMode = mode;
        // The margin argument is kept only for modes other than DEFAULT and NORMAL; for those two
        // the margin is stored as 0, the value of DEFAULT. Example: (UP, 40) keeps 40, while
        // (NORMAL, 40) stores 0.
        if (mode == DEFAULT || mode == NORMAL) {
            this.mMarginBottom = DEFAULT;
        } else {
            this.mMarginBottom = marginBottom;
        }
    }

    public int getLocationMode() {
        return this.locationMode;
    }

    public int getMarginBottom() {
        return this.mMarginBottom;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WebViewLocationEventArgs webViewLocationEventArgs = (WebViewLocationEventArgs) o;
        if (this.locationMode == webViewLocationEventArgs.locationMode && this.mMarginBottom == webViewLocationEventArgs.mMarginBottom) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the same two fields as equals; for mode 2 and margin 40 this gives 2 * 31 + 40 =
        // 102.
        return (this.locationMode * 31) + this.mMarginBottom;
    }

    public String toString() {
        return "WebViewLocationEventArgs{mLocationMode=" + this.locationMode + ", mMarginBottom=" + this.mMarginBottom + '}';
    }
}

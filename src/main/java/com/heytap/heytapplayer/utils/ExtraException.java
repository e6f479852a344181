/*
 * Throwable that can carry an arbitrary extra object next to a wrapped cause; it extends
 * Throwable, so catch (Exception) blocks do not catch it, and getExtra is null when built from a
 * message alone.
 */
package com.heytap.heytapplayer.utils;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class ExtraException extends Throwable {
    protected Object extra;

    public ExtraException(String message) {
        super(message);
    }

    public ExtraException(Throwable throwable, Object extra) {
        super(throwable);
        this.extra = extra;
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ExtraException(Throwable throwable, Object extra, boolean enableSuppression) {
        super(throwable.getMessage(), throwable, true, enableSuppression);
    }

    public Object getExtra() {
        return this.extra;
    }

}

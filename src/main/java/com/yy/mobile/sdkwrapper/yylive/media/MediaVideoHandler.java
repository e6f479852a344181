/*
 * Public handle that builds and owns a package-private MediaVideoHandlerImpl bound to the given
 * Looper and EventBus; code in this package reaches that impl through getHandlerImpl.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;

public class MediaVideoHandler {
    private static final String TAG = "MediaVideoHandler";

    private final MediaVideoHandlerImpl mHandlerImpl;
    private final EventBus mBus;

    public MediaVideoHandler(@NonNull Looper looper, @NonNull EventBus bus) {
        mBus = bus;
        mHandlerImpl = new MediaVideoHandlerImpl(looper, mBus);
    }

    MediaVideoHandlerImpl getHandlerImpl() { return mHandlerImpl; }
}

/*
 * Copies the event listeners of one ExoPlayer MediaSource onto another by reading fields through
 * ReflectUtils: the source's eventDispatcher, its listenerAndHandlers list, then each entry's
 * handler and listener, and registering each pair on the target with addEventListener.
 */
package com.heytap.heytapplayer.utils;

import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.heytap.heytapplayer.ReflectUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class MediaSourceUtils {
    public static final void copyEventListeners(MediaSource source, MediaSource target) {
        MediaSourceEventListener.EventDispatcher eventDispatcher =
                ReflectUtils.getField(source, MediaSourceEventListener.EventDispatcher.class, "eventDispatcher");
        // A null dispatcher or list leaves the target unchanged.
        if (eventDispatcher != null) {
            CopyOnWriteArrayList<Object> listenerAndHandlerList =
                    ReflectUtils.getField(eventDispatcher, CopyOnWriteArrayList.class, "listenerAndHandlers");
            if (listenerAndHandlerList != null) {
                for (Object listenerAndHandler : listenerAndHandlerList) {
                    Handler handler = ReflectUtils.getField(listenerAndHandler, Handler.class, "handler");
                    MediaSourceEventListener msEventListener =
                            ReflectUtils.getField(listenerAndHandler, MediaSourceEventListener.class, "listener");
                    // Entries missing either part are skipped; copied listeners keep receiving
                    // events on their original handler.
                    if (handler != null && msEventListener != null) {
                        target.addEventListener(handler, msEventListener);
                    }
                }
            }
        }
    }
}

/*
 * A Runnable that hands its stored tag to a callback when run; with a null callback, run does
 * nothing.
 */
package com.heytap.yoli.utils;

public class TagRunnable implements Runnable {
    TagCallback callback;
    Object tag;

    public interface TagCallback {
        void run(Object object);
    }

    public TagRunnable(Object tag, TagCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run(tag);
        }
    }
}

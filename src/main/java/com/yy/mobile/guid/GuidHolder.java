/*
 * Lazily creates one shared GuidProvider and returns it from a synchronized getter.
 */
package com.yy.mobile.guid;

public class GuidHolder {

    private static GuidSource instance;

    public static synchronized GuidSource getInstance() {
        if (instance == null) {
            instance = new GuidProvider();
        }

        return instance;
    }
}

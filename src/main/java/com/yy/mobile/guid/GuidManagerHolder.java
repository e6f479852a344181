/*
 * Lazily creates one shared GuidManager; the synchronized getInstance keeps concurrent first calls
 * to a single instance.
 */
package com.yy.mobile.guid;

public class GuidManagerHolder {

    private static GuidProvider instance;

    public static synchronized GuidProvider getInstance() {
        if (instance == null) {
            instance = new GuidManager();
        }
        return instance;
    }

}

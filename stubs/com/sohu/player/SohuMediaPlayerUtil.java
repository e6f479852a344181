// Stand-in for the Sohu player engine (com.sohu.player, plain): the cache space handed to the
// native player. No cache: zero size, zero flush time, no root folder.
package com.sohu.player;

public final class SohuMediaPlayerUtil {

    private SohuMediaPlayerUtil() {
    }

    public static int getCacheSize() {
        return 0;
    }

    public static int getCacheTime() {
        return 0;
    }

    public static String getRootPath() {
        return "";
    }
}

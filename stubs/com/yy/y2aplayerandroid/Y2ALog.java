// Stand-in for the y2aplayer library's native log level switch (com.yy.y2aplayerandroid, not
// served): the level is kept for the player's native side, which is not rebuilt.
package com.yy.y2aplayerandroid;

public final class Y2ALog {
    private static int sLevel;

    private Y2ALog() {
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static int getLevel() {
        return sLevel;
    }
}

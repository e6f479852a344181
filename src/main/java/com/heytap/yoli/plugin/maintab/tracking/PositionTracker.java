/*
 * Keeps a process-wide current and previous position, created lazily with double-checked locking
 * on a volatile field. Each setPos moves the current value into lastPos, so setPos(2) followed by
 * setPos(5) leaves last at 2 and current at 5.
 */
package com.heytap.yoli.plugin.maintab.tracking;

/**
 * 记录当前位置和上一次的位置
 **/
public class PositionTracker {

    private static volatile PositionTracker instance;
    int currentPos = 0, lastPos = 0;

    public static PositionTracker getInstance() {
        if (instance == null) {
            synchronized (PositionTracker.class) {
                if (instance == null) {
                    instance = new PositionTracker();
                }
            }
        }
        return instance;
    }


    private PositionTracker() {

    }


    public void setPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }


    public int getLastPos() {
        return lastPos;
    }

    public int getCurentPos() {
        return currentPos;
    }

}

/*
 * A process-wide record of the currently selected tab and the one selected before it. Both values
 * are 0 until setCurrent is first called.
 */
package com.heytap.yoli.plugin.maintab.state;

public class TabSelectionTracker {
    private static TabSelectionTracker instance;
    int current = 0;
    int previous = 0;


    /**
     * The instance is created on the first call. The second null check inside the lock stops two
     * threads from each creating one.
     */
    public static TabSelectionTracker getInstance() {
        if (instance == null) {
            synchronized (TabSelectionTracker.class) {
                if (instance == null) {
                    instance = new TabSelectionTracker();
                }
            }
        }
        return instance;
    }

    private TabSelectionTracker() {
    }


    /**
     * Moves current into previous. Starting from 0, setCurrent(2) then setCurrent(1) leaves
     * previous 2 and current 1; setting the same value twice makes the two equal.
     */
    public void setCurrent(int current) {
        this.previous = this.current;
        this.current = current;
    }

    public int getPrevious() {
        return previous;
    }

    public int getCurrent() {
        return current;
    }
}

package com.yy.mobile.yyapi.event;

/**
 * pure boolean type flag
 */
public class ToggleFlag {
    public boolean flag;

    /**
     * The flag is public, so it can be changed after construction.
     */
    public ToggleFlag(boolean flag) {
        this.flag = flag;
    }
}

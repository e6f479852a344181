/*
 * Pairs an info string with a boolean flag; both are final and set only in the constructor.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Info with flag
 */
public final class InfoFlag {
    private final String info;
    private final boolean flag;

    public InfoFlag(String info, boolean flag) {
        this.info = info;
        this.flag = flag;
    }

    public String getInfo() {
        return info;
    }

    public boolean isFlag() {
        return flag;
    }
}

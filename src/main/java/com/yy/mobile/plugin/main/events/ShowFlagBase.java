/*
 * Non-final base class holding a public, mutable boolean show flag.
 */
package com.yy.mobile.plugin.main.events;

public class ShowFlagBase {

    public boolean isShow;

    public ShowFlagBase(boolean isShow) {
        this.isShow = isShow;
    }
}

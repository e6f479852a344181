/*
 * Immutable holder for one boolean recording whether something has focus, set once by the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class FocusState {

    public boolean getHasFocus() {
        return hasFocus;
    }

    /**
     * 是否在焦点
     */
    private final boolean hasFocus;

    /**
     *
     * @param hasFocus  是否在焦点
     */
    public FocusState(final boolean hasFocus) {
        this.hasFocus = hasFocus;
    }


}

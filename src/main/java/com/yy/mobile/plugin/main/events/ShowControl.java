/*
 * Carries one boolean telling whether controls are shown, read through getIsShowControl.
 */
package com.yy.mobile.plugin.main.events;

public final class ShowControl {
    private final boolean showControl;

    public ShowControl(boolean showControl) {
        this.showControl = showControl;
    }

    public boolean getIsShowControl() {
        return showControl;
    }
}

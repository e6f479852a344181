package com.yy.mobile.ui.widget.listenkeyboard;

/**
 * Hears whether the soft keyboard is up.
 */
public interface KeyboardStateListener {
    void stateChange(boolean isOn);
}

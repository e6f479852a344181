package com.garvato.core.mobilelive;

/**
 * What the live room's edit box is entering; it starts on the gift count.
 */
public enum EditTextMode {
    EDIT_GIFT_NUM_MODE
}

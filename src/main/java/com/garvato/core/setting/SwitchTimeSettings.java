package com.garvato.core.setting;

/**
 * Gets and sets a switch time, and sets the switch mode.
 */
public interface SwitchTimeSettings {
    long getSwitchTime();
    void setSwitchTime(long time);
    void setSwitchMode(int mode);
}

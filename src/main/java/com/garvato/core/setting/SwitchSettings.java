package com.garvato.core.setting;

/**
 * Reads and changes a switch's enabled state, duration and mode, records feedback, and resets
 * settings.
 */
public interface SwitchSettings {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    long getSwitchDuration();

    void setSwitchDuration(long time);

    void setMode(int mode);

    void recordFeedback(String serverFile, String feedbackContent, String contactInfo);

    void resetSettings();
}

package com.yy.mobile.plugin.main.model;

/**
 * Posted when a touch gesture changes the live room's window brightness; the level is on the
 * 0-255 scale of the system setting.
 */
public class BrightnessChangeEvent {
    private final int brightness;

    public BrightnessChangeEvent(int brightness) {
        this.brightness = brightness;
    }

    public int getBrightness() {
        return brightness;
    }
}

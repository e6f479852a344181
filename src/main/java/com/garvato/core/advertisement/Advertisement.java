package com.garvato.core.advertisement;

/**
 * An ad shown in the live room's rich-top and official program slots; callers read its icon url.
 */
public class Advertisement {

    public String adIcon;

    @Override
    public String toString() {
        return "Advertisement{adIcon=" + adIcon + "}";
    }
}

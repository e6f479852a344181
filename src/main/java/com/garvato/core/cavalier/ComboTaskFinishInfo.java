package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;

/**
 * A finished combo task, parsed from the JSON that the combo finish response carries: the level
 * reached and the tail light's length in days; webData keeps that JSON as it came.
 */
@DontProguardClass
public class ComboTaskFinishInfo {
    public long uid;
    public int curLevel;
    public int tailLight;
    public boolean isWebShow;
    public String webData;

    @Override
    public String toString() {
        return "ComboTaskFinishInfo{uid=" + uid + ", curLevel=" + curLevel + ", tailLight=" + tailLight
                + ", isWebShow=" + isWebShow + ", webData=" + webData + '}';
    }
}

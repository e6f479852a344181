package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;

/**
 * A user's knight (cavalier) state, mapped from the JSON of the cavalier info response. The due
 * times are "yyyy-MM-dd HH:mm:ss" texts; the medal level counts only while dueTime lies ahead.
 */
@DontProguardClass
public class CavalierInfo {
    public long uid;
    public int medalLevel;
    public String dueTime = "";
    public int comboLevel;
    public String comboDueTime = "";

    @Override
    public String toString() {
        return "CavalierInfo{uid=" + uid + ", medalLevel=" + medalLevel + ", dueTime=" + dueTime
                + ", comboLevel=" + comboLevel + ", comboDueTime=" + comboDueTime + '}';
    }
}

package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;

/**
 * A finished consume task, parsed from the JSON that the finish response carries; webData keeps
 * that JSON as it came.
 */
@DontProguardClass
public class ComsumeTaskFinishInfo {
    public long uid;
    public boolean isWebShow;
    public String webData;

    @Override
    public String toString() {
        return "ComsumeTaskFinishInfo{uid=" + uid + ", isWebShow=" + isWebShow + ", webData=" + webData + '}';
    }
}

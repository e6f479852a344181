package com.garvato.core.channelofficialInfo;

import com.yy.mobile.util.DontProguardClass;

/**
 * One official channel from the official channel list: its top channel id and the number of the
 * background (logo) its info module shows.
 */
@DontProguardClass
public class OfficialInfo {
    private long sid;
    private int logo;

    public long getSid() {
        return sid;
    }

    public int getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        return "OfficialInfo{sid=" + sid + ", logo=" + logo + '}';
    }
}

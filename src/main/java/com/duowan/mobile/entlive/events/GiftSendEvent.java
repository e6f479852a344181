/*
 * Bundles a name, text, target uid, string map and six int values into public final fields set
 * once by the constructor.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class GiftSendEvent {
    public final String name;
    public final int mType;
    public final int mNum;
    public final int extra1;
    public final int extra2;
    public final int extra3;
    public final int mBcType;
    public final String text;
    public final long mToUid;
    public final Map<String,String > extras;

    /**
     * The six int parameters are consecutive, so a misordered call still compiles and fills the
     * wrong fields.
     */
    public GiftSendEvent(String name, int type, int num, int extra1, int extra2, int extra3, int bcType, String text, long toUid, Map<String, String> extras) {
        this.name = name;
        this.mType = type;
        this.mNum = num;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.mBcType = bcType;
        this.text = text;
        this.mToUid = toUid;
        this.extras = extras;
    }
}

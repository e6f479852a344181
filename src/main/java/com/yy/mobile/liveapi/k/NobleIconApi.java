/*
 * Abstract BaseApi that maps a noble level, with or without an icon type, to an int resource id,
 * and requests noble info for a list of uids in a channel.
 */
package com.yy.mobile.liveapi.k;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;

public abstract class NobleIconApi extends BaseApi {
    public static final int ICON_TYPE_120 = 120;
    public static final int ICON_TYPE_134 = 134;
    public static final int ICON_TYPE_46 = 46;

    public abstract int getIconResId(int level, int type);

    public abstract int getNoble2IconResId(int level);

    public abstract void queryNobleInfoByUids(long channelId, List<Uint32> uids, int type);
}

/*
 * Records how the app was launched and reports it as a statistics event. setFromType stores a
 * launch source and push id in shared preferences, but only while the app is in the background and
 * outside a channel. sendIHiidoStatistic reads them back into the event's properties.
 * clearFromType resets them to the default source and a zero push id.
 */
package com.garvato.core.i;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.forebackground.ForeBackgroundCore;
import com.garvato.core.statistic.StatisticReporter2;

public class LaunchStatistic {

    /**
     * int = 1 默认启动
     * int = 2 PUSH 启动
     * int = 3 第三方启动（渠道）
     */
    public static final String FROM_TYPE_KEY = "fromType";
    /**
     * pushId
     */
    public static final String PUSH_ID_KEY = "pushId";
    /**
     * Launch sources stored under FROM_TYPE_KEY; SOURCE_DEFAULT is assumed when nothing is stored.
     */
    public static final int SOURCE_DEFAULT = 1;
    public static final int SOURCE_PUSH = 2;
    public static final int SOURCE_THIRD = 3;

    public static void sendIHiidoStatistic(boolean isFromBackground) {
        int fromType = CommonPref.getInstance().getInt(FROM_TYPE_KEY, SOURCE_DEFAULT);
        long pushId = 0;
        Property property = new Property();
        // key1 is "2" for a launch from the background and "1" otherwise; key2 is the stored
        // source; key3 is always "0".
        property.putString("key1", isFromBackground ? "2" : "1");
        property.putString("key2", String.valueOf(fromType));
        property.putString("key3", "0");
        // Only a push launch carries the stored push id in key4; every other source sends an empty
        // string.
        if (fromType == SOURCE_PUSH) {
            pushId = CommonPref.getInstance().getLong(PUSH_ID_KEY);
            property.putString("key4", String.valueOf(pushId));
        } else {
            property.putString("key4", "");
        }
        StatisticReporter2 reporter2 = CoreFactory.getCore(StatisticReporter2.class);
        reporter2.sendEventStatistic(LoginUtil.getUid(), "53301", "0001", property);
        MLog.info("LanchStatistic", "53301" + ":isFromBackground:" + isFromBackground + "   fromType:" + fromType);

    }

    public static void setFromType(int fromType, long pushId) {
        boolean inChannel = CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel;
        boolean isBackgound = CoreManager.getCore(ForeBackgroundCore.class).isAppOnBackground();
        // Example: a push tap while backgrounded and outside a channel stores source 2. In the
        // foreground or inside a channel nothing is written, so the previous values stay.
        if (!inChannel && isBackgound) {
            CommonPref.getInstance().putInt(FROM_TYPE_KEY, fromType);
            CommonPref.getInstance().putLong(PUSH_ID_KEY, pushId);
        }
    }

    public static void clearFromType() {
        CommonPref.getInstance().putInt(FROM_TYPE_KEY, SOURCE_DEFAULT);
        CommonPref.getInstance().putLong(PUSH_ID_KEY, 0);
    }
}

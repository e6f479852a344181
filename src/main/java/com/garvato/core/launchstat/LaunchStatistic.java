/*
 * Records where an app launch came from and reports it as a statistics event. saveLaunchSource
 * stores a source type and push id in CommonPref, but only while the app is in the background and
 * not in a channel. reportBackgroundLaunch reads them back, falling back to FROM_TYPE_DEFAULT, and
 * resetLaunchSource restores the defaults. The stored values persist until they are reset, so a
 * report uses whatever was saved last.
 */
package com.garvato.core.launchstat;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.forebackground.ForeBackgroundCore;
import com.garvato.core.statistic.StatisticApi;

public class LaunchStatistic{

    public static final String FROM_TYPE_KEY = "fromType";
    public static final String PUSH_ID_KEY = "pushId";

    public static final int FROM_TYPE_DEFAULT = 1;
    public static final int FROM_TYPE_PUSH = 2;
    public static final int FROM_TYPE_OTHER = 3;

    public static void reportBackgroundLaunch(boolean isFromBackground){
        int fromType = CommonPref.getInstance().getInt(FROM_TYPE_KEY,FROM_TYPE_DEFAULT);
        Property property = new Property();
        property.putString("key1",isFromBackground ? "2" : "1");
        property.putString("key2",String.valueOf(fromType));
        property.putString("key3","0");
        // The push id is sent only when the stored type is FROM_TYPE_PUSH; any other type sends an
        // empty string.
        property.putString("key4",fromType == FROM_TYPE_PUSH ? String.valueOf(CommonPref.getInstance().getLong(PUSH_ID_KEY)) : "");
        CoreFactory.getCore(StatisticApi.class).reportSerializableEvent(LoginUtil.getUid(),"53301","0001",property);
        MLog.info("LanchStatistic","53301:isFromBackground:"+isFromBackground+"   fromType:"+fromType);
    }

    public static void saveLaunchSource(int fromType, long pushId) {
        boolean isInChannel = CoreManager.getBaseChannelCore().getChannelState() == ChannelState.In_Channel;
        boolean isBackground = CoreManager.getCore(ForeBackgroundCore.class).isBackground();
        // A launch source is ignored while in a channel or in the foreground, which leaves the
        // earlier stored values in place.
        if (!isInChannel && isBackground) {
            CommonPref.getInstance().putInt(FROM_TYPE_KEY,fromType);
            CommonPref.getInstance().putLong(PUSH_ID_KEY, pushId);
        }
    }

    public static void resetLaunchSource() {
        CommonPref.getInstance().putInt(FROM_TYPE_KEY, FROM_TYPE_DEFAULT);
        CommonPref.getInstance().putLong(PUSH_ID_KEY, 0L);
    }
}

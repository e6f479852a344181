/*
 * Sends share statistics. Each method wraps the platform number and the program id in a property
 * and reports one event under a shared event id with its own sub-id, tagged with the current
 * user's uid.
 */
package com.yy.mobile.ui.ylink.impl;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;
import com.yy.mobile.ylink.bridge.coreapi.BaseShareComponentApi;

/**
 * 分享组件Api
 */
public class ShareApiImpl extends BaseShareComponentApi {
    @Override
    public void shareTypeStatic(String pid, int thirdPlat) {
        Property property = new Property();
        // The platform int becomes a string by concatenation, so 3 becomes "3"; key2 holds the pid
        // as given.
        property.putString("key1", "" + thirdPlat);
        property.putString("key2", pid);
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "52101", "0001", property);
    }

    @Override
    public void shareSuccessStatic(String pid, int thirdPlat) {
        Property property = new Property();
        property.putString("key1", "" + thirdPlat);
        property.putString("key2", pid);
        // Sends the same payload as shareTypeStatic; only the second id differs.
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "52101", "0002", property);
    }
}

package com.yy.mobile.ui.truelove;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.garvato.core.truelove.TrueLoveInfo;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The true-love medal takes the user's group from the caches the true-love core fills: nothing
 * while no group is cached, else the entry kept under the user's uid.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureMedalRendererTest {

    @After
    public void clearCaches() {
        TrueLoveInfo.TrueLoveHelper.groupInfoCache.clear();
        TrueLoveInfo.TrueLoveHelper.groupInfoCacheSecond.clear();
    }

    @Test
    public void theGroupComesFromTheCacheKeptUnderTheUsersUid() {
        BasicConfig.getInstance().setDebuggable(true);
        String uid = String.valueOf(LoginUtil.getUid());
        assertNull(TreasureMedalRenderer.getTreasureGroupData());

        TrueLoveInfo.TreasureGroupData group = TrueLoveInfo.TreasureGroupData.CREATOR.createFromParcel(Parcel.obtain());
        TrueLoveInfo.TrueLoveHelper.groupInfoCache.put(uid + "7", group);
        TrueLoveInfo.TrueLoveHelper.groupInfoCacheSecond.put(uid, group);
        assertSame(group, TreasureMedalRenderer.getTreasureGroupData());
    }
}

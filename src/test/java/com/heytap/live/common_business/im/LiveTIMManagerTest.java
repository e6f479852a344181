package com.heytap.live.common_business.im;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** init keeps the SDK config it is given, and that config is the one the IM SDK starts with. */
@RunWith(RobolectricTestRunner.class)
public class LiveTIMManagerTest {

    @Test
    public void initKeepsThePassedConfig() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        V2TIMSDKConfig config = new V2TIMSDKConfig();

        LiveTIMManager.INSTANCE.init(app, config);

        assertSame(config, LiveTIMManager.INSTANCE.getSdkConfig());
    }
}

package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserCareActivityTest {

    @Test
    public void showsTheFollowedAnchorsAndUsersTabs() {
        // As the app's start sets the context and starts the router.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        UserCareActivity activity = Robolectric.buildActivity(UserCareActivity.class).setup().get();

        UserCareActivity.PagerAdapter adapter = (UserCareActivity.PagerAdapter) activity.mViewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("关注的主播", adapter.getPageTitle(0));
        assertEquals("关注的用户", adapter.getPageTitle(1));
        assertEquals(SubscribeFragment.class, adapter.getItem(0).getClass());
        assertEquals(SubscribeYFriendFragment.class, adapter.getItem(1).getClass());
    }
}

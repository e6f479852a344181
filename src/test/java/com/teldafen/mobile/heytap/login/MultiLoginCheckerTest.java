package com.teldafen.mobile.heytap.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.teldafen.mobile.magnet.core.repo.OnLineInfo;
import com.teldafen.mobile.magnet.core.repo.OnlineItem;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.garvato_core$$$DartsFactory$$$proxy;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.activity.GlobalActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The audience's multi-login check: the online list of the account answers it, and only a second
 * online end brings up the dialog that takes the phone out of the channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MultiLoginCheckerTest {

    @Test
    public void onlyAnotherOnlineEndShowsTheExitDialog() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // The cores the app registers, the popup manager that lets the dialog show among them.
        DartsApi.init(new DartsFactory[]{new garvato_core$$$DartsFactory$$$proxy()});
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalActivityManager.INSTANCE.setCurrentActivity(activity);
        OnlineItem phone = new OnlineItem("1", "s", 0, 0, "phone", "app", "1");
        OnlineItem pc = new OnlineItem("1", "s", 0, 0, "pc", "app", "1");
        MultiLoginChecker checker = new MultiLoginChecker();

        checker.onSuccess(new OnLineInfo(Collections.singletonList(phone)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OPCommonDialog"));

        checker.onSuccess(new OnLineInfo(Arrays.asList(phone, pc)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("OPCommonDialog"));
    }
}

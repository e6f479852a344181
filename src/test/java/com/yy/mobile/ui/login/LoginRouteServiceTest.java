/*
 * Registers a hand-written login action with the plug-in bridge, starts ARouter with the main
 * plug-in's route map and navigates to the login path from a plain activity. It checks that the
 * action's showLoginDialog received that activity as its context. The action's other methods do
 * nothing because only showLoginDialog is checked.
 */
package com.yy.mobile.ui.login;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;

import com.teldafen.mobile.heytap.api.OpenThirdPartyInfoCallback;
import com.teldafen.mobile.heytap.api.YY2OPLoginAction;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.android.arouter.routes.ARouter$$PluginInitalizer$$pluginunionmain;
import com.yy.mobile.bridge.RepluginBridge;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "/Login/Main" route asks the hosting app's login action to show its login dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRouteServiceTest {

    /**
     * The anonymous action records its context in a one-slot static array, since it cannot assign
     * a captured local. Being static, the slot keeps its value for the life of the class.
     */
    private static final Context[] shownFrom = new Context[1];

    @Test
    public void loginRouteShowsTheHostLoginDialog() {
        // As the hosting app registers its login action and the main plug-in starts the router.
        RepluginBridge.INSTANCE.register(YY2OPLoginAction.class, () -> new YY2OPLoginAction() {
            @Override
            public void showLoginDialog(Context context) {
                // Records the context so the assertion can compare it with the activity that
                // started navigation.
                shownFrom[0] = context;
            }

            @Override
            public void getOpenAccessCode(Context context, OpenThirdPartyInfoCallback callback) {
            }

            @Override
            public void getOpenAccessToken(Context context, OpenThirdPartyInfoCallback callback) {
            }

            @Override
            public boolean isOppoLogined() {
                return false;
            }

            @Override
            public void bindAfterLogin(long uid, String ticket) {
            }
        });
        // The action is registered before the router is set up, so it is already in place when
        // navigation runs.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addPluginRouteMap(new ARouter$$PluginInitalizer$$pluginunionmain());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The activity passed to navigation is the one the assertion expects to reach
        // showLoginDialog.
        ARouter.getInstance().build("/Login/Main").navigation(from);

        assertSame(from, shownFrom[0]);
    }
}

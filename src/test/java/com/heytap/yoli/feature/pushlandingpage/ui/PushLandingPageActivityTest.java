package com.heytap.yoli.feature.pushlandingpage.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.yoli.App;
import com.heytap.yoli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The recommendation page's awards entry: when a video starts, a signed-in user sees the day's
 * awards bubble slide in. It keeps a sandbox of its own (the instrumentedPackages entry): the
 * bubble's day, slot and the login state are process-wide, and earlier App tests in this JVM leave
 * them set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = "com.heytap.mid_kit.common.taskcenter.awards")
public class PushLandingPageActivityTest {

    @Test
    public void aVideoStartShowsTheSignedInUserTheAwardsBubble() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File(app.getFilesDir(), "lib").getPath();
        ImageLoader2.getInstance(app); // Fresco, for the page's images
        YoliLoginManager.Companion.getInstance();
        SignInAccount account = new SignInAccount();
        account.isLogin = true;
        account.token = "token";
        AccountAgent.setSignedInAccountForTest(account);
        // the sign-in as the login manager holds it once the server has taken the account (no
        // login server answers here)
        UserInfo2 user = LoginManager.getInstance().getUserInfoFromMem();
        int userCenterState = user.getUserCenterState();
        int serverState = user.getServerState();
        user.setUserCenterState(3);
        user.setServerState(2);
        try {
            PushLandingPageActivity page = Robolectric.buildActivity(PushLandingPageActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            LiveDataBus.get().with("event_player_start").postValue(true); // as the list player posts it
            shadowOf(Looper.getMainLooper()).idle();

            View bubble = ((ViewGroup) page.findViewById(R.id.kite_hor)).getChildAt(0);
            assertEquals(View.VISIBLE, bubble.getVisibility());
            assertEquals(app.getText(R.string.awards_tip).toString(), ((TextView) bubble).getText().toString());
        } finally {
            user.setUserCenterState(userCenterState);
            user.setServerState(serverState);
            AccountAgent.setSignedInAccountForTest(null);
        }
    }
}

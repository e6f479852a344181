package com.heytap.yoli.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.live.AwardsPrefs;
import com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.TaskCenterConfig;
import com.heytap.uccreditlib.internal.CreditSignMainActivity;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.yoli.App;
import com.heytap.yoli.R;
import com.heytap.yoli.info.ui.WebPageJsInterface;
import com.heytap.yoli.init.AppInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The task center page: it opens with the awards bridge on its web page, its rules button
 * opens the configured rules page as a plain award page, and its page's sign link opens the
 * credits sign page. Like every page that reaches the login domain, it needs the host's
 * interface table (com.heytap.yoli.CommonHostInterfaceImpl) in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AwardHtmlActivityTest {

    private Field userInfo;
    private Object signedOut;

    @After
    public void signOut() throws ReflectiveOperationException {
        AccountAgent.setSignedInAccountForTest(null);
        if (userInfo != null) {
            userInfo.set(LoginManager.getInstance(), signedOut);
        }
    }

    @Test
    public void theTaskCenterRulesButtonOpensTheRulesPage() {
        // the app after the privacy consent
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        TaskCenterConfig taskCenter = new TaskCenterConfig();
        taskCenter.setRuleUrl("https://awards.example/rules");
        AwardActivityConfig config = new AwardActivityConfig();
        config.setTaskCenterConfig(taskCenter);
        AwardsPrefs.getInstance(RuntimeEnvironment.getApplication()).saveConfig(config);

        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AwardHtmlActivity.jumpActivity(opener, "https://awards.example/center", true, true);
        Intent open = shadowOf(opener).getNextStartedActivity();
        AwardHtmlActivity page = Robolectric.buildActivity(AwardHtmlActivity.class, open).setup().get();

        View title = page.findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        // a resumed task center tells its page that it is visible
        assertEquals("javascript:onVisibleShow(true)",
                shadowOf((WebView) page.findViewById(R.id.web_detail)).getLastLoadedUrl());

        page.findViewById(R.id.html_share).performClick();

        Intent rules = shadowOf(page).getNextStartedActivity();
        assertNotNull(rules);
        assertEquals(AwardHtmlActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("https://awards.example/rules", rules.getStringExtra("url"));
        assertFalse(rules.getBooleanExtra("isTaskCenter", true));
        assertTrue(rules.getBooleanExtra("support_webext", false));
    }
    @Test
    public void theTaskCenterSignLinkOpensTheSignPage() throws ReflectiveOperationException {
        // after the privacy consent, a user signed in to the account centre, as the login keeps
        // one (the login is process-wide, so an earlier test may have started it signed out)
        AppPrefs.putPrivacyFlag("privacyAgree");
        AppPrefs.putStateFlag(true);
        AppInitializer.instance.init();
        SignInAccount account = new SignInAccount();
        account.isLogin = true;
        account.token = "token";
        AccountAgent.setSignedInAccountForTest(account);
        UserInfo2 user = new UserInfo2();
        user.setToken("token");
        user.setUserCenterState(3);
        userInfo = LoginManager.class.getDeclaredField("userInfo");
        userInfo.setAccessible(true);
        signedOut = userInfo.get(LoginManager.getInstance());
        userInfo.set(LoginManager.getInstance(), user);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AwardHtmlActivity.class)
                .putExtra("url", "https://awards.example/center").putExtra("isTaskCenter", true);
        AwardHtmlActivity page = Robolectric.buildActivity(AwardHtmlActivity.class, open).setup().get();

        // the page's script taps the sign entry
        WebPageJsInterface bridge = (WebPageJsInterface) shadowOf((WebView) page.findViewById(R.id.web_detail))
                .getJavascriptInterface("OppoWebPage");
        bridge.openDeepLink("yoli://yoli.com/yoli/sign");

        Intent sign = shadowOf(page).getNextStartedActivity();
        assertEquals(CreditSignMainActivity.class.getName(), sign.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(CreditSignMainActivity.class, sign).setup().get().isFinishing());
    }
}

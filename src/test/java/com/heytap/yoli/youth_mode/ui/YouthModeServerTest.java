package com.heytap.yoli.youth_mode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.heytap.browser.tools.util.Md5Util;
import com.heytap.login.LoginManager;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.mine.setting.MorePageActivity;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.youthmode.ActivityForgetPwdBinding;
import com.heytap.yoli.youth_mode.viewModel.PreventDrownChecker;
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager;
import com.heytap.yoli.youth_mode.viewModel.YouthViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Single;

/**
 * Youth mode of a signed-in user through the stand-in server: the main tab reads the user's
 * settings from it, and the password reset takes the code the server sent, refusing a wrong one.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (the instrumentedPackages entry, a package of no classes), shared by the
// signed-in tests: the app's login manager keeps its user for as long as its sandbox lives
@Config(application = App.class, instrumentedPackages = "signedin")
public class YouthModeServerTest {

    /**
     * Youth mode closes again on the server, which every later test class shares (the same user's
     * live room would refuse its gifts), and the user signs out.
     */
    @After
    public void closeYouthModeAndSignOut() {
        Object[] result = new Object[1];
        new YouthViewModel(RuntimeEnvironment.getApplication()).closeYouth2Server(Md5Util.checkSum("1234"))
                .subscribe(answer -> result[0] = answer);
        AppStart.idleUntil("youth mode to close", () -> result[0] != null);
        AccountAgent.setSignedInAccountForTest(null);
    }

    /** Signs in, starts the app and opens youth mode on the server with the password 1234. */
    private static MainTabActivity startWithYouthModeOpen() {
        MainTabActivity main = ScreenSteps.startSignedIn();
        Application app = RuntimeEnvironment.getApplication();
        Single<?> open = new YouthViewModel(app).setPwd2Server(Md5Util.checkSum("1234"));
        Object[] result = new Object[1];
        open.subscribe(answer -> result[0] = answer);
        AppStart.idleUntil("youth mode to open", () -> result[0] != null);
        return main;
    }

    @Test
    public void mainTabTakesTheServersSettings() {
        MainTabActivity main = startWithYouthModeOpen();
        String uid = LoginManager.getInstance().getUid();
        YouthUserSettingManager.putOpenYouthStatusToPref(uid, false);

        AppStart.toMainTab();
        AppStart.idleUntil("the settings", () -> YouthUserSettingManager.getOpenYouthStatusFromPref(uid));
        assertFalse(main.isFinishing());
    }

    @Test
    public void passwordResetRefusesAWrongCodeAndTakesTheSentOne() throws Exception {
        MainTabActivity main = startWithYouthModeOpen();
        String uid = LoginManager.getInstance().getUid();
        YouthUserSettingManager.putOpenYouthStatusToPref(uid, true);
        // as the youth mode screen's "forgot password" opens it, to close youth mode
        PreventDrownChecker.go2ForgetPwdAct(main, 101);
        Intent open = ScreenSteps.nextStarted(main);
        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class, open).setup().get();
        ActivityForgetPwdBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) reset.findViewById(android.R.id.content)).getChildAt(0));

        page.tvGetVarietyCodeBtn.performClick();
        AppStart.idleUntil("the code's countdown", () -> !page.tvGetVarietyCodeBtn.isClickable());
        String code = ScreenSteps.sentYouthCode();

        page.edVarietyCodeNum.setText(code.equals("000000") ? "111111" : "000000");
        page.btnEnter.performClick();
        String refused = reset.getString(R.string.verification_code_fail_error);
        AppStart.idleUntil("the refusal", () -> refused.equals(ScreenSteps.latestToast()));
        assertTrue(YouthUserSettingManager.getOpenYouthStatusFromPref(uid));

        page.edVarietyCodeNum.setText(code);
        page.btnEnter.performClick();
        AppStart.idleUntil("youth mode to close", () -> !YouthUserSettingManager.getOpenYouthStatusFromPref(uid));
        assertTrue(reset.isFinishing());
        assertEquals(MorePageActivity.class.getName(), ScreenSteps.nextStarted(reset).getComponent().getClassName());
    }
}

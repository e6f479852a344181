package com.heytap.yoli.plugin.mine.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.login.LoginManager;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A user who starts signed out signs in from the mine tab's header through the stand-in server,
 * and again, from the header's sign button, after the account app signed out: each time the
 * header shows the account's name and the server's uid is the account's.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (a package of no classes): the login manager starts signed out in it
@Config(application = App.class, instrumentedPackages = "signin")
public class MineSignInServerTest {

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
    }

    @Test
    public void aSignedOutUserSignsInFromTheHeaderAndAgainAfterASignOut() throws InterruptedException {
        MainTabActivity main = AppStart.toMainTab().get();
        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        signIn(list, "Ada", R.id.mine_login_button);
        String uid = LoginManager.getInstance().getUid();

        AccountAgent.setSignedInAccountForTest(null);
        main.sendBroadcast(new Intent("com.heytap.usercenter.account_logout"));
        // the app signs in again as a guest
        AppStart.idleUntil("the sign-out", () -> !LoginManager.getInstance().isLocalLogin()
                && LoginManager.getInstance().isServerLogin());
        // this time from the header's sign button
        signIn(list, "Ada", R.id.integration_unsign);
        assertEquals(uid, LoginManager.getInstance().getUid());
    }

    /** The user taps the header's button, and signs in to the account app. */
    private static void signIn(RecyclerView list, String name, int button) throws InterruptedException {
        AppStart.idleUntil("the button", () -> list.findViewById(button) != null
                && list.findViewById(button).isShown());
        ScreenSteps.signInToTheAccountApp(name);
        // a second after the last tap (the header drops a tap sooner, by the wall clock)
        Thread.sleep(1000);
        ScreenSteps.tap(list.findViewById(button));
        AppStart.idleUntil("the account's name", () -> !LoginManager.getInstance().getUid().isEmpty()
                && list.findViewById(R.id.mine_username) != null
                && name.equals(((TextView) list.findViewById(R.id.mine_username)).getText().toString()));
    }
}

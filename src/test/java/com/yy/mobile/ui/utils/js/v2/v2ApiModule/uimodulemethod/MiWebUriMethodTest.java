package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;
import com.heytap.login.LoginManager;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yolilivetab.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The page's MiWebUri for a signed-in viewer in a live room (the first room of the stand-in
 * server's catalogue): the address opens, and only the partner app's new-window link is given the
 * viewer's channel and login.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (a package of no classes), as the live room tests have
@Config(application = App.class, instrumentedPackages = "miweburi")
public class MiWebUriMethodTest {

    private static final String ROOM = "Evening talk with Mia";

    private ActivityController<LiveTemplateActivity> opened;

    @After
    public void signOut() {
        opened.get().finish();
        opened.pause().stop().destroy();
        AccountAgent.setSignedInAccountForTest(null);
        LoginManager.getInstance().clear();
    }

    @Test
    public void onlyThePartnerAppsLinkIsGivenTheLogin() throws Exception {
        LiveTemplateActivity room = openRoomSignedIn();
        String token = LoginUtil.getUnionToken().blockingGet().getAccessToken();
        assertFalse(token.isEmpty());

        assertEquals("https://example.com/page?from=room", open(room, "https://example.com/page?from=room"));
        String link = open(room, "walilive://openurl/newwindow?url=page");
        assertTrue(link, link.startsWith("walilive://openurl/newwindow?url=page&sid=") && link.contains("&token=" + token + "&"));
    }

    /** The address that the page's MiWebUri opens from the room. */
    private static String open(LiveTemplateActivity room, String address) {
        new MiWebUriMethod().invoke(address, room, null);
        Intent[] view = {null};
        AppStart.idleUntil("the address", () -> (view[0] = shadowOf(room).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(view[0].getAction()));
        return view[0].getDataString();
    }

    /** The catalogue's first room from the live tab, joined once the live sign-in its tap starts has passed. */
    private LiveTemplateActivity openRoomSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View tab = ScreenSteps.openTab(ScreenSteps.startSignedIn(), "live").getView();
        AppStart.idleUntil("the live list", () -> AppStart.find(tab, TextView.class, view -> ROOM.contentEquals(view.getText())) != null);
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        // a tap half a second after another counts as a double tap, and is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findContainingItemView(AppStart.find(list, TextView.class, view -> ROOM.contentEquals(view.getText()))).performClick();
        Intent[] started = {null};
        AppStart.idleUntil("the live service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && "flag_goto_live".equals(started[0].getStringExtra("service_flag")));
        AppStart.startService(started[0]);
        AppStart.idleUntil("the live room", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, LiveTemplateActivity.class).equals(started[0].getComponent()));
        opened = AppStart.startActivity(started[0]);
        AppStart.idleUntil("the join", () -> CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel);
        AppStart.idleUntil("the live sign-in", LoginUtil::isLogined);
        return opened.get();
    }
}

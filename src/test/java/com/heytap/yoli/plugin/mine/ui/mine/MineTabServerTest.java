package com.heytap.yoli.plugin.mine.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.business_module.h5.ui.PayHtmlActivity;
import com.heytap.mid_kit.common.deeplink.LiveConstants;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.taskcenter.task.IntegrationModel;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.awards.AwardHtmlActivity;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The mine tab of the started app, through the stand-in server: the catalogue's free entrances
 * are rows, the message row shows the dot of the signed-in user's new replies and likes, the task
 * centre's row (which the server's config turns on) and a signed-in user's sign button open the
 * page the server serves, and the crystal row opens the live pay page through the live link.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (the instrumentedPackages entry, a package of no classes), shared by the
// signed-in tests: the app's login manager keeps its user for as long as its sandbox lives
@Config(application = App.class, instrumentedPackages = "signedin")
public class MineTabServerTest {

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
    }

    @Test
    public void entrancesAndTheMessageDot() {
        // the replies unread (the app keeps when its messages page last showed them, as long as the sandbox lives)
        AppPrefs.putReplyLastTime(null);
        MainTabActivity main = ScreenSteps.startSignedIn();
        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);

        AppStart.idleUntil("the free entrances", () -> ScreenSteps.row(list, "Daily picks") != null
                && ScreenSteps.row(list, "Travel club") != null);
        String messages = main.getString(R.string.mine_tab_mine_message);
        AppStart.idleUntil("the message dot", () -> ScreenSteps.row(list, messages)
                .findViewById(R.id.red_round_tip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void taskCentreRowOpensTheServersPage() throws InterruptedException {
        MainTabActivity main = AppStart.toMainTab().get();
        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        String taskCentre = main.getString(R.string.mine_tab_mine_task_center);
        AppStart.idleUntil("the task centre row", () -> ScreenSteps.row(list, taskCentre) != null);

        Intent page = ScreenSteps.tapRowToOpen(main, list, taskCentre);
        assertEquals(AwardHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(System.getProperty("yoli.server") + "videoActivity/taskCentre", page.getStringExtra("url"));
    }

    @Test
    public void aSignedInUsersSignButtonOpensTheTaskCentre() throws InterruptedException {
        MainTabActivity main = ScreenSteps.startSignedIn();
        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        String sign = main.getString(R.string.integration_sign);
        AppStart.idleUntil("the user's sign state", () -> IntegrationModel.getInstance().getIntegrationData().getValue() != null
                && IntegrationModel.getInstance().getIntegrationData().getValue().isLogined()
                && ScreenSteps.find(list, sign) != null);
        // a second after the last tap (the header drops a tap sooner, by the wall clock)
        Thread.sleep(1000);
        ScreenSteps.tap(ScreenSteps.find(list, sign));
        Intent page = ScreenSteps.nextStarted(main);
        assertEquals(AwardHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(System.getProperty("yoli.server") + "videoActivity/taskCentre", page.getStringExtra("url"));
    }

    @Test
    public void theCrystalRowOpensTheLivePayPage() throws Exception {
        MainTabActivity main = ScreenSteps.startSignedIn();
        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        String crystal = main.getString(R.string.mine_tab_mine_crystal);
        AppStart.idleUntil("the crystal row", () -> ScreenSteps.row(list, crystal) != null);

        // 1.5 s after the tab's tap (the list drops a tap sooner, by the wall clock)
        Thread.sleep(1600);
        ScreenSteps.tapRow(list, crystal);
        // the live link's bridge, the first screen of the live process, which starts with it
        Activity bridge = AppStart.startActivity(ScreenSteps.nextLink()).get();
        Intent page = ScreenSteps.nextStarted(bridge);
        assertEquals(PayHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LiveConstants.Companion.getRechageH5(), page.getStringExtra("KeyUrl"));
    }
}

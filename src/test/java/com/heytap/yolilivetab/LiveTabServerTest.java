package com.heytap.yolilivetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.qa.ybug.service.UiService;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Env;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.channel.ChannelChatConfig;
import com.garvato.core.channel.ChannelState;
import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.live.app_instance.config.LiveMmkvStorage;
import com.heytap.live.business_module.develop.DevelopActivity;
import com.heytap.live.business_module.h5.H5Constants;
import com.heytap.live.business_module.h5.jsinterface.PayJsInterface;
import com.heytap.live.business_module.h5.ui.UserGradeHtmlActivity;
import com.heytap.live.business_module.live_room.ui.LiveRoomActivity;
import com.heytap.live.business_module.pay.model.PaymentState;
import com.heytap.live.business_module.pay.ui.CustomPayActivity;
import com.heytap.live.business_module.personal_page.adapter.PageListAdapter;
import com.heytap.live.business_module.personal_page.bean.ReplayListData;
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity;
import com.heytap.live.business_module.service.LauncherService;
import com.heytap.live.common_business.LiveEventKeys;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yolilivetab.home_list.view.NickNameGuideActivity;
import com.heytap.yolilivetab.home_list.view.TabLiveFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yy.mobile.YBugWrapper;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.heytap.DemoActivity;
import com.yy.mobile.heytap.OPYYSDK;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The live tab from the app's start, through the stand-in server: it lists the catalogue's live
 * rooms, and its menu has no developer entry; a tapped room opens the live room, where a swipe
 * moves to the server's next room; a signed-in user's follow of a recommended anchor shows the
 * experience it earns, once a day, and puts the anchor into the follow list and the menu's, whose
 * row opens the anchor page; the anchor page
 * shows the anchor's replays; a nickname the server refuses shows its message; the balance is the
 * server's signed amount; the recharge page shows the server's amounts, and its pay reaches the
 * pay stand-in with the server's order; the menu's level entry opens the level page; the back
 * arrow of the pay and level pages leaves them. Through the live process's start (AppStart): a
 * signed-in viewer's tapped room opens joined; the environment settings open by their route and
 * their rows act; with the developer switch, a tapped room opens the live module's own room.
 */
@RunWith(ContentServerTestRunner.class)
// the live tests' sandbox (a package of no classes), as LiveRoomOpenTest's
@Config(application = App.class, instrumentedPackages = "livesandbox")
public class LiveTabServerTest {

    /** The sign-in, and the app's login that follows it, don't outlive the test. */
    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
        LoginManager.getInstance().clear();
    }

    @Test
    public void liveTabListsTheCataloguesRooms() {
        View tab = openLiveTab();
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        assertTrue(shows(list, "Evening talk with Mia"));
        assertTrue(shows(list, "Guitar hour with Leo"));
        assertTrue(shows(list, "Street food walk"));
        // the menu has no developer entry on this version
        View menu = openMenu(tab);
        assertTrue(menu.findViewById(R.id.followList).isShown());
        assertFalse(menu.findViewById(R.id.develop).isShown());
    }

    @Test
    public void aTappedRoomOpensTheLiveRoomAndASwipeMovesToTheNextRoom() {
        RecyclerView list = openLiveTab().findViewById(R.id.recyclerview);
        // a tap half a second after another counts as a double tap, and is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findContainingItemView(find(list, "Evening talk with Mia")).performClick();
        // the tap starts the live module's service, which joins the room's channel
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = {null};
        AppStart.idleUntil("the live service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && "flag_goto_live".equals(started[0].getStringExtra("service_flag")));
        // the service starts the live SDK when it is created, as the live process does before a tap
        ServiceController<LauncherService> service = Robolectric.buildService(LauncherService.class, started[0]).create();
        boolean[] ready = {false};
        OPYYSDK.INSTANCE.initYYSdk(app, () -> ready[0] = true);
        AppStart.idleUntil("the live SDK", () -> ready[0]);
        // a live SDK started by an earlier test in this JVM holds that test's application and screens
        BasicConfig.getInstance().setAppContext(app);
        YYActivityManager.init(app);
        GlobalActivityManager.INSTANCE.init(app);
        service.startCommand(0, 1);
        AppStart.idleUntil("the live room", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, LiveTemplateActivity.class).equals(started[0].getComponent()));

        LiveTemplateActivity room = Robolectric.buildActivity(LiveTemplateActivity.class, started[0]).setup().get();
        // on joining, the room reads its chat switches from the server
        AppStart.idleUntil("the room's switches", () -> ChannelChatConfig.getInstance().channelChatTextEnabled);
        assertFalse(room.isFinishing());
        // a swipe moves to the next room of the server's slip list
        AppStart.idleUntil("the room's touch", () -> room.getSupportFragmentManager().findFragmentByTag("SpdtTouchComponent") != null);
        ((TouchComponent) room.getSupportFragmentManager().findFragmentByTag("SpdtTouchComponent"))
                .onFling(SwipeDirection.CENTER, SwipeDirection.TOP, 3000);
        AppStart.idleUntil("the next room", () -> "Street food".equals(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().channelName));
    }

    @Test
    public void aSignedInViewersTappedRoomStartsTheLiveProcessAndOpensTheRoomJoined() throws Exception {
        RecyclerView list = openLiveTab(ScreenSteps.startSignedIn()).findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findContainingItemView(find(list, "Evening talk with Mia")).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = {null};
        AppStart.idleUntil("the live service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && "flag_goto_live".equals(started[0].getStringExtra("service_flag")));
        // the service is the first component of the live process, which starts with it
        AppStart.startService(started[0]);
        AppStart.idleUntil("the live room", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, LiveTemplateActivity.class).equals(started[0].getComponent()));
        LiveTemplateActivity room = AppStart.<LiveTemplateActivity>startActivity(started[0]).get();
        AppStart.idleUntil("the join", () -> CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel);
        assertFalse(room.isFinishing());
    }

    @Test
    public void theEnvironmentSettingsOpenThroughTheirRouteAndTheirRowsAct() throws Exception {
        MainTabActivity main = AppStart.toMainTab().get();
        // the developer page is the first screen of the live process, which starts with it
        DevelopActivity develop = AppStart.<DevelopActivity>startActivity(new Intent(main, DevelopActivity.class)).get();
        button(develop, "Demo").performClick();
        ActivityController<DemoActivity> demoScreen = AppStart.startActivity(ScreenSteps.nextStarted(develop));
        DemoActivity demo = demoScreen.get();
        // the setting action routes /PersonalCenter/Setting, the live SDK starting first
        button(demo, "Setting").performClick();
        Intent[] next = {null};
        Application app = RuntimeEnvironment.getApplication();
        AppStart.idleUntil("the setting page", () -> (next[0] = shadowOf(demo).getNextStartedActivity()) != null
                && new ComponentName(app, EnvSettingActivity.class).equals(next[0].getComponent()));
        ActivityController<EnvSettingActivity> settings = AppStart.startActivity(next[0]);
        EnvSettingActivity page = settings.get();
        EnvUriSetting before = Env.instance().getUriSetting();
        ShadowSettings.setCanDrawOverlays(true);
        page.findViewById(com.yy.mobile.plugin.pluginunionmain.R.id.rb_uri_setting_test).performClick();
        page.findViewById(com.yy.mobile.plugin.pluginunionmain.R.id.ybug_pro).performClick();
        settings.pause();
        try {
            assertEquals(EnvUriSetting.Test, Env.instance().getUriSetting());
            // the live SDK's next start starts the bug reporter (the user allowed overlays), which
            // waits for a screen to come to the front, then has its service show the float
            YBugWrapper.INSTANCE.initYBugWrapper();
            shadowOf(Looper.getMainLooper()).idle();
            settings.stop();
            demoScreen.pause().stop().restart();
            AppStart.idleUntil("the bug service", () -> (next[0] = shadowOf(app).getNextStartedService()) != null
                    && new ComponentName(app, UiService.class).equals(next[0].getComponent()));
            ServiceController<UiService> bugService = AppStart.startService(next[0]);
            // its commands follow: the float's event, then the resume that shows it
            for (int id = 2; (next[0] = shadowOf(app).getNextStartedService()) != null; id++) {
                bugService.withIntent(next[0]).startCommand(0, id);
            }
            shadowOf(Looper.getMainLooper()).idle();
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
            assertTrue(windows.stream().anyMatch(window -> "X-COM-YBUG-FAB-VIEW-TAG".equals(window.getTag())
                    && window.getVisibility() == View.VISIBLE));
        } finally {
            Env.instance().setUriSetting(before);
        }
    }

    private static View button(Activity screen, String text) {
        return AppStart.find(screen.getWindow().getDecorView(), Button.class, view -> text.contentEquals(view.getText()));
    }

    @Test
    public void withTheDeveloperSwitchATappedRoomOpensTheLiveModulesRoomWhichClosesOnLeaving() throws Exception {
        MainTabActivity main = AppStart.toMainTab().get();
        DevelopActivity develop = AppStart.<DevelopActivity>startActivity(new Intent(main, DevelopActivity.class)).get();
        develop.findViewById(com.heytap.live.R.id.rb_our_live_room_yes).performClick();
        try {
            RecyclerView list = openLiveTab(main).findViewById(R.id.recyclerview);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            list.findContainingItemView(find(list, "Evening talk with Mia")).performClick();
            Application app = RuntimeEnvironment.getApplication();
            Intent[] started = {null};
            AppStart.idleUntil("the live service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                    && "flag_goto_mine_live_room".equals(started[0].getStringExtra("service_flag")));
            AppStart.startService(started[0]);
            AppStart.idleUntil("the room", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                    && new ComponentName(app, LiveRoomActivity.class).equals(started[0].getComponent()));
            LiveRoomActivity room = AppStart.<LiveRoomActivity>startActivity(started[0]).get();
            // the room's data comes from the server: its title and anchor
            TextView anchor = room.findViewById(com.heytap.live.R.id.anchor_name);
            AppStart.idleUntil("the room's data", () -> "Mia".contentEquals(anchor.getText()));
            assertEquals("Evening talk with Mia", ((TextView) room.findViewById(com.heytap.live.R.id.title)).getText().toString());
            room.findViewById(com.heytap.live.R.id.iv_close_room).performClick();
            assertTrue(room.isFinishing());
        } finally {
            LiveMmkvStorage.Companion.setIsIntoLiveRoom(false);
        }
    }

    @Test
    public void aFollowedAnchorJoinsTheFollowList() throws Exception {
        MainTabActivity main = ScreenSteps.startSignedIn();
        View tab = openLiveTab(main);
        tab.findViewById(R.id.rl_tab_subscribe).performClick();
        // the follow page recommends the anchors the user does not follow yet
        AppStart.idleUntil("the recommended anchors", () -> find(tab, "Mia") != null);
        // the page draws with its anchors' cards, which have no corner radius and no shadow
        View screen = main.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        View card = find(tab, "Mia");
        while (card.findViewById(R.id.anchorFollow) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.anchorFollow).performClick();
        View following = card.findViewById(R.id.anchorUnFollow);
        AppStart.idleUntil("the follow", () -> following.getVisibility() == View.VISIBLE);
        // the day's first follow shows the experience the catalogue gives it, and the server keeps
        // the user's task of the day; an unfollow and a second follow that day show none
        Context app = RuntimeEnvironment.getApplication();
        String earned = app.getString(R.string.live_user_grade_toast_hint, app.getString(R.string.live_user_grade_task_follow),
                AppStart.catalogue().getAsJsonObject("liveGrade").getAsJsonObject("tasks").get("follow").getAsLong());
        AppStart.idleUntil("the experience", () -> earned.equals(ScreenSteps.latestToast()));
        Map<String, Set<String>> tasks = ScreenSteps.server().state("live.gradeTasks", HashMap::new);
        assertEquals(Collections.singleton("follow"), tasks.get(LoginManager.getInstance().getUid() + "@" + LocalDate.now()));
        following.performClick();
        ScreenSteps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        View follow = card.findViewById(R.id.anchorFollow);
        AppStart.idleUntil("the unfollow", () -> follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        AppStart.idleUntil("the second follow", () -> following.getVisibility() == View.VISIBLE);

        // pulled down, the follow page lists the followed anchor's room
        View refresh = tab.findViewById(R.id.rv_follow_list);
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SmartRefreshLayout) refresh).autoRefresh();
        AppStart.idleUntil("the followed anchor", () -> shows(tab.findViewById(R.id.rv_follow_list), "Evening talk with Mia"));
        assertEquals("no experience after the second follow", app.getString(R.string.live_follow_success), ScreenSteps.latestToast());

        // the menu's follow list lists her, and her row opens her anchor page
        Activity follows = AppStart.startActivity(tapToOpen(openMenu(tab).findViewById(R.id.followList), main)).get();
        View list = follows.findViewById(com.heytap.live.R.id.recyclerView);
        AppStart.idleUntil("the follow list", () -> shows(list, "Mia"));
        Intent page = tapToOpen(find(list, "Mia"), follows);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("50001", page.getStringExtra("anchorId"));
    }

    @Test
    public void theAnchorPageShowsTheAnchorAndTheReplays() {
        MainTabActivity main = AppStart.toMainTab().get();
        PersonalPageActivity.Companion.enterPersonPageActivity(main, "50001", "1504896792", "1504896792");
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PageListAdapter list = (PageListAdapter) ((RecyclerView) page.findViewById(R.id.list)).getAdapter();
        AppStart.idleUntil("the anchor page", () -> list.getItemCount() > 0);
        assertEquals("Mia", ((TextView) page.findViewById(R.id.anchor_name)).getText().toString());
        List<String> replays = new ArrayList<>();
        for (ReplayListData item : list.getList()) {
            if (item.getReplayViewType() == 1001) {
                replays.add(item.getTitle());
            }
        }
        assertEquals(Arrays.asList("Monday's talk", "Tuesday's talk"), replays);
    }

    @Test
    public void aNameTheServerRefusesShowsItsMessage() {
        MainTabActivity main = AppStart.toMainTab().get();
        NickNameGuideActivity.Companion.startActivity(main);
        NickNameGuideActivity guide = Robolectric.buildActivity(NickNameGuideActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.clickMessage).performClick();
        AppStart.drawFrame();
        View dialog = ((androidx.fragment.app.DialogFragment) guide.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        // a name an anchor has
        ((TextView) dialog.findViewById(R.id.nickname_input)).setText("Leo");
        dialog.findViewById(R.id.nickname_pos).performClick();
        TextView tip = dialog.findViewById(R.id.nickname_tip);
        AppStart.idleUntil("the refusal", () -> tip.getText().length() > 0);
        assertEquals("The nickname is taken", tip.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, which the recharge page fills
    public void theRechargePageShowsTheCataloguesAmountsAndPayIsAnsweredUnpaidAndThePayPagesBackLeaves() throws Exception {
        MainTabActivity main = ScreenSteps.startSignedIn();
        // the menu's crystal entry opens the pay page, whose recharge call opens the recharge page
        Activity page = AppStart.startActivity(tapToOpen(openMenu(openLiveTab(main)).findViewById(R.id.crystal), main)).get();
        WebView web = page.findViewById(com.heytap.live.R.id.web_detail);
        ((PayJsInterface) shadowOf(web).getJavascriptInterface(H5Constants.PAY_LIVE_VIDEO)).jumpToRecharge();
        CustomPayActivity pay = AppStart.<CustomPayActivity>startActivity(ScreenSteps.nextStarted(page)).get();
        // the catalogue's liveRecharge, in fen
        TextView last = pay.findViewById(com.heytap.live.R.id.btn_five_pay_amount);
        AppStart.idleUntil("the amounts", () -> last.getText().toString().startsWith("128"));
        List<PaymentState> answers = new ArrayList<>();
        LiveDataBus.get().with(LiveEventKeys.PAY_STATE).observeForever(state -> answers.add((PaymentState) state));
        ScreenSteps.tap(pay.findViewById(com.heytap.live.R.id.cb_agree_charge));
        ScreenSteps.tap(pay.findViewById(com.heytap.live.R.id.btn_pay));
        // the server's order for the first amount reaches the pay stand-in, which answers unpaid
        AppStart.idleUntil("the pay's answer", () -> !answers.isEmpty());
        Map<String, Map<String, Object>> orders = ScreenSteps.server().state("live.orders", HashMap::new);
        assertEquals("600", orders.get(answers.get(0).getOrderId()).get("price"));
        assertFalse(answers.get(0).getPaySuccess());
        assertFalse(pay.isFinishing());
        // the pay page's back arrow leaves it
        ScreenSteps.tap(page.findViewById(com.heytap.live.R.id.back));
        AppStart.idleUntil("the pay page's end", page::isFinishing);
    }

    @Test
    public void theMenusLevelEntryOpensTheLevelPageWhoseBackLeaves() throws Exception {
        MainTabActivity main = ScreenSteps.startSignedIn();
        Intent next = tapToOpen(openMenu(openLiveTab(main)).findViewById(R.id.level), main);
        assertEquals(UserGradeHtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(H5Constants.Companion.getUserGradeH5(), next.getStringExtra("KeyUrl"));
        Activity page = AppStart.startActivity(next).get();
        View back = page.findViewById(com.heytap.live.R.id.back);
        AppStart.idleUntil("the level page", () -> back.getHeight() > 0);
        ScreenSteps.tap(back);
        AppStart.idleUntil("the level page's end", page::isFinishing);
    }

    @Test
    public void theBalanceIsTheServersSignedAmount() {
        AppStart.toMainTab();
        // as the mine tab asks for it; an answer whose sign fails the check counts as 0
        MutableLiveData<Long> balance = PluginBridge.requestBalance(RuntimeEnvironment.getApplication());
        AppStart.idleUntil("the balance", () -> balance.getValue() != null);
        assertEquals(60L, (long) balance.getValue());
    }

    private static View openLiveTab() {
        return openLiveTab(AppStart.toMainTab().get());
    }

    /** Opens the live tab's page on the started app's main tab as the main tab does, with its list shown. */
    private static View openLiveTab(MainTabActivity main) {
        // the media process's player service is not on the JVM: the list's previews can't bind it
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, RemoteHeytapPlayerService.class));
        TabLiveFragment tab = new TabLiveFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppStart.idleUntil("the live list", () -> {
            RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
        });
        return tab.getView();
    }

    /** Taps the live tab's ⋯ and returns its menu, laid out. */
    private static View openMenu(View tab) {
        ScreenSteps.tap(tab.findViewById(R.id.livetab_live_more));
        Application app = RuntimeEnvironment.getApplication();
        AppStart.idleUntil("the menu", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.level).getHeight() > 0);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Taps the view and returns the screen that the tap opened from the activity. */
    private static Intent tapToOpen(View view, Activity from) {
        ScreenSteps.tap(view);
        return ScreenSteps.opened(from);
    }

    /** The first shown TextView under root with the text, or null. */
    private static View find(View root, String text) {
        return root == null ? null : AppStart.find(root, TextView.class, view -> text.contentEquals(view.getText()));
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }
}

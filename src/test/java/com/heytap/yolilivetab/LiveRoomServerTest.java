package com.heytap.yolilivetab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftProtocol;
import com.duowan.mobile.entlive.events.OperationResult;
import com.heytap.live.business_module.pay.ui.CustomPayActivity;
import com.heytap.login.LoginManager;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.teldafen.mobile.heytap.gift.HeyTapGiftComponent;
import com.teldafen.mobile.heytap.personalcard.OPPersonalCardComponent;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.pay.PayDialogCommond;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView;
import com.yy.mobile.ui.gift.GiftUIClientController;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A signed-in viewer's live room from the app's start, answered by the live stand-ins: the anchor
 * on the mic with the name, popularity and card that the catalogue gives, the viewer's chat lines
 * under the viewer's name, and the catalogue's gifts and balance, a sent gift answered unpaid, with
 * the recharge prompt that leads to the recharge page.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (the last entry, a package of no classes): the live SDK and the signalling
// stand-in keep an earlier live test's sign-in and channel for as long as their sandbox lives
@Config(application = App.class, instrumentedPackages = "liveroomserver")
public class LiveRoomServerTest {

    /** The title of the sample catalogue's first room, Mia's (anchorUid 50001). */
    private static final String ROOM = "Evening talk with Mia";

    /** The test's room, closed after the test. */
    private ActivityController<LiveTemplateActivity> opened;

    /** The room, the sign-in and the app's login that follows it end with the test. */
    @After
    public void signOut() {
        opened.get().finish();
        opened.pause().stop().destroy();
        AccountAgent.setSignedInAccountForTest(null);
        LoginManager.getInstance().clear();
        // the live cores take the answers on the main thread and live as long as the sandbox: the
        // answers still on their way are taken before the test's end drops the main looper's messages
        long quiet = System.currentTimeMillis() + 500;
        AppStart.idleUntil("the last answers", () -> System.currentTimeMillis() > quiet);
    }

    @Test
    public void theRoomShowsItsAnchorsNamePopularityAndVideoAndTheAnchorsHeadOpensTheCard() throws Exception {
        LiveTemplateActivity screen = openRoomSignedIn();
        View room = screen.getWindow().getDecorView();
        AppStart.idleUntil("the anchor on the mic", () -> CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == 50001L
                && room.findViewById(R.id.img_anchor_head_big) != null && room.findViewById(R.id.img_anchor_head_big).isShown());
        TextView name = room.findViewById(R.id.tv_nick_name);
        TextView popularity = room.findViewById(R.id.tv_online_count);
        AppStart.idleUntil("the anchor's name", () -> "Mia".contentEquals(name.getText()));
        AppStart.idleUntil("the popularity", () -> "1280 人气".contentEquals(popularity.getText()));
        // the anchor's video is laid out as its stream gives it, 1280x720, across the screen
        View video = AppStart.find(room, AudienceVideoView.class, view -> true);
        assertEquals(video.getWidth() * 720 / 1280, video.getHeight());
        room.findViewById(R.id.img_anchor_head_big).performClick();
        AppStart.idleUntil("the anchor's card", () -> all(screen.getSupportFragmentManager()).stream()
                .anyMatch(OPPersonalCardComponent.class::isInstance));
    }

    @Test
    public void aSignedInViewersLinesShowInTheChatWithTheirNameAndAnEmptyLineNothing() throws Exception {
        View room = openRoomSignedIn().getWindow().getDecorView();
        AppStart.idleUntil("the chat bar", () -> room.findViewById(R.id.sendPublicChatView) != null && room.findViewById(R.id.sendPublicChatView).isShown());
        for (String line : new String[] {"good evening", "", "nice song"}) {
            // the chat bar opens the chat box, which a sent line closes
            room.findViewById(R.id.sendPublicChatView).performClick();
            AppStart.idleUntil("the chat box", () -> room.findViewById(R.id.input_box) != null && room.findViewById(R.id.input_box).isShown());
            ((EditText) room.findViewById(R.id.input_box)).setText(line);
            room.findViewById(R.id.iv_send).performClick();
            // the chat takes a line two seconds after the last at the soonest
            long next = System.currentTimeMillis() + 2100;
            AppStart.idleUntil("the chat's interval", () -> System.currentTimeMillis() > next);
        }
        AppStart.idleUntil("the lines", () -> AppStart.texts(room).contains("tester nice song"));
        List<String> lines = new ArrayList<>();
        for (String text : AppStart.texts(room)) {
            if (text.startsWith("tester ")) {
                lines.add(text);
            }
        }
        assertEquals(Arrays.asList("tester good evening", "tester nice song"), lines);
    }

    @Test
    public void theGiftPanelListsTheCataloguesGiftsAndTheBalanceAndASentGiftIsAnsweredUnpaid() throws Exception {
        LiveTemplateActivity screen = openRoomSignedIn();
        View room = screen.getWindow().getDecorView();
        int[] result = {-1};
        EventBus.getDefault().register(OperationResult.class).subscribe(event -> result[0] = event.getResult());
        // the room's gift answers are taken once its modules are loaded
        AppStart.idleUntil("the gift config", () -> !GiftConfigParser.getInstance().getPaidPropsList("1").isEmpty()
                && AppStart.find(room, View.class, view -> view.getId() == R.id.btn_gift) != null && GiftUIClientController.hasInstance());
        AppStart.find(room, View.class, view -> view.getId() == R.id.btn_gift).performClick();
        AppStart.idleUntil("the gift panel", () -> panel(screen) != null && AppStart.texts(panel(screen)).contains("Rocket"));
        View panel = panel(screen);
        List<String> texts = AppStart.texts(panel);
        assertEquals(Arrays.asList("Rose", "0.1水晶", "Star", "1.0水晶", "Rocket", "10.0水晶"),
                texts.subList(texts.indexOf("Rose"), texts.indexOf("Rose") + 12).stream().filter(t -> !t.isEmpty()).collect(Collectors.toList()));
        // the catalogue's liveBalance, 60 hundredths of a coin
        TextView balance = panel.findViewById(R.id.tvBlance);
        AppStart.idleUntil("the balance", () -> "0.60".contentEquals(balance.getText()));
        // the send button takes taps half a second after the panel opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenSteps.tap(AppStart.find(panel, TextView.class, view -> "Rose".contentEquals(view.getText())));
        ScreenSteps.tap(panel.findViewById(R.id.sendGiftBtn));
        // the billing stand-in's answer: the balance is short, and the recharge prompt shows
        AppStart.idleUntil("the gift's answer", () -> result[0] == GiftProtocol.SendGiftRsp.CODE_1.intValue());
        AppStart.idleUntil("the recharge prompt", () -> prompt(screen) != null && prompt(screen).findViewById(R.id.btn_ok).getHeight() > 0);
        // its 充值 opens the recharge page
        ScreenSteps.tap(prompt(screen).findViewById(R.id.btn_ok));
        Intent[] next = {null};
        AppStart.idleUntil("the recharge page", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                && next[0].getComponent() != null && CustomPayActivity.class.getName().equals(next[0].getComponent().getClassName()));
    }

    /** The recharge prompt's window, or null while it is not shown. */
    private static View prompt(LiveTemplateActivity screen) {
        for (Fragment fragment : all(screen.getSupportFragmentManager())) {
            if (fragment instanceof PayDialogCommond && ((PayDialogCommond) fragment).getDialog() != null) {
                return ((PayDialogCommond) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void aSignedOutViewersTapOnTheGiftIconAsksForTheSignIn() throws Exception {
        opened = openRoom(liveTab(AppStart.toMainTab().get()));
        View room = opened.get().getWindow().getDecorView();
        AppStart.idleUntil("the gift config", () -> !GiftConfigParser.getInstance().getPaidPropsList("1").isEmpty()
                && AppStart.find(room, View.class, view -> view.getId() == R.id.btn_gift) != null);
        // the sign-in ask opens the account app, where the viewer signs in
        ScreenSteps.signInToTheAccountApp("tester");
        AppStart.find(room, View.class, view -> view.getId() == R.id.btn_gift).performClick();
        AppStart.idleUntil("the sign-in", () -> "tester".equals(LoginManager.getInstance().getNickname()));
        // the live sign-in reaches the room, which rejoins its channel as the signed-in viewer
        AppStart.idleUntil("the rejoin", () -> LoginUtil.getUid() != 0 && LoginUtil.getUid() == LiveKitChannelManager.getInstance().getChannelInfo().getUid()
                && CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel);
    }

    /** The gift panel's window, or null while it is not shown. */
    private static View panel(LiveTemplateActivity screen) {
        for (Fragment fragment : all(screen.getSupportFragmentManager())) {
            if (fragment instanceof HeyTapGiftComponent && ((HeyTapGiftComponent) fragment).getDialog() != null) {
                return ((HeyTapGiftComponent) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The fragments under the manager, at any depth. */
    private static List<Fragment> all(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            all.add(fragment);
            if (fragment.isAdded()) {
                all.addAll(all(fragment.getChildFragmentManager()));
            }
        }
        return all;
    }

    /** The live tab's list on the started app: the main tab's 直播 tab, tapped. */
    private static RecyclerView liveTab(MainTabActivity main) {
        View tab = ScreenSteps.openTab(main, "live").getView();
        AppStart.idleUntil("the live list", () -> AppStart.find(tab, TextView.class, view -> ROOM.contentEquals(view.getText())) != null);
        return tab.findViewById(R.id.recyclerview);
    }

    /** Taps the first room on the live tab, and returns the room's screen, joined. */
    private static ActivityController<LiveTemplateActivity> openRoom(RecyclerView list) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a tap half a second after another counts as a double tap, and is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findContainingItemView(AppStart.find(list, TextView.class, view -> ROOM.contentEquals(view.getText()))).performClick();
        Intent[] started = {null};
        AppStart.idleUntil("the live service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && "flag_goto_live".equals(started[0].getStringExtra("service_flag")));
        AppStart.startService(started[0]);
        AppStart.idleUntil("the live room", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, LiveTemplateActivity.class).equals(started[0].getComponent()));
        ActivityController<LiveTemplateActivity> room = AppStart.startActivity(started[0]);
        AppStart.idleUntil("the join", () -> CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel);
        return room;
    }

    /** A signed-in viewer's first room, once the live sign-in that its tap starts has passed. */
    private LiveTemplateActivity openRoomSignedIn() throws Exception {
        opened = openRoom(liveTab(ScreenSteps.startSignedIn()));
        AppStart.idleUntil("the live sign-in", LoginUtil::isLogined);
        return opened.get();
    }
}

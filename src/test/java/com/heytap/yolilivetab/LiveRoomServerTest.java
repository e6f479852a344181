package com.heytap.yolilivetab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvato.core.CoreManagerBase;
import com.heytap.heytapplayer.RemoteHeytapPlayerService;
import com.heytap.live.business_module.service.LauncherService;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yolilivetab.home_list.view.TabLiveFragment;
import com.teldafen.mobile.heytap.personalcard.OPPersonalCardComponent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.heytap.OPYYSDK;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.FlowRxBus;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.activity.YYActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A live room from the app's start, answered by the live stand-ins: the anchor on the mic, with the
 * name, popularity and card that the catalogue gives.
 */
@RunWith(ContentServerTestRunner.class)
// The media and auth engines' native calls do nothing on the JVM.
@Config(application = App.class, instrumentedPackages = {"com.duowan.mobile.mediaproxy", "com.duowan.mobile.media", "com.yy.udbauth"})
public class LiveRoomServerTest {

    @Test
    public void theRoomShowsItsAnchorsNameAndPopularityAndTheAnchorsHeadOpensTheCard() throws InterruptedException {
        LiveTemplateActivity screen = openRoom(AppStart.toMainTab().get(), "Evening talk with Mia");
        View room = screen.getWindow().getDecorView();
        // the anchor's video arrives, as the media engine (not on the JVM) reports it once it plays
        AppStart.idleUntil("the anchor on the mic", () -> CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == 50001L);
        FlowRxBus.getInstance().post(new VideoStreamArriveCompatEvent(50001L, 0, 1280, 720, 0, 0, false, null));
        TextView name = room.findViewById(R.id.tv_nick_name);
        TextView popularity = room.findViewById(R.id.tv_online_count);
        AppStart.idleUntil("the anchor's name", () -> "Mia".contentEquals(name.getText()));
        AppStart.idleUntil("the popularity", () -> "1280 人气".contentEquals(popularity.getText()));
        room.findViewById(R.id.img_anchor_head_big).performClick();
        AppStart.idleUntil("the anchor's card", () -> shows(screen.getSupportFragmentManager(),
                OPPersonalCardComponent.class));
    }

    /** Whether a fragment of the type is added under the manager, at any depth. */
    private static boolean shows(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) || fragment.isAdded() && shows(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the room with the title on the live tab of the started app, and returns the room's screen. */
    private static LiveTemplateActivity openRoom(MainTabActivity main, String title) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, RemoteHeytapPlayerService.class));
        TabLiveFragment tab = new TabLiveFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppStart.idleUntil("the live list", () -> {
            RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
        });
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // a tap half a second after another counts as a double tap, and is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findContainingItemView(AppStart.find(list, TextView.class, view -> title.contentEquals(view.getText()))).performClick();
        Intent[] started = {null};
        AppStart.idleUntil("the live service", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && "flag_goto_live".equals(started[0].getStringExtra("service_flag")));
        ServiceController<LauncherService> service = Robolectric.buildService(LauncherService.class, started[0]).create();
        boolean[] ready = {false};
        OPYYSDK.INSTANCE.initYYSdk(app, () -> ready[0] = true);
        AppStart.idleUntil("the live SDK", () -> ready[0]);
        BasicConfig.getInstance().setAppContext(app);
        YYActivityManager.init(app);
        GlobalActivityManager.INSTANCE.init(app);
        service.startCommand(0, 1);
        // on a device the room's screen is up before the server's answers to the join reach it:
        // one main-thread task at a time until the screen is started
        for (int i = 0; i < 2000 && ((started[0] = shadowOf(app).getNextStartedActivity()) == null
                || !new ComponentName(app, LiveTemplateActivity.class).equals(started[0].getComponent())); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        LiveTemplateActivity room = Robolectric.buildActivity(LiveTemplateActivity.class, started[0]).setup().get();
        AppStart.idleUntil("the room's anchor header", () -> room.findViewById(R.id.img_anchor_head_big) != null
                && room.findViewById(R.id.img_anchor_head_big).isShown());
        return room;
    }
}

/*
 * Hosts an OPBarrageComponent fragment in a bare FragmentActivity and follows its DanmakuView's
 * pause state through three phases. It must be paused after attach and running after a
 * DanMuEventArgs is posted on the default EventBus. After eight seconds of fake time and one draw,
 * it must be paused again.
 */
package com.teldafen.mobile.heytap.barrage.basic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.teldafen.mobile.heytap.privilege.event.DanMuEventArgs;
import com.yy.mobile.EventBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The live room's barrage: a barrage posted on the bus wakes the idle danmaku view, which pauses
 * again once the barrage's 7.5 s on screen are over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OPBarrageComponentTest {

    @Test
    public void aPostedBarrageRunsTheViewUntilItIsGone() {
        // As the app's start sets the context and starts the router.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OPBarrageComponent component = new OPBarrageComponent();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, component).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        DanmakuView view = component.getView().findViewById(R.id.danmaku_view);
        assertTrue(view.isPaused());

        // Posted only after the component's view exists and the looper has been drained.
        EventBus.getDefault().post(new DanMuEventArgs("nick", 0xFFFFD557, 3, 0xFFFED576,
                "hello", 0xFFFFFFFF, 0x66000000, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isPaused());

        // Eight seconds is longer than the 7.5 s the barrage stays on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // No real window renders frames in the test, so one frame is drawn into an off-screen 400
        // by 200 bitmap before the final check.
        view.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(view.isPaused());
    }
}

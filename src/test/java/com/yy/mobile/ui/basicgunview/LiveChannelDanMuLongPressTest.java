/*
 * Wires LiveChannelDanMuComponent to a DanmakuSurfaceView and puts a BaseFragmentApi into
 * CoreApiManager that counts showLoginDialog calls. It sends one danmu, draws a frame, then
 * performs long presses through press. A press in an empty corner must leave the count at zero,
 * and a press on the danmu must raise it to one.
 */
package com.yy.mobile.ui.basicgunview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmuopengl.DanmakuSurfaceView;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * In the live channel, a long press on a viewer's danmu answers that viewer; a guest is asked to
 * log in first, and a long press beside the danmu does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelDanMuLongPressTest {

    /**
     * Count of showLoginDialog calls made through the stub API; JUnit builds a new instance per
     * test, so it starts at zero.
     */
    private int loginAsked;

    @Test
    public void aGuestsLongPressOnADanmuAsksForLogin() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        // The stub reports every activity as valid and the network as available, which leaves the
        // login dialog as the one outcome the test observes.
        CoreApiManager.getInstance().putApi(BaseFragmentApi.class, new BaseFragmentApi() {
            @Override public boolean checkActivityValid(Activity activity) { return true; }
            @Override public boolean isNetworkAvailable(Context c) { return true; }
            @Override public void showLoginDialog(Activity activity) { loginAsked++; }
            @Override public void showLoginDialogWithText(Activity activity, String text) { }
        });
        LiveChannelDanMuComponent component = LiveChannelDanMuComponent.newInstance();
        DanmakuSurfaceView view = new DanmakuSurfaceView(context);
        component.tanmuView = view;
        component.initView();
        view.setLines(2);
        view.setSpeed(100);
        view.setOpenView();

        // uid 7 and the nick name identify the viewer whose danmu is pressed.
        BaseGunView gun = new BaseGunView(7L, "hello", -1L);
        gun.nickName = "nick";
        gun.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        view.sendGunPower(gun, 0);
        view.layout(0, 0, 300, 200);
        view.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        BaseDanmuItem item = view.getCurrentVisibleDanmakus().first2();

        // (5, 190) lies in the bottom-left corner of the 300 by 200 view, away from the danmu, so
        // no login prompt may follow.
        press(view, 5, 190);
        assertEquals(0, loginAsked);
        press(view, item.getLeft() + 5, item.getYPosition() + 5);
        assertEquals(1, loginAsked);
    }

    /**
     * Simulates a long press: ACTION_DOWN, then one second of main-looper time so any delayed
     * long-press callback can run, then ACTION_UP with an event time 1000 ms after the down.
     */
    private static void press(DanmakuSurfaceView view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
    }
}

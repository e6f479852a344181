/*
 * Exercises DanmuViewCanvas without a window. setLines, setSpeed and setOpenView configure it,
 * sendGunPower queues a BaseGunView with a bitmap, and layout plus a manual draw on a bitmap
 * canvas run one frame. The first test checks that the danmu entered near the right edge and that
 * an ACTION_DOWN inside it reports its content to the GunClickListener. The second test checks
 * that a danmu sent while the first is still entering is not shown. Each test ends with onDestory.
 */
package com.yy.mobile.ui.basicgunview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicgunview.callback.BaseGunView;
import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.view.DanmuViewCanvas;
import com.yy.mobile.ui.basicgunview.danmuopengl.a.TextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A danmu sent to the canvas view on a free track enters at the right edge on the next frame, and
 * a tap on it reports its text to the view's click listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmuViewCanvasTest {

    @Test
    public void aSentDanmuScrollsInAndATapOnItReportsItsText() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        DanmuViewCanvas view = new DanmuViewCanvas(context);
        final List<String> clicked = new ArrayList<>();
        view.setOnClickListener(new GunClickListener() {
            @Override
            public void setOnClickListener(TextItem item) {
                clicked.add(item.content);
            }
        });
        view.setLines(2);
        view.setSpeed(100);
        view.setOpenView();

        BaseGunView gun = new BaseGunView(1L, "hello", 2L);
        gun.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        view.sendGunPower(gun, 0);
        // Layout follows the send but precedes draw, so the frame sees a 300 by 200 view; the
        // second test lays out before any send.
        view.layout(0, 0, 300, 200);
        view.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));

        assertEquals(1, view.getCurrentVisibleDanmakus().size());
        BaseDanmuItem item = view.getCurrentVisibleDanmakus().first2();
        // The check only bounds the left edge to between 250 and 300: the item is inside the right
        // edge but has not yet moved 50 px in.
        assertTrue(item.getLeft() < 300 && item.getLeft() > 250);

        // The point is 5 px right of the item's left edge and 5 px past its y position, inside its
        // 40 by 20 bitmap.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                item.getLeft() + 5, item.getYPosition() + 5, 0));
        assertEquals(1, clicked.size());
        assertEquals("hello", clicked.get(0));
        view.onDestory();
    }

    @Test
    public void aSecondDanmuIsNotShownOnATrackWhoseDanmuIsStillEntering() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        DanmuViewCanvas view = new DanmuViewCanvas(context);
        view.setLines(2);
        view.setSpeed(100);
        view.setOpenView();
        view.layout(0, 0, 300, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        // Each text is sent and then drawn, so the first danmu is already entering when the second
        // is sent.
        for (String text : new String[]{"first", "second"}) {
            BaseGunView gun = new BaseGunView(1L, text, 2L);
            gun.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            view.sendGunPower(gun, 0);
            view.draw(canvas);
        }

        // Only one item is visible after both frames, even though two lines were set.
        assertEquals(1, view.getCurrentVisibleDanmakus().size());
        view.onDestory();
    }
}

/*
 * Renders one ScrollDanmuItem repeatedly through CanvasRenderer on a 100 by 120 bitmap canvas and
 * tracks its left edge. Each render moves the item left by the context's offset. After four
 * counted frames the next render leaves the state empty, empties the collection and clears the
 * item's cached bitmap.
 */
package com.yy.mobile.ui.basicgunview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.ScrollDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DefaultDanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DisplayContext;
import com.yy.mobile.ui.basicgunview.danmucanvas.renderer.Renderer2;
import com.yy.mobile.ui.basicgunview.danmucanvas.renderer.impl.CanvasRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanvasRendererTest {

    @Test
    public void aScrollDanmuMovesLeftEachFrameAndIsDroppedOnceOffScreen() {
        DisplayContext context = DisplayContext.create();
        context.setDetalOffset(30);
        context.setLineHeight(40);
        context.getDisplayer().setCanvas(new Canvas(Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888)));
        CanvasRenderer renderer = new CanvasRenderer(context);

        ScrollDanmuItem item = new ScrollDanmuItem();
        item.config = context.stats;
        item.cache = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        item.danmuWidth = 20;
        DefaultDanmakuCollection danmakus = new DefaultDanmakuCollection(4);
        danmakus.addItem(item);

        // With a canvas 100 wide and an offset of 30, the item starts at the right edge and loses
        // 30 each frame: 70, 40, 10, -20. At -20 its right edge, at width 20, reaches exactly 0,
        // and it is still counted.
        float[] lefts = {70, 40, 10, -20};
        for (float left : lefts) {
            Renderer2.RenderingState state = renderer.render(context.getDisplayer(), danmakus, 0);
            assertEquals(left, item.getLeft(), 0.01f);
            assertEquals(1, state.count);
        }
        // On the fifth render the item, whose right edge had reached x 0, is dropped: state.empty
        // is true and its cache is null.
        Renderer2.RenderingState state = renderer.render(context.getDisplayer(), danmakus, 0);
        assertTrue(state.empty);
        assertTrue(danmakus.isEmpty());
        assertNull(item.cache);
    }
}

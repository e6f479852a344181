/*
 * Holds the queued items in one list and drives redraws through a DrawHandler on the main looper.
 * prepare(context) must come first. Before it, addDanmaku drops items, start() does nothing and
 * onDraw draws nothing. start()/resume() and pause() start and stop the frame chain. release()
 * quits the handler, frees the renderer, clears prepared and empties the list, so the view needs
 * prepare() again before reuse.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.ui.basicgunview.callback.GunClickListener;
import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.BaseDisplayer;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DefaultDanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.impl.DisplayContext;
import com.yy.mobile.ui.basicgunview.danmucanvas.controller.DanmuCanvasHelper;
import com.yy.mobile.ui.basicgunview.danmucanvas.controller.DanmuViewHost;
import com.yy.mobile.ui.basicgunview.danmucanvas.controller.DrawHandler;
import com.yy.mobile.ui.basicgunview.danmucanvas.renderer.Renderer2;
import com.yy.mobile.ui.basicgunview.danmucanvas.renderer.impl.CanvasRenderer;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A plain view that shows the danmaku engine's items: added items are measured against the
 * context's displayer, and every frame the canvas renderer moves them by the context's offset,
 * draws their bitmaps and drops those that left the screen.
 */
public class DanmakuView extends View implements DanmuViewHost {

    /**
     * 34 ms between frames is about 29 frames a second.
     */
    private static final long FRAME_INTERVAL_MS = 34;

    /**
     * List-backed, so first2/last2 work; adds and frames lock the list itself.
     */
    private final DanmakuCollection danmakus = new DefaultDanmakuCollection(new ArrayList<BaseDanmuItem>());
    /**
     * This stays null until prepare(). Readers copy it into a local first.
     */
    private DisplayContext displayContext;
    private CanvasRenderer renderer;
    private DrawHandler drawHandler;
    private DrawHandler.DrawHandlerCallback callback;
    private OnDanmakuClickListener onDanmakuClickListener;
    private volatile boolean prepared;
    /**
     * The view starts paused; only start() clears this flag.
     */
    private volatile boolean paused = true;
    private boolean showFps;
    /**
     * Starting true means drawingFinished fires only when a frame turns empty after a frame that
     * had items.
     */
    private boolean drawnEmpty = true;
    /**
     * This starts at 0, so the first fps reading divides 1000 by the whole uptime. With 50000 ms
     * of uptime, that is 1000/50000 = 0.
     */
    private long lastFrameTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void prepare(DisplayContext context) {
        displayContext = context;
        // Each prepare builds a new renderer for the given context, while the handler below is
        // reused.
        renderer = new CanvasRenderer(context);
        // The handler is created once on the main looper, so frames and prepared() run on the main
        // thread.
        if (drawHandler == null) {
            drawHandler = new DrawHandler(Looper.getMainLooper(), this, FRAME_INTERVAL_MS);
        }
        drawHandler.setCallback(callback);
        // prepared is set before posting PREPARE, so the callback's prepared() already sees a
        // ready view.
        prepared = true;
        drawHandler.prepare();
    }

    public void setCallback(DrawHandler.DrawHandlerCallback callback) {
        // The callback is kept so that a handler created later in prepare() still receives it.
        this.callback = callback;
        if (drawHandler != null) {
            drawHandler.setCallback(callback);
        }
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    public void start() {
        if (!prepared) {
            return;
        }
        paused = false;
        drawHandler.start();
    }

    public void pause() {
        paused = true;
        if (drawHandler != null) {
            drawHandler.pause();
        }
    }

    /**
     * Resuming restarts the same way as start(): the timer is stamped again and one fresh chain
     * begins.
     */
    public void resume() {
        start();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void release() {
        pause();
        if (drawHandler != null) {
            drawHandler.quit();
            // Dropping the handler makes the next prepare() build a new one.
            drawHandler = null;
        }
        if (renderer != null) {
            renderer.release();
        }
        prepared = false;
        // Passing true posts a redraw, so items already drawn vanish from the screen.
        removeAllDanmakus(true);
    }

    /**
     * Measures the item with the context's displayer and queues it; it enters at the right edge on
     * the next frame. Items added before prepare() are dropped.
     */
    public void addDanmaku(BaseDanmuItem item) {
        DisplayContext context = displayContext;
        if (item == null || context == null) {
            return;
        }
        // The item takes the context's stats as its config before it is attached.
        item.config = context.stats;
        item.attachToCanvas(context.getDisplayer(), false);
        Collection items = danmakus.getDanmakus();
        // This takes the same lock onDraw holds while rendering, so an add never lands in the
        // middle of a frame's pass over the list.
        synchronized (items) {
            danmakus.addItem(item);
        }
        DrawHandler.DrawHandlerCallback cb = callback;
        if (cb != null) {
            // danmakuShown is reported when the item is queued, not when it is first drawn.
            cb.danmakuShown(item);
        }
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        Collection items = danmakus.getDanmakus();
        synchronized (items) {
            danmakus.clear();
        }
        if (isClearDanmakusOnScreen) {
            // postInvalidate works from any thread. Without it, the last frame stays on screen
            // until the next redraw.
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayContext context = displayContext;
        if (!prepared || context == null || renderer == null) {
            return;
        }
        BaseDisplayer displayer = context.getDisplayer();
        // The displayer draws onto this frame's canvas, so it must be set before render.
        displayer.setCanvas(canvas);
        Renderer2.RenderingState state;
        Collection items = danmakus.getDanmakus();
        synchronized (items) {
            state = renderer.render(displayer, danmakus, SystemClock.uptimeMillis());
        }
        // drawingFinished fires once per change from items to none, not on every empty frame.
        if (state.empty && !drawnEmpty && callback != null) {
            callback.drawingFinished();
        }
        drawnEmpty = state.empty;
        if (showFps) {
            long now = SystemClock.uptimeMillis();
            long interval = now - lastFrameTime;
            lastFrameTime = now;
            // Integer division: a 34 ms gap shows as "fps 29". A zero gap shows "fps 0" rather
            // than dividing by zero.
            DanmuCanvasHelper.drawFPS(canvas, "fps " + (interval > 0 ? 1000 / interval : 0));
        }
    }

    @Override
    public GunClickListener getIDanmakuClickListener() {
        return null;
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return onDanmakuClickListener;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        onDanmakuClickListener = listener;
    }

    @Override
    public DanmakuCollection getCurrentVisibleDanmakus() {
        // This returns the view's own collection, so its contents change as items are added and
        // frames drop them.
        return danmakus;
    }
}

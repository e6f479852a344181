// Stand-in for DanmakuFlameMaster's DanmakuView (com.github.ctiao:DanmakuFlameMaster, not served): a
// view that runs a play clock and draws each danmaku while the clock is inside its time, scrolling
// right to left (or fixed at the top) on the first free line, through the context's cache stuffer.
// It reports to DrawHandler.Callback as the original does.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collection;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Danmakus danmakus = new Danmakus();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private BaseDanmakuParser parser;
    private boolean started;
    private boolean paused = true;
    private boolean showFps;
    private boolean drawingCache;
    private boolean hadItems;
    private long lastFrameTime;
    private long fpsFrames;
    private long fpsStart;
    private float fps;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private final IDisplayer displayer = new IDisplayer() {
        @Override
        public int getWidth() {
            return DanmakuView.this.getWidth();
        }

        @Override
        public int getHeight() {
            return DanmakuView.this.getHeight();
        }

        @Override
        public float getDensity() {
            return getResources().getDisplayMetrics().density;
        }

        @Override
        public float getScaledDensity() {
            return getResources().getDisplayMetrics().scaledDensity;
        }
    };

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public boolean isDanmakuDrawingCacheEnabled() {
        return drawingCache;
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    /** Reads the parser's danmaku, then calls Callback.prepared on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        if (config != null) {
            this.config = config;
        }
        parser.setConfig(this.config).setTimer(timer);
        post(() -> {
            parser.setDisplayer(displayer);
            if (parser.getDanmakus() != null) {
                for (BaseDanmaku d : parser.getDanmakus().getCollection()) {
                    danmakus.addItem(d);
                }
            }
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        timer.update(position);
        started = true;
        paused = false;
        lastFrameTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            lastFrameTime = SystemClock.uptimeMillis();
            postInvalidateOnAnimation();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPrepared() {
        return parser != null;
    }

    public void stop() {
        started = false;
        paused = true;
    }

    public void release() {
        stop();
        for (BaseDanmaku d : danmakus.getCollection()) {
            if (d.shown) {
                config.cacheStuffer.releaseResource(d);
            }
        }
        danmakus.clear();
        if (parser != null) {
            parser.release();
        }
        postInvalidate();
    }

    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        hadItems = true;
        postInvalidate();
    }

    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (remeasure) {
            item.paintWidth = -1;
            item.paintHeight = -1;
        }
        postInvalidate();
    }

    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    public void clearDanmakusOnScreen() {
        for (BaseDanmaku d : danmakus.getCollection()) {
            if (d.shown) {
                config.cacheStuffer.releaseResource(d);
                danmakus.removeItem(d);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (!paused) {
            timer.add(now - lastFrameTime);
        }
        lastFrameTime = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        long t = timer.currMillisecond;
        BaseCacheStuffer stuffer = config.cacheStuffer;
        Collection<BaseDanmaku> all = danmakus.getCollection();
        for (BaseDanmaku d : all) {
            if (d.getTime() > t) {
                break;
            }
            if (d.isTimeOut(t)) {
                if (d.shown) {
                    stuffer.releaseResource(d);
                }
                danmakus.removeItem(d);
                continue;
            }
            paint.setTextSize((d.textSize > 0 ? d.textSize : 16 * displayer.getScaledDensity()) * config.scaleTextSize);
            if (!d.shown && d.line < 0) {
                stuffer.prepare(d, false);
            }
            if (!d.isMeasured()) {
                stuffer.measure(d, paint, false);
            }
            if (d.line < 0) {
                d.line = pickLine(d, t, all);
                if (d.line < 0) {
                    continue;
                }
            }
            if (!d.shown) {
                d.shown = true;
                if (callback != null) {
                    callback.danmakuShown(d);
                }
            }
            stuffer.drawDanmaku(d, canvas, leftOf(d, t), topOf(d), false, paint);
        }
        if (showFps) {
            fpsFrames++;
            if (now - fpsStart >= 1000) {
                fps = fpsFrames * 1000f / (now - fpsStart);
                fpsFrames = 0;
                fpsStart = now;
            }
            paint.setTextSize(12 * displayer.getScaledDensity());
            paint.setColor(0xFFFF0000);
            canvas.drawText(String.format(java.util.Locale.US, "fps %.1f", fps), 10, getHeight() - 10, paint);
        }
        if (hadItems && danmakus.isEmpty()) {
            hadItems = false;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }

    private float leftOf(BaseDanmaku d, long t) {
        if (d.getType() == BaseDanmaku.TYPE_FIX_TOP || d.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
            return (getWidth() - d.paintWidth) / 2;
        }
        float progress = (t - d.getTime()) / (float) Math.max(d.getDuration(), 1);
        float distance = getWidth() + d.paintWidth;
        return d.getType() == BaseDanmaku.TYPE_SCROLL_LR ? progress * distance - d.paintWidth : getWidth() - progress * distance;
    }

    private float topOf(BaseDanmaku d) {
        float lineHeight = d.paintHeight + config.margin;
        if (d.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
            return getHeight() - (d.line + 1) * lineHeight;
        }
        return d.line * lineHeight;
    }

    /** The first line that the new danmaku can enter without running into the one before it. */
    private int pickLine(BaseDanmaku d, long t, Collection<BaseDanmaku> all) {
        float lineHeight = d.paintHeight + config.margin;
        int lines = lineHeight > 0 ? Math.max(1, (int) (getHeight() / lineHeight)) : 1;
        Integer max = config.maximumLines.get(d.getType());
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        for (int line = 0; line < lines; line++) {
            boolean free = true;
            for (BaseDanmaku o : all) {
                if (o == d || o.line != line || o.getType() != d.getType() || !o.isTimeIn(t)) {
                    continue;
                }
                if (d.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
                    free = leftOf(o, t) + o.paintWidth + config.margin < getWidth();
                } else if (d.getType() == BaseDanmaku.TYPE_SCROLL_LR) {
                    free = leftOf(o, t) > config.margin;
                } else {
                    free = false;
                }
                if (!free) {
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        Boolean overlap = config.overlapping.get(d.getType());
        return overlap != null && overlap ? 0 : -1;
    }
}

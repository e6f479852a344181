/*
 * Defines how a pass of danmaku items is drawn onto a Displayer. The render method walks a
 * DanmakuCollection and reports the result in a RenderingState, which is a mutable record of
 * counts and timings. Bounds is a rectangle limited by a maximum size, and Callback2 receives
 * single items through setListener.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.renderer;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.DanmakuCollection;
import com.yy.mobile.ui.basicgunview.danmucanvas.container.Displayer;

public interface Renderer2 {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;


    /**
     * Callers that keep the returned state should copy it with copyFrom, because an implementation
     * may reuse one instance across calls.
     */
    RenderingState render(Displayer displayer, DanmakuCollection danmakuCollection, long startRenderTime);
    void setListener(Callback2 listener);
    void release();
    void setPaused(boolean pause);


    public class RenderingState {
        public final static int INVALID_VALUE = -1;
        public int count;
        public int pending;
        public long startTime;
        public long endTime;

        public long offset;
        public long elapsed;
        public boolean empty;

        public long lastOffset;
        public long lastLength;

        public RenderingState() {
        }

        /**
         * Adds to count and returns the new total; for example, a count of 2 plus 1 returns 3.
         */
        public int addCount(int incremental) {
            count += incremental;
            return count;
        }

        /**
         * Clears only the per-pass fields, so pending, lastOffset and lastLength keep their values
         * across resets.
         */
        public void reset() {
            count = 0;
            offset = 0;
            endTime = 0;
            elapsed = 0;
            startTime = 0;
            empty = false;
        }

        /**
         * A null argument leaves this state unchanged; otherwise every field is copied.
         */
        public void copyFrom(RenderingState other) {
            if (other == null) {
                return;
            }
            this.count = other.count;
            this.pending = other.pending;
            this.offset = other.offset;
            this.elapsed = other.elapsed;
            this.endTime = other.endTime;
            this.empty = other.empty;
            this.startTime = other.startTime;
            this.lastOffset = other.lastOffset;
            this.lastLength = other.lastLength;
        }
    }

    public class Bounds {
        /**
         * Holds left, top, right and bottom in that order.
         */
        public final float[] rect = new float[4];
        private int mMaxWidth;
        private int mMaxHeight;

        /**
         * Call this before reset or expandToMax, because both read these limits, which stay zero
         * until set.
         */
        public void setMaxSize(int width, int height) {
            mMaxWidth = width;
            mMaxHeight = height;
        }

        // Inverted bounds (left/top at the maximum, right/bottom at zero) so any expansion overrides them.
        public void reset() {
            set(mMaxWidth, mMaxHeight, 0, 0);
        }

        public void expandToMax() {
            set(0, 0, mMaxWidth, mMaxHeight);
        }

        public void set(float left, float top, float right, float bottom) {
            rect[0] = left;
            rect[1] = top;
            rect[2] = right;
            rect[3] = bottom;
        }
    }

    public interface Callback2 {
        void onItem(BaseDanmuItem item);
    }
}

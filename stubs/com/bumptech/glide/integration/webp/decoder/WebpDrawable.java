// Stand-in for the Glide WebP decoder's WebpDrawable (com.zlc.glide:webpdecoder, not served): an
// animated WebP drawable. It hands on to the platform's AnimatedImageDrawable (ImageDecoder), which
// decodes and plays animated WebP, and keeps the loop count and animation callbacks of the API.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class WebpDrawable extends Drawable implements Animatable2Compat {
    public static final int LOOP_FOREVER = -1;
    public static final int LOOP_INTRINSIC = 0;

    private final Drawable frames;
    private final List<AnimationCallback> callbacks = new ArrayList<>();
    private int loopCount = LOOP_INTRINSIC;

    public WebpDrawable(@NonNull Drawable frames) {
        this.frames = frames;
        frames.setCallback(new Callback() {
            @Override
            public void invalidateDrawable(@NonNull Drawable who) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                scheduleSelf(what, when);
            }

            @Override
            public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                unscheduleSelf(what);
            }
        });
        if (frames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) frames).registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    for (AnimationCallback c : new ArrayList<>(callbacks)) {
                        c.onAnimationStart(WebpDrawable.this);
                    }
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    for (AnimationCallback c : new ArrayList<>(callbacks)) {
                        c.onAnimationEnd(WebpDrawable.this);
                    }
                }
            });
        }
    }

    /** Decodes WebP bytes (still or animated) with the platform decoder. */
    public static WebpDrawable decode(ByteBuffer data) throws IOException {
        // This stub decodes through the platform ImageDecoder, so it needs a platform that has
        // that class. The library decodes with its bundled libwebp instead.
        return new WebpDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(data)));
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        if (frames instanceof AnimatedImageDrawable) {
            int repeat = loopCount == LOOP_FOREVER ? AnimatedImageDrawable.REPEAT_INFINITE
                    : loopCount == LOOP_INTRINSIC ? ((AnimatedImageDrawable) frames).getRepeatCount()
                    : loopCount - 1;
            ((AnimatedImageDrawable) frames).setRepeatCount(repeat);
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void startFromFirstFrame() {
        stop();
        start();
    }

    @Override
    public void start() {
        // When the decoded image is not an AnimatedImageDrawable, start only fires each callback's
        // start and end at once, and isRunning stays false. The library's drawable plays its
        // frames itself.
        if (frames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) frames).start();
        } else {
            for (AnimationCallback c : new ArrayList<>(callbacks)) {
                c.onAnimationStart(this);
                c.onAnimationEnd(this);
            }
        }
    }

    @Override
    public void stop() {
        if (frames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) frames).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return frames instanceof AnimatedImageDrawable && ((AnimatedImageDrawable) frames).isRunning();
    }

    @Override
    public void registerAnimationCallback(@NonNull AnimationCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean unregisterAnimationCallback(@NonNull AnimationCallback callback) {
        return callbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        callbacks.clear();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        frames.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frames.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.getIntrinsicHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        frames.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        frames.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        frames.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Decodes a GIF file into bitmap frames and stores them as AnimationDrawable frames with each
 * frame's decoded delay, but keeps its own current index instead of running the platform
 * animation. The index moves only when nextFrame is called, usually from work posted on the
 * exposed handler, and each move notifies the listener. getDrawable and getFrameDuration read the
 * frame at that index, and stop clears the handler's queue.
 */
package com.yy.mobile.util.gif;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class AnimatedGifDrawable extends AnimationDrawable {

    private final static String TAG = "AnimatedGifDrawable";

    private int mCurrentIndex = 0;
    private ArrayList<Drawable> mDrawableList = new ArrayList<Drawable>();

    private FrameUpdateListener mListener;

    private SafeDispatchHandler mHandler = new SafeDispatchHandler();

    public interface FrameUpdateListener {
        void update();
    }

    public AnimatedGifDrawable(String filePath, FrameUpdateListener listener) {
        super();
        mListener = listener;
        GifDecoder decoder = new GifDecoder();

        try {
            decoder.read(new FileInputStream(filePath));
        } catch (FileNotFoundException e) {
            MLog.error(TAG, e);
            return;
        }
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            Bitmap b = decoder.getFrame(i);
            BitmapDrawable d = new BitmapDrawable(b);
            d.setBounds(0, 0, b.getWidth(), b.getHeight());
            addFrame(d, decoder.getDelay(i));
            mDrawableList.add(d);
        }
    }

    public SafeDispatchHandler getHandler() {
        return mHandler;
    }

    @Override
    public void stop() {
        // Does not call the superclass stop; it only drops callbacks queued on this drawable's
        // handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void nextFrame() {
        if (this.getNumberOfFrames() <= 0)
            return;
        // Wraps around: with 3 frames, index 2 advances to 0.
        mCurrentIndex = (mCurrentIndex + 1) % this.getNumberOfFrames();
        if (mListener != null) {
            mListener.update();
        }

    }

    public int getFrameDuration() {
        return this.getDuration(mCurrentIndex);
    }

    public Drawable getDrawable() {
        return this.getFrame(mCurrentIndex);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {

        // Gives every frame the container's bounds, replacing the bitmap-sized bounds set in the
        // constructor.
        for (Drawable d : mDrawableList) {
            d.setBounds(bounds);

        }

    }

}

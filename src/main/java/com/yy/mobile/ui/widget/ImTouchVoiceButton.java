/*
 * Turns a press on the inflated voice image into a hold-to-talk gesture. It reports the gesture to
 * an optional caller listener and to an internal listener that drives the sound-wave animation and
 * the button image. onTouchEvent runs a small state machine over mEverDown, mEverOutside and
 * mEverInside: an accepted down inside the image's screen rectangle starts a press, each crossing
 * of its edge reports out or in once, and up or cancel ends the press. foreceUp and moveOut let
 * outside code end a press early.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;

public class ImTouchVoiceButton extends RelativeLayout {
    public static final String TAG = "ImTouchVoiceButton";
    private ImageView mImage;
    private ImageView mWave;
    private Rect mImageRect = new Rect();
    private VoiceTouchListener mListener;
    private float mDownX;
    private float mDownY;
    /**
     * mEverDown marks a press accepted on ACTION_DOWN, and only such a press produces release
     * callbacks. mEverOutside and mEverInside record which side of the image edge was last
     * reported, so each crossing fires once.
     */
    private boolean mEverDown;
    private boolean mEverOutside;
    private boolean mEverInside;
    /**
     * Sends the same press-down notification as an accepted ACTION_DOWN to both listeners, but
     * sets neither mEverDown nor lastDownTime, so a later ACTION_UP reports no onLossen for it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mListener != null){
                mListener.onPressDown();
            }
            mInternalListener.onPressDown();
        }
    };

    private boolean shouldHandle = true;
    /**
     * Elapsed-realtime of the last accepted down, up or cancel; a new press is accepted only more
     * than 500 ms after it.
     */
    private long lastDownTime = 0;
    private boolean forceUp = false;


    /**
     * Moving out shows the pressed drawable and moving back in shows the unpressed one; release
     * also restores the unpressed image.
     */
    private VoiceTouchListener mInternalListener = new VoiceTouchListener() {
        @Override
        public void onPressDown() {
            mWave.setVisibility(VISIBLE);
            if (mWave.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mWave.getDrawable()).start();
            }
        }

        @Override
        public void onLossen(boolean isReallyDown) {
            if (mWave.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mWave.getDrawable()).stop();
            }
            mWave.setVisibility(GONE);
            mImage.setImageResource(R.drawable.touch_voice_btn_unpressed);
        }

        @Override
        public void onMoveOut() {
            mImage.setImageResource(R.drawable.touch_voice_btn_pressed);
        }

        @Override
        public void onMoveIn() {
            mImage.setImageResource(R.drawable.touch_voice_btn_unpressed);
        }
    };

    public ImTouchVoiceButton(Context context) {
        super(context);
        init();
    }

    public ImTouchVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImTouchVoiceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_touch_voice, this, true);
        mImage = (ImageView) findViewById(R.id.voice_btn);
        mWave = (ImageView) findViewById(R.id.sound_wave);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public static interface VoiceTouchListener {
        public void onPressDown();

        public void onLossen(boolean isReallyDown);

        public void onMoveOut();

        public void onMoveIn();
    }

    public void setListener(VoiceTouchListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        // While forceUp is set every event returns false, so nothing is consumed until the
        // gesture's up or cancel clears the flag.
        if (forceUp){
            if ((actionMasked == MotionEvent.ACTION_UP) || (actionMasked == MotionEvent.ACTION_CANCEL)) {
                forceUp = false;
            }
            return false;
        }
        float curX = event.getRawX();
        float curY = event.getRawY();
        // Filled on the first event that finds it empty and refreshed at each ACTION_DOWN. It is
        // in screen coordinates, which is why raw rather than view-local touch positions are
        // tested.
        if (mImageRect.isEmpty() || actionMasked == MotionEvent.ACTION_DOWN) {
            mImage.getGlobalVisibleRect(mImageRect);
        }
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                mDownX = curX;
                mDownY = curY;
                long curTime = SystemClock.elapsedRealtime();
                // A down counts only inside the image and more than 500 ms after lastDownTime.
                // Example: up at 1000 ms and down at 1300 ms gives 300, so the down is ignored,
                // mEverDown stays false and the following up reports nothing.
                if (mImageRect.contains((int) curX, (int) curY) && curTime - lastDownTime > 500) {
                    lastDownTime = curTime;
                    if (mListener != null) {
                        mListener.onPressDown();
                    }
                    mInternalListener.onPressDown();
                    mEverDown = true;
                    mEverInside = true;
                } else if (curTime - lastDownTime > 500) {
                    lastDownTime = curTime;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Out fires only during a counted press; in fires only after an out, and the two
                // flags then swap, so the finger must cross again before the next callback.
                if (!mEverOutside && mEverDown && !mImageRect.contains((int) curX, (int) curY)) {
                    mEverOutside = true;
                    mEverInside = false;
                    if (mListener != null) {
                        mListener.onMoveOut();
                    }
                    mInternalListener.onMoveOut();
                } else if (mImageRect.contains((int) curX, (int) curY) && mEverOutside && !mEverInside) {
                    mEverOutside = false;
                    mEverInside = true;
                    if (mListener != null) {
                        mListener.onMoveIn();
                    }
                    mInternalListener.onMoveIn();
                }
                break;
            case MotionEvent.ACTION_UP:
                mDownX = 0;
                mDownY = 0;
                // Release restarts the 500 ms window; onLossen gets true when the finger ended
                // inside the image.
                lastDownTime = SystemClock.elapsedRealtime();
                if (mEverDown) {
                    if (mListener != null) {
                        mListener.onLossen(mEverInside);
                    }
                    mInternalListener.onLossen(mEverInside);
                }
                mEverDown = false;
                mEverOutside = false;
                mEverInside = false;
                break;
            // Cancel reports onLossen(false) for a counted press and clears the gesture state.
            case MotionEvent.ACTION_CANCEL:
                mDownX = 0;
                mDownY = 0;
                if (mEverDown) {
                    if (mListener != null) {
                        mListener.onLossen(false);
                    }
                    mInternalListener.onLossen(false);
                }
                mEverDown = false;
                mEverOutside = false;
                mEverInside = false;
                lastDownTime = SystemClock.elapsedRealtime();
                break;
        }
        return true;
    }

    /**
     * Clears the gesture state and resets only the internal visuals with onLossen(true); the
     * caller's listener is not told. Events are then ignored through the next up or cancel.
     */
    public void foreceUp(){

        forceUp = true;
        mDownX = 0;
        mDownY = 0;
        mEverDown = false;
        mEverOutside = false;
        mEverInside = false;
        mInternalListener.onLossen(true);
    }

    /**
     * Clearing mEverDown makes the pending up or cancel report nothing; mEverOutside and
     * mEverInside keep their values until then.
     */
    public void moveOut(){
        mEverDown = false;
        mInternalListener.onLossen(false);
    }
}

/*
 * Hosts two text labels from an inflated layout, a main label and a countdown label, and styles
 * both from XML attributes. Calling startCountDown cancels any pending tick, stores the seconds,
 * shows the countdown label (hiding the main one when hideOnCountdown is set), writes the first
 * value and posts the task. Each run of the task decrements the count and either reposts itself
 * through doCountDown or calls stopCountDown, which restores the labels and notifies the listener.
 * Detaching from the window only drops the pending tick; it neither restores the labels nor calls
 * onStop.
 */
package com.yy.mobile.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.imageloader.transform.AbstractCircleTransformation;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

/**
 * 计时按钮，可用于验证码发送
 *
 * 使用样例：
 * <pre>
 * {@code<com.yy.mobile.ui.widget.CountDownButton
                android:id="@+id/get_again"
                android:layout_width="100dp"
                android:layout_height="30dp"
                android:layout_marginTop="5dp"
                app:countDownBackground="@drawable/a_login_count_down_button_bg_off"
                app:countDownTextColor="#2F333A"
                app:countDownTextSize="13sp"
                app:mainBackground="@drawable/a_login_count_down_button_bg_on"
                app:mainText="重新获取"
                app:mainTextColor="#FFFFFF"
                app:mainTextSize="13sp"
                app:hideOnCountdown="true"/>
   }
   </pre>
 */
public class CountDownButton extends FrameLayout {

    private static final String TAG = "CountDownButton";

    /** 主文本 */
    private TextView mMainText;

    /** 倒计时文本 */
    private TextView mCountDownText;

    /** 时间单位 */
    private String mTimeUnit = "s";

    /** 计时倒计状态 */
    private int mCountDownSeconds;

    /** 是否在倒计时隐藏base */
    private boolean mHideOnCountDown = false;

    /**
     * Optional; while null, start and stop run without any callback.
     */
    private CountDownListener mCountDownListener;
    /**
     * Bound to the main looper, so each posted tick runs on the UI thread and may touch the labels
     * directly.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public CountDownButton(@NonNull final Context context) {
        super(context);
        init(context, null);
    }

    public CountDownButton(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownButton(@NonNull final Context context, @Nullable final AttributeSet attrs,
                           @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CountDownButton(@NonNull final Context context, @Nullable final AttributeSet attrs,
                           @AttrRes final int defStyleAttr, @StyleRes final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the runnable would keep reposting itself after the view leaves the window.
        // The countdown label stays visible and onStop is not called here.
        removeCountDownTask();
        log("onDetachedFromWindow");
    }

    private void log(String msg) {
        MLog.info(TAG, "msg=" + msg);
    }

    private void removeCountDownTask() {
        mHandler.removeCallbacks(mCountDownTask);
        MLog.info(TAG, "removeCountDownTask");
    }

    private void enqueueCountDownTask() {
        // Each tick is one second; the boolean result is only logged, and a failed post just ends
        // the chain.
        boolean enqueue = mHandler.postDelayed(mCountDownTask, 1000);
        MLog.info(TAG, "enqueueCountDownTask=" + enqueue);
    }

    /**
     * 初始化样式
     *
     * @param ctx 上下文
     * @param attrs 样式属性集合
     */
    private void init(final Context ctx, @Nullable final AttributeSet attrs) {
        // The inflated layout must provide the ids tv_base and tv_elapse, or the casts below yield
        // null and later calls fail.
        inflate(ctx, R.layout.view_time_count_down, this);

        mMainText = (TextView) findViewById(R.id.tv_base);
        mCountDownText = (TextView) findViewById(R.id.tv_elapse);

        // Only attributes actually set in XML are visited through getIndexCount, so unset ones
        // keep the layout's defaults.
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        final int count = a.getIndexCount();

        for (int i = 0; i < count; i++) {
            final int index = a.getIndex(i);

            if (index == R.styleable.CountDownButton_mainBackground) {
                mMainText.setBackgroundDrawable(a.getDrawable(index));
            } else if (index == R.styleable.CountDownButton_mainText) {
                mMainText.setText(a.getText(index));
            } else if (index == R.styleable.CountDownButton_mainTextColor) {
                mMainText.setTextColor(a.getColor(index, 0));
            } else if (index == R.styleable.CountDownButton_mainTextSize) {
                // getDimensionPixelSize has already converted sp or dp to pixels, so the size is
                // applied in PX to avoid scaling twice; 13sp at a scale of 2 becomes 26px.
                int textSize = a.getDimensionPixelSize(index, 0);
                mMainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else if (index == R.styleable.CountDownButton_countDownBackground) {
                mCountDownText.setBackgroundDrawable(a.getDrawable(index));
            } else if (index == R.styleable.CountDownButton_countDownTextColor) {
                mCountDownText.setTextColor(a.getColor(index, 0));
            } else if (index == R.styleable.CountDownButton_countDownTextSize) {
                int textSize = a.getDimensionPixelSize(index, 0);
                mCountDownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else if (index == R.styleable.CountDownButton_hideOnCountdown) {
                mHideOnCountDown = a.getBoolean(index, false);
            }
        }

        // Must run after the loop; the TypedArray can't be read once recycled.
        a.recycle();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Both labels follow the enabled state so their state-dependent backgrounds and colors
        // change with the button.
        super.setEnabled(enabled);

        mMainText.setEnabled(enabled);
        mCountDownText.setEnabled(enabled);
    }

    public void setCountDownTextColor(final int color) {
        mCountDownText.setTextColor(color);
    }

    /**
     * Takes a color value, not a resource id; use setCountDownBackgroundResource for drawables.
     */
    public void setCountDownBackground(final int color) {
        mCountDownText.setBackgroundColor(color);
    }

    public void setCountDownBackgroundResource(final int resId) {
        mCountDownText.setBackgroundResource(resId);
    }

    public void setMainTextColor(final int color) {
        mMainText.setTextColor(color);
    }

    public void setMainBackground(final int color) {
        mMainText.setBackgroundColor(color);
    }

    public void setMainBackgroundResource(final int resId) {
        mMainText.setBackgroundResource(resId);
    }

    /**
     * 加载主背景图
     * @param url 图片链接
     * @param transformations 图片装饰器
     */
    public void setMainBackgroundUrl(final String url, final AbstractCircleTransformation... transformations) {
        // The decoded bitmap is bounded by the full image config's precision.
        int maxWidth = ImageConfigs.fullImageConfig().getImagePrecision().getWidth();
        int maxHeight = ImageConfigs.fullImageConfig().getImagePrecision().getHeight();

        ImageLoader2.loadBitmap(getContext(), url, new ImageLoader2.BitmapLoadListener() {
            @Override
            public void onResourceReady(Bitmap resource) {
                // A loaded bitmap replaces the main label's background; a failed load leaves the
                // current background unchanged.
                final BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                mMainText.setBackgroundDrawable(bitmapDrawable);
            }

            @Override
            public void onLoadFailed(Exception e) {

            }
        }, maxWidth, maxHeight, false, transformations);
    }

    public String getTimeUnit() {
        return mTimeUnit;
    }

    public void setTimeUnit(final String unit) {
        // Applies from the next tick's text; the value already on screen is not rewritten.
        mTimeUnit = unit;
    }

    public void setMainText(final String text) {
        mMainText.setText(text);
    }

    public void setCountDownListener(final CountDownListener listener) {
        mCountDownListener = listener;
    }

    public void startCountDown(final int seconds) {
        log("startCountDown");

        // Cancelling first keeps a restart from running two tick chains at once; the count
        // restarts from the new value.
        removeCountDownTask();

        // For 3 the label shows "3s", then "2s" and "1s" a second apart, and stopCountDown runs
        // three seconds after the start. A value of 0 or less shows that value for one second,
        // then stops.
        mCountDownSeconds = seconds;

        // 倒计时开始前记得先拉起倒计时文本，确保文本框正常显示
        mCountDownText.setVisibility(View.VISIBLE);
        mMainText.setVisibility(mHideOnCountDown ? View.GONE : View.VISIBLE);

        // The first value is on screen before onStart fires.
        doCountDown();

        if (mCountDownListener != null) {
            mCountDownListener.onStart(this);
        }
    }

    public void stopCountDown() {

        log("stopCountDown");

        // Safe to call when nothing is running; the labels are still reset and onStop still fires.
        removeCountDownTask();

        mCountDownText.setVisibility(View.GONE);
        mMainText.setVisibility(View.VISIBLE);

        if (mCountDownListener != null) {
            mCountDownListener.onStop(this);
        }
    }

    private void doCountDown() {

        log("doCountDown");

        // Count and unit are joined directly, so 60 with "s" shows "60s".
        mCountDownText.setText(String.valueOf(mCountDownSeconds) + mTimeUnit);
        enqueueCountDownTask();
    }

    private Runnable mCountDownTask = new Runnable() {
        @Override
        public void run() {
            // Decrementing before the check makes 1 the last value shown; reaching 0 stops instead
            // of displaying it.
            mCountDownSeconds--;

            // 倒计时未结束，继续倒计时
            if (mCountDownSeconds > 0) {
                doCountDown();

            // 倒计时已结束，恢复原状
            } else {
                stopCountDown();
            }
        }
    };

    public interface CountDownListener {
        /** 倒计时开启时回调 */
        void onStart(final CountDownButton view);

        /** 倒计时结束时回调 */
        void onStop(final CountDownButton view);
    }
}

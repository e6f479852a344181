/*
 * Shows toasts with a custom rounded view whose background color follows night mode. makeText
 * checks the context and returns a ToastRequest; tag() optionally labels it, and show() hands it
 * to the main thread executor, where run() calls handleToast. All toasts share static state: the
 * current Toast, its view and text, a cached background, and the tag of the last shown toast. So
 * each new toast cancels the previous one, and cancel(tag) acts only on the most recent.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.heytap.mid_kit.common.ViewUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

/**
 * 兼容性 Toast 封装类，背景色适配 NightMode
 */
public class ToastCompat2 {
    /**
     * These equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG and are passed unchanged to
     * Toast.setDuration.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    /**
     * ARGB background colors: the first for day mode, the second for night mode.
     */
    public static final int BG_COLOR_DAY = 0xFF191919;
    public static final int BG_COLOR_NIGHT = 0xFF333333;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int GRAY_COLOR = 0xFF9A9A9A;

    private static Toast sToast;
    private static View sToastView;
    private static TextView sToastText;
    private static ShapeDrawable sBackground;
    private static String sTag;

    private ToastCompat2() {
    }

    /**
     * @param context 上下文
     * @param resId   文本ID
     * @return ToastCompat2.ToastRequest
     */
    public static ToastRequest makeText(Context context, int resId) {
        return makeText(context, context.getString(resId), LENGTH_SHORT);
    }

    /**
     * @param context 上下文
     * @param text    文本内容
     * @return ToastCompat2.ToastRequest
     */
    public static ToastRequest makeText(Context context, String text) {
        return makeText(context, text, LENGTH_SHORT);
    }

    /**
     * @param context  上下文
     * @param resId    文本ID
     * @param duration 显示时长
     * @return ToastCompat2.ToastRequest
     */
    public static ToastRequest makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    /**
     * 通过上下文、字符串、显示时间 返回一个Toast请求
     *
     * @param context  上下文
     * @param text     文本内容
     * @param duration 显示时长
     * @return ToastCompat2.ToastRequest
     */
    public static ToastRequest makeText(Context context, String text, int duration) {
        if (context == null) {
            throw new IllegalArgumentException("Input param context cannot be null");
        }
        return new ToastRequest(context, text, duration);
    }

    /**
     * 取消
     *
     * @param tag 标签
     */
    public static void cancel(String tag) {
        // Cancels only when tag is non-empty and equal to the last shown tag. sTag is set only
        // after a show, so sToast is non-null whenever they match. A later untagged toast resets
        // sTag to null, after which no tag matches.
        if (StringUtils.isNonEmpty(tag) && tag.equals(sTag)) {
            sToast.cancel();
        }
    }

    /**
     * 显示一个toast
     *
     * @param context  上下文
     * @param text     文本内容
     * @param duration 显示时长
     * @param tag      标签
     */
    private static void handleToast(Context context, String text, int duration, String tag) {
        // A fresh Toast and view are built every time, and the previous toast is cancelled first,
        // so at most one toast from this class is on screen.
        if (sToast != null) {
            sToast.cancel();
        }
        createToast(context);
        // Detaches sToastView from any parent before it becomes the toast's view.
        ViewUtils2.checkRemoveFromParent(sToastView);
        sToast.setView(sToastView);
        updateToastTextColor(context);
        sToastText.setText(text);
        sToast.setDuration(duration);
        sToast.show();
        // The tag is recorded after show, so cancel(tag) targets this toast until the next one
        // replaces it.
        sTag = tag;
    }

    /**
     * 创建一个toast
     *
     * @param context 上下文环境
     */
    private static void createToast(Context context) {
        sToast = new Toast(context);
        // Anchored to the bottom and raised 76dp above the bottom edge.
        sToast.setGravity(Gravity.BOTTOM, 0, DisplayUtils2.dp2px(context, 76.0F));
        final RelativeLayout rl = new RelativeLayout(context);
        // setForceDarkAllowed exists from API 29. Turning it off keeps the system's force-dark
        // from recoloring a view whose colors already follow night mode.
        if (Build.VERSION.SDK_INT >= 29) {
            rl.setForceDarkAllowed(false);
        }
        // The background is created once and cached. Its color is set from night mode on every
        // show, so a later day/night switch is followed.
        if (sBackground == null) {
            float mCorner = DisplayUtils2.dp2px(context, 8);
            // RoundRectShape takes eight radii, an x and y pair for each corner, all 8dp here. The
            // null inset gives a solid rounded rectangle.
            float[] outerR = new float[]{mCorner, mCorner, mCorner, mCorner, mCorner, mCorner, mCorner, mCorner};
            sBackground = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        }
        sBackground.getPaint()
                .setColor(AppUtilsVideo.isNightMode(context) ? BG_COLOR_NIGHT : BG_COLOR_DAY);
        // The shared drawable is recolored on every show, and invalidateSelf requests a redraw so
        // the new color is used.
        sBackground.invalidateSelf();
        rl.setBackground(sBackground);

        int padding = DisplayUtils2.dp2px(context, 14);
        int paddingVertical = DisplayUtils2.dp2px(context, 8);
        rl.setPaddingRelative(padding, paddingVertical, padding, paddingVertical);

        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        sToastText = new TextView(context);
        sToastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        sToastText.setGravity(Gravity.CENTER);

        rl.addView(sToastText, layoutParams);
        sToastView = rl;
    }

    /**
     * The text is always white; context is not read.
     */
    private static void updateToastTextColor(Context context) {
        if (sToastText != null) {
            sToastText.setTextColor(TEXT_COLOR);
        }
    }

    /**
     * Toast 请求
     */
    public static class ToastRequest implements Runnable {
        private Context context;
        private String text;
        private int duration;
        private String mTag;

        private ToastRequest(Context context, String text, int duration) {
            // Keeps the application context, so a pending request holds no Activity.
            this.context = context.getApplicationContext();
            this.text = text;
            this.duration = duration;
        }

        public ToastRequest tag(String tag) {
            mTag = tag;
            return this;
        }

        public void show() {
            // Passes this request to AppExecutors.mainThread(); run() then reaches handleToast,
            // which touches the shared static views.
            AppExecutors.mainThread().execute(this);
        }

        @Override
        public void run() {
            handleToast(context, text, duration, mTag);
        }
    }
}

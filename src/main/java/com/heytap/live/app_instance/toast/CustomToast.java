/*
 * Shows app-wide toasts whose view is built in code instead of inflated. makeText checks the
 * context and returns a ToastBuilder; its show() posts the builder to the executor from
 * AppExecutors.mainThread(), and its run() calls handleToast. handleToast cancels any previous
 * toast, builds a fresh Toast and view through createToast, sets the text and duration, shows it
 * and records its tag. All toasts share the static fields, so only one toast from this class is
 * tracked at a time, and cancel(tag) acts only on the most recently shown one.
 */
package com.heytap.live.app_instance.toast;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.heytap.live.app_instance.util.DisplayUtils2;
import com.heytap.live.app_instance.util.StringUtils;
import com.heytap.mid_kit.common.ViewUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;

/**
 * 模仿系统 Toast 的逻辑，自己组装的一个全局使用的 Toast
 */
public class CustomToast {
    /**
     * These values go straight to Toast.setDuration and equal the platform's LENGTH_SHORT (0) and
     * LENGTH_LONG (1).
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static final int BACKGROUND_COLOR = 0xFF191919;
    public static final int BACKGROUND_COLOR_GRAY = 0xFF333333;
    private static final int BACKGROUND_COLOR_LIGHT = 0xFF9A9A9A;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Shared state written by handleToast and createToast; sTag holds the tag of the last toast
     * shown and is replaced on every show, even by null.
     */
    private static Toast sToast;
    private static View sToastView;
    private static TextView sToastMessageView;
    private static ShapeDrawable sBackgroundDrawable;
    private static String sTag;

    private CustomToast() {
    }

    public static ToastBuilder makeText(Context context, @StringRes int message) {
        return CustomToast.makeText(context, context.getString(message), LENGTH_SHORT);
    }

    public static ToastBuilder makeText(Context context, String message) {
        return CustomToast.makeText(context, message, LENGTH_SHORT);
    }

    public static ToastBuilder makeText(Context context, @StringRes int message, int duration) {
        return CustomToast.makeText(context, context.getString(message), duration);
    }

    /**
     * The null check has to come first, because the ToastBuilder constructor calls
     * context.getApplicationContext().
     */
    public static ToastBuilder makeText(Context context, String message, int duration) {
        if (context == null) {
            throw new IllegalArgumentException("Input param context cannot be null");
        }
        return new ToastBuilder(context, message, duration);
    }

    /**
     * Cancels only when the tag matches the last shown toast's tag, so a newer toast with another
     * tag makes this call do nothing. sToast is non-null here because sTag is only assigned after
     * sToast has been created.
     */
    public static void cancel(String tag) {
        if (StringUtils.Companion.isNonEmpty(tag) && tag.equals(sTag)) {
            sToast.cancel();
        }
    }

    private static void handleToast(Context context, String message, int duration, String tag) {
        if (sToast != null) {
            sToast.cancel();
        }

        createToast(context);

        // Detaches the view from any parent before it is handed to the toast, since a view can
        // have only one parent.
        ViewUtils2.checkRemoveFromParent(sToastView);
        sToast.setView(sToastView);

        updateToastTextColor(context);

        sToastMessageView.setText(message);
        sToast.setDuration(duration);
        sToast.show();
        sTag = tag;
    }

    private static void createToast(Context context) {
        sToast = new Toast(context);
        sToast.setGravity(Gravity.BOTTOM, 0, DisplayUtils2.dp2px(context, 65f));

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // setForceDarkAllowed exists from API 29 (Q) on; turning it off keeps the system's forced
        // dark mode from recoloring the dark background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            relativeLayout.setForceDarkAllowed(false);
        }
        // The rounded background is built once and reused by every later toast view. The eight
        // radii are x/y pairs for the four corners, and the null inner arguments give a filled
        // shape.
        if (sBackgroundDrawable == null) {
            float roundRadius = DisplayUtils2.dp2px(context, 5f);
            float[] radius = new float[]{
                    roundRadius, roundRadius,
                    roundRadius, roundRadius,
                    roundRadius, roundRadius,
                    roundRadius, roundRadius
            };
            sBackgroundDrawable = new ShapeDrawable(new RoundRectShape(radius, null, null));
            sBackgroundDrawable.getPaint().setColor(BACKGROUND_COLOR);
        }
        relativeLayout.setBackground(sBackgroundDrawable);
        final int horizontalPadding = DisplayUtils2.dp2px(context, 13f);
        final int verticalPadding = DisplayUtils2.dp2px(context, 6f);
        relativeLayout.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        final int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        sToastMessageView = new TextView(context);
        sToastMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        sToastMessageView.setGravity(Gravity.CENTER);
        relativeLayout.addView(sToastMessageView, params);
        sToastView = relativeLayout;
    }

    private static void updateToastTextColor(Context context) {
        if (sToastMessageView != null) {
            sToastMessageView.setTextColor(TEXT_COLOR);
        }
    }


    public static class ToastBuilder implements Runnable {

        private Context context;
        private String message;
        private int duration;
        private String tag;

        private ToastBuilder(Context context, String message, int duration) {
            // Keeps the application context instead of the caller's, because the builder may wait
            // in the main-thread queue after the caller is gone.
            this.context = context.getApplicationContext();
            this.message = message;
            this.duration = duration;
        }

        /**
         * Optional. A toast shown without a tag, or with one StringUtils treats as empty, cannot
         * be cancelled through cancel(String).
         */
        public ToastBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            AppExecutors.mainThread().execute(this);
        }

        @Override
        public void run() {
            handleToast(this.context, this.message, this.duration, this.tag);
        }
    }
}

/*
 * Shows toasts with a rounded dark background and white text through a builder: create and its
 * wrappers return a ToastBuilder holding the application context, text, duration and an optional
 * tag, and show posts it to AppExecutors.mainThread, where run calls showToast. Toast state is
 * static and tracks only the latest toast; each show cancels the previous one, builds a new Toast
 * and view, and records the tag so cancel can dismiss that toast only while it is still the
 * latest.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;
import android.graphics.Color;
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

import com.heytap.mid_kit.common.ViewUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

public class CustomToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private static final int TEXT_COLOR = Color.WHITE;
    /**
     * Background colors, chosen by night mode when the shared drawable is first built.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = 0xFF191919;
    public static final int NIGHT_BACKGROUND_COLOR = 0xFF333333;
    private static final int ACCENT_COLOR = 0xFF9A9A9A;

    /**
     * Replaced on every showToast, which is reached through ToastBuilder.run.
     */
    private static Toast toast;
    /**
     * Tag of the most recent toast, null if it was shown without one.
     */
    private static String currentTag;

    private static View toastView;
    private static TextView toastTextView;

    private static ShapeDrawable backgroundDrawable;

    private CustomToast() {
    }

    public static ToastBuilder makeTextFromResource(Context context, @StringRes int stringRes) {
        return create(context, context.getString(stringRes), LENGTH_SHORT);
    }

    public static ToastBuilder makeText(Context context, String text) {
        return create(context, text, LENGTH_SHORT);
    }

    public static ToastBuilder makeTextWithDuration(Context context,
                                                    @StringRes int stringRes, int duration) {
        return create(context, context.getString(stringRes), duration);
    }

    public static ToastBuilder create(Context context, String text, int duration) {
        // Rejected up front because the builder immediately calls getApplicationContext on it.
        if (context == null) {
            throw new IllegalArgumentException("Input param context cannot be null");
        }
        return new ToastBuilder(context, text, duration);
    }

    public static void cancel(String tag) {
        // An empty tag never cancels; toast is non-null here because showToast assigns it before
        // setting currentTag.
        if (StringUtils.isNonEmpty(tag) && tag.equals(currentTag)) {
            toast.cancel();
        }
    }

    private static void showToast(Context context, String text, int duration, String tag) {
        // Cancels the previous toast so the new one replaces it at once instead of waiting behind
        // it.
        if (toast != null) {
            toast.cancel();
        }
        buildToastView(context);
        ViewUtils.removeFromParent(toastView);
        toast.setView(toastView);
        applyTextColor(context);
        toastTextView.setText(text);
        toast.setDuration(duration);
        toast.show();
        // Recorded after show, so cancel with this tag targets the toast just shown.
        currentTag = tag;
    }

    private static void buildToastView(Context context) {
        toast = new Toast(context);
        // Anchored at the bottom, 65 dp up.
        toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils2.dp2px(context, 65));
        RelativeLayout layout = new RelativeLayout(context);
        // From Android 10, force dark is turned off so the system does not recolor the custom
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            layout.setForceDarkAllowed(false);
        }
        // Built once and reused by all later toasts, so its color follows night mode as it was at
        // first build.
        if (backgroundDrawable == null) {
            float round = DisplayUtils2.dp2px(context, 5);
            // The eight values are the x and y radii of the four corners, all 5 dp.
            float[] outerRadii = {round, round, round, round, round, round, round, round};

            RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
            backgroundDrawable = new ShapeDrawable(roundRectShape);
            backgroundDrawable.getPaint().setColor(AppUtilsVideo.isNightMode(context) ? CustomToast.NIGHT_BACKGROUND_COLOR : CustomToast.DEFAULT_BACKGROUND_COLOR);
        }
        layout.setBackground(backgroundDrawable);
        int paddingX = DisplayUtils2.dp2px(context, 13);
        int paddingY = DisplayUtils2.dp2px(context, 6);
        layout.setPaddingRelative(paddingX, paddingY, paddingX, paddingY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toastTextView = new TextView(context);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        toastTextView.setGravity(Gravity.CENTER);

        layout.addView(toastTextView, params);
        toastView = layout;
    }

    private static void applyTextColor(Context context) {
        if (toastTextView != null) {
            boolean isNightMode = AppUtilsVideo.isNightMode(context);
            int textColor = TEXT_COLOR;
            toastTextView.setTextColor(textColor);
        }
    }

    public static class ToastBuilder implements Runnable {

        private Context context;
        private String text;
        private int duration;

        private String tag;

        private ToastBuilder(Context context, String text, int duration) {
            // Only the application context is kept, so a builder waiting to run holds no activity.
            this.context = context.getApplicationContext();
            this.text = text;
            this.duration = duration;
        }

        /**
         * Returns the builder for chaining; set before show.
         */
        public ToastBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            // The toast is built in run on the executor from AppExecutors.mainThread, not on the
            // calling thread.
            AppExecutors.mainThread().execute(this);
        }

        @Override
        public void run() {
            showToast(context, text, duration, tag);
        }
    }
}

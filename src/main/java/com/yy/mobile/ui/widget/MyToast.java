/*
 * Keeps one static Toast for most show overloads and rewrites its view on each call, so repeated
 * messages replace each other instead of piling up. Whichever overload first creates the Toast
 * fixes its layout, duration and gravity. Later calls only look up views by id in that first
 * layout and change their icon or text. The refresh overload with refresh set builds a separate
 * Toast every time and leaves the shared one alone.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.framework.R;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.BitmapUtils;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;

/**
 * 自定义Toast：只使用一个Toast，不断更新Toast内容，防止多个Toast重叠过多
 */

public class MyToast {

    /**
     * Null until the first show call; nothing in this class sets it back to null.
     */
    private static Toast toast = null;

    /**
     * 显示一个自定义Toast
     *
     * @param ctx
     * @param text
     * @param isMessageRight
     */
    public static void show(Context ctx, String text, boolean isMessageRight) {
        View view = null;
        if (toast == null) {
            // The application context is used so the cached Toast does not keep the caller's
            // Activity alive.
            toast = new Toast(ctx.getApplicationContext());
            view = View.inflate(ctx.getApplicationContext(), R.layout.toast_layout, null);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug("MyToast", "mytoast show");
            // Reuse path: the gravity and duration set at creation stay in effect.
            view = toast.getView();
        }
        if (view != null) {
            RecycleImageView imageView = (RecycleImageView) view.findViewById(R.id.iv_icon);
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            // The icon is reloaded unless the context is a finishing Activity.
            if(!(ctx instanceof Activity) || !((Activity)ctx).isFinishing()){
                try {
                    if (isMessageRight) {
                        BitmapUtils.loadImageResource(R.drawable.icon_right, imageView, ImageConfigs.defaultImageConfig());
                    } else {
                        BitmapUtils.loadImageResource(R.drawable.icon_wrong, imageView, ImageConfigs.defaultImageConfig());
                    }
                } catch (Exception e) {
                    // A failed icon load is logged, and the toast is still shown with whatever
                    // icon the view already had.
                    MLog.error("SuccessAndFailToast", e);
                }
            }
            // An empty text keeps the previous message: show(ctx, "Saved", true) then show(ctx,
            // "", false) shows "Saved" beside the wrong icon.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
        }

        toast.show();
    }

    /**
     * Shows the cancel_send_icon drawable with a fixed text, overwriting whatever the shared view
     * last held.
     */
    public static void show(Context ctx) {
        View view = null;
        if (toast == null) {
            toast = new Toast(ctx.getApplicationContext());
            view = View.inflate(ctx.getApplicationContext(), R.layout.toast_layout_imvoice, null);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug("MyToast", "mytoast show");
            view = toast.getView();
        }
        if (view != null) {
            RecycleImageView imageView = (RecycleImageView) view.findViewById(R.id.iv_icon);
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            BitmapUtils.loadImageResource(R.drawable.cancel_send_icon, imageView, ImageConfigs.defaultImageConfig());
            textView.setText("松手取消发送");
        }

        toast.show();
    }

    /**
     * 显示一个自定义Toast
     *
     * @param ctx
     * @param text
     */
    public static void show(Context ctx, String text, int gravity, int xOffset, int yOffset) {
        View view = null;
        if (toast == null) {
            toast = new Toast(ctx.getApplicationContext());
            view = View.inflate(ctx.getApplicationContext(), R.layout.toast_layout_imvoice_tip, null);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(gravity, xOffset, yOffset);
        } else {
            view = toast.getView();
        }

        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_text);
            // Unlike the boolean overload, this sets the text even when it is empty.
            textView.setText(text);
        }

        toast.show();
    }

    /**
     * With refresh true, a new Toast and view are made for this message alone and the static one
     * is left as is. With refresh false, the call falls back to the shared Toast and passes
     * Gravity.CENTER instead of the gravity argument.
     */
    public static void show(Context ctx, String text, int gravity, int xOffset, int yOffset, boolean refresh) {
        if (refresh) {
            Toast toast = new Toast(ctx.getApplicationContext());
            View view = View.inflate(ctx.getApplicationContext(), R.layout.toast_layout_imvoice_tip, null);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(gravity, xOffset, yOffset);

            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                textView.setText(text);
            }

            toast.show();
        } else {
            show(ctx, text, Gravity.CENTER, xOffset, yOffset);
        }
    }

    public static void show(Context ctx, String text) {
        show(ctx, text, Gravity.CENTER, 0, 0);
    }
}

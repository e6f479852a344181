/*
 * Shows short toasts through one static Toast that most methods share. The first caller creates
 * it, inflating its own layout and fixing the duration and gravity, and every later caller reuses
 * that view, only swapping icon and text. So the layout, gravity and offsets in effect are those
 * of whichever method ran first, not those of the current call. Only the separate branch of the
 * six-argument showToastAt builds a throwaway Toast and leaves the shared one alone.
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

public class AppToast {

    /**
     * Created lazily by the first show call and then kept; it is built on the application context,
     * not on the caller's.
     */
    private static Toast toast;

    public static void showResultToast(Context context, String text, boolean isR) {
        View layout = null;
        if (toast == null) {
            // With the application context, the static field holds no reference to the caller's
            // Activity.
            toast = new Toast(context.getApplicationContext());
            layout = View.inflate(context.getApplicationContext(), R.layout.toast_layout, null);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("MyToast", "mytoast show");
            }
            // A reused toast keeps its first layout, duration and gravity; only the child views
            // below are updated.
            layout = toast.getView();
        }
        if (layout != null) {
            RecycleImageView toastImg = (RecycleImageView) layout.findViewById(R.id.iv_icon);
            TextView tv = (TextView) layout.findViewById(R.id.tv_text);
            // The icon is loaded only for a live Activity; for any other context, or a finishing
            // Activity, the previous icon stays.
            boolean isActivityOk = context instanceof Activity && !((Activity) context).isFinishing();
            if (isActivityOk) {
                // Image load errors are logged and the toast is still shown with whatever icon it
                // already had.
                try {
                    if (isR) {
                        BitmapUtils.loadImageResource(R.drawable.icon_right, toastImg, ImageConfigs.defaultImageConfig());
                    } else {
                        BitmapUtils.loadImageResource(R.drawable.icon_wrong, toastImg, ImageConfigs.defaultImageConfig());
                    }
                } catch (Exception e) {
                    MLog.error("SuccessAndFailToast", e);
                }
            }
            // A null or empty text leaves the previous message in place rather than blanking it.
            if (!TextUtils.isEmpty(text)) {
                tv.setText(text);
            }
        }
        toast.show();
    }

    public static void showCancelSendToast(Context context) {
        View layout = null;
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            layout = View.inflate(context.getApplicationContext(), R.layout.toast_layout_imvoice, null);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("MyToast", "mytoast show");
            }
            layout = toast.getView();
        }
        if (layout != null) {
            RecycleImageView toastImg = (RecycleImageView) layout.findViewById(R.id.iv_icon);
            TextView tv = (TextView) layout.findViewById(R.id.tv_text);
            // Fixed icon and fixed text, regardless of what the previous call displayed.
            BitmapUtils.loadImageResource(R.drawable.cancel_send_icon, toastImg, ImageConfigs.defaultImageConfig());
            tv.setText("松手取消发送");
        }
        toast.show();
    }

    public static void showToastAt(Context context, String text, int gravity, int x, int y) {
        View layout = null;
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            layout = View.inflate(context.getApplicationContext(), R.layout.toast_layout_imvoice_tip, null);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            // gravity, x and y take effect only here, when this call creates the toast; on later
            // calls they are ignored.
            toast.setGravity(gravity, x, y);
        } else {
            layout = toast.getView();
        }
        if (layout != null) {
            TextView tv = (TextView) layout.findViewById(R.id.tv_text);
            tv.setText(text);
        }
        toast.show();
    }

    public static void showToastAt(Context context, String text, int gravity, int x, int y, boolean separate) {
        if (separate) {
            // This local toast shadows the static field, so each call gets a fresh toast with the
            // given gravity and offsets, and overlapping calls can stack.
            Toast toast = new Toast(context.getApplicationContext());
            View layout = View.inflate(context.getApplicationContext(), R.layout.toast_layout_imvoice_tip, null);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(gravity, x, y);
            if (layout != null) {
                TextView tv = (TextView) layout.findViewById(R.id.tv_text);
                tv.setText(text);
            }
            toast.show();
        } else {
            // This path forces Gravity.CENTER, and as in the five-argument form the offsets matter
            // only if the shared toast does not exist yet.
            showToastAt(context, text, Gravity.CENTER, x, y);
        }
    }

    public static void showToast(Context context, String text) {
        // Centered with zero offsets only when this call is the one that creates the shared toast.
        showToastAt(context,text, Gravity.CENTER, 0, 0);
    }
}

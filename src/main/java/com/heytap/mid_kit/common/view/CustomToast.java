/*
 * Builds a bottom-placed Android Toast from a layout chosen by getLayout, with a message text and
 * a tappable action text. The constructor does all setup: a rounded background colored by night
 * mode, long duration, and window animation, flags and wrap-content size set through reflection on
 * the toast's hidden fields. Callers then set the texts and a listener and call show. Tapping the
 * action runs the listener and cancels the toast.
 */
package com.heytap.mid_kit.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;

import java.lang.reflect.Field;

@SuppressLint("InflateParams")
public class CustomToast {
    private static final String TAG = "AdCustomToast";
    private static final long SHOW_TIME = 3000L;
    protected final Toast toast;
    private TextView mPrevText;
    private TextView clickMessageView;
    private final Context mContext;

    public CustomToast(Context context) {
        mContext = context;
        toast = new Toast(context);
        // initialize calls the overridable getLayout, so a subclass's override runs before that
        // subclass's own fields are set and must not depend on them.
        initialize(context);
    }

    private void initialize(Context context) {
        toast.setGravity(Gravity.BOTTOM, 0,
                DisplayUtils2.dp2px(context, 65f));
        View layout = LayoutInflater.from(mContext).inflate(getLayout(), null);
        float roundRadius = DisplayUtils2.dp2px(context, 5f);
        // Eight values, one x and y radius pair per corner, so all four corners share the same 5dp
        // rounding.
        float[] roundArray = new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius,
                roundRadius, roundRadius};
        ShapeDrawable mToastDrawable = new ShapeDrawable(new RoundRectShape(roundArray, null, null));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            layout.setForceDarkAllowed(false);
        }
        mToastDrawable.getPaint().setColor(AppUtilsVideo.isNightMode(context)? 0xff333333 : 0xff191919);
        layout.setBackground(mToastDrawable);
        mPrevText = layout.findViewById(R.id.toastMessage);
        clickMessageView = layout.findViewById(R.id.clickMessage);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        // Reads the toast's hidden handler and then its window parameters by field name; if either
        // field is missing, getPrivateField yields null and the platform defaults stay.
        Object mTN = getPrivateField(toast, "mTN");
        if (mTN != null) {
            Object mParams = getPrivateField(mTN, "mParams");
            if (mParams instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wmParams = (WindowManager.LayoutParams) mParams;//获取Toast的布局参数
                wmParams.windowAnimations = R.style.ClickToast;
                wmParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickMessageView.setOnClickListener(view -> handleClick(listener, view));
    }

    /**
     * The listener runs first and the toast is cancelled afterwards, so a tap closes the toast
     * even when the listener itself shows something new.
     */
    private void handleClick(View.OnClickListener listener, View view) {
        listener.onClick(view);
        toast.cancel();
    }

    public void setMessage(String text) {
        mPrevText.setText(text);
    }

    public void setClickMessageRes(int res) {
        clickMessageView.setText(res);

    }

    /**
     * Text colors are reapplied on each show; any exception from the platform's show is logged
     * under TAG instead of reaching the caller.
     */
    public void show() {
        mPrevText.setTextColor(0xffffffff);
        clickMessageView.setTextColor(mContext.getResources().getColor(R.color.red_default));
        try {
            toast.show();
        } catch (Exception e) {
            CommonLog.e(TAG, "show", e);
        }
    }

    @LayoutRes
    protected int getLayout() {
        return R.layout.ad_custom_toast;
    }

    /**
     * Looks only at fields declared on the object's exact class, not its superclasses; failures
     * are printed and turn into a null result.
     */
    private Object getPrivateField(Object object, String fieldName) {
        Object result = null;
        try {
            Field declaredField = object.getClass().getDeclaredField(fieldName);
            if (declaredField != null) {
                declaredField.setAccessible(true);
                result = declaredField.get(object);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }
}

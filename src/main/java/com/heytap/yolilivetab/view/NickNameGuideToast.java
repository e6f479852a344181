/*
 * Builds a toast near the bottom of the screen from a custom layout, with a rounded background
 * colored for day or night. A click on its message view runs the caller's listener and then
 * dismisses the toast. The constructor does all the setup, so the other methods depend on it
 * having run. The window parameters are changed by reading the toast's internal fields through
 * reflection. If either field lookup fails, the default window settings stay.
 */
package com.heytap.yolilivetab.view;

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

import com.heytap.mid_kit.common.utils.DisplayUtils2;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yolilivetab.R;

import java.lang.reflect.Field;

@SuppressLint("InflateParams")
public class NickNameGuideToast {
    private static final String TAG = "NickNameGuideToast";
    private final Context mContext;
    private final Toast mToast;

    private TextView clickMessageView;

    private static final long SHOW_TIME = 3000L;

    private static final int BACKGROUND_COLOR_DAY = 0xFF191919;
    private static final int BACKGROUND_COLOR_NIGHT = 0xFF333333;

    public NickNameGuideToast(Context context) {
        mContext = context;
        mToast = new Toast(context);
        initialize(context);
    }

    private void initialize(Context context) {
        // 固定位置，底部
        mToast.setGravity(Gravity.BOTTOM,
                0, DisplayUtils2.dp2px(context, 65f));

        View view = LayoutInflater.from(mContext).inflate(R.layout.livetab_nickname_toast, null);

        // Eight radii, an x and a y for each corner, give all four corners the same 12.67dp
        // rounding. The null inset and inner radii make a filled shape.
        int dp = DisplayUtils2.dp2px(context, 12.67f);
        float[] radius = new float[] {dp, dp, dp, dp, dp, dp, dp, dp};
        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(radius, null, null));

        // On API 29 (Q) and above, forced dark is turned off for this view, so the background
        // keeps the day or night color chosen below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(false);
        }

        int backgroundColor = AppUtilsVideo.isNightMode(context)
                ? BACKGROUND_COLOR_NIGHT : BACKGROUND_COLOR_DAY;
        sd.getPaint().setColor(backgroundColor);
        view.setBackground(sd);

        clickMessageView = view.findViewById(R.id.clickMessage);
        mToast.setView(view);

        mToast.setDuration(Toast.LENGTH_LONG);
        // Fetches mTN first and then its mParams. The instanceof check also skips a null result.
        Object mTN = getField(mToast, "mTN");

        if (null != mTN) {
            Object mParams = getField(mTN, "mParams");
            if (mParams instanceof WindowManager.LayoutParams) {
                // 更改动画样式
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                params.windowAnimations = R.style.LiveClickToast;
                // This assignment replaces the existing flags rather than adding to them.
                // FLAG_NOT_TOUCHABLE is not in the set, so touches can reach the clickable message
                // view.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The caller's listener runs first, and then the toast is cancelled.
        clickMessageView.setOnClickListener(v -> {
            listener.onClick(v);
            mToast.cancel();
        });
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }

    /**
     * Searches only the fields declared on the object's own class, not its superclasses. Returns
     * null when the name is absent or access fails.
     */
    private Object getField(Object object, String name) {
        Object retObj = null;
        try {
            Field field = object.getClass().getDeclaredField(name);
            if (null != field) {
                field.setAccessible(true);
                retObj = field.get(object);
                return retObj;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}

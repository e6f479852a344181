package com.yy.mobile.ui.widget.reportbug;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.qa.ybug.Agent;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.SoftReference;

/**
 * Debug overlay button, shown beside FpsView, that opens the YBug report form when tapped.
 */
public class ReportBugView extends TextView {
    private static final String TAG = "ReportBugView";
    private static final Object lock = new Object();
    private static SoftReference<ReportBugView> instance;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    private final SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());

    private ReportBugView(Context context, String pkgName) {
        super(context);
        setText("Bug");
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Agent.getAgent().invoke();
            }
        });
    }

    public static ReportBugView instance(Context context, String pkgName) {
        synchronized (lock) {
            if (instance == null || instance.get() == null) {
                instance = new SoftReference<>(new ReportBugView(context, pkgName));
            }
            return instance.get();
        }
    }

    /**
     * Adds the overlay at x, y with the given size; off the main thread the add is posted there.
     */
    public void addToStage(final int x, final int y, final int width, final int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addToWindow(x, y, width, height);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addToWindow(x, y, width, height);
                }
            });
        }
    }

    private void addToWindow(int x, int y, int width, int height) {
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = x;
        wmParams.y = y;
        wmParams.width = width;
        wmParams.height = height;
        try {
            if (getParent() != null) {
                windowManager.removeViewImmediate(this);
            }
            windowManager.addView(this, wmParams);
        } catch (Throwable e) {
            MLog.error(TAG, "addToStage error=" + e);
        }
    }

    /**
     * Removes the overlay when it is shown.
     */
    public void removeFormStage() {
        try {
            if (getParent() != null) {
                windowManager.removeViewImmediate(this);
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }
}

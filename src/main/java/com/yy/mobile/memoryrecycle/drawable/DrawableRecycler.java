package com.yy.mobile.memoryrecycle.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.memoryrecycle.views.Recyclable;
import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Releases the background drawable of a Recyclable view while the view is detached or not
 * visible, and loads it again from its resource id when the view shows. Only backgrounds that came
 * from a resource id are released, since only those can be loaded again. Works on the main thread,
 * like the view callbacks that feed it.
 */
public class DrawableRecycler {
    private static final String TAG = "DrawableRecycler";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static boolean sSwitchOn = false;

    /** Background resource id of each tracked view. */
    private static final Map<View, Integer> sBackgroundRes = new WeakHashMap<>();
    /** Views whose background is released now. */
    private static final Map<View, Boolean> sRecycled = new WeakHashMap<>();
    /** Set while this class itself changes a background, so that the change is not tracked. */
    private static boolean sRestoring = false;

    public static void updateSwitch(boolean on) {
        MLog.info(TAG, "updateSwitch: " + on);
        sSwitchOn = on;
    }

    public static void onAttributesUpdated(Context context, View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
        if (resId != 0) {
            sBackgroundRes.put(view, resId);
        }
    }

    public static void onVisibilityChanged(View view, int visibility) {
        if (visibility == View.VISIBLE) {
            if (view instanceof Recyclable && ((Recyclable) view).isAttachToWindow()) {
                restore(view);
            }
        } else {
            recycle(view);
        }
    }

    public static void onAttachedToWindow(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            restore(view);
        }
    }

    public static void onDetachedFromWindow(View view) {
        recycle(view);
    }

    /**
     * A background set as a drawable has no resource id to load it from, so it is not released.
     */
    public static void onBackgroundUpdated(View view, Drawable background) {
        if (sRestoring) {
            return;
        }
        sBackgroundRes.remove(view);
        sRecycled.remove(view);
    }

    public static void onBackgroundUpdated(View view, int resId) {
        if (sRestoring) {
            return;
        }
        if (resId != 0) {
            sBackgroundRes.put(view, resId);
        }
    }

    /**
     * A caller that reads the background gets it loaded, even while the view is hidden; it is
     * released again on the next hide or detach.
     */
    public static void onGetBackground(View view) {
        restore(view);
    }

    public static void onGetBackgroundEnd(View view) {
    }

    private static void recycle(View view) {
        if (!sSwitchOn || !(view instanceof Recyclable)) {
            return;
        }
        Recyclable recyclable = (Recyclable) view;
        if (recyclable.closeAutoRecycleDrawables() || !sBackgroundRes.containsKey(view)
                || sRecycled.containsKey(view) || recyclable.getBackgroundInner() == null) {
            return;
        }
        recyclable.setBackgroundToNull();
        sRecycled.put(view, Boolean.TRUE);
    }

    private static void restore(View view) {
        if (sRecycled.remove(view) == null) {
            return;
        }
        Integer resId = sBackgroundRes.get(view);
        if (resId == null) {
            return;
        }
        sRestoring = true;
        try {
            view.setBackgroundDrawable(view.getContext().getResources().getDrawable(resId));
        } catch (Resources.NotFoundException e) {
            MLog.error(TAG, "restore background failed: " + e.getMessage());
        } finally {
            sRestoring = false;
        }
    }
}

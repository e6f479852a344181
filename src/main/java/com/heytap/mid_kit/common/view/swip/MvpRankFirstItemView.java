package com.heytap.mid_kit.common.view.swip;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Turns an opaque activity window translucent while it is swiped away, so the page below shows,
 * and back to opaque when the swipe is given up.
 */
public class MvpRankFirstItemView {

    public interface PageTranslucentListener {
        void onPageTranslucent(boolean isPageTranslucent);
    }

    public static void convertActivityToTranslucent(Activity activity, PageTranslucentListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean translucent = activity.setTranslucent(true);
            if (listener != null) {
                listener.onPageTranslucent(translucent);
            }
            return;
        }
        try {
            // Before API 30 the conversion is hidden and reports back through a listener.
            Class<?> listenerClass = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = c;
                }
            }
            Object proxy = null;
            if (listenerClass != null) {
                proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
                        (p, method, args) -> {
                            if (listener != null && args != null && args.length > 0 && args[0] instanceof Boolean) {
                                listener.onPageTranslucent((Boolean) args[0]);
                            }
                            return null;
                        });
            }
            Method convert;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method getOptions = Activity.class.getDeclaredMethod("getActivityOptions");
                getOptions.setAccessible(true);
                Object options = getOptions.invoke(activity);
                convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
                        android.app.ActivityOptions.class);
                convert.setAccessible(true);
                convert.invoke(activity, proxy, options);
            } else {
                convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                convert.setAccessible(true);
                convert.invoke(activity, proxy);
            }
        } catch (Throwable t) {
            if (listener != null) {
                listener.onPageTranslucent(false);
            }
        }
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignored) {
            // the window stays as it is
        }
    }
}

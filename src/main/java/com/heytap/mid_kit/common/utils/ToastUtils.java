/*
 * Shows toasts from any thread through ToastCompat2, with long or short duration chosen by a flag.
 * Each showToast overload ignores a null context. On the main thread it calls ToastCompat2
 * directly; off the main thread it wraps the same call in a NamedTask for
 * AppExecutors.runOnMainThread. Exceptions thrown while doing this are caught and printed.
 * showToastInDebug adds a fixed prefix and shows its text only in debug builds.
 */
package com.heytap.mid_kit.common.utils;

import android.content.Context;

import com.heytap.browser.tools.NamedTask;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.struct.webservice.executor.AppExecutors;

/**
 * 1.存放静态方法，一般用于工具库。
 *
 */
public class ToastUtils {
    /**
     * Prepended to every message shown by showToastInDebug.
     */
    private static final String DEBUG_HINT_PREFIX = "[\u4ee5\u4e0b\u4fe1\u606f\u53ea\u5728debug\u7248\u672c\u53ef\u89c1]";

    public static void showToast(final Context context, final int resId, final boolean longDuration) {
        if (context == null) {
            return;
        }
        try {
            // On the main thread the request is built at once, and ToastCompat2's show() still
            // passes it to the main thread executor.
            if (AppExecutors.isMainThread()) {
                if (longDuration) {
                    ToastCompat2.makeText(context, resId, ToastCompat2.LENGTH_LONG).show();
                } else {
                    ToastCompat2.makeText(context, resId, ToastCompat2.LENGTH_SHORT).show();
                }
                return;
            }
            // Off the main thread, building the request is also deferred. An exception inside
            // execute happens later, outside this try block.
            AppExecutors.runOnMainThread(new NamedTask("ToastUtils_show") {
                @Override
                protected void execute() {
                    if (longDuration) {
                        ToastCompat2.makeText(context, resId, ToastCompat2.LENGTH_LONG).show();
                    } else {
                        ToastCompat2.makeText(context, resId, ToastCompat2.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastInDebug(final Context context, int resId) {
        // In non-debug builds nothing runs, not even the resource lookup.
        if (CommonBuildConfig.DEBUG) {
            showToast(context, DEBUG_HINT_PREFIX + context.getString(resId), false);
        }
    }

    public static void showToast(final Context context, final String text, final boolean longDuration) {
        if (context == null) {
            return;
        }

        try {
            if (AppExecutors.isMainThread()) {
                if (longDuration) {
                    ToastCompat2.makeText(context, text, ToastCompat2.LENGTH_LONG).show();
                } else {
                    ToastCompat2.makeText(context, text, ToastCompat2.LENGTH_SHORT).show();
                }
                return;
            }
            AppExecutors.runOnMainThread(new NamedTask("showToast_") {
                @Override
                public void execute() {
                    if (longDuration) {
                        ToastCompat2.makeText(context, text, ToastCompat2.LENGTH_LONG).show();
                    } else {
                        ToastCompat2.makeText(context, text, ToastCompat2.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

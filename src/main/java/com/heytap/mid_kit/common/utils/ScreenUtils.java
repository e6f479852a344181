/*
 * Static helpers, with no instances, for three jobs: window system bars, process state, and small
 * user actions. The bar helpers measure the status bar and navigation bar, hide or show the
 * navigation bar, or lay content under a transparent status bar, all through decor view flags.
 * Process checks ask ActivityManager whether this process is foreground or whether a monkey test
 * is running. The rest report whether notifications are on, copy text with a toast, or open the
 * system share chooser.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Process;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

public class ScreenUtils {

    /**
     * Hide and show use this same mask, so showing clears exactly the bits that hiding set and
     * leaves other system UI flags alone.
     */
    private static final int HIDE_NAVIGATION_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private ScreenUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; if the system has none, resId is 0 and
        // the height returned is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The space the navigation bar takes: x on the right (landscape), y at the bottom (portrait).
     */
    public static Point getNavigationBarSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point app = new Point();
        Point real = new Point();
        display.getSize(app);
        display.getRealSize(real);
        // getSize leaves out the system bars but getRealSize does not. For example, landscape app
        // width 2160 against real width 2340 gives (180, app height). Portrait 1080x2200 against
        // 1080x2340 gives (1080, 140). Equal sizes give (0, 0).
        if (app.x < real.x) {
            return new Point(real.x - app.x, app.y);
        }
        if (app.y < real.y) {
            return new Point(app.x, real.y - app.y);
        }
        return new Point();
    }

    public static void hideSystemNavigationBar(Activity activity) {
        if (activity != null) {
            hideSystemNavigationBar(activity.getWindow());
        }
    }

    public static void hideSystemNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // ORs the mask into the current flags so flags set elsewhere survive. IMMERSIVE_STICKY
        // lets a swipe show the bar briefly without clearing the hide flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | HIDE_NAVIGATION_FLAGS);
    }

    public static void showSystemNavigationBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~HIDE_NAVIGATION_FLAGS);
    }

    /**
     * Lays the content out under a transparent status bar, keeping the given system UI flags.
     */
    public static void invasionStatusBar(Activity activity, int uiVisibility) {
        Window window = activity.getWindow();
        // The translucent flag has to be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the decor's current flags with the caller's flags plus the two layout flags, so
        // content starts at the top of the screen behind the bar.
        window.getDecorView().setSystemUiVisibility(uiVisibility
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // Matches by pid, so the answer is about the calling process only. A process that is
        // visible but not exactly IMPORTANCE_FOREGROUND counts as false.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isMonkey() {
        return ActivityManager.isUserAMonkey();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void sendToClipboard(Context context, String text, int toastResId) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // The clip has no label, and the toast appears only after the clip has been set.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastCompat2.makeText(context, toastResId, Toast.LENGTH_SHORT).show();
    }

    public static void sharePage(Activity activity, String title, String url) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // With a title, the shared text is the title, a space, then the url; with a null title,
        // only the url is sent and the chooser gets no title of its own.
        intent.putExtra(Intent.EXTRA_TEXT, title == null ? url : title + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}

package com.privevik;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.internal.CreditSignMainActivity;

/**
 * The sign page's header effect: the app bar starts transparent over the header picture and takes
 * the page's status-bar colour as the content scrolls the picture away, fully once the picture is
 * under the bar; the status-bar icons then follow the theme's tint, as on the other credits pages.
 */
public class HeaderScrollListener implements ScenePacketConstants {
    public final CreditSignMainActivity activity;
    public final Window window;

    public HeaderScrollListener(CreditSignMainActivity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        View header = activity.findViewById(R.id.image_header);
        int range = header == null ? 0 : header.getHeight() - activity.appBarLayout.getHeight();
        float fraction = range <= 0 ? 1f : Math.max(0f, Math.min(1f, y / (float) range));
        int color = activity.getResources().getColor(R.color.color_status_bar_color);
        activity.setAppBarColor(Color.argb(Math.round(Color.alpha(color) * fraction),
                Color.red(color), Color.green(color), Color.blue(color)));
        if (fraction >= 1f && activity.getResources().getInteger(R.integer.uc_theme_statusbar_icon_tint_boolean) == 1) {
            StatusBarHelper.applyLightStatusBar(window);
        } else {
            StatusBarHelper.applyDarkStatusBar(window);
        }
    }
}

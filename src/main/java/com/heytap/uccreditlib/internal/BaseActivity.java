/*
 * Base activity for the credit screens: toast helpers, window and system-bar styling, a
 * region-change prompt, and toolbar setup. onCreate styles the bars first, then sets active, then
 * compares the stored region with the device's current region. isActivityAlive joins active with
 * isFinishing, so UI work can be skipped after destruction. Subclasses call initAppBar or
 * setupAppBar after their layout is set, and that layout must contain the tb and abl views.
 * translucentStatusBar only takes effect if it is true before onCreate runs, for example in a
 * subclass's field initialiser.
 */
package com.heytap.uccreditlib.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.privevik.ContentPaddingListener;
import com.privevik.RegionSelectListener;
import com.privevik.StatusBarHelper;
import com.heytap.nearx.theme1.color.support.design.widget.NearAppBarLayout;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;
import com.heytap.nearx.theme1.color.support.v7.widget.Toolbar;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.helper.SPreferenceCommonHelper;
import com.heytap.webview.extension.theme.WebViewTheme;
import com.platform.usercenter.common.helper.NetInfoHelper;
import com.platform.usercenter.common.lib.utils.Version;
import com.platform.usercenter.common.util.UCDeviceInfoUtil;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set at the end of onCreate's styling and cleared in onDestroy, so it is true only between
     * those two points.
     */
    public boolean active;
    public Toolbar toolbar;
    /**
     * Read only in onCreate, where it chooses between a transparent, drawn-behind status bar and a
     * coloured one.
     */
    public boolean translucentStatusBar = false;

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showToastResId(int content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showNetError() {
        boolean isconnected = NetInfoHelper.isConnectNet(this);
        // Connected means the server could not be reached, so the "connect failed" text is shown;
        // no connection shows the "no network" text.
        int resId = isconnected ? R.string.dialog_net_error_conncet_failed : R.string.dialog_net_error_none_net;
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WebViewTheme.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Make sure the status bar and navigation bar is drawn with system color settings.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
        }
        if (translucentStatusBar) {
            if (Version.hasM()) {
                // Translucent status bar.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        } else {
            try {
                if (Version.hasM()) {
                    Window window = getWindow();
                    // An integer resource of 1 selects dark status-bar icons, and any other value
                    // selects light ones, so themes can choose the icon colour through resources.
                    boolean darkStatusBarIconTintBoolean =  getResources().getInteger(R.integer.uc_theme_statusbar_icon_tint_boolean) == 1;
                    if (darkStatusBarIconTintBoolean) {
                        //设置状态栏图标颜色为黑色
                        StatusBarHelper.applyLightStatusBar(window);
                    } else {
                        //设置状态栏图标颜色为白色
                        StatusBarHelper.applyDarkStatusBar(window);
                    }
                    window.setStatusBarColor(getResources().getColor(R.color.color_status_bar_color));
                }
            } catch (Exception ignore) { }
        }

        boolean isDarkMode = StatusBarHelper.isNightMode(this);
        Window window = getWindow();
        if(Version.hasL_MR1()){
            // Set the status bar's style according to the mode.
            int oldVisibility = window.getDecorView().getSystemUiVisibility();
            int newVisibility = oldVisibility;
            if (Version.hasL()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (Version.hasM()) {
                if (isDarkMode) {
                    newVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    newVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (Version.hasKitKat()) {
                if (isDarkMode) {
                    newVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    newVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            window.getDecorView().setSystemUiVisibility(newVisibility);
        }
        // Set before the region check, because the dialog below is only shown when isActivityAlive
        // is true.
        active = true;

        // On first run the current region is stored. Later, a different region triggers a prompt,
        // and the new mark is handed to RegionSelectListener. The stored value is not changed
        // here.
        String currentRegion = SPreferenceCommonHelper.getCurrentRegion(getActivity());
        String regionMark = UCDeviceInfoUtil.getCurRegion();
        if (currentRegion == null) {
            SPreferenceCommonHelper.setCurrentRegion(getActivity(), regionMark);
        } else if (!TextUtils.equals(currentRegion, regionMark)){
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.asset_changed_reminder)
                .setMessage(R.string.asset_changed_reminder_msg)
                .setPositiveButton(R.string.get_it, new RegionSelectListener(this, regionMark))
                .create();
            // The dialog is built in every case but shown only while the activity is alive and not
            // finishing.
            if (isActivityAlive()) {
                alertDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        active = false;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home triggers back navigation, and the item is still passed to the superclass, whose
            // result is returned.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The root layout is used both as the view to pad and as the view on which nested scrolling is
     * enabled.
     */
    public void initAppBar(boolean showStatusBar, ViewGroup rootLayout) {
        setupAppBar(showStatusBar, rootLayout, rootLayout);
    }

    public boolean isActivityAlive() {
        return this.active && !this.isFinishing();
    }

    public NearAppBarLayout appBarLayout;

    public void setupAppBar(boolean showStatusBar, ViewGroup rootLayout, View webView) {
        this.toolbar = (Toolbar) findViewById(R.id.tb);
        this.appBarLayout = (NearAppBarLayout) findViewById(R.id.abl);
        // The toolbar must be installed as the action bar first, because getSupportActionBar below
        // depends on it.
        setSupportActionBar(this.toolbar);
        // The divider background is set to fully transparent.
        this.toolbar.setBottomDividerBackground(Color.parseColor("#00000000"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Window window = getWindow();
        if (Version.hasL() && showStatusBar) {
            // Make the content view a full-screen view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // On M and later, the light-status-bar flag is ORed onto the current visibility, which
        // keeps the other flags.
        if (Version.hasM()) {
            View v = getWindow().getDecorView();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Version.hasM()) {
                v.setSystemUiVisibility(v.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                v.setSystemUiVisibility(v.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

        ViewCompat.setNestedScrollingEnabled(webView, true);
        // The listener is registered for global layouts of the app bar and gets the root layout
        // and the status-bar flag, so content padding can follow the app bar's size.
        this.appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ContentPaddingListener(this, showStatusBar, rootLayout));
        if (showStatusBar) {
            toolbar.hideDivider();
            this.appBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // The app bar grows by the status-bar height in both height and top padding, so the
        // toolbar sits below the transparent status bar. For example, a 56px bar with a 24px
        // status bar becomes 80px, with 24px more top padding.
        if (showStatusBar) {
            ViewGroup.LayoutParams p = this.appBarLayout.getLayoutParams();
            p.height = p.height + StatusBarHelper.getStatusBarHeight(this);
            this.appBarLayout.setPadding(this.appBarLayout.getPaddingLeft(), this.appBarLayout.getPaddingTop() + StatusBarHelper.getStatusBarHeight(this),
                this.appBarLayout.getPaddingRight(), this.appBarLayout.getPaddingBottom());
            this.appBarLayout.setLayoutParams(p);
        }

    }

    /**
     * Works only after setupAppBar has assigned appBarLayout.
     */
    public void setAppBarColor(@ColorInt int color) {
        this.appBarLayout.setBackgroundColor(color);
    }

    /**
     * Returns this activity, so code inside listeners or callbacks can reach it without a
     * qualified this.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns this, for the listeners that need a Context.
     */
    public Context getContext() {
        return this;
    }
}

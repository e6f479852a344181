/*
 * Shows a web page in the parent HTML detail screen and adapts it for the award task center. Two
 * intent flags set by jumpActivity decide the mode: isTaskCenter turns on the rules icon, its
 * stats event and the page visibility calls, while initJsInterface attaches an AwardsJsInterface
 * to the WebView. Once attached, that interface's float-entry state drives the back and rules
 * icons, the title color, the status bar and the force-dark choices in the title bar hooks. The
 * interface is created in initWebView and detached in onDestroy, and shareClick opens the
 * configured rule URL.
 */
package com.heytap.yoli.awards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AwardsPrefs;
import com.heytap.mid_kit.common.stat_impl.PageStatUtils;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsJsInterface;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsViewModel;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.yoli.R;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.info.ui.HtmlDetailActivityN;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.statistic_api.stat.DurationRecord;
import com.platform.usercenter.common.util.DensityUtil;

public class AwardHtmlActivity extends HtmlDetailActivityN {
    private static final String TAG = AwardHtmlActivity.class.getSimpleName();

    private static final String YOLI_COM = "yoli://yoli.com";
    private boolean isTaskCenter;
    private boolean initJsInterface;

    private AwardsJsInterface awardsJsInterface;

    /**
     * Does nothing when activity is null; url is passed on unchecked, and support_webext is always
     * set to true.
     */
    public static void jumpActivity(Activity activity, String url,
                                    boolean isTaskCenter, boolean initJsInterface) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AwardHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("support_webext", true);
        intent.putExtra("isTaskCenter", isTaskCenter);
        intent.putExtra("initJsInterface", initJsInterface);
        activity.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both flags are read before super.onCreate, so they are already set if the parent's
        // creation invokes overridden methods such as initWebView.
        isTaskCenter = getIntent().getBooleanExtra("isTaskCenter", false);
        initJsInterface = getIntent().getBooleanExtra("initJsInterface", false);
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initWebView() {
        super.initWebView();
        // 初始化html和java交互的接口，主要用来处理悬浮窗，具体处理逻辑在这个类的方法里面
        if (initJsInterface) {
            // Built only when the launcher asked for it; otherwise awardsJsInterface stays null
            // and the title bar hooks below fall back to the parent's or the color-code behaviour.
            AwardsViewModel awardsViewModel =
                    HeytapViewModelProviders.of(this).get(AwardsViewModel.class);
            awardsJsInterface = new AwardsJsInterface(mBinding.webDetail, awardsViewModel);
            // Registered under the name the interface reports so page scripts can call it; the
            // same name is used to remove it in onDestroy.
            mBinding.webDetail.addJavascriptInterface(awardsJsInterface, awardsJsInterface.getJsName());
        }

        mWebPageJsInterface.setActivity(this);
        mBinding.title.setVisibility(View.VISIBLE);
        if (isTaskCenter) {
            // The second argument is true when there is no interface or the page is a float entry;
            // only an attached, non-float interface passes false.
            ImmersiveUtils.invertStatusBarColor(getWindow().getDecorView(),
                    awardsJsInterface == null || awardsJsInterface.isFloatEntry());
            // Title text is black in day mode and white in night mode, judged from the Context
            // stored in AppContextHolder, so that holder must be filled before this runs.
            mBinding.title.setTextColor(getResources().getColor(!NearDarkModeUtil.isNightMode(
                    AppContextHolder.getInstance().getAppContext()) ?
                    R.color.h5_title_black_color : R.color.h5_title_white_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isTaskCenter) {
                if (awardsJsInterface != null) {
                    // On Android Q and later, both title buttons may be force-darkened only for a
                    // float entry.
                    boolean isForceDark = awardsJsInterface.isFloatEntry();
                    mBinding.backImageButton.setForceDarkAllowed(isForceDark);
                    mBinding.htmlShare.setForceDarkAllowed(isForceDark);
                }
            }
        } else {
            mBinding.title.setTextColor(getResources().getColor(!NearDarkModeUtil.isNightMode(
                    AppContextHolder.getInstance().getAppContext()) ?
                    R.color.h5_title_black_color : R.color.h5_title_white_color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isTaskCenter) {
            try {
                // Tells the page it became visible by calling its onVisibleShow script function; a
                // failure is only logged, so resuming does not throw here.
                mBinding.webDetail.loadUrl("javascript:onVisibleShow(true)");
            } catch (Exception e) {
                LogFacade.debug(TAG, "onResume,loadUrl fail,e:%s", e.toString());
            }
        }
    }

    @Override
    public void onDurationRecord(DurationRecord startRecord, long startSub, long endSub) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isTaskCenter) {
            try {
                // Mirror of onResume: reports the page as hidden to the same script function.
                mBinding.webDetail.loadUrl("javascript:onVisibleShow(false)");
            } catch (Exception e) {
                LogFacade.debug(TAG, "onPause,loadUrl fail,e:%s", e.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy while the WebView binding is still usable; clearing the
        // field keeps later hooks from using the released interface.
        if (awardsJsInterface != null) {
            awardsJsInterface.onDestroy();
            mBinding.webDetail.removeJavascriptInterface(awardsJsInterface.getJsName());
            awardsJsInterface = null;
        }
        super.onDestroy();
    }

    @Override
    public void shareClick(View view) {
        // The stats event fires even when no rule URL is configured.
        PageStatUtils.fire(this, null, "20180135");
        Context context = mBinding.webDetail.getContext();
        // Reads the rule URL from the stored task center config; an empty or null URL ends the
        // click after a log line.
        String url = AwardsPrefs.getInstance(context).readConfig().getTaskCenterConfig().getRuleUrl();
        if (TextUtils.isEmpty(url)) {
            LogFacade.debug(TAG, "shareClick, url is empty");
            return;
        }

        // URLs starting with the app's own scheme and host go to the deep link handler; any other
        // URL opens a new instance of this screen with both flags false, so it shows no rules icon
        // and has no JS interface.
        if (url.startsWith(YOLI_COM)) {
            DeepLinkHelper.INSTANCE.processDeepLink(url, context, null);
        } else {
            AwardHtmlActivity.jumpActivity(this, url, false, false);
        }
    }

    @Override
    protected boolean showRightImageResource() {
        // The rules icon appears only in task center mode.
        return isTaskCenter;
    }

    protected int getTitleMarginTop() {
        return DensityUtil.dip2px(this, DensityUtil.px2dip(this, 27.0F));
    }

    protected int getDefaultLeftImageResource() {
        // White back arrow in night mode, black in day mode.
        return NearDarkModeUtil.isNightMode(
            AppContextHolder.getInstance().getAppContext())
                ? R.drawable.return_btn_white : R.drawable.return_btn_black;
    }

    @Override
    protected int getDefaultRightImageResource() {
        return NearDarkModeUtil.isNightMode(
            AppContextHolder.getInstance().getAppContext())
                ? R.drawable.icon_rules_white : R.drawable.icon_rules;
    }

    protected int getLeftImageResource(String backgroundColor, float alpha) {
        // A task-center page with a non-float interface always gets the black back icon. Otherwise
        // the color code decides: odd codes 1 to 7 give white, even codes 2 to 8 give black,
        // anything else gives 0; for example "3" yields return_btn_white and "9" yields 0.
        // backgroundColor must not be null, since switching on a null String throws
        // NullPointerException.
        if (isTaskCenter && awardsJsInterface != null && !awardsJsInterface.isFloatEntry()) {
            return R.drawable.return_btn_black;
        }

        switch (backgroundColor) {
            case "1":
            case "3":
            case "5":
            case "7":
                return R.drawable.return_btn_white;
            case "2":
            case "4":
            case "6":
            case "8":
                return R.drawable.return_btn_black;
            default:
                return 0;
        }
    }

    protected int getRightImageResource(String backgroundColor, float alpha) {
        // Same rule as getLeftImageResource but with the rules icon, so "6" yields icon_rules and
        // "1" yields icon_rules_white.
        if (isTaskCenter && awardsJsInterface != null && !awardsJsInterface.isFloatEntry()) {
            return R.drawable.icon_rules;
        }

        switch (backgroundColor) {
            case "1":
            case "3":
            case "5":
            case "7":
                return R.drawable.icon_rules_white;
            case "2":
            case "4":
            case "6":
            case "8":
                return R.drawable.icon_rules;
            default:
                return 0;
        }
    }

    protected void changeTitleBar(String backgroundColor, float alpha) {
        // Forces white icons only in night mode for a task-center page with an attached interface
        // once alpha passes 0.3; for example alpha 0.5 switches them, while 0.3 leaves them as
        // set.
        if (isTaskCenter && alpha > 0.3F && awardsJsInterface != null
                && NearDarkModeUtil.isNightMode(
                    AppContextHolder.getInstance().getAppContext())) {
            mBinding.htmlShare.setImageResource(R.drawable.icon_rules_white);
            mBinding.backImageButton.setImageResource(R.drawable.return_btn_white);
        }
    }

    @Override
    protected void onRightImageShow() {
        // 奖励中心埋点
        if (isTaskCenter) {
            // Fires only in task center mode, with a source page built from fixed values.
            PageStatUtils.fire(this,
                    new SourcePageInfo("6001", -1,
                            "-1", -1, -1), "20180134");
        }
    }

    @Override
    protected int getTitleTextColor(String backgroundColor) {
        // Non-float task-center pages keep a black title; all others use the parent's color for
        // backgroundColor.
        if (isTaskCenter && awardsJsInterface != null && !awardsJsInterface.isFloatEntry()) {
            return getResources().getColor(R.color.h5_title_black_color);
        }
        return super.getTitleTextColor(backgroundColor);
    }

    @Override
    protected boolean changeStatusBarColor() {
        // Returning false keeps the parent from changing the status bar color for non-float
        // task-center pages.
        if (isTaskCenter && awardsJsInterface != null && !awardsJsInterface.isFloatEntry()) {
            return false;
        }
        return super.changeStatusBarColor();
    }

    protected boolean changeIconAlpha() {
        // Evaluates as isTaskCenter && ((interface attached and not float) || day mode), since &&
        // binds tighter than ||: a task-center page in day mode returns true even with no
        // interface, while one in night mode needs a non-float interface.
        return isTaskCenter && (awardsJsInterface != null && !awardsJsInterface.isFloatEntry()
                || !NearDarkModeUtil.isNightMode(AppContextHolder.getInstance()
                .getAppContext()));
    }
}

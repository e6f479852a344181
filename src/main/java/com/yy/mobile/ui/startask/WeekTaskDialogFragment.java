/*
 * Shows a web page inside a popup dialog. It appears either as a bottom sheet or, in achieved-task
 * mode, as a centered box of a configurable size. The popDialogFragment overloads pack the url and
 * options into arguments, and onCreate reads them back. onCreateDialog then sizes and dims the
 * window, and onCreateView adds a web view fragment from WebViewFragmentApi into the container
 * with id web. When the page finishes loading, its listener injects task data through JavaScript,
 * or dismisses the dialog if that data is missing. A ResetMessage closes the dialog, and closing
 * an achieved-task popup resets the CavalierService dialog state and posts a TypeNotice.
 */
package com.yy.mobile.ui.startask;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.plugin.main.events.ResetMessage;
import com.yy.mobile.plugin.main.events.TypeNotice;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.cavalier.CavalierCoreImpl;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.ComboTaskFinishInfo;
import com.garvato.core.cavalier.NTCommonInfo;

/**
 * 显示webView加载的dialogFragment，
 */

public class WeekTaskDialogFragment extends BasePopupComponent implements EventCompat {
    /**
     * Serves as the tag both for this dialog's transaction and for the child web fragment.
     */
    public static final String TAG = "WeekTask_WebDialogFragment";
    private String url;
    private View rootView;
    private boolean hasDimBehind = false;
    /**
     * Becomes true only when a non-achieved page finishes loading the requested url. It gates the
     * refresh script in onStart.
     */
    private boolean isLoadFinish = false;
    private Configuration mConfiguration;
    private boolean isAchieveTask = false;
    /**
     * Size of the achieved-task dialog in dp. Positive width and height arguments replace these
     * values, so a width of 300 gives a 300-wide box, while 0 keeps 280.
     */
    private int width = 280, height = 285;
    /**
     * Chooses which data is injected after loading: 3 sends combo task data, 1 sends the current
     * NTCommonInfo, and any other value injects nothing. The value is also carried in the
     * TypeNotice posted on close.
     */
    private int showDialogType = 0;

    /**
     * Every dismiss and destroy path in this class clears this static flag, and no code here sets
     * it to true.
     */
    public static boolean WeekTaskDialogFragmentIsShow = false;
    /**
     * Assigned in initView and used to run JavaScript in the loaded page.
     */
    private IWebViewFragmentInterface mWVFragment;

    /**
     * Passes the url as given, without the https conversion; onCreate converts it later. Nothing
     * is shown if the activity or the url is null.
     */
    public static void popDialogFragment(FragmentActivity activity, String url) {
        if (activity != null && url != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(),
                    bundle, WeekTaskDialogFragment.class, TAG);
        }
    }

    public static void popDialogFragment(FragmentActivity activity, String url, boolean hasDimeBehind) {
        if (activity != null && url != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", UrlSchemes.convertToHttps(url));
            bundle.putBoolean("hasDimBehind", hasDimeBehind);
            ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(),
                    bundle, WeekTaskDialogFragment.class, TAG);

        }
    }

    /**
     * Adds achieved-task mode and the dialog type to the arguments read in onCreate.
     */
    public static void popDialogFragment(FragmentActivity activity, String url, boolean hasDimeBehind, boolean isAchieveTask, int showDialogType) {
        if (activity != null && url != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", UrlSchemes.convertToHttps(url));
            bundle.putBoolean("hasDimBehind", hasDimeBehind);
            bundle.putBoolean("isAchieveTask", isAchieveTask);
            bundle.putInt("showDialogType", showDialogType);
            ViewUtils2.showPopupComponent(activity, activity.getSupportFragmentManager(),
                    bundle, WeekTaskDialogFragment.class, TAG);
        }
    }

    /**
     * Unlike the other overloads, this one builds the fragment itself and commits it with
     * commitAllowingStateLoss rather than going through ViewUtils2. A width or height of 0 or less
     * keeps the 280 x 285 defaults.
     */
    public static void popDialogFragment(FragmentActivity activity, String url, boolean hasDimeBehind,
                                         boolean isAchieveTask, int showDialogType, int width, int height) {
        if (activity != null && url != null) {
            WeekTaskDialogFragment frag = new WeekTaskDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", UrlSchemes.convertToHttps(url));
            bundle.putBoolean("hasDimBehind", hasDimeBehind);
            bundle.putBoolean("isAchieveTask", isAchieveTask);
            bundle.putInt("showDialogType", showDialogType);
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            frag.setArguments(bundle);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(frag, TAG);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered as a core client here and removed in onDestroyView.
        CoreManagerBase.addClient(this);
        url = getArguments().getString("url");
        // Converting here as well covers the single-url overload, which stores the raw url.
        url = UrlSchemes.convertToHttps(url);
        if (getArguments() != null) {
            hasDimBehind = getArguments().getBoolean("hasDimBehind");
            isAchieveTask = getArguments().getBoolean("isAchieveTask");
            showDialogType = getArguments().getInt("showDialogType", 0);
            int width = getArguments().getInt("width", 0);
            if (width > 0) {
                this.width = width;
            }
            int height = getArguments().getInt("height", 0);
            if (height > 0) {
                this.height = height;
            }
        }
        // Starts from a full-screen theme with no title bar, and onCreateDialog then resizes the
        // window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Dimming stays off unless hasDimBehind turns it on further down.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // onCreateView reads mConfiguration again; DialogFragment creates the dialog before it
        // creates the view.
        mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        // Achieved-task mode gives a centered window sized from width and height through dip2px.
        // Any other mode gives a bottom sheet with a slide animation style.
        if (isAchieveTask) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            int width = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), this.width);
            int height = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), this.height);
            dialog.getWindow().setLayout(width, height);
        } else {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            // In landscape the sheet is a fixed 360 wide, passed through dip2px, while portrait
            // spans the full width. Both wrap their content in height.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                dialog.getWindow().setLayout(DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), 360.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd hasDimeBehind = " + hasDimBehind);
        }
        if (hasDimBehind) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dim ranges from 0 for none to 1 for fully dark, so 0.55 darkens the content
            // behind the dialog a little over halfway.
            lp.dimAmount = 0.55f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.week_reward_webview, container, false);
        // Both the root and the web container are fixed to the configured height so they match the
        // window height set in onCreateDialog.
        if (isAchieveTask) {
            int height = DisplayUtils2.dip2px(getContext(), this.height);
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            rootView.setLayoutParams(rootParams);

            ViewGroup.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            rootView.findViewById(R.id.web).setLayoutParams(contentParams);
        } else {
            // Portrait bottom sheets get a fixed height of 343, passed through dip2px. Landscape
            // keeps the inflated layout's own height, which changeHeight may change later.
            if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                int height = DisplayUtils2.dip2px(getContext(), 343.0f);
                ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                rootView.setLayoutParams(rootParams);

                ViewGroup.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                rootView.findViewById(R.id.web).setLayoutParams(contentParams);
            }
        }
        // This must come after rootView is assigned, because initView gives up when rootView is
        // null.
        initView();
        if (isAchieveTask) {

        }
        return rootView;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The flag is cleared before dismissing because this path is also reached from
        // onPageFinished and onCloseTaskWebDialog.
        WeekTaskDialogFragmentIsShow = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        WeekTaskDialogFragmentIsShow = false;
    }

    /**
     * Closing an achieved-task popup sets the CavalierService dialog count to 0 and resets its
     * current NTCommonInfo. It then posts a TypeNotice that carries showDialogType.
     */
    @Override
    public void onDestroyView() {
        WeekTaskDialogFragmentIsShow = false;
        CoreManagerBase.removeClient(this);
        if (isAchieveTask) {
            CoreManagerBase.getCore(CavalierService.class).setDialogCount(0);
            CoreManagerBase.getCore(CavalierService.class).resetCurrentNTCommonInfo();
            EventBus.getDefault().post(new TypeNotice(showDialogType));
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WeekTaskDialogFragmentIsShow = false;
    }

    /**
     * Creates the web fragment and places it in the web container through the child fragment
     * manager. If WebViewFragmentApi is unavailable, the dialog stays empty.
     */
    private void initView() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd check TaskDialogFragment url=" + url);
        }
        BaseLinkFragment fragment;
        fragment = createWebViewFragment(url);
        if (fragment != null) {
            mWVFragment = (IWebViewFragmentInterface) fragment;
            if (isDetached() || rootView == null) {
                MLog.warn(TAG, "[initView],Can't not show mWVFragment");
                return;
            }
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // A detached fragment is re-attached, and a fragment that is already added is left
            // alone so it is not added a second time.
            if (fragment.isDetached()) {
                ft.attach(fragment);
            } else {
                if (!fragment.isAdded()) {
                    ft.add(R.id.web, fragment, TAG);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Returns null when WebViewFragmentApi is not registered. The listener captures url and the
     * dialog's fields, so its callbacks act on this dialog.
     */
    private BaseLinkFragment createWebViewFragment(final String url) {
        WebViewEventListener webViewEventListener =
                new WebViewEventListener() {
                    @Override
                    public void changeHeight(int height) {
                        if (rootView == null) return;
                        ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
                        rootParams.height = height;
                        rootView.setLayoutParams(rootParams);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        MLog.info(TAG, "wwd TaskSystem rewardDialogFragment erroCode=" + errorCode + " description=" + description);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url1) {
                        super.onPageFinished(view, url1);
                        if (!isAchieveTask) {
                            if (url != null && url1 != null && url.equalsIgnoreCase(url1)) {
                                isLoadFinish = true;
                            }
                        } else {
                            //调用js
                            long uid = LoginUtil.getUid();
                            // Type 3 passes the current user's combo task finish data to
                            // setComboArch. If there is no data, the dialog is dismissed.
                            if (showDialogType == 3) {
                                ComboTaskFinishInfo comboTaskFinishInfo = CavalierCoreImpl.getComboTaskFinishInfo(uid);
                                if (comboTaskFinishInfo != null) {
                                    MLog.info(TAG, "wwd comboTaskFinish webData=" + comboTaskFinishInfo.webData);
                                    mWVFragment.loadJavaScript("javascript:setComboArch(" + comboTaskFinishInfo.webData + ")");
                                } else {
                                    MLog.info(TAG, "wwd ComboTaskFinishInfo is null in WebDialogFragment LoadFinish!");
                                    dismissAllowingStateLoss();
                                }
                            } else if (showDialogType == 1) {
                                NTCommonInfo ntCommonInfo = CoreManagerBase.getCore(CavalierService.class).getCurrentNTCommonInfo();
                                if (ntCommonInfo != null) {
                                    int count = CoreManagerBase.getCore(CavalierService.class).getDialogCount() - 1;
                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "web String==>" + ntCommonInfo.webString + "  count=" + count);
                                    }
                                    mWVFragment.loadJavaScript("javascript:getUpgradeData(" + ntCommonInfo.webString + "," + count + ")");
                                } else {
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                    }
                };
        WebViewFragmentApi taskWebViewFragmentApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        if (taskWebViewFragmentApi == null) {
            return null;
        } else {
            return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class)
                    .createWebViewFragment(url, true, webViewEventListener,
                            false);
        }
    }

    /**
     * This handler is called through WeekTaskDialogFragment$$EventBinder whenever a ResetMessage
     * is posted.
     */
    @BusEvent
    public void onCloseTaskWebDialog(ResetMessage msg) {
        WeekTaskDialogFragmentIsShow = false;
        dismissAllowingStateLoss();
    }

    /**
     * Every start after the page has loaded runs reshPart to refresh the page. This is skipped in
     * achieved-task mode and before the first matching load.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isAchieveTask) {
            if (null != mWVFragment && isLoadFinish) {/////加载完成再调用
                mWVFragment.loadJavaScript("javascript:reshPart()");
            }
        }

    }

    private EventBinder mWeekTaskDialogFragmentSniperEventBinder;

    /**
     * The binder is created only once, and its bindEvent ignores repeated calls once bound.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mWeekTaskDialogFragmentSniperEventBinder == null) {
            mWeekTaskDialogFragmentSniperEventBinder = new WeekTaskDialogFragment$$EventBinder();
        }
        mWeekTaskDialogFragmentSniperEventBinder.bindEvent(this);
    }

    /**
     * Removes the event bus subscription that was added in onEventBind.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mWeekTaskDialogFragmentSniperEventBinder != null) {
            mWeekTaskDialogFragmentSniperEventBinder.unBindEvent();
        }
    }

}

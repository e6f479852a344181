/*
 * Base activity that manages resume and foreground state, toasts, back handling and status views
 * for the plugin's screens. On pause it cancels its last toast and hides the keyboard, and back
 * presses go to fragments before the default handling. The show methods first check
 * checkActivityValid, then either swap a single fragment tagged STATUS_TAG into the status_layout
 * container or drive the StatusLayout that holds loading_more for paging states. Bus events arrive
 * through the generated binder that onEventBind attaches. Login events send a statistic keyed by
 * login type while the activity is resumed, and "Live" bus ResultHolder events either show dialogs
 * or update the current MobileLiveInfo. onCreate registers the activity with CoreManagerBase, and
 * onDestroy unregisters it, clears the handler and dismisses dialogs.
 */
package com.yy.mobile.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.NoMobileLiveFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.utils.dialog.PluginDialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.result.ResultHolder;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseMessageManager;
import com.garvato.core.statistic.StatisticReporter2;

public class BasePluginEntLiveActivity<P extends MvpPresenter<V>, V extends MvpView>
        extends DialogBaseActivity<P, V>
        implements EventCompat, IDataStatus, MvpRankFirstItemView {

    private static final String TAG = "BasePluginEntLiveActivity";
    /**
     * Every status fragment is added under this tag, so replace() keeps at most one in the
     * container and hideStatus can find it to remove it.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    /**
     * The presenter, set in onCreate.
     */
    protected P mPresenter;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                    DataStatus                                              //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public View.OnClickListener getLoadListener() {
        // Null here means the reload, no-data and network-error fragments get a null listener;
        // subclasses override this to react to taps.
        return null;
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // Handed to StatusLayout.showErrorPage in showPageError; null unless a subclass overrides
        // it.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        // Handed to NoMobileLiveFragment in showNoMobileLiveData; null unless overridden.
        return null;
    }

    /**
     * This overload and the view-based ones below are empty here; only the overloads further down
     * actually build status fragments.
     */
    @Override
    public void showNoData(int iconResId, CharSequence tips) {

    }

    @Override
    public void showNoData(View parentView, int resId, CharSequence tips) {

    }

    @Override
    public void showNoData(View parentView, int iconResId, CharSequence tips, View.OnClickListener onClickListener) {

    }

    @Override
    public void showNoDataWithBtn(int iconResId, String text, String confirmText, View.OnClickListener onClickListener) {

    }

    @Override
    public void showNoData(View parentView, int iconResId, int widthDp) {

    }

    @Override
    public void showReload(View parentView, int iconResId, int widthDp) {

    }

    @Override
    public void showLoading(View parentView, int iconResId, int widthDp) {

    }

    @Override
    public void showPageError(View parentView, int errorCode) {

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                    DataStatus                                              //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void showFragment(Fragment fragment) {
    }

    /**
     * Last toast made by toast(); kept only so onPause can cancel it. Each new toast replaces the
     * reference, so only the latest one is cancelled.
     */
    private Toast mToast;
    /**
     * Main-thread handler returned by getHandler. It is a separate object from the base class's
     * private handler, and onDestroy here clears its pending messages.
     */
    private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Set in onCreate, set to null in onDestroy, and rebuilt lazily by getDialogLinkManager.
     */
    private PluginDialogLinkManager mDialogLinkManager;
    private boolean mMatchFreeDataPolicy;
    /**
     * True between onResume and onPause; onLoginSucceed sends nothing while it is false.
     */
    private boolean isResume;
    /**
     * Created on the first onEventBind and reused by later binds.
     */
    private EventBinder mBasePluginEntLiveActivitySniperEventBinder;
    /**
     * Static, so one value is shared by every instance; whichever instance last ran onResume or
     * onPause decides what isForeground() returns.
     */
    private static boolean isForeground;

    public static boolean isForeground() {
        return isForeground;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        // Paired with removeClient in onDestroy; the two must stay matched.
        CoreManagerBase.addClient(this);
        mDialogLinkManager = new PluginDialogLinkManager(this);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "onCreate");
        }
    }

    @Override
    public PluginDialogLinkManager getDialogLinkManager() {
        // Rebuilds the manager after onDestroy has cleared it, so callers never get null.
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new PluginDialogLinkManager(this);
        }
        return mDialogLinkManager;
    }

    @Override
    protected void onResume() {
        // Both flags are set before super.onResume, so code running during the base onResume
        // already sees the activity as resumed.
        isResume = true;
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Logs the time-elapse message manager before and after the base start, which may restart
        // the push list.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "before start:" + TimeElapseMessageManager.INSTANCE.toString());
        }
        super.onStart();
        // super.onStart has just capped the push list at 1 and restarted it; setting 2 afterwards
        // makes 2 the cap that stays for this class.
        if (messageRecyclerView != null) {
            messageRecyclerView.setMaxShowSize(2);
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "after start:" + TimeElapseMessageManager.INSTANCE.toString());
        }
    }

    public boolean isResume() {
        return isResume;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        isForeground = false;
        // Cancels only the last toast made by toast(), then hides the soft keyboard.
        if (mToast != null) {
            mToast.cancel();
        }
        InputMethodUtil.hideIME(this);
    }

    @Override
    public void onBackPressed() {
        // Fragments get the back press first, then the onHandleBackPressed hook; the default back
        // handling runs only if neither consumes it.
        if (FragmentBackKeyHelper.handleBackPress(this)) {
            return;
        }
        if (onHandleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 是否处理了BackPressed。
     * @return true，表示已处理，acitivity不需要在此调用 super.onBackPressed()；反之，则需要调用.
     */
    protected boolean onHandleBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments see key events first; returning true stops the activity's own key handling.
        if (FragmentBackKeyHelper.handleKeyDown(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public void toast(int resid) {
        // Delegates with a duration of 0; checkNetToast passes 1 instead.
        toast(resid, 0);
    }

    @SuppressLint("ShowToast")
    public void toast(int resid, int toastDuration) {
        // Shows nothing once the activity is finishing or destroyed.
        if (!checkActivityValid()) {
            return;
        }
        // Built on the application context and stored in mToast so onPause can cancel it.
        mToast = Toast.makeText(BasicConfig.getInstance().getAppContext(),
                resid,
                toastDuration);
        mToast.show();
    }

    public void toast(String text) {
        toast(text, 0);
    }

    public void toast(String text, int toastDuration) {
        if (!checkActivityValid()) {
            return;
        }
        mToast = Toast.makeText(BasicConfig.getInstance().getAppContext(),
                text,
                toastDuration);
        mToast.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                  下面都是获取组件Fragment的方法,目前支持单个view的Fragment显示                   //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("ResourceType")
    @Override
    public void showLoading(int iconResId, int widthDp) {
        if (!checkActivityValid()) {
            return;
        }
        // Needs a view with id status_layout and a positive id in the current layout; without one
        // the call only logs an error and shows nothing.
        View containerView = findViewById(R.id.status_layout);
        if (containerView == null || containerView.getId() <= 0) {
            MLog.error(TAG, "xuwakao, had not set layout id ");
            return;
        }
        LoadingFragment loadingFragment = LoadingFragment.newInstance(iconResId, widthDp);
        // replace() under STATUS_TAG swaps out any status fragment already there, and
        // commitAllowingStateLoss lets this run even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(containerView.getId(), loadingFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showLoading(View parentView) {
        // Goes to the three-argument view overload, which is empty in this class, so nothing is
        // shown unless a subclass overrides it.
        showLoading(parentView, 0, 0);
    }

    @Override
    public void showLoading() {
        // Zero icon and width are passed straight to LoadingFragment.newInstance.
        showLoading(0, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showReload(int iconResId, int widthDp) {
        if (!checkActivityValid()) {
            return;
        }
        View containerView = findViewById(R.id.status_layout);
        if (containerView == null || containerView.getId() <= 0) {
            MLog.error(TAG, "xuwakao, had not set layout id ");
            return;
        }
        ReloadFragment reloadingFragment = ReloadFragment.newInstance(iconResId, widthDp);
        // Taps on the reload fragment go to getLoadListener, which is null unless overridden.
        reloadingFragment.setListener(getLoadListener());
        getSupportFragmentManager().beginTransaction()
                .replace(containerView.getId(), reloadingFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(int drawableId, int stringId) {
        if (!checkActivityValid()) {
            return;
        }
        View containerView = findViewById(R.id.status_layout);
        if (containerView == null || containerView.getId() <= 0) {
            MLog.error(TAG, "xuwakao, had not set layout id ");
            return;
        }
        NoDataFragment noDataFragment;
        // A stringId of 0 or less picks the default NoDataFragment and ignores drawableId. For
        // example, showNoData() passes 0 and 0 and gets the default fragment.
        if (stringId <= 0) {
            noDataFragment = NoDataFragment.newInstance();
        } else {
            // A positive id is resolved to text here, so it must be a valid string resource or
            // getString throws.
            noDataFragment = NoDataFragment.newInstance(drawableId, this.getString(stringId));
        }
        noDataFragment.setListener(getLoadListener());
        getSupportFragmentManager().beginTransaction()
                .replace(containerView.getId(), noDataFragment, STATUS_TAG)
                .commitAllowingStateLoss();

    }

    @Override
    public void showNoData() {
        showNoData(0, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNetworkErr() {
        if (!checkActivityValid()) {
            return;
        }
        View containerView = findViewById(R.id.status_layout);
        if (containerView == null || containerView.getId() <= 0) {
            MLog.error(TAG, "xuwakao, had not set layout id ");
            return;
        }
        NetworkErrorFragment networkErrorFragment = NetworkErrorFragment.newInstance();
        networkErrorFragment.setListener(getLoadListener());
        getSupportFragmentManager().beginTransaction()
                .replace(containerView.getId(), networkErrorFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoMobileLiveData() {
        if (!checkActivityValid()) {
            return;
        }
        View containerView = findViewById(R.id.status_layout);
        if (containerView == null || containerView.getId() <= 0) {
            MLog.error(TAG, "xuwakao, had not set layout id ");
            return;
        }
        NoMobileLiveFragment noMobileLiveFragment = NoMobileLiveFragment.newInstance();
        noMobileLiveFragment.setListener(getNoMobileLiveDataListener());
        getSupportFragmentManager().beginTransaction()
                .replace(containerView.getId(), noMobileLiveFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void hideStatus() {
        // With no fragment under STATUS_TAG nothing happens. Unlike the show methods, this does
        // not check checkActivityValid.
        Fragment item = this.getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (item != null) {
            getSupportFragmentManager().beginTransaction().remove(item).commitAllowingStateLoss();
        }
    }

    @Override
    public void showPageError(int errorCode) {
        if (!checkActivityValid()) {
            return;
        }
        // Paging states use the loading_more view instead of status_layout. Its direct parent must
        // be a StatusLayout or the cast below throws.
        View containerView = findViewById(R.id.loading_more);
        if (containerView == null) {
            MLog.error(TAG, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout statusLayout = (StatusLayout) containerView.getParent();
        statusLayout.showErrorPage(errorCode, getLoadMoreListener());
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }
        View containerView = findViewById(R.id.loading_more);
        if (containerView == null) {
            MLog.error(TAG, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout statusLayout = (StatusLayout) containerView.getParent();
        // Unlike the fragment methods, this changes the StatusLayout in place and adds no
        // fragment.
        statusLayout.showLoadMore();

    }
    /////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// End 获取组件Fragment的方法/////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 检查活动是否处于无效状态
     *
     * @return true=活动有效，false=活动无效
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        if (isFinishing()) {
            return false;
        }

        // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return false;
        }

        return true;
    }

    public void showLoginDialog() {
        CoreApiManager.getInstance().getApi(BaseActivityApi.class)
                .showLoginDialog(this);
    }

    /**
     * 登录了发送埋点
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent loginSucceedEvent) {
        if (!isResume()) {
            // 如果窗口活动不是前台的, 不管如何 都是不会发送埋点的,
            return;
        }
        // Each login type sends the same statistic with a different code: None 5, QQ 7, WECHAT 8
        // and SINA 9. MI and any other type send nothing.
        if (LoginUtil.getThirdPartyLoginType().equals(ThirdType.None)) {
            CoreFactory.getCore(StatisticReporter2.class)
                    .sendSjyyinfoStatistic(LoginUtil.getUid(), 5, CoreManagerBase.getLoginCore().getLoginIp(), CoreManagerBase.getLoginCore().getLoginPort());
        } else if (LoginUtil.getThirdPartyLoginType().equals(ThirdType.QQ)) {
            CoreFactory.getCore(StatisticReporter2.class)
                    .sendSjyyinfoStatistic(LoginUtil.getUid(), 7, CoreManagerBase.getLoginCore().getLoginIp(), CoreManagerBase.getLoginCore().getLoginPort());
        } else if (LoginUtil.getThirdPartyLoginType().equals(ThirdType.SINA)) {
            CoreFactory.getCore(StatisticReporter2.class)
                    .sendSjyyinfoStatistic(LoginUtil.getUid(), 9, CoreManagerBase.getLoginCore().getLoginIp(), CoreManagerBase.getLoginCore().getLoginPort());
        } else if (LoginUtil.getThirdPartyLoginType().equals(ThirdType.WECHAT)) {
            CoreFactory.getCore(StatisticReporter2.class)
                    .sendSjyyinfoStatistic(LoginUtil.getUid(), 8, CoreManagerBase.getLoginCore().getLoginIp(), CoreManagerBase.getLoginCore().getLoginPort());
        } else if (LoginUtil.getThirdPartyLoginType().equals(ThirdType.MI)) {

        }

    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(this);
    }

    public boolean checkNetToast() {
        // When the network is not strictly available, shows a toast with duration 1 and returns
        // false, so callers can stop on the return value.
        boolean netAvailable = isNetworkAvailable();
        if (!netAvailable) {
            toast(R.string.str_network_not_capable, 1);
        }

        return netAvailable;
    }

    public void hideKeyboard() {
        // Only hides the keyboard when some view has focus.
        if (getCurrentFocus() != null) {
            InputMethodUtil.hideIME(this, getCurrentFocus());
        }
    }

    @Override
    protected void onDestroy() {
        // The base onDestroy runs first and handles its own dialog manager and handler; this
        // method then does the same for this class's handler and PluginDialogLinkManager.
        super.onDestroy();
        // Both cleanup steps share one try block, so an exception from the first skips dismissing
        // dialogs but does not stop removeClient below.
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            if (mDialogLinkManager != null) {
                mDialogLinkManager.dismissDialog();
            }
        } catch (Exception e) {
            MLog.error(TAG, "onDestroy dismiss dialog error.", e);
        }
        CoreManagerBase.removeClient(this);
        if (mDialogLinkManager != null) {
            // Setting this to null lets a later getDialogLinkManager call build a fresh manager.
            mDialogLinkManager = null;
        }
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "onDestroy");
        }
    }

    /**
     * 连麦结果：无权限时提示查看原因，不在频道内时提示失败，否则更新当前开播信息
     */
    @BusEvent(busName = "Live", busType = 1)
    public void onMultiLiveLianMai(ResultHolder holder) {
        // A soft value of -1 shows the no-permission dialog; its OK button opens the failure page
        // through NavigationUtilApi, and cancel does nothing.
        if (holder.getSoft() == -1) {
            getDialogLinkManager().showDialog(new OkCancelColorDialog(getString(R.string.have_no_lianmai_permission), "查看原因", "关闭", true, true, true, new OkCancelListener() {
                @Override
                public void onOk() {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                            .toLianMaiFailed(BasePluginEntLiveActivity.this);
                }

                @Override
                public void onCancel() {

                }
            }));
            return;
        }
        // Reached only for other soft values. Outside a channel an error dialog is shown and the
        // live info is left unchanged.
        boolean inChannel = CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel;
        if (!inChannel) {
            getDialogLinkManager().showDialog(new OkDialog("接受连麦失败，当前不在频道内", null));
            return;
        }
        // When the core and a current live info both exist, authCid becomes the current channel's
        // topSid and programId is cleared to an empty string.
        if (CoreManagerBase.getCore(MobileLiveCore.class) != null) {
            MobileLiveInfo mobileLiveInfo = CoreManagerBase.getCore(MobileLiveCore.class).getCurrentMobileLiveInfo();
            if (mobileLiveInfo != null) {
                mobileLiveInfo.authCid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                mobileLiveInfo.programId = "";
            }
        }
    }

    @Override
    public void onEventBind() {
        if (mBasePluginEntLiveActivitySniperEventBinder == null) {
            // Created lazily; bindEvent itself ignores repeat calls while already bound.
            mBasePluginEntLiveActivitySniperEventBinder = new BasePluginEntLiveActivity$$EventBinder();
        }
        mBasePluginEntLiveActivitySniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing when onEventBind never ran.
        if (mBasePluginEntLiveActivitySniperEventBinder != null) {
            mBasePluginEntLiveActivitySniperEventBinder.unBindEvent();
        }
    }
}

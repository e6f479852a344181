/*
 * Shows one status screen at a time (loading, reload, no data, no data with a button, network
 * error, no mobile live) as a child fragment inside the view with id status_layout in the
 * component's own view or a given view. Every such call uses replace with STATUS_TAG, so a new
 * status replaces the old one, and hideStatus, or onViewStateRestored after a restore, finds it by
 * that tag. Each show method first checks that the host activity is alive and that the container
 * exists, and otherwise returns without doing anything. Click listeners come from the
 * getLoadListener, getLoadMoreListener and getNoMobileLiveDataListener hooks, which return null
 * here unless a subclass overrides them. Paging status goes instead to the StatusLayout that holds
 * the loading_more view, and toasts, a cached context and a handler are tied to the lifecycle
 * callbacks.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.IDataStatus;
import com.yy.mobile.ui.common.FitLandScapeNoDataFragment;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.LoadListenerFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.NoDataFragmentWithBtn;
import com.yy.mobile.ui.common.NoMobileLiveFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.baseapi.R;

/**
 * 显示在一个Fragment上面.
 */
public abstract class BasePopupComponent extends PopupComponent implements IDataStatus {
    /**
     * Shared tag for every status fragment, so that any show call replaces the current one and
     * lookups by tag find whichever status is showing.
     */
    public static final String STATUS_TAG = "STATUS_TAG";
    private static final String TAG = "BasePopupComponent";
    /**
     * Handler that subclasses reach through getHandler; every pending callback and message on it
     * is dropped in onDestroy.
     */
    private Handler mHandler = new SafeDispatchHandler();
    /**
     * Last toast created by the toast helpers; it is cancelled in onPause so it does not stay on
     * screen after the component stops being in front.
     */
    private Toast mToast;

    /**
     * Set from getActivity in onCreate and cleared in onDestroy, so getContext returns null before
     * onCreate and after onDestroy.
     */
    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until a toast has been shown while resumed.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes all posted runnables and messages, so none of them run once the
            // component is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        mContext = null;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs only on a restore. A fragment re-created from saved state does not keep a listener
        // set through a setter, so the status fragment found by tag gets its listener set again
        // here.
        if (savedInstanceState != null) {
            Fragment statusFragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
            // The no-live case is tested before the general LoadListenerFragment case, so that
            // fragment gets the no-live listener and not the load listener.
            if (statusFragment != null && statusFragment instanceof NoMobileLiveFragment) {
                ((NoMobileLiveFragment) statusFragment).setListener(getNoMobileLiveDataListener());
            } else if (statusFragment != null && statusFragment instanceof LoadListenerFragment) {
                // The guard skips building the message string when verbose logging is off.
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "janedoe, onViewStateRestored re-set listener");
                }
                ((LoadListenerFragment) statusFragment).setListener(getLoadListener());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "janedoe, fragment onHiddenChanged hidden = " + hidden);
        }
    }

    /**
     * 显示一个loading.
     */
    @Override
    public void showLoading() {
        // Zero offset and zero top margin are the defaults for the status view.
        showLoading(0, 0);
    }

    /**
     * Left empty, so callers of this override get no effect.
     */
    @Override
    public void showFragment(Fragment fragment) {
    }

    /**
     * 显示一个loading.
     */
    @Override
    public void showLoading(View contentView) {
        showLoading(contentView, 0, 0);
    }

    /**
     * 显示一个加载失败的挂件.
     */
    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showLoading(int offset, int topMargin) {
        // Uses the component's own root view, which is null before the view is created and after
        // it is destroyed; the next method returns early in that case.
        showLoading(this.getView(), offset, topMargin);
    }

    @Override
    public void showLoading(View contentView, int offset, int topMargin) {
        if (!checkActivityValid()) {
            return;
        }

        if (contentView == null) {
            return;
        }

        // The status container must exist and have a positive id, because replace needs a real
        // container id.
        View parent = contentView.findViewById(R.id.status_layout);
        if (parent == null || parent.getId() <= 0) {
            return;
        }

        LoadingFragment frag = LoadingFragment.newInstance(offset, topMargin);
        // commitAllowingStateLoss lets this run after the state has been saved without throwing,
        // at the cost of the change being lost if the state is restored.
        getChildFragmentManager().beginTransaction().replace(parent.getId(), frag, STATUS_TAG).commitAllowingStateLoss();
    }

    @Override
    public void showReload(int offset, int topMargin) {
        showReload(this.getView(), offset, topMargin);
    }

    @Override
    public void showReload(View contentView, int offset, int topMargin) {
        if (!checkActivityValid()) {
            return;
        }

        if (contentView == null) {
            MLog.error(TAG, "janedoe, showReload view is NULL");
            return;
        }

        View parent = contentView.findViewById(R.id.status_layout);
        if (parent == null || parent.getId() <= 0) {
            MLog.error(TAG, "janedoe, had not set layout id ");
            return;
        }

        ReloadFragment fragment = ReloadFragment.newInstance(offset, topMargin);
        // A retry click goes to getLoadListener, which is null unless a subclass overrides it.
        fragment.setListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    @Override
    public void showNoData() {
        showNoData(0, 0);
    }

    @Override
    public void showNoData(int resIconId, int resTitleId) {
        showNoData(this.getView(), resIconId, resTitleId);
    }

    @Override
    public void showNoData(int resIconId, CharSequence content) {
        showNoData(this.getView(), resIconId, content);
    }

    @Override
    public void showNoData(View contentView, int resIconId, int resTitleId) {
        // A title id of zero or less means no title, so an empty string is passed. For example,
        // showNoData() passes 0, 0 and gets icon 0 with empty text.
        if (resTitleId <= 0) {
            showNoData(contentView, resIconId, "");
        } else {
            showNoData(contentView, resIconId, getString(resTitleId));
        }
    }

    /**
     * Left empty, so the click listener given here is ignored.
     */
    @Override
    public void showNoData(View contentView, int resIconId, CharSequence content, View.OnClickListener listener) {
    }

    @Override
    public void showNoData(View contentView, int resIconId, CharSequence content) {
        if (!checkActivityValid()) {
            return;
        }

        if (contentView == null) {
            MLog.error(TAG, "janedoe, showNoData view is NULL");
            return;
        }

        View parent = contentView.findViewById(R.id.status_layout);
        if (parent == null || parent.getId() <= 0) {
            MLog.error(TAG, "janedoe, had not set layout id ");
            return;
        }

        NoDataFragment fragment = NoDataFragment.newInstance(resIconId, content);
        fragment.setListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    public void showNoDataLandScape(View contentView, int resIconId, CharSequence content) {
        if (!checkActivityValid()) {
            return;
        }

        if (contentView == null) {
            MLog.error(TAG, "janedoe, showNoData view is NULL");
            return;
        }

        View parent = contentView.findViewById(R.id.status_layout);
        if (parent == null || parent.getId() <= 0) {
            MLog.error(TAG, "janedoe, had not set layout id ");
            return;
        }

        // The landscape fragment is held as a NoDataFragment, so it gets the same load listener
        // and container as showNoData.
        NoDataFragment fragment = FitLandScapeNoDataFragment.newInstance(resIconId, content);
        fragment.setListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    /**
     * Always works on the component's own view. The caller's click listener goes to the button
     * through setBtnContent, and no load listener is set.
     */
    @Override
    public void showNoDataWithBtn(int iconId, String content, String btnContent, View.OnClickListener onClickListener) {
        if (!checkActivityValid()) {
            return;
        }

        if (getView() == null) {
            MLog.error(TAG, "showNoDataWithBtn view is NULL");
            return;
        }

        View parent = getView().findViewById(R.id.status_layout);
        if (parent == null || parent.getId() <= 0) {
            MLog.error(TAG, "had not set layout id ");
            return;
        }

        NoDataFragmentWithBtn fragment = NoDataFragmentWithBtn.newInstance(iconId, content);
        fragment.setBtnContent(btnContent, onClickListener);
        getChildFragmentManager().beginTransaction().replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    @Override
    public void showNetworkErr() {
        if (!checkActivityValid()) {
            return;
        }

        if (getView() == null) {
            MLog.error(TAG, "janedoe, showNetworkErr view is NULL");
            return;
        }

        View parent = getView().findViewById(R.id.status_layout);
        if (parent == null || parent.getId() <= 0) {
            MLog.error(TAG, "janedoe, had not set layout id ");
            return;
        }

        NetworkErrorFragment fragment = NetworkErrorFragment.newInstance();
        fragment.setListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    @Override
    public void hideStatus() {
        // Has no activity check; it removes whatever fragment currently holds STATUS_TAG, so every
        // status type is hidden by this one call.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "janedoe, status fragment is NULL");
            }
        }
    }

    @Override
    public void showNoMobileLiveData() {
        if (!checkActivityValid()) {
            return;
        }

        if (getView() == null) {
            MLog.error(TAG, "janedoe, showNoMobileLiveData view is NULL");
            return;
        }

        View parent = getView().findViewById(R.id.status_layout);
        if (parent == null || parent.getId() <= 0) {
            MLog.error(TAG, "janedoe, had not set layout id ");
            return;
        }

        NoMobileLiveFragment fragment = NoMobileLiveFragment.newInstance();
        // Uses the no-live hook, which onViewStateRestored also sets again after a restore.
        fragment.setListener(getNoMobileLiveDataListener());
        getChildFragmentManager().beginTransaction().replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    @Override
    public void showPageError(int status) {
        showPageError(this.getView(), status);
    }

    @Override
    public void showPageError(View contentView, int status) {
        if (!checkActivityValid()) {
            return;
        }

        if (contentView == null) {
            MLog.error(TAG, "janedoe, showReload view is NULL");
            return;
        }

        // Paging status does not use status_layout. It needs the loading_more view, whose parent
        // must be a StatusLayout, or the cast below throws ClassCastException; error clicks go to
        // getLoadMoreListener.
        View parent = contentView.findViewById(R.id.loading_more);
        if (parent == null) {
            MLog.error(TAG, "janedoe, showReload more is NULL");
            return;
        }

        ((StatusLayout) parent.getParent()).showErrorPage(status, getLoadMoreListener());
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }
        if (getView() == null) {
            MLog.error(TAG, "janedoe, showReload view is NULL");
            return;
        }

        // Same lookup as showPageError, but it switches the StatusLayout to its load-more state.
        View parent = getView().findViewById(R.id.loading_more);
        if (parent == null) {
            MLog.error(TAG, "janedoe, showReload more is NULL");
            return;
        }

        ((StatusLayout) parent.getParent()).showLoadMore();
    }

    /**
     * Returns false when there is no activity or the activity is finishing. Otherwise it also
     * returns false if the activity is destroyed, but only on API 17 and later, where isDestroyed
     * exists; on older versions it returns true.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        if (getActivity() == null) {
            return false;
        }

        if (getActivity().isFinishing()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !getActivity().isDestroyed();
        }

        return true;
    }

    /**
     * 该页面是否已经登陆 .
     *
     * @return boolean true 则为已经登陆.
     */
    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    /**
     * 判断是否有可用的网络 .
     *
     * @return boolean true 表示网络可用;  false 表示网络不可用.
     */
    public boolean isNetworkAvailable() {
        // Uses the cached context, so after onDestroy the check is given null.
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }

    /**
     * 检测网络连接
     *
     * @return false 网络不可用并重现提示
     */
    public boolean checkNetToast() {
        // Returns whether the network is available and shows the short network-not-capable toast
        // only when it is not and a context is present.
        boolean isNetworkStrictlyAvailable = this.isNetworkAvailable();
        if (!isNetworkStrictlyAvailable && getContext() != null) {
            toast(R.string.str_network_not_capable, 0);
        }
        return isNetworkStrictlyAvailable;
    }

    /**
     * 显示toast.
     *
     * @param format 字符串资源id.
     */
    public void toast(int format) {
        toast(format, 0);
    }

    /**
     * 显示toast.
     *
     * @param format   字符串资源id.
     * @param duration 显示时长.
     */
    public void toast(int format, int duration) {
        // Toasts are shown only while resumed and are otherwise dropped. The first toast is
        // created only when a context is present; later calls always build a new Toast and replace
        // mToast.
        if (isResumed()) {
            if (mToast == null) {
                if (getContext() != null)
                    mToast = Toast.makeText(getContext(), format, duration);
            } else {
                mToast = Toast.makeText(getContext(), format, duration);
            }
            if (mToast != null)
                mToast.show();
        }
    }

    /**
     * 显示toast.
     *
     * @param format 单纯的文本.
     */
    public void toast(String format) {
        toast(format, 0);
    }

    /**
     * 显示toast.
     *
     * @param format   单纯的文本.
     * @param duration 显示时长.
     */
    public void toast(String format, int duration) {
        // Same flow as the resource-id version, but takes plain text.
        if (isResumed()) {
            if (mToast == null) {
                if (getContext() != null)
                    mToast = Toast.makeText(getContext(), format, duration);
            } else {
                mToast = Toast.makeText(getContext(), format, duration);
            }
            if (mToast != null)
                mToast.show();
        }
    }

    /**
     * Unchecked cast where clazz only fixes the type T; a wrong type shows up as a
     * ClassCastException where the caller uses the result. It needs an attached activity, like
     * findFragmentByTag and getActivity(Class) below.
     */
    public <T> T findFragmentById(int id, Class<T> clazz) {
        return (T) this.getActivity().getSupportFragmentManager().findFragmentById(id);
    }

    public <T> T findChildFragmentById(int id, Class<T> clazz) {
        // Searches this component's child fragments, not the activity's.
        return (T) this.getChildFragmentManager().findFragmentById(id);
    }

    public <T> T findFragmentByTag(String tag, Class<T> clazz) {
        return (T) this.getActivity().getSupportFragmentManager().findFragmentByTag(tag);
    }

    public <T> T getActivity(Class<T> clazz) {
        return (T) this.getActivity();
    }

    /**
     * Handler whose queue is cleared in onDestroy, so work posted here does not outlive the
     * component.
     */
    protected Handler getHandler() {
        return mHandler;
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Default null hooks; subclasses can override them to supply click handling for the status
        // fragments and the paging error view.
        return null;
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }
}

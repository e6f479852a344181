/*
 * Extends the MVP fragment with shared UI helpers. Each status page goes through statusContainer
 * and putStatus: the container is looked up in the given view (getView() by default), and the page
 * is swapped into the child fragment manager under STATUS_TAG. hideStatus and onViewStateRestored
 * later find the page by that tag. The three listener getters return null here and are read each
 * time a page is built, so a subclass overrides them to give the pages actions. Toasts show only
 * while resumed, and pending handler work is dropped in onDestroy.
 */
package com.yy.mobile.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.mvp.MvpFragment;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.common.FitLandScapeNoDataFragment;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.common.LoadListenerFragment;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.NoDataFragmentWithBtn;
import com.yy.mobile.ui.common.NoMobileLiveFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

/**
 * Base of the plug-in's fragments: an MVP host with a main-thread handler, login and network
 * checks, toasts and the status pages (loading, reload, no data, network error) that it puts into
 * its layout's R.id.status_layout container under STATUS_TAG.
 */
public class BaseLinkFragment<P extends MvpPresenter<V>, V extends MvpView> extends MvpFragment<P, V>
        implements IDataStatus {

    /**
     * One tag for every status page. Because replace() swaps out whatever sits in the container,
     * at most one tagged page is present at a time.
     */
    public static final String STATUS_TAG = "STATUS_TAG";
    private static final String TAG = "BaseLinkFragment";

    /**
     * Runs on the main looper. Its queue is cleared in onDestroy, so posted work never runs on a
     * destroyed fragment.
     */
    private final Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Kept so that a newer toast and onPause can cancel the one still showing.
     */
    private Toast mToast;

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Listeners are not saved with a restored status fragment, so they are set again here.
        if (savedInstanceState != null) {
            Fragment statusFragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
            // The NoMobileLiveFragment case is tested first, so that type gets
            // getNoMobileLiveDataListener rather than getLoadListener.
            if (statusFragment instanceof NoMobileLiveFragment) {
                ((NoMobileLiveFragment) statusFragment).setListener(getNoMobileLiveDataListener());
            } else if (statusFragment instanceof LoadListenerFragment) {
                ((LoadListenerFragment) statusFragment).setListener(getLoadListener());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the isResumed check in toast(String, int), no toast is visible while the fragment
        // is paused.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches all callbacks and messages posted to this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * False while the fragment has no activity or its activity is finishing or destroyed.
     */
    protected boolean checkActivityValid() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    /**
     * The dialog chain of the hosting screen; null when detached or its screen keeps none.
     */
    public DialogLinkManager getLinkDialogManager() {
        // getActivity() returns null once the fragment is detached, and instanceof is false for
        // null, so this also covers the detached case.
        if (getActivity() instanceof MvpRankFirstItemView) {
            return ((MvpRankFirstItemView) getActivity()).getDialogLinkManager();
        }
        return null;
    }

    protected Handler getHandler() {
        return mHandler;
    }

    /**
     * 该页面是否已经登陆 .
     */
    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    /**
     * 判断是否有可用的网络 .
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }

    /**
     * 检测网络连接
     *
     * @return false 网络不可用并提示
     */
    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        // Without a context no toast is shown, but the check still returns false.
        if (!available && getContext() != null) {
            toast(R.string.str_network_not_capable, 0);
        }
        return available;
    }

    /**
     * A duration of 0 equals Android's Toast.LENGTH_SHORT.
     */
    public void toast(int format) {
        toast(format, 0);
    }

    /**
     * Fragment.getString throws when the fragment is not attached, hence the context check.
     */
    public void toast(int format, int duration) {
        if (getContext() != null) {
            toast(getString(format), duration);
        }
    }

    public void toast(String format) {
        toast(format, 0);
    }

    /**
     * Shown only while resumed; a newer toast replaces the one still showing.
     */
    public void toast(String format, int duration) {
        // A toast asked for while paused is dropped, not queued.
        if (!isResumed() || getContext() == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getContext(), format, duration);
        mToast.show();
    }

    /**
     * The container for status pages inside contentView, or null (logged) when there is none.
     */
    private View statusContainer(View contentView) {
        if (!checkActivityValid() || contentView == null) {
            return null;
        }
        // The container is searched inside contentView only, so a caller can target a nested
        // layout instead of the whole fragment view.
        View parent = contentView.findViewById(R.id.status_layout);
        // replace() needs a real container id.
        if (parent == null || parent.getId() <= 0) {
            MLog.error(TAG, "had not set status layout id");
            return null;
        }
        return parent;
    }

    private void putStatus(View contentView, Fragment fragment) {
        // When no container is found, the page is discarded. commitAllowingStateLoss keeps a call
        // made after state saving from throwing, but that change may be lost on restore.
        View parent = statusContainer(contentView);
        if (parent != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void showLoading() {
        // This passes through to showLoading(getView(), 0, 0); before the view exists, getView()
        // is null and nothing is shown.
        showLoading(0, 0);
    }

    @Override
    public void showLoading(View contentView) {
        showLoading(contentView, 0, 0);
    }

    @Override
    public void showLoading(int offset, int topMargin) {
        showLoading(getView(), offset, topMargin);
    }

    @Override
    public void showLoading(View contentView, int offset, int topMargin) {
        putStatus(contentView, LoadingFragment.newInstance(offset, topMargin));
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showReload(int offset, int topMargin) {
        showReload(getView(), offset, topMargin);
    }

    @Override
    public void showReload(View contentView, int offset, int topMargin) {
        ReloadFragment fragment = ReloadFragment.newInstance(offset, topMargin);
        fragment.setListener(getLoadListener());
        putStatus(contentView, fragment);
    }

    @Override
    public void showNoData() {
        showNoData(0, 0);
    }

    @Override
    public void showNoData(int resIconId, int resTitleId) {
        showNoData(getView(), resIconId, resTitleId);
    }

    @Override
    public void showNoData(int resIconId, CharSequence content) {
        showNoData(getView(), resIconId, content);
    }

    @Override
    public void showNoData(View contentView, int resIconId, int resTitleId) {
        // A title id of 0 or less gives empty text: for example, showNoData() ends here with icon
        // 0 and "".
        showNoData(contentView, resIconId, resTitleId <= 0 ? "" : getString(resTitleId));
    }

    @Override
    public void showNoData(View contentView, int resIconId, CharSequence content) {
        showNoData(contentView, resIconId, content, getLoadListener());
    }

    @Override
    public void showNoData(View contentView, int resIconId, CharSequence content, View.OnClickListener listener) {
        // The listener may be null, which leaves the page without an action.
        NoDataFragment fragment = NoDataFragment.newInstance(resIconId, content);
        fragment.setListener(listener);
        putStatus(contentView, fragment);
    }

    public void showNoDataLandScape(View contentView, int resIconId, CharSequence content) {
        // This uses the landscape variant, stored as a NoDataFragment, with the same listener as
        // the plain page.
        NoDataFragment fragment = FitLandScapeNoDataFragment.newInstance(resIconId, content);
        fragment.setListener(getLoadListener());
        putStatus(contentView, fragment);
    }

    @Override
    public void showNoDataWithBtn(int iconId, String content, String btnContent, View.OnClickListener onClickListener) {
        // The button uses the listener given here, not getLoadListener.
        NoDataFragmentWithBtn fragment = NoDataFragmentWithBtn.newInstance(iconId, content);
        fragment.setBtnContent(btnContent, onClickListener);
        putStatus(getView(), fragment);
    }

    @Override
    public void showNetworkErr() {
        NetworkErrorFragment fragment = NetworkErrorFragment.newInstance();
        fragment.setListener(getLoadListener());
        putStatus(getView(), fragment);
    }

    @Override
    public void showNoMobileLiveData() {
        NoMobileLiveFragment fragment = NoMobileLiveFragment.newInstance();
        fragment.setListener(getNoMobileLiveDataListener());
        putStatus(getView(), fragment);
    }

    /**
     * Puts the fragment into the status container in place of any status page.
     */
    @Override
    public void showFragment(Fragment fragment) {
        // Tagged with STATUS_TAG, so hideStatus removes this fragment too. On restore it gets
        // getLoadListener if it is a LoadListenerFragment.
        putStatus(getView(), fragment);
    }

    @Override
    public void hideStatus() {
        // Only the tagged page is removed, leaving the container empty; when none is present,
        // nothing happens.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showPageError(int status) {
        showPageError(getView(), status);
    }

    /**
     * The R.id.loading_more footer's parent must be a StatusLayout.
     */
    @Override
    public void showPageError(View contentView, int status) {
        // This acts on the load-more footer, not on the status container, so a list keeps its rows
        // while the footer shows the error.
        if (!checkActivityValid() || contentView == null) {
            return;
        }
        View more = contentView.findViewById(R.id.loading_more);
        // A missing footer makes this a no-op; the parent is cast without a check.
        if (more != null) {
            ((StatusLayout) more.getParent()).showErrorPage(status, getLoadMoreListener());
        }
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid() || getView() == null) {
            return;
        }
        // This always uses getView(), unlike showPageError, which can take another view.
        View more = getView().findViewById(R.id.loading_more);
        if (more != null) {
            ((StatusLayout) more.getParent()).showLoadMore();
        }
    }

    /**
     * Null by default, so the status pages get no retry action; subclasses override it.
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return null;
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // Read by showPageError; with null, the footer's error page gets no retry action.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        // Read by showNoMobileLiveData and again on state restore, so an override also covers a
        // restored page.
        return null;
    }
}

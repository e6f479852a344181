/*
 * Shows and hides loading, reload, no-data and network-error screens by placing a status fragment
 * into the container view with id status_layout. It also switches the paging footer of a
 * StatusLayout, which it finds as the parent of the loading_more view. Activity variants go
 * through the activity's support fragment manager, and fragment variants go through the fragment's
 * child manager. Every status fragment is added under the one tag STATUS_TAG, so a show call
 * replaces the previous status screen and the matching hide call finds it by that tag. Before
 * touching views, the show methods check that the activity, or the fragment's host activity, is
 * neither finishing nor destroyed.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

/**
 * Holds no state, and every method is static; it touches views and fragment managers, so it is
 * meant for the main thread.
 */
public class StatusUiHelper {

    private static final String TAG = "StatusUiHelper";
    /**
     * The same tag is used for every status kind, so the hide methods remove whichever screen is
     * showing without knowing its type.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Activity Loading
     */
    public static void showActivityLoading(BaseActivity activity) {
        // Passing 0 for both the icon and text ids reaches the three-argument overload, which does
        // the check and the fragment replace.
        showActivityLoading(activity, 0, 0);
    }

    /**
     * 转调空实现的 showActivityLoading(BaseActivity, View, int, int)
     * @param statusView 指定的状态显示View
     */
    public static void showActivityLoading(BaseActivity activity, View statusView) {
        showActivityLoading(activity, statusView, 0, 0);
    }

    /**
     * Activity Reload
     */
    public static void showActivityReload(BaseActivity activity) {
        showActivityReload(activity, 0, 0);
    }

    /**
     * Activity No Data
     */
    public static void showActivityNoData(BaseActivity activity) {
        showActivityNoData(activity, 0, 0);
    }

    /**
     * Activity Loading
     * @param loadingIcon 自定义的Loading Icon资源ID
     * @param loadingText 自定义的Loading Text资源ID
     */
    public static void showActivityLoading(BaseActivity activity, int loadingIcon, int loadingText) {
        // Returns quietly for a null, finishing or destroyed activity, so a late callback after
        // the activity is gone does nothing.
        if (!checkActivityValid(activity)) {
            return;
        }
        // The activity layout must contain a container with id status_layout; the status fragment
        // is placed inside it.
        View statusView = activity.findViewById(R.id.status_layout);
        if (statusView == null || statusView.getId() <= 0) {
            MLog.error(activity.toString(), "devname, had not set layout id ");
            return;
        }
        final LoadingFragment loadingFragment = LoadingFragment.newInstance(loadingIcon, loadingText);
        // replace drops any fragment already in the container, so switching from loading to reload
        // needs no hide in between. commitAllowingStateLoss does not throw after
        // onSaveInstanceState, but the change may then be lost when the activity is recreated.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(statusView.getId(), loadingFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Activity Reload
     * @param reloadIcon 自定义的Reload Icon资源ID
     * @param reloadText 自定义的Reload Text资源ID
     */
    public static void showActivityReload(BaseActivity activity, int reloadIcon, int reloadText) {
        if (!checkActivityValid(activity)) {
            return;
        }
        View statusView = activity.findViewById(R.id.status_layout);
        if (statusView == null || statusView.getId() <= 0) {
            MLog.error(activity.toString(), "devname, had not set layout id ");
            return;
        }
        final ReloadFragment reloadFragment = ReloadFragment.newInstance(reloadIcon, reloadText);
        // The reload screen reports its action to the activity's load listener, so the activity
        // handles the retry.
        reloadFragment.setListener(activity.getLoadListener());
        activity.getSupportFragmentManager().beginTransaction()
                .replace(statusView.getId(), reloadFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Activity No Data
     * @param noDataIcon 自定义的NoData Icon资源ID
     * @param noDataText 自定义的NoData Text资源ID
     */
    public static void showActivityNoData(BaseActivity activity, int noDataIcon, int noDataText) {
        if (!checkActivityValid(activity)) {
            return;
        }
        View statusView = activity.findViewById(R.id.status_layout);
        if (statusView == null || statusView.getId() <= 0) {
            MLog.error(activity.toString(), "devname, had not set layout id ");
            return;
        }
        // A non-zero noDataText goes through getString, so it must be a valid string resource id,
        // otherwise getString throws Resources.NotFoundException. noDataIcon is passed on as an id.
        final NoDataFragment noDataFragment = NoDataFragment.newInstance(noDataIcon,
                noDataText != 0 ? CoreManager.getContext().getString(noDataText) : null);
        // The listener is set on the new instance before the commit, and the commit runs
        // asynchronously, so the listener is in place before the fragment is attached.
        noDataFragment.setListener(activity.getLoadListener());
        activity.getSupportFragmentManager().beginTransaction()
                .replace(statusView.getId(), noDataFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Activity Network Error
     */
    public static void showActivityNetworkErr(BaseActivity activity) {
        // The network-error screen takes no custom icon or text, so this variant has no overloads
        // with ids.
        if(!checkActivityValid(activity)){
            return;
        }
        View statusView = activity.findViewById(R.id.status_layout);
        if (statusView == null || statusView.getId() <= 0) {
            MLog.error(activity.toString(), "devname, had not set layout id ");
            return;
        }
        final NetworkErrorFragment networkErrorFragment = NetworkErrorFragment.newInstance();
        networkErrorFragment.setListener(activity.getLoadListener());
        activity.getSupportFragmentManager().beginTransaction()
                .replace(statusView.getId(), networkErrorFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Activity Status
     */
    public static void hideActivityStatus(BaseActivity activity) {
        // There is no validity check here, so activity must be non-null. It only finds status
        // fragments added through the activity's support manager; screens shown by the fragment
        // variants sit in a child manager and need hideFragmentStatus.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 空实现，调用无任何效果
     */
    public static void showActivityLoading(BaseActivity activity, View statusView, int loadingIcon, int loadingText) {
    }

    /**
     * 空实现，调用无任何效果
     */
    public static void showActivityReload(BaseActivity activity, View statusView, int reloadIcon, int reloadText) {
    }

    /**
     * 空实现，调用无任何效果
     */
    public static void showActivityNoData(BaseActivity activity, View statusView, int noDataIcon, int noDataText) {
    }

    /**
     * 空实现，调用无任何效果
     */
    public static void showActivityPageError(BaseActivity activity, View statusView, int errorCode) {
    }

    /**
     * 检查Activity是否有效
     */
    public static boolean checkActivityValid(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices only
        // isFinishing is checked.
        if (activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return false;
        }
        return true;
    }

    /**
     * Fragment Loading
     */
    public static void showFragmentLoading(BaseFragment fragment) {
        // Uses 0 ids and the fragment's own root view as the content view.
        showFragmentLoading(fragment, 0, 0);
    }

    /**
     * Fragment Loading
     * @param contentView 自定义的ContentView
     */
    public static void showFragmentLoading(BaseFragment fragment, View contentView) {
        showFragmentLoading(fragment, contentView, 0, 0);
    }

    /**
     * Fragment Reload
     */
    public static void showFragmentReload(BaseFragment fragment) {
        showFragmentReload(fragment, 0, 0);
    }

    /**
     * Fragment No Data
     */
    public static void showFragmentNoData(BaseFragment fragment) {
        showFragmentNoData(fragment, 0, 0);
    }

    /**
     * Fragment Loading
     * @param loadingIcon 自定义的Loading Icon资源ID
     * @param loadingText 自定义的Loading Text资源ID
     */
    public static void showFragmentLoading(BaseFragment fragment, int loadingIcon, int loadingText) {
        // fragment.getView() is read here before checkFragmentValid runs, so fragment must not be
        // null. The root view is null before onCreateView and after onDestroyView, and the next
        // overload then returns.
        showFragmentLoading(fragment, fragment.getView(), loadingIcon, loadingText);
    }

    /**
     * Fragment Loading
     * @param contentView 自定义的ContentView
     * @param loadingIcon 自定义的Loading Icon资源ID
     * @param loadingText 自定义的Loading Text资源ID
     */
    public static void showFragmentLoading(BaseFragment fragment, View contentView, int loadingIcon, int loadingText) {
        if(!checkFragmentValid(fragment))
            return;
        // A missing content view ends the call without logging, unlike the reload and no-data
        // variants.
        if(contentView == null) {
            return;
        }
        // The search covers only contentView, so the fragment's own status_layout container is
        // used. The status fragment goes into the child manager, which ties it to the fragment's
        // lifecycle rather than the activity's.
        View statusView = contentView.findViewById(R.id.status_layout);
        if(statusView.getId() <= 0)
            return;
        final LoadingFragment loadingFragment = LoadingFragment.newInstance(loadingIcon, loadingText);
        fragment.getChildFragmentManager().beginTransaction()
                .replace(statusView.getId(), loadingFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Fragment Reload
     * @param reloadIcon 自定义的Reload Icon资源ID
     * @param reloadText 自定义的Reload Text资源ID
     */
    public static void showFragmentReload(BaseFragment fragment, int reloadIcon, int reloadText) {
        // Same pattern as showFragmentLoading: it passes the root view to the overload that takes
        // a content view.
        showFragmentReload(fragment, fragment.getView(), reloadIcon, reloadText);
    }

    /**
     * Fragment Reload
     * @param contentView 自定义的ContentView
     * @param reloadIcon 自定义的Reload Icon资源ID
     * @param reloadText 自定义的Reload Text资源ID
     */
    public static void showFragmentReload(BaseFragment fragment, View contentView, int reloadIcon, int reloadText) {
        if(!checkFragmentValid(fragment))
            return;
        if(contentView == null) {
            MLog.error(fragment.toString(), "devname, showReload view is NULL");
            return;
        }
        View statusView = contentView.findViewById(R.id.status_layout);
        if (statusView.getId() <= 0) {
            MLog.error(fragment.toString(), "devname, had not set layout id ");
            return;
        }
        final ReloadFragment reloadFragment = ReloadFragment.newInstance(reloadIcon, reloadText);
        // The retry action on the reload screen goes to the fragment's load listener, not the
        // activity's.
        reloadFragment.setListener(fragment.getLoadListener());
        fragment.getChildFragmentManager().beginTransaction()
                .replace(statusView.getId(), reloadFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Fragment No Data
     * @param noDataIcon 自定义的 NoData Icon 资源ID
     * @param noDataText 自定义的 NoData Text 资源ID
     */
    public static void showFragmentNoData(BaseFragment fragment, int noDataIcon, int noDataText) {
        // Delegates with the fragment's root view; fragment must be non-null because getView() is
        // called before any check.
        showFragmentNoData(fragment, fragment.getView(), noDataIcon, noDataText);
    }

    /**
     * Fragment No Data
     * @param contentView 自定义的ContentView
     * @param noDataIcon 自定义的 NoData Icon 资源ID
     * @param noDataText 自定义的 NoData Text 资源ID
     */
    public static void showFragmentNoData(BaseFragment fragment, View contentView, int noDataIcon, int noDataText) {
        if(!checkFragmentValid(fragment))
            return;
        if(contentView == null) {
            MLog.error(fragment.toString(), "devname, showNoData view is NULL");
            return;
        }
        View statusView = contentView.findViewById(R.id.status_layout);
        if (statusView.getId() <= 0) {
            MLog.error(fragment.toString(), "devname, had not set layout id ");
            return;
        }
        // The text id is turned into a string through CoreManager's context, as in the activity
        // variant; 0 gives a null text.
        final NoDataFragment noDataFragment = NoDataFragment.newInstance(noDataIcon,
                noDataText != 0 ? CoreManager.getContext().getString(noDataText) : null);
        noDataFragment.setListener(fragment.getLoadListener());
        fragment.getChildFragmentManager().beginTransaction()
                .replace(statusView.getId(), noDataFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Fragment Network Error
     */
    public static void showFragmentNetworkErr(BaseFragment fragment) {
        if(!checkFragmentValid(fragment))
            return;
        // There is no overload with a custom content view here, so the root view is always used.
        if(fragment.getView() == null) {
            MLog.error(fragment.toString(), "devname, showNetworkErr view is NULL");
            return;
        }
        View statusView = fragment.getView().findViewById(R.id.status_layout);
        if (statusView.getId() <= 0) {
            MLog.error(fragment.toString(), "devname, had not set layout id ");
            return;
        }
        final NetworkErrorFragment networkErrorFragment = NetworkErrorFragment.newInstance();
        networkErrorFragment.setListener(fragment.getLoadListener());
        fragment.getChildFragmentManager().beginTransaction()
                .replace(statusView.getId(), networkErrorFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Fragment Status
     */
    public static void hideFragmentStatus(BaseFragment fragment) {
        // It searches only the child manager, matching the fragment show methods. When nothing is
        // shown it logs a warning, whereas hideActivityStatus stays silent.
        Fragment statusFragment = fragment.getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (statusFragment != null) {
            fragment.getChildFragmentManager().beginTransaction()
                    .remove(statusFragment)
                    .commitAllowingStateLoss();
        } else {
            MLog.warn(fragment.toString(), "devname, status fragment is NULL");
        }
    }

    /**
     * Fragment Page Error
     */
    public static void showFragmentPageError(BaseFragment fragment, int errorCode) {
        // Delegates with the root view; errorCode is handed unchanged to
        // StatusLayout.showErrorPage.
        showFragmentPageError(fragment, fragment.getView(), errorCode);
    }

    /**
     * Fragment Page Error
     * @param contentView 自定义的ContentView
     */
    public static void showFragmentPageError(BaseFragment fragment, View contentView, int errorCode) {
        if(!checkFragmentValid(fragment))
            return;
        if(contentView == null) {
            MLog.error(fragment.toString(), "devname, showReload view is NULL");
            return;
        }
        // The direct parent of loading_more must be a StatusLayout, or the cast below throws
        // ClassCastException. The page state changes on that layout itself, with no fragment
        // transaction, so STATUS_TAG screens are not affected.
        View loadMore = contentView.findViewById(R.id.loading_more);
        if(loadMore == null) {
            MLog.error(fragment.toString(), "devname, showReload more is NULL");
            return;
        }
        ((StatusLayout) loadMore.getParent()).showErrorPage(errorCode, fragment.getLoadMoreListener());
    }

    /**
     * Fragment PageLoading
     */
    public static void showFragmentPageLoading(BaseFragment fragment) {
        // This is a footer-style loading state inside the StatusLayout, separate from the
        // full-screen LoadingFragment.
        if(!checkFragmentValid(fragment))
            return;
        if(fragment.getView() == null) {
            MLog.error(fragment.toString(), "devname, showReload view is NULL");
            return;
        }
        View loadMore = fragment.getView().findViewById(R.id.loading_more);
        if(loadMore == null) {
            MLog.error(fragment.toString(), "devname, showReload more is NULL");
            return;
        }
        ((StatusLayout) loadMore.getParent()).showLoadMore();
    }

    /**
     * Activity Page Error
     */
    public static void showActivityPageError(BaseActivity activity, int errorCode) {
        // Same as the fragment page error, but it searches the whole activity window and hands
        // over the activity's load-more listener.
        if(!checkActivityValid(activity))
            return;
        View loadMore = activity.findViewById(R.id.loading_more);
        if(loadMore == null) {
            MLog.error(activity.toString(), "devname, showReload more is NULL");
            return;
        }
        ((StatusLayout) loadMore.getParent()).showErrorPage(errorCode, activity.getLoadMoreListener());
    }

    /**
     * Activity PageLoading
     */
    public static void showActivityPageLoading(BaseActivity activity) {
        if(!checkActivityValid(activity))
            return;
        // Switches the StatusLayout that is the parent of loading_more into its load-more state;
        // it has the same parent-type rule as the page error methods.
        View loadMore = activity.findViewById(R.id.loading_more);
        if(loadMore == null) {
            MLog.error(activity.toString(), "devname, showReload more is NULL");
            return;
        }
        ((StatusLayout) loadMore.getParent()).showLoadMore();
    }

    /**
     * 检查Fragment是否有效
     */
    public static boolean checkFragmentValid(BaseFragment fragment) {
        // A fragment counts as valid only while it is non-null and attached to a live activity.
        // getActivity() is null once the fragment is detached, and checkActivityValid turns that
        // into false.
        if (fragment == null) {
            return false;
        }
        return checkActivityValid(fragment.getActivity());
    }

}

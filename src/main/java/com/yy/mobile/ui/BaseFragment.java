/*
 * Base fragment that tracks whether it is paused, shows a "no mobile live" replay status page in a
 * child container, and re-wires listeners on that status child after the fragment is recreated.
 * The child is always placed and found under the tag "STATUS_TAG", which is how
 * showNoMobileLivePersonalReplayData and onViewStateRestored share it. Login requests are passed
 * on to the host BaseActivity.
 */
package com.yy.mobile.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.common.AbsStatusFragment;
import com.yy.mobile.ui.common.LoadListenerFragment;
import com.yy.mobile.ui.common.NoMobileLiveFragment;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveUiHelper;

public class BaseFragment<P extends MvpPresenter<V>, V extends MvpView> extends BaseLinkFragment<P, V> {

    private static final String TAG = "BaseFragment";

    /**
     * Starts true, so isPaused reports paused before the first onResume.
     */
    private boolean mPaused = true;

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    /**
     * True from onPause until the next onResume, and before the first resume.
     */
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the restored status child is
        // a new instance and needs its listener set again.
        if (savedInstanceState != null) {
            Fragment statusFragment = getChildFragmentManager().findFragmentByTag("STATUS_TAG");
            // Only the first matching type is re-wired, and a LoadListenerFragment gets the load
            // listener rather than the no-live-data listener.
            if (statusFragment != null && statusFragment instanceof NoMobileLiveFragment) {
                ((NoMobileLiveFragment) statusFragment).setListener(getNoMobileLiveDataListener());
            } else if (statusFragment != null && statusFragment instanceof AbsStatusFragment) {
                ((AbsStatusFragment) statusFragment).setListener(getNoMobileLiveDataListener());
            } else if (statusFragment != null && statusFragment instanceof LoadListenerFragment) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "alden, onViewStateRestored re-set listener");
                }
                ((LoadListenerFragment) statusFragment).setListener(getLoadListener());
            }
        }
    }

    /**
     * 打开没有手机直播的页面
     * @param uid 用户Id
     */
    public void showNoMobileLivePersonalReplayData(long uid, boolean entrance) {
        if (!checkActivityValid()) {
            return;
        }
        if (null == getView()) {
            MLog.error(TAG, "corin, showNoMobileLivePersonalReplayData view is NULL");
            return;
        }
        View statusView = getView().findViewById(R.id.status_layout);
        // The replace below needs a positive container id, so the page is not shown without one.
        if (statusView.getId() <= 0) {
            MLog.error(TAG, "corin, had not set layout id");
            return;
        }

        // Nothing is shown unless a MobileLiveUiHelper core is available.
        if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
            AbsStatusFragment fragment = CoreManager.getCore(MobileLiveUiHelper.class).getNoMobileLivePersonalReplayDateFragmentInstance(uid, entrance);
            fragment.setListener(getNoMobileLiveDataListener());
            // Replacing under "STATUS_TAG" lets onViewStateRestored find this child later, and
            // commitAllowingStateLoss lets the swap run after state has been saved.
            getChildFragmentManager().beginTransaction()
                    .replace(statusView.getId(), fragment, "STATUS_TAG")
                    .commitAllowingStateLoss();
        }
    }

    public void showLoginDialog() {
        // Returns quietly when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoginDialog();
        }
    }
}

/*
 * Overlays a status screen on this container by placing a fragment into it through a
 * caller-supplied FragmentManager; the screens are loading, reload, no data, no data with a
 * button, and network error. Every show method replaces whatever fragment sits in this view's id
 * with a new one under the same tag, so at most one status fragment is shown at a time. hideStatus
 * removes it by that tag. Callers must call setFragmentManager first and give the view a positive
 * id, and setLoadListener supplies the click handler passed to the reload, no-data and
 * network-error fragments.
 */
package com.yy.mobile.creategiftpk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragmentWithBtn;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.util.log.MLog;

public class StateLayout extends FrameLayout {

    private static final String TAG = "StateLayout";

    private FragmentManager fragmentManager;

    private String statusTAG;

    private View.OnClickListener loadListener;

    public StateLayout(@NonNull Context context) {
        super(context);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Falls back to hashCode when the view has no id. The tag is set only here, once inflation
        // from XML has finished.
        statusTAG =  String.valueOf(getId() == 0 ? hashCode() : getId());
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setLoadListener(View.OnClickListener loadListener) {
        this.loadListener = loadListener;
    }

    protected View.OnClickListener getLoadListener() {
        return loadListener;
    }

    public void showLoading() {
        showLoading(0, 0);
    }

    /**
     * Does nothing when the activity is finishing or destroyed, when no FragmentManager has been
     * set, or when the id is not positive. Unlike the other show methods it logs nothing in the
     * last case.
     */
    public void showLoading(int bgResource, int type) {
        if (!checkActivityValid()) {
            return;
        }
        if (null == fragmentManager) {
            return;
        }
        if (getId() <= 0) {
            return;
        }
        LoadingFragment loadingFragment = LoadingFragment.newInstance(bgResource, type);
        // commitAllowingStateLoss lets the swap happen even after the activity has saved its
        // state, where a plain commit would throw.
        fragmentManager.beginTransaction().replace(getId(), loadingFragment, statusTAG).commitAllowingStateLoss();
    }

    public void showReload() {
        showReload(0, 0);
    }

    public void showReload(int bgResource, int type) {
        if (!checkActivityValid()) {
            return;
        }
        if (null == fragmentManager) {
            return;
        }
        if (getId() <= 0) {
            MLog.error(TAG, "ly, had not set layout id ");
            return;
        }
        ReloadFragment reloadFragment = ReloadFragment.newInstance(bgResource, type);
        reloadFragment.setListener(getLoadListener());
        fragmentManager.beginTransaction().replace(getId(), reloadFragment, statusTAG).commitAllowingStateLoss();
    }

    public void showNoData() {
        showNoData(0, 0);
    }

    public void showNoData(int bgResource, int type) {
        String text = "";
        // type is used as a string resource id. Zero or a negative value leaves the text empty, so
        // showNoData() shows no message.
        if (type > 0) {
            text = getResources().getString(type);
        }
        showNoData(bgResource, text);
    }

    public void showNoData(int bgResource, CharSequence text) {
        if (!checkActivityValid()) {
            return;
        }
        if (null == fragmentManager) {
            return;
        }
        if (getId() <= 0) {
            MLog.error(TAG, "ly, had not set layout id ");
            return;
        }
        NoDataSmallFragment noDataFragment = NoDataSmallFragment.newInstance(bgResource, text);
        noDataFragment.setListener(getLoadListener());
        fragmentManager.beginTransaction().replace(getId(), noDataFragment, statusTAG).commitAllowingStateLoss();
    }

    public void showNoDataWithBtn(int bgResource, String text, String btnTxt,
                                  View.OnClickListener onClickListener) {
        if (!checkActivityValid()) {
            return;
        }
        if (null == fragmentManager) {
            return;
        }
        if (getId() <= 0) {
            MLog.error(TAG, "had not set layout id ");
            return;
        }

        // The button gets the listener passed in here, not the one from setLoadListener.
        NoDataFragmentWithBtn noDataFragmentWithBtn = NoDataFragmentWithBtn.newInstance(bgResource, text);
        noDataFragmentWithBtn.setBtnContent(btnTxt, onClickListener);
        fragmentManager.beginTransaction().replace(getId(), noDataFragmentWithBtn, statusTAG).commitAllowingStateLoss();
    }

    public void showNetworkErr() {
        if (!checkActivityValid()) {
            return;
        }
        if (null == fragmentManager) {
            return;
        }
        if (getId() <= 0) {
            MLog.error(TAG, "ly, had not set layout id ");
            return;
        }
        NetworkErrorFragment networkErrorFragment = NetworkErrorFragment.newInstance();
        networkErrorFragment.setListener(getLoadListener());
        fragmentManager.beginTransaction().replace(getId(), networkErrorFragment, statusTAG).commitAllowingStateLoss();
    }

    public void hideStatus() {
        if (null == fragmentManager) {
            return;
        }
        // The lookup relies on every show method having used the same statusTAG, so whichever
        // status screen is current is the one removed.
        Fragment statusFragment = fragmentManager.findFragmentByTag(statusTAG);
        if (null != statusFragment) {
            fragmentManager.beginTransaction().remove(statusFragment).commitAllowingStateLoss();
        } else {
            // A missing status fragment is only logged, and only when verbose output is enabled;
            // hiding twice is harmless.
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "ly, status fragment is NULL");
            }
        }
    }

    /**
     * Returns true when the context is not an Activity. isDestroyed exists only from API 17, so
     * older versions check isFinishing alone.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        if (null == getContext()) {
            return false;
        }
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return false;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) getContext()).isDestroyed()) {
                    return false;
                }
            }
        }

        return true;
    }
}

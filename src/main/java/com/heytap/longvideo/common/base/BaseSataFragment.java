package com.heytap.longvideo.common.base;

import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.report.DataReportUtils;

import java.util.HashMap;

/**
 * A fragment that reports how long it stayed on screen, under its statistics page id.
 */
public abstract class BaseSataFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    private long mStayTime;
    private HashMap map;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mStayTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            reportPageStayTime();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            reportPageStayTime();
        } else {
            mStayTime = System.currentTimeMillis();
        }
    }

    private void reportPageStayTime() {
        String pageId = getStatPageId();
        if (pageId != null && mStayTime > 0) {
            long duration = System.currentTimeMillis() - mStayTime;
            DataReportUtils.getInstance(requireContext().getApplicationContext())
                    .reportPageSuspend2(duration, pageId, getStatMap());
        }
        mStayTime = 0;
    }

    /** The page id that the stay time is reported under; null reports nothing. */
    public String getStatPageId() {
        return null;
    }

    /** Extra data of the stay report; the same map each time. */
    public HashMap getStatMap() {
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }
}

/*
 * Activity-screen presenter: it shows the awards container with the progress animation instead of
 * the indicator, fires a stat event when its content view is set, and shows tips 400 ms after each
 * successful tryShow. setVisible forwards to the shared AwardsViewModel, whose canNotShow reads
 * it.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

import android.view.View;

import com.heytap.mid_kit.common.stat_impl.PageStatUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import java.lang.ref.WeakReference;

public class SimpleActivityPresenter extends AwardsIndicatorPresenter {


    WeakReference<SourcePageInfo> sourcePageRef;

    public SimpleActivityPresenter(View container, String activityId) {
        super(container, activityId);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        awardsContainer.setVisibility(View.VISIBLE);
        awardsIndicator.setVisibility(View.GONE);
        progressAnimation.setVisibility(View.VISIBLE);
        // getSourcePageInfo is called here, so the page info is created on first use.
        PageStatUtils.fire(awardsContainer.getContext(), getSourcePageInfo(),
                "20180130");
    }

    @Override
    public boolean tryShow() {
        boolean result = super.tryShow();
        if (result) {
            showTipsWithDelay(true, 400);
        }
        return result;
    }

    public void setVisible(boolean visible) {
        getViewModel().setVisible(visible);
    }

    @Override
    protected SourcePageInfo getSourcePageInfo() {
        // The page info is held only weakly and rebuilt with the same fixed values whenever it has
        // been collected, so each call returns a usable object.
        if (sourcePageRef == null || sourcePageRef.get() == null) {
            sourcePageRef = new WeakReference<>(new SourcePageInfo("6001",
                    -1, "-1", -1, -1));
        }
        return sourcePageRef.get();
    }


    public static SimpleActivityPresenter newInstance(View container, String activityId) {
        return new SimpleActivityPresenter(container, activityId);
    }
}

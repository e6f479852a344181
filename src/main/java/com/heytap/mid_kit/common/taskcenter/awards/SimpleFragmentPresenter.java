/*
 * Fragment-screen presenter that places a guide (AwardsGuider) over the awards indicator. While
 * the guide is pending or showing, the drag layout disallows intercept and does not record its
 * track. When the guide ends, the guide is dropped, tracking resumes, and refreshGuideState
 * reveals the container and its tips. Record updates from the shared view model trigger refresh(),
 * and stat events go through statFire with this page's source info.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.heytap.mid_kit.common.stat_impl.PageStatUtils;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.utils.NetworkUtils;

import java.lang.ref.WeakReference;

public class SimpleFragmentPresenter extends AwardsIndicatorPresenter {


    private AwardsGuider awardsGuider;
    WeakReference<SourcePageInfo> sourcePageRef;

    public SimpleFragmentPresenter(View container, String activityId) {
        super(container, activityId);
        // Only registered when a lifecycle owner exists; posting to the drag layout delays
        // observation until the view's message queue runs, and only non-null records cause a
        // refresh.
        if (lifecycleOwner != null) {
            dragLayout.post(() -> getViewModel()
                    .getRecordLiveData().observe(lifecycleOwner, playCreditsRecord -> {
                        if (playCreditsRecord != null) {
                            refresh();
                        }
                    }));
        }
    }

    @Override
    public void setContentView(View contentView) {
        // The guide is created and attached before super.setContentView, and it receives the view
        // model afterwards.
        awardsGuider = new AwardsGuider() {
            @Override
            protected void onStatFire(String statId) {
                SimpleFragmentPresenter.this.statFire(statId);
            }

            @Override
            protected void beforeShow() {
                super.beforeShow();
                setDraggableLayoutOptions(false);
            }

            @Override
            protected void onGuideEnd(int reason) {
                super.onGuideEnd(reason);
                // Clearing the field lets refreshGuideState show the container and tips, and makes
                // the later detach calls skip.
                awardsGuider = null;
                dragLayout.clearRecordTrack();
                refreshGuideState();
                setDraggableLayoutOptions(true);
            }
        };
        awardsGuider.attach(contentView);
        super.setContentView(contentView);
        awardsGuider.setViewModel(getViewModel());
        // Intercept stays disallowed and tracking stays off until the guide ends.
        setDraggableLayoutOptions(false);
    }

    @Override
    protected void onStartEvent(Object arg) {
        super.onStartEvent(arg);
        // The guide is detached only when the argument is Boolean true and the lifecycle is
        // RESUMED; in every case the indicator is hidden and the progress animation is shown.
        if (arg instanceof Boolean
                && (boolean) arg
                && awardsGuider != null
                && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            awardsGuider.detach();
        }
        awardsIndicator.setVisibility(View.GONE);
        progressAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean tryShow() {
        boolean result = super.tryShow();
        // The guide stat fires only when the network is available and the guide wants to show; the
        // guide state is refreshed after every tryShow, whatever its result.
        if (awardsGuider != null && NetworkUtils.isNetworkAvailable(dragLayout.getContext())
                && awardsGuider.shouldShow()) {
            statFire("20180140");
        }
        refreshGuideState();
        return result;
    }

    final void refreshGuideState() {
        // With no active guide, a hidden container is made visible and its stat fired, and tips
        // are then shown; the second check sees the container just made visible, so on the first
        // call both steps run.
        if (awardsGuider == null && awardsContainer != null && awardsContainer.getVisibility() != View.VISIBLE) {
            awardsContainer.setVisibility(View.VISIBLE);
            statFire("20180130");
        }
        if (awardsGuider == null && awardsContainer != null && awardsContainer.getVisibility() == View.VISIBLE) {
            showTips(true);
        }
    }

    public void setVisible(boolean visible) {
        getViewModel().setVisible(visible);
    }

    public void hideAwards() {
        if (dragLayout != null) {
            dragLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected SourcePageInfo getSourcePageInfo() {
        // Weakly held page info, rebuilt with the same fixed values whenever it has been
        // collected.
        if (sourcePageRef == null || sourcePageRef.get() == null) {
            sourcePageRef = new WeakReference<>(new SourcePageInfo(
                    "shortvideo",
                    -1, "2001", -1, -1));
        }
        return sourcePageRef.get();
    }

    @Override
    protected void destroy() {
        if (awardsGuider != null) {
            awardsGuider.detach();
        }
    }

    /**
     * false disallows parent intercept and stops track recording, and is used while the guide is
     * pending or showing; true reverses both.
     */
    private final void setDraggableLayoutOptions(boolean isStartGuide) {
        if (isStartGuide) {
            dragLayout.setDisallowIntercept(false);
            dragLayout.setRecordTrack(true);
        } else {
            dragLayout.setDisallowIntercept(true);
            dragLayout.setRecordTrack(false);
        }
    }

    private final void statFire(String ev) {
        PageStatUtils.fire(awardsContainer.getContext(), getSourcePageInfo(), ev);
    }

    public static SimpleFragmentPresenter newInstance(View container, String activityId) {
        return new SimpleFragmentPresenter(container, activityId);
    }
}

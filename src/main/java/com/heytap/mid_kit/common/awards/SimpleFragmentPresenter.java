/*
 * Awards presenter for a fragment that puts an AwardsGuider in front of the awards view. While the
 * guider exists the draggable layout is locked and showAwards does nothing. When the guide ends
 * the guider is dropped and the awards appear, and dragging is freed only if nothing was earned.
 * It also refreshes whenever a non-null play record is posted.
 */
package com.heytap.mid_kit.common.awards;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.heytap.mid_kit.common.stat_impl.SourcePageStat;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.utils.NetworkUtils;

import java.lang.ref.WeakReference;

public class SimpleFragmentPresenter extends AwardsIndicatorPresenter {

    private AwardsGuider mGuider;
    WeakReference<SourcePageInfo> temp;

    public SimpleFragmentPresenter(View view, String TAG) {
        super(view, TAG);
        // The observer is registered from a posted task on the layout rather than inside the
        // constructor; without a lifecycle owner nothing is observed.
        if (lifecycleOwner != null) {
            mDraggableLayout.post(() -> {
                getViewModel().getRecordLiveData().observe(lifecycleOwner, playCreditsRecord -> {
                    if (playCreditsRecord != null) {
                        refresh();
                    }

                });
            });
        }
    }

    @Override
    public void setContentView(View view) {
        mGuider = new AwardsGuider() {
            @Override
            protected void onStatFire(String id) {
                statFire(id);
            }

            @Override
            protected void beforeShow() {
                super.beforeShow();
                setDraggableLayoutOptions(false);
            }

            @Override
            protected void onGuideEnd(int gotCount) {
                super.onGuideEnd(gotCount);
                // Clearing the guider first lets showAwards make the awards visible; a positive
                // count keeps the layout locked and shows a toast instead.
                mGuider = null;
                mDraggableLayout.clearRecordTrack();
                showAwards();
                if (gotCount > 0) {
                    toastTipPlay();
                } else {
                    setDraggableLayoutOptions(true);
                }
            }
        };
        // The guider is attached before the base setup and gets the view model after it, and the
        // layout stays locked until the guide ends.
        mGuider.attach(view);

        super.setContentView(view);

        mGuider.setViewModel(getViewModel());
        setDraggableLayoutOptions(false);
    }

    @Override
    protected void onStartChanged(Object arg) {
        super.onStartChanged(arg);
        // The guider is detached only on a true start signal while the lifecycle is resumed.
        if (arg instanceof Boolean && (boolean) arg) {
            if (mGuider != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                mGuider.detach();
            }
        }
    }

    @Override
    public void tryShow() {
        super.tryShow();
        // The guide stat fires only when a guider exists, the network is up and the guider wants
        // to show.
        if (mGuider != null && NetworkUtils.isNetworkAvailable(mDraggableLayout.getContext()) && mGuider.shouldShow()) {
            statFire("20180140");
        }
        showAwards();
    }

    final void showAwards() {
        // Only a change from hidden to visible reports the stat, so repeated calls don't report
        // twice.
        if (mGuider == null && mAwards != null && mAwards.getVisibility() != View.VISIBLE) {
            mAwards.setVisibility(View.VISIBLE);
            statFire("20180130");
        }
    }

    public void setVisible(boolean show) {
        // Feeds the view-model flag that isAwardEnabled checks first.
        getViewModel().setVisible(show);
    }

    public void hideAwards() {
        if (mDraggableLayout != null) {
            // Hides the whole draggable container, not only the awards view.
            mDraggableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected SourcePageInfo getPage() {
        if (null == temp || null == temp.get()) {
            temp = new WeakReference<>(new SourcePageInfo("shortvideo", -1, "2001", -1, -1));
        }
        return temp.get();
    }

    /**
     * With freedom true the layout may intercept touches and records its drag track; with false it
     * does neither.
     */
    private void setDraggableLayoutOptions(boolean freedom) {
        if (freedom) {
            mDraggableLayout.setDisallowIntercept(false);
            mDraggableLayout.setRecordTrack(true);
        } else {
            mDraggableLayout.setDisallowIntercept(true);
            mDraggableLayout.setRecordTrack(false);
        }
    }


    private void statFire(String id) {
        // Requires mAwards to be set.
        SourcePageStat.reportSourcePage(mAwards.getContext(), getPage(), id);
    }

    public static SimpleFragmentPresenter newInstance(View awards, String tag_scope) {
        return new SimpleFragmentPresenter(awards, tag_scope);
    }
}

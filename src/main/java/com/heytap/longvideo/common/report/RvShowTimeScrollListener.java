/*
 * Reports which adapter positions of a RecyclerView are visible to a ShowTimeHelper on every
 * scroll. An instance either acts as a controller, with autoControl false, or is tied to one
 * targetPosition with autoControl true. A controller also walks otherHolders and, for each element
 * implementing ScrollListenerProvider whose listener is auto-controlled and has a target, calls
 * resume on that listener's helper when the target is inside the visible range and pause
 * otherwise. setResume and setPause forward to the helper directly with a true argument.
 */
package com.heytap.longvideo.common.report;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RvShowTimeScrollListener extends RecyclerView.OnScrollListener {
    private ShowTimeHelper showTimeHelper;
    private boolean autoControl = false;

    /**
     * Only set by the controller constructors; the others leave it null, so those instances never
     * walk other holders.
     */
    private List otherHolders;
    /**
     * Position this listener's helper is tied to; null keeps a controller from resuming or pausing
     * it.
     */
    private Integer targetPosition = null;
    private String sourceId;

    public RvShowTimeScrollListener(List otherHolders, String sourceId) {
        this.otherHolders = otherHolders;
        showTimeHelper = new ShowTimeHelper(otherHolders, sourceId);
    }

    public RvShowTimeScrollListener(List list, Integer targetPosition, String sourceId) {
        showTimeHelper = new ShowTimeHelper(list, true, sourceId);
        autoControl = true;
        this.targetPosition = targetPosition;
    }

    public RvShowTimeScrollListener(List list, Integer targetPosition, boolean needSuspend, String sourceId) {
        showTimeHelper = new ShowTimeHelper(list, true, sourceId);
        // With needSuspend false this instance is not driven by a controller, and having no
        // otherHolders it drives none either.
        autoControl = needSuspend;
        this.targetPosition = targetPosition;
    }

    public RvShowTimeScrollListener(int sourceType, List list, Integer targetPosition, String sourceId) {
        showTimeHelper = new ShowTimeHelper(sourceType, list, sourceId);
        autoControl = true;
        this.targetPosition = targetPosition;
    }

    public RvShowTimeScrollListener(FragmentManager fragmentManager, int sourceType, List otherHolders, String sourceId) {
        this.otherHolders = otherHolders;
        showTimeHelper = new ShowTimeHelper(fragmentManager, sourceType, otherHolders, sourceId);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Integer firstVisibleItemPosition = null;
        Integer lastVisibleItemPosition = null;
        // Grid is tested first and both types give first and last positions; any other layout
        // manager leaves them null and the scroll is ignored.
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (firstVisibleItemPosition == null) {
            return;
        }
        if (showTimeHelper != null) {
            showTimeHelper.setPosition(firstVisibleItemPosition, lastVisibleItemPosition);
        }
        if (!autoControl && otherHolders != null) {
            for (Object otherHolder : otherHolders) {
                if (otherHolder instanceof ScrollListenerProvider) {
                    RvShowTimeScrollListener listener = ((ScrollListenerProvider) otherHolder).getScrollListener();
                    if (listener == null) {
                        continue;
                    }
                    if (!listener.autoControl) {
                        continue;
                    }
                    if (listener.targetPosition == null) {
                        continue;
                    }
                    // Example: with items 3 to 7 visible, a listener targeting 5 is resumed and
                    // one targeting 9 is paused; an empty list reports -1 for both ends, so any
                    // non-negative target is paused.
                    if (listener.targetPosition >= firstVisibleItemPosition && listener.targetPosition <= lastVisibleItemPosition) {
                        listener.showTimeHelper.resume();
                    } else {
                        listener.showTimeHelper.pause();
                    }
                }
            }
        }
    }

    public void setResume() {
        if (showTimeHelper != null) {
            showTimeHelper.resume(true);
        }
    }

    public void setPause() {
        if (showTimeHelper != null) {
            showTimeHelper.pause(true);
        }
    }
}

/*
 * Tracks which RecyclerView positions become newly visible and hands them to an ExposeCallback as
 * a list. While scrolling, onScrolled narrows maxFirstVisible and minLastVisible to the range that
 * stayed on screen throughout. When scrolling goes idle, collectNewVisible gathers the visible
 * positions outside that range, notifyCallback delivers them, and the range restarts at the
 * resting visible range. With tracking enabled, the first scroll event after a reset instead
 * exposes everything on screen through exposeOnLoad.
 */
package com.heytap.mid_kit.common.exposure;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExposureTracker {
    public static final String TAG = "b";
    private RecyclerView mRecyclerView;
    private int firstVisible;
    private int maxFirstVisible;
    private int minLastVisible;
    private int lastVisible;
    private boolean enabled;
    /**
     * True until the first onScrolled after a reset is handled with tracking enabled.
     */
    private boolean firstIn = true;
    /**
     * Reused for every delivery and cleared before the next collection, so a callback that keeps
     * the list must copy it.
     */
    private List<Integer> pendingPositions = new ArrayList<Integer>(8);
    private ExposeCallback callback;

    public ExposureTracker(@NonNull RecyclerView rv, ExposeCallback callback) {
        this.mRecyclerView = rv;
        this.callback = callback;
        init();
    }

    private void init() {
        reset();
        registerScrollListener();
    }

    private void registerScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                debug("onScrollStateChanged  " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int newFirstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    int newLastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastVisibleItemPosition();

                    collectNewVisible(newFirstVisible, newLastVisible);
                    notifyCallback();
                    // Restarting the range at the resting positions means the next idle stop
                    // reports only items that come into view beyond them.
                    maxFirstVisible = newFirstVisible;
                    minLastVisible = newLastVisible;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                debug("onScrolled");
                if (enabled && firstIn) {
                    exposeOnLoad();
                    firstIn = false;
                } else {
                    firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Example: after exposing 0..5 the range is 0..5; scrolling through 2..7 and
                    // then 4..9 narrows it to 4..5, so an idle stop at 4..9 reports 6, 7, 8 and 9.
                    // A field still at -1 takes the current value outright.
                    maxFirstVisible = maxFirstVisible == -1? firstVisible: Math.max(firstVisible,maxFirstVisible);
                    minLastVisible = minLastVisible == -1? lastVisible : Math.min(lastVisible, minLastVisible);
                }

            }
        });
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public void reset() {
        firstIn = true;
        // -1 marks an unset range; collectNewVisible then treats every non-negative visible
        // position as new, since each is above -1.
        maxFirstVisible = -1;
        minLastVisible = -1;
        pendingPositions.clear();
    }

    public void exposeOnLoad() {
        reset();
        int f = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int l = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        collectNewVisible(f, l);
        notifyCallback();
        maxFirstVisible = f;
        minLastVisible = l;
    }

    /**
     * Delivers the whole visible range regardless of what was reported before, and leaves the
     * tracked range untouched.
     */
    public void exposeAllVisible() {
        pendingPositions.clear();
        int f = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int l = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        for (int i = f; i <= l; i++) {
            pendingPositions.add(i);
        }
        notifyCallback();
    }

    private void collectNewVisible(int newFirstVisible, int newLastVisible) {
        pendingPositions.clear();
        debug("maxFirstVisible = " + maxFirstVisible +
                " minLastVisible = " + minLastVisible);
        int i = newFirstVisible;
        for (i = newFirstVisible; i <= newLastVisible; i++) {
            // Positions inside the range were on screen for the whole scroll and are skipped.
            if (i < maxFirstVisible || i > minLastVisible) {
                debug("pos = " + i + "need show");
                pendingPositions.add(i);
            }
        }
    }

    private void notifyCallback() {
        // Nothing is delivered for an empty list or a null callback.
        if (pendingPositions.size() > 0 && callback != null) {
            callback.exposeCallBack(pendingPositions);
        }
    }

    public static void debug(String msg) {
    }

    public interface ExposeCallback {
        void exposeCallBack(List<Integer> positions);
    }
}

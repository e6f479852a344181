/*
 * Feeds a RecyclerView's visible range into an ExposureSlideWindow so items get reported as
 * exposed. The constructor builds the window and attaches a scroll listener. Every scroll-state
 * change, and every call to firstIn, reads the first and last visible positions and slides the
 * window. reset reports what the window still holds and then clears its state.
 */
package com.heytap.mid_kit.common.exposure;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.exposure.rules.ExposureChecker;

public class ExposureRecyclerHelper {


    RecyclerView recyclerView;
    ExposureSlideWindow exposureWindow;
    public ExposureRecyclerHelper(RecyclerView recyclerView,
                                  ExposureSlideWindow.ExposureCallback exposureCallback,
                                  ExposureSlideWindow.ExposureItemProvider exposureItemProvider) {
        this.recyclerView = recyclerView;
        exposureWindow = new ExposureSlideWindow(exposureCallback, exposureItemProvider, recyclerView);
        registerListExposure();
    }
    public void reset(){
        exposureWindow.reset();
    }

    public void firstIn(){
        // Call this once the list has laid out, so the items on screen before any scroll are
        // seeded into the window.
        itemExposureStat();
    }

    private void registerListExposure() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every state change (dragging, settling and idle), not only when the list
                // comes to rest.
                itemExposureStat();
            }
        });
    }

    private void itemExposureStat() {
        // Requires a LinearLayoutManager; any other layout manager type fails this cast.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = lm.findFirstVisibleItemPosition();
        int lastVisiblePosition = lm.findLastVisibleItemPosition();
        exposureWindow.slide(firstVisiblePosition, lastVisiblePosition);
    }

    public static ExposureSlideWindow.ExposureItemProvider getDefaultPolicy(){
        // The default provider returns a new ExposureChecker for every policy type, no item view,
        // and POLICY_TYPE_FIRST for every position.
        return new ExposureSlideWindow.ExposureItemProvider() {
            @Override
            public ExposurePolicy getRealExposurePolicy(@ExposureSlideWindow.PolicyType int policyType) {
                return new ExposureChecker();
            }

            @Override
            public View getItemView(int position) {
                return null;
            }

            @Override
            public int getPolicyType(int position) {
                return ExposureSlideWindow.POLICY_TYPE_FIRST;
            }
        };
    }
}

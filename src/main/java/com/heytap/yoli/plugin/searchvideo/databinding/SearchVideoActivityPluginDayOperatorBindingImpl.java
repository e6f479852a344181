/*
 * Implements the day-operator binding by deriving every view's visibility and the message text
 * from one LoadingState. Setters record which inputs changed as bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and recomputes everything whenever
 * state changed or the whole binding was invalidated. The nested mine_header binding shares the
 * lifecycle owner and pending-binding checks and is executed at the end of each pass. A null state
 * reads as no error, no network and not loading, so it shows the no-network layout.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;

public class SearchVideoActivityPluginDayOperatorBindingImpl extends SearchVideoActivityPluginDayOperatorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots in all; the root at slot 0 includes the mine_header layout, whose
        // binding lands in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {8},
            new int[] {com.heytap.browser.video.common.R.layout.mine_header});
        // Views that are found by id but have no binding expressions get fixed slots:
        // refreshLayout at 9, hotspot_recycler at 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.plugin.searchvideo.R.id.refreshLayout, 9);
        sViewsWithIds.put(com.heytap.yoli.plugin.searchvideo.R.id.hotspot_recycler, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this with the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1;
    public SearchVideoActivityPluginDayOperatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the slot array that the private constructor
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchVideoActivityPluginDayOperatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the nested header, watched as field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[5]
            , (com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt) bindings[10]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[8]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[7]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used during view mapping so they are not left on the views.
        this.retryButton.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.networkButton.setTag(null);
        this.contentImage.setTag(null);
        this.emptyLayout.setTag(null);
        this.hintText.setTag(null);
        // Tags the root so a later bind on the same view can find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full pass, since executeBindings tests the mask 0xc,
                // which covers 0x8 and the state bit 0x4.
                mDirtyFlags = 0x8L;
        }
        // The nested header is invalidated too, so both are redrawn together.
        hotspotTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header also counts, even when this binding's own bits are
        // clear.
        if (hotspotTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps a numeric variable id to its typed setter and returns false for ids this layout
        // does not declare, so callers can tell an unknown variable apart.
        if (DataBindingIds.uiStatus == variableId) {
            setUiStatus((int) variable);
        }
        else if (DataBindingIds.state == variableId) {
            setState((com.heytap.mid_kit.common.publish.pojo.LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiStatus(int UiStatus) {
        this.mUiStatus = UiStatus;
    }
    @Override
    public void setState(@Nullable com.heytap.mid_kit.common.publish.pojo.LoadingState State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x4 marks state as changed; it is enough to pass the 0xc checks in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        // Observers of the state property are told before the rebind is scheduled.
        notifyPropertyChanged(DataBindingIds.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested header gets the same owner so its own observers follow this screen's
        // lifecycle.
        hotspotTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the nested header; a change to any of its properties sets bit 0x1
                // and reports the change as handled.
                return onChangeHotspotTitle((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHotspotTitle(com.heytap.browser.video.common.databinding.MineHeaderBinding MineHeader, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.mid_kit.common.publish.pojo.LoadingState state = mState;
        boolean stateHasError = false;
        boolean stateHasNetwork = false;
        boolean stateLoading = false;
        boolean noNetwork = false;
        boolean noNetworkOrError = false;
        boolean stateEmpty = false;
        int retryButtonVisibility = 0;
        int progressBarVisibility = 0;
        int networkButtonVisibility = 0;
        int contentImageVisibility = 0;
        int messageVisibility = 0;
        int emptyVisibility = 0;
        int hintTextVisibility = 0;
        int emptyLayoutVisibility = 0;
        java.lang.String errorMessage = null;
        java.lang.String message = null;

        if ((dirtyFlags & 0xcL) != 0) {
            // With a null state the three flags stay false, which leads to the no-network branch
            // below.
            if (state != null) {
                stateHasError = state.getHasError();
                stateHasNetwork = state.getHasNetwork();
                stateLoading = state.isLoading();
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(stateHasError) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x4000L) != 0) {
                if(stateHasError) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(stateHasNetwork) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(stateLoading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // Retry shows only on error; the network button and the content image show only
                // when there is no network; the progress bar shows only while loading.
                retryButtonVisibility = ((stateHasError) ? (View.VISIBLE) : (View.GONE));
                networkButtonVisibility = ((stateHasNetwork) ? (View.GONE) : (View.VISIBLE));
                noNetwork = !stateHasNetwork;
                progressBarVisibility = ((stateLoading) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0xcL) != 0) {
                if(noNetwork) {
                        dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x4000000L;
                }
            }

                contentImageVisibility = ((noNetwork) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // the message text is shown when there is no network or an error
                noNetworkOrError = noNetwork || stateHasError;
            if((dirtyFlags & 0xcL) != 0) {
                if(noNetworkOrError) {
                        dirtyFlags |= 0x80L | 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x1000000L;
                }
            }

                // Example: hasNetwork true and hasError false give a hidden message view, though
                // its text is still set.
                messageVisibility = ((noNetworkOrError) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x400L) != 0) {
                if (state != null) {
                    // Read only when the network is present: the 0x400 bit is set just in that
                    // case, so without network stateEmpty is not read here.
                    stateEmpty = state.isEmpty();
                }
            if((dirtyFlags & 0x400L) != 0) {
                if(stateEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                emptyVisibility = ((stateEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                // Picks the error text over the no-network text when both could apply; it only
                // matters when a network is present.
                errorMessage = ((stateHasError)
                    ? (mboundView4.getResources().getString(com.heytap.yoli.plugin.searchvideo.R.string.load_error_ret))
                    : (mboundView4.getResources().getString(com.heytap.yoli.plugin.searchvideo.R.string.nonetwork)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Without network the hint is hidden; otherwise it follows the empty state.
                // Example: network on, no error, empty gives a visible hint.
                hintTextVisibility = ((noNetwork) ? (View.GONE) : (emptyVisibility));
                // No network always wins over the error text.
                message = ((noNetwork) ? (mboundView4.getResources().getString(com.heytap.yoli.plugin.searchvideo.R.string.nonetwork)) : (errorMessage));
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
                if (state != null) {
                    stateEmpty = state.isEmpty();
                }
            if((dirtyFlags & 0x400L) != 0) {
                if(stateEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if (noNetworkOrError) {
                    // An error or a missing network forces the empty layout to show even if the
                    // state is not empty.
                    stateEmpty = true;
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(stateEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // Example: network on, no error, not empty gives a hidden empty layout; a null
                // state gives a visible one.
                emptyLayoutVisibility = ((stateEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are touched only on a full or state-driven pass; a header-only change skips them.
        if ((dirtyFlags & 0xcL) != 0) {
            this.retryButton.setVisibility(retryButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, message);
            this.mboundView4.setVisibility(messageVisibility);
            this.networkButton.setVisibility(networkButtonVisibility);
            this.contentImage.setVisibility(contentImageVisibility);
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
            this.hintText.setVisibility(hintTextVisibility);
        }
        // The nested header runs its own pending bindings last, on every pass.
        executeBindingsOn(hotspotTitle);
    }
}

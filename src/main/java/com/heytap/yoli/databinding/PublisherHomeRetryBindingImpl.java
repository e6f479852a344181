/*
 * Binds a LoadingState to a panel that shows a progress bar, a retry container, a retry icon and a
 * message. setState stores the state, sets dirty bit 0x1 and requests a rebind. executeBindings
 * later takes and clears the dirty flags under the object's lock, reads hasError, loading and
 * hasNetwork from the state, and sets each view's visibility and the message text. The constructor
 * calls invalidateAll, which sets bit 0x2, so the first pass runs even before any state is given.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class PublisherHomeRetryBindingImpl extends PublisherHomeRetryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The no_network_retry button is located by its id and placed in slot 5 of the six-slot
        // array that mapBindings fills, which the constructor then hands to the base class.
        sViewsWithIds.put(R.id.no_network_retry, 5);
    }
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public PublisherHomeRetryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5: the root at 0, the bound views at 1 to 4, the id-only retry
        // button at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PublisherHomeRetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views, once those views are held
        // in fields.
        this.root.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.retryIcon.setTag(null);
        this.progressBar.setTag(null);
        this.retryContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything; executeBindings tests mask 0x3, so either this
                // bit or the state bit 0x1 triggers a full update of all four views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the state variable's id; any other id leaves the binding unchanged and returns
        // false so the caller can tell it was not accepted.
        if (13 == variableId) {
            setState((com.heytap.mid_kit.common.publish.pojo.LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.heytap.mid_kit.common.publish.pojo.LoadingState State) {
        this.mState = State;
        // Only the dirty bit is written under the lock; the view update happens later in
        // executeBindings, not here.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setState that arrives
            // during a pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorText = null;
        int errorVisibility = 0;
        boolean noNetwork = false;
        boolean hasError = false;
        int loadingVisibility = 0;
        boolean loading = false;
        boolean hasNetwork = false;
        com.heytap.mid_kit.common.publish.pojo.LoadingState state = null;
        int noNetworkVisibility = 0;

        state = mState;
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null state all three booleans stay false: error and progress views are
                // GONE, noNetwork becomes true so the retry icon is VISIBLE, and the text is the
                // nonetwork string.
                if (state != null) {
                    hasError = state.getHasError();
                    loading = state.isLoading();
                    hasNetwork = state.getHasNetwork();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasNetwork) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Example: hasError true, loading false, hasNetwork true gives retryContainer
                // VISIBLE, progressBar GONE, retry icon GONE and the load_error text.
                errorVisibility = ((hasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                loadingVisibility = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                noNetwork = !hasNetwork;
                // with a network the failure is a load error, otherwise the network is missing
                errorText = ((hasNetwork) ? (mboundView4.getResources().getString(R.string.load_error)) : (mboundView4.getResources().getString(R.string.nonetwork)));
            if((dirtyFlags & 0x3L) != 0) {
                if(noNetwork) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                noNetworkVisibility = ((noNetwork) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when bit 0x1 or 0x2 was taken from the flags; otherwise the pass
        // changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, errorText);
            this.retryIcon.setVisibility(noNetworkVisibility);
            this.progressBar.setVisibility(loadingVisibility);
            this.retryContainer.setVisibility(errorVisibility);
        }
    }
}

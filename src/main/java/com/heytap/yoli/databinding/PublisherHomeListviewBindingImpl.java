/*
 * Maps the publisher list page's loading state onto visibility. One LoadingState variable, set by
 * setState or by setVariable with id 13, marks bit 0x1 and asks for a rebind. executeBindings
 * turns the state's three flags into VISIBLE or GONE for the progress bar, the empty image, the
 * error image and the retry button. The other views are only looked up by id for the page to use.
 * The dirty flags are read and written under this object's lock.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.yoli.R;

/**
 * Binds publisher_home_listview: the progress shows while loading, the empty image for an empty
 * list, and the error image with its retry button for a failed load.
 */
public class PublisherHomeListviewBindingImpl extends PublisherHomeListviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids are numbered from 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.empty_image, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
        sViewsWithIds.put(R.id.error_image, 5);
        sViewsWithIds.put(R.id.publisher_list, 6);
        sViewsWithIds.put(R.id.loading_progress, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public PublisherHomeListviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The ten slots hold the root in slot 0 and the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PublisherHomeListviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starting with the full-rebind bit makes the first pass set all four visibilities even if
        // setState is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 is state.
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
        if (13 == variableId) {
            setState((LoadingState) variable);
        }
        else {
            // Any id other than 13 returns false, so the caller learns the variable is not in this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable LoadingState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding hear that the state changed, besides the queued
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingState state = mState;
        // These defaults cover a null state: all three flags stay false, so all four views end up
        // GONE.
        boolean loading = false;
        boolean hasError = false;
        boolean isEmpty = false;
        // The mask 0x3 joins the state bit with the full-rebind bit, so either one recomputes the
        // visibilities.
        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                loading = state.isLoading();
                hasError = state.getHasError();
                isEmpty = state.isEmpty();
            }
            // The error image and the retry button share one value, so they appear and hide
            // together. For example, a state with isLoading true and the other two flags false
            // shows only the progress bar. hasError true together with isLoading true shows both
            // the progress bar and the error pair, since each flag is applied on its own.
            int errorVisibility = hasError ? View.VISIBLE : View.GONE;
            this.loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.emptyImage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            this.errorImage.setVisibility(errorVisibility);
            this.retryButton.setVisibility(errorVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

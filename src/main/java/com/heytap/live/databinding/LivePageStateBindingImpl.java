/*
 * Turns a LoadingState view model into visibility changes on the page-state views. setViewModel
 * stores the model, sets bit 0x1 in mDirtyFlags and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings swaps the flags to zero under the lock, reads the loading, error and empty flags
 * from the model once, and sets the visibility of the five views from those three booleans. With a
 * null model all three stay false, so every one of those views ends up GONE.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.BR;
import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

/**
 * Binds live_page_state: the progress shows while loading; the image, title and message show for
 * an empty or failed page, and the retry button for a failed one.
 */
public class LivePageStateBindingImpl extends LivePageStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes.
        sIncludes = null;
        // Slot 0 is the root, so the ids are numbered from 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_retry, 1);
        sViewsWithIds.put(R.id.state_image, 2);
        sViewsWithIds.put(R.id.loading_progress, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.message_text, 5);
    }

    public LivePageStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LivePageStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get their visibility even if no model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 is viewModel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding contains no child bindings, so only its own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadingState ViewModel) {
        // Written before the bit is set; executeBindings reads the field only after taking the
        // flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.viewModel on this binding.
        notifyPropertyChanged(BR.viewModel);
        // When this binding is an include, ViewDataBinding.requestRebind hands the request to the
        // containing binding, which then schedules the pass.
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
        // Read once into a local so all three getters are called on the same model even if
        // setViewModel runs again meanwhile.
        LoadingState viewModel = mViewModel;
        boolean isLoading = false;
        boolean hasError = false;
        boolean isEmpty = false;
        // Either bit triggers the update; for example, a parent's invalidateAll leaves 0x2 here,
        // which still recomputes visibility from the current model.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves all three flags false, which hides every state view.
            if (viewModel != null) {
                isLoading = viewModel.isLoading();
                hasError = viewModel.getHasError();
                isEmpty = viewModel.isEmpty();
            }
            // Example: isEmpty true and hasError false make the image, title and message VISIBLE,
            // while the retry button stays GONE because it depends on hasError alone.
            int stateVisibility = (isEmpty || hasError) ? View.VISIBLE : View.GONE;
            // Loading is computed separately, so the progress and the empty or error group both
            // show if the model reports loading together with either.
            this.loadingProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            this.stateImage.setVisibility(stateVisibility);
            this.titleText.setVisibility(stateVisibility);
            this.messageText.setVisibility(stateVisibility);
            this.actionButton.setVisibility(hasError ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

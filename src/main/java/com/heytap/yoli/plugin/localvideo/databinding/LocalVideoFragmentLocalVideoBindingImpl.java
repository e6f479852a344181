/*
 * Implements the local video list binding on top of the nested header binding. Each setter stores
 * a value, sets a dirty bit and requests a rebind. executeBindings copies and clears the bits
 * under a lock, forwards isShowBackIcon and titleId into the header, derives five view
 * visibilities from the LoadingState, and then runs the header's own pending bindings. The header
 * is also watched as observable field 0, and its pending state, lifecycle owner and invalidation
 * follow this binding. The bits are 0x1 header, 0x2 isShowBackIcon, 0x4 titleId, 0x20 state and
 * 0x40 full invalidation.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.BR;

public class LocalVideoFragmentLocalVideoBindingImpl extends LocalVideoFragmentLocalVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 10 slots as mapBindings below. Entry 0 records that the root layout
        // includes local_video_header, whose binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"local_video_header"},
            new int[] {6},
            new int[] {com.heytap.yoli.plugin.localvideo.R.layout.local_video_header});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 7 to 9. Slots 1 to 5 are found by their binding tags, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.local_video_container, 7);
        sViewsWithIds.put(R.id.local_video_refreshlayout, 8);
        sViewsWithIds.put(R.id.local_video_recycler, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;

    public LocalVideoFragmentLocalVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LocalVideoFragmentLocalVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange receives as id 0 for the
        // header.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.heytap.yoli.plugin.localvideo.databinding.LocalVideoHeaderBinding) bindings[6]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.errorHint.setTag(null);
        this.emptyLayout.setTag(null);
        this.emptyTextView.setTag(null);
        // This text view has no public field; it is kept privately and shares the error hint's
        // visibility.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Invalidating the header as well makes both bindings reapply all their values on the next
        // pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own bits are
        // 0.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isShowBackIcon == variableId) {
            // The primitive casts unbox, so a null value for isShowBackIcon or titleId throws
            // NullPointerException. The object-typed variables accept null.
            setIsShowBackIcon((boolean) variable);
        }
        else if (BR.titleId == variableId) {
            setTitleId((int) variable);
        }
        else if (BR.timeLabels == variableId) {
            setTimeLabels((com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo) variable);
        }
        else if (BR.pathLabels == variableId) {
            setPathLabels((com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo) variable);
        }
        else if (BR.state == variableId) {
            setState((com.heytap.mid_kit.common.publish.pojo.LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowBackIcon(boolean IsShowBackIcon) {
        this.mIsShowBackIcon = IsShowBackIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowBackIcon);
        super.requestRebind();
    }
    @Override
    public void setTitleId(int TitleId) {
        this.titleId = TitleId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleId);
        super.requestRebind();
    }
    @Override
    public void setTimeLabels(@Nullable com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo TimeLabels) {
        // Only the field is stored. No dirty bit, notification or rebind follows, and
        // executeBindings never reads it; setPathLabels below behaves the same way.
        this.timeLabels = TimeLabels;
    }
    @Override
    public void setPathLabels(@Nullable com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo PathLabels) {
        this.pathLabels = PathLabels;
    }
    @Override
    public void setState(@Nullable com.heytap.mid_kit.common.publish.pojo.LoadingState State) {
        this.state = State;
        synchronized(this) {
            // 0x20 enters the state branch of executeBindings, which recomputes all five
            // visibilities.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so its lifecycle-aware bindings follow this screen.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocalVideoHeader((com.heytap.yoli.plugin.localvideo.databinding.LocalVideoHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalVideoHeader(com.heytap.yoli.plugin.localvideo.databinding.LocalVideoHeaderBinding Header, int fieldId) {
        // Only a whole-binding change of the header (BR._all) sets bit 0x1. Any other property id
        // returns false and marks nothing.
        if (fieldId == BR._all) {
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
        boolean isShowBackIcon = false;
        int titleId = 0;
        com.heytap.mid_kit.common.publish.pojo.LoadingState state = null;
        boolean hasError = false;
        boolean isEmpty = false;
        boolean isLoading = false;
        boolean isEmptyOrHasError = false;
        int stateIsLoadingProgressBarVISIBLEProgressBarGone = 0;
        int errorHintVisibility = 0;
        int emptyTextVisibility = 0;
        int emptyLayoutVisibility = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x42 means isShowBackIcon's bit or full invalidation. titleId uses 0x44 and
        // state uses 0x60 in the same way.
        if ((dirtyFlags & 0x42L) != 0) {
            // read isShowBackIcon
            isShowBackIcon = mIsShowBackIcon;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // read titleId
            titleId = this.titleId;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // read state
            state = this.state;

            // With a null state all three flags stay false, so the progress bar, error hint, empty
            // layout, empty text and the private text view all become GONE.
            if (state != null) {
                // read state.isEmpty
                isEmpty = state.isEmpty();
                // read state.hasError
                hasError = state.getHasError();
                // read state.isLoading
                isLoading = state.isLoading();
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(hasError) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(isEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // read state.isEmpty() ? View.VISIBLE : View.GONE
            emptyTextVisibility = ((isEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read state.isLoading() ? View.VISIBLE : View.GONE
            stateIsLoadingProgressBarVISIBLEProgressBarGone = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read state.hasError() ? View.VISIBLE : View.GONE
            errorHintVisibility = ((hasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // the empty layout is shown for an empty result or an error
            isEmptyOrHasError = isEmpty || hasError;
            if(isEmptyOrHasError) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            // Example: with isLoading false, isEmpty false and hasError true, the progress bar is
            // GONE, the error hint and private text are VISIBLE, the empty layout is VISIBLE
            // through the OR, and the empty text is GONE. With isEmpty true and hasError false,
            // the empty text and empty layout show and both error views hide.
            emptyLayoutVisibility = ((isEmptyOrHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Sets the value on the header binding, which applies it when its own bindings run at
            // the end of this method.
            this.header.setIsShowBackIcon(isShowBackIcon);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.header.setTitleResId(titleId);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.progressBar.setVisibility(stateIsLoadingProgressBarVISIBLEProgressBarGone);
            this.errorHint.setVisibility(errorHintVisibility);
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
            this.emptyTextView.setVisibility(emptyTextVisibility);
            // Reuses the error hint's visibility, so this text shows and hides together with it.
            this.mboundView4.setVisibility(errorHintVisibility);
        }
        // Runs last so the header applies the values set on it above in this same pass, instead of
        // waiting for its own rebind.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

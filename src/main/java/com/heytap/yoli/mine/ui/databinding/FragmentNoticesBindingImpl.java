/*
 * The constructor maps the layout into an array of 11 views and hands slots 1 to 10 to the
 * superclass, then invalidateAll schedules the first pass. Variables arrive through setVariable or
 * the setters. setState records a dirty bit and requests a rebind, and executeBindings later takes
 * the bits and sets the visibility of the loading view and the no-message layout from the state.
 * mDirtyFlags is shared between these calls and guarded by synchronized(this).
 */
package com.heytap.yoli.mine.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.publish.pojo.LoadingState;
import com.heytap.yoli.mine.ui.BR;
import com.heytap.yoli.mine.ui.R;

/**
 * Binds fragment_notices: the ten views are looked up by id, and the state shows the loading view while
 * loading and the no-message layout when the list is empty.
 */
public class FragmentNoticesBindingImpl extends FragmentNoticesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only looks up the views listed by id
        // below.
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so the ids are numbered from 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_edit, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
        sViewsWithIds.put(R.id.empty_image, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.no_msg_layout, 9);
        sViewsWithIds.put(R.id.no_msg_text, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentNoticesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at index 0 plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNoticesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.heytap.yoli.mine.information.CommonLoadingView) bindings[6]
            , (com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full pass; bits 0 and 1 are state and isLoadingView.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether state or the full pass, means a binding is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, and then nothing is
        // stored.
        if (BR.state == variableId) {
            setState((LoadingState) variable);
        }
        else if (BR.isLoadingView == variableId) {
            setIsLoadingView((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable LoadingState State) {
        this.state = State;
        synchronized(this) {
            // Bit 0 marks the state as changed; executeBindings tests it together with the
            // full-pass bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }
    @Override
    public void setIsLoadingView(boolean IsLoadingView) {
        this.isLoadingView = IsLoadingView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change made during this pass sets
        // new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingState state = null;
        boolean isLoading = false;
        boolean isEmpty = false;
        // 0x5 is bit 0 (state) or bit 2 (full pass). After invalidateAll the flags are 0x4, and
        // 0x4 & 0x5 = 4, so the views update. A null state leaves both flags false, which hides
        // both views.
        if ((dirtyFlags & 0x5L) != 0) {
            state = this.state;
            if (state != null) {
                isLoading = state.isLoading();
                isEmpty = state.isEmpty();
            }
            this.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            this.noMsgLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

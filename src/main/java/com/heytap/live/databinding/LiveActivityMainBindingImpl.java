/*
 * Concrete main screen binding whose only data flow is one LoadingState handed to an included
 * page-state binding. mapBindings fills seven slots: the root LinearLayout, a content
 * RelativeLayout, the included binding, then the text view, image, refresh layout and list.
 * setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings passes the viewModel
 * on when either bit is set, then runs the included binding's own pass.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.LiveKeyValues;
import com.heytap.live.R;

public class LiveActivityMainBindingImpl extends LiveActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits inside slot 1, the content RelativeLayout, and its binding fills slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"live_page_state"},
            new int[] {2},
            new int[] {com.heytap.live.R.layout.live_page_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.liveing, 3);
        sViewsWithIds.put(R.id.live_list_more, 4);
        sViewsWithIds.put(R.id.live_refresh_layout, 5);
        sViewsWithIds.put(R.id.live_list, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @Nullable
    private final com.heytap.live.databinding.LivePageStateBinding pageState;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LiveActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LiveActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root and content layouts are kept privately, and their tags are cleared once
        // mapBindings has read them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.pageState = (com.heytap.live.databinding.LivePageStateBinding) bindings[2];
        // Linking the page state as contained routes its rebind requests through this binding.
        setContainedBinding(this.pageState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but 0x2 alone is enough for executeBindings to
                // resend the viewModel.
                mDirtyFlags = 0x2L;
        }
        pageState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the page-state child also counts, because executeBindings runs it.
        if (pageState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (LiveKeyValues.state == variableId) {
            setViewModel((com.heytap.live.view.LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.live.view.LoadingState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveKeyValues.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same owner as this one.
        pageState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there are no observed fields and none is reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.live.view.LoadingState viewModel = this.viewModel;
        // Example: a setViewModel call leaves 0x1, and 0x1 & 0x3 is 1, so the new value reaches
        // pageState. After construction the flags are 0x2, which gives 2 and sends the initial
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                    this.pageState.setViewModel(viewModel);
        }
        executeBindingsOn(pageState);
    }
}

/*
 * Fills the history fragment binding from an inflated tree: mapBindings places the root relative
 * layout in slot 0 and eight views found by id in slots 1 to 8. The private constructor then casts
 * these into the parent's fields. The history date variable can be set by its BR id through
 * setVariable or directly through its setter, and it is kept in the parent's field.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.plugin.mine.BR;
import com.heytap.yoli.plugin.mine.R;

public class MineTabFragmentHistoryBindingImpl extends MineTabFragmentHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must line up with the bindings indexes in the private constructor. The 9
        // passed to mapBindings is the highest slot plus one, so adding a view means raising it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshlayout, 1);
        sViewsWithIds.put(R.id.history_recycler, 2);
        sViewsWithIds.put(R.id.empty, 3);
        sViewsWithIds.put(R.id.no_network, 4);
        sViewsWithIds.put(R.id.no_network_retry, 5);
        sViewsWithIds.put(R.id.del_bottom, 6);
        sViewsWithIds.put(R.id.historyDel, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MineTabFragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MineTabFragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // is chosen to match its parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt2) bindings[2]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation.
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
        // Matches the BR id of historyDate; any other id returns false, telling the caller the
        // variable is not part of this layout. A value of another type fails the String cast.
        if (BR.historyDate == variableId) {
            setHistoryDate((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistoryDate(@Nullable String HistoryDate) {
        this.historyDate = HistoryDate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

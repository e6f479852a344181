/*
 * Concrete binding for the comment layout. It maps the inflated tree into nine slots, one of which
 * holds the nested no-network binding, and tracks three dirty bits. setUiStatus sets one bit and
 * requests a rebind. executeBindings later copies uiStatus into errorLayout and then runs the
 * nested binding's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * errorLayout, so the two bindings act as one unit.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.yoli.R;

public class CommentBindingImpl extends CommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits under the root view (slot 0), and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"no_network_layout"},
            new int[] {1},
            new int[] {R.layout.no_network_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 are the views with ids; the constructor casts them into the typed fields by
        // these numbers.
        sViewsWithIds.put(R.id.comment_head, 2);
        sViewsWithIds.put(R.id.all_comment_title, 3);
        sViewsWithIds.put(R.id.comment_close, 4);
        sViewsWithIds.put(R.id.top_line, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.pre_view, 7);
        sViewsWithIds.put(R.id.webview_loading, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the include and seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing errorLayout, which is what
        // onFieldChange case 0 handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (com.heytap.yoli.maintab.ui.BaseWebview) bindings[6]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it lies inside the 0x6 mask, so the next pass
                // pushes uiStatus even if setUiStatus was never called.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, so its views are redone in the same pass.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because this binding drives
        // its pass.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28: binding id of uiStatus
        if (28 == variableId) {
            // The Object is unboxed to int, so a null variable throws NullPointerException.
            setUiStatus((int) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiStatus(int UiStatus) {
        // The field is written before the flag is set; executeBindings reads it after taking the
        // flags, so it sees the new value.
        this.mUiStatus = UiStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told property 28 changed; requestRebind then schedules the
        // pass that applies it.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included layout observes with the same lifecycle.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is errorLayout, the only observed field.
                return onChangeNoNetwork((com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoNetwork(com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding NoNetwork, int fieldId) {
        // 0: change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is recorded but lies outside the 0x6 mask, so a change in the nested
                    // binding alone does not push uiStatus again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        int uiStatus = mUiStatus;
        // 0x6 covers uiStatus (0x2) and full refresh (0x4). For example, after setUiStatus(3) the
        // flags are 0x2, so errorLayout.setUiStatus(3) runs; with only 0x1 set, the push is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.errorLayout.setUiStatus(uiStatus);
        }
        // Runs on every pass, whether or not a bit was set, so pending changes inside the included
        // layout are applied too.
        executeBindingsOn(errorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): no_network
        flag 1 (0x2L): uiStatus
        flag 2 (0x4L): null
    flag mapping end*/
}

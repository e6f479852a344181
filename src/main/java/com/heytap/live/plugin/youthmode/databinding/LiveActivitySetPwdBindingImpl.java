/*
 * Concrete binding for the password screen. Static tables tell mapBindings which slot each view
 * fills, the constructor passes those slots to the parent's fields, and one dirty bit drives
 * rebinds. The layout has no variables and no observed fields, so setVariable and onFieldChange
 * reject everything. executeBindings only clears the bit and hands the work to the included
 * header. Invalidation, the pending check and the lifecycle owner are all passed on to the header
 * too, which keeps the two bindings in step.
 */
package com.heytap.live.plugin.youthmode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.live.plugin.youthmode.R;

/**
 * Binds live_activity_set_pwd. It has no variables; the header include is rebound with it.
 */
public class LiveActivitySetPwdBindingImpl extends LiveActivitySetPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: the root (0), the included header (1) and the two texts with ids (2 and 3).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Describes the includes inside slot 0, the root: the layout included as live_mine_header
        // fills slot 1.
        sIncludes.setIncludes(0,
            new String[] {"live_mine_header"},
            new int[] {1},
            new int[] {R.layout.live_mine_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pwd_title, 2);
        sViewsWithIds.put(R.id.forget_pwd, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public LiveActivitySetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, which matches the slots used in the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveActivitySetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LiveMineHeaderBinding) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it. setRootTag then marks the root as
        // owned by this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. Setting it makes the next executeBindings run.
            dirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or its header has work left.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header follows the same lifecycle as this screen.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the header's pending bindings now, as part of this pass.
        executeBindingsOn(header);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}

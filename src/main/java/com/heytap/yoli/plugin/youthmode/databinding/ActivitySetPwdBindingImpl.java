/*
 * Binds the set-password layout. The public constructor calls mapBindings, which walks the root
 * once and fills a five-slot array; the static tables decide which slot each view goes into, and
 * the slots are then handed to the base class. Slot 0 is the root LinearLayout, slot 1 is the
 * included header binding, and slots 2 to 4 hold the views that have ids. Dirty state is a bit
 * mask guarded by synchronized(this): the header reporting a change sets 0x1, invalidateAll sets
 * 0x2, and executeBindings clears the mask before rebinding the header. The layout declares no
 * variables, so keeping the header in step is this class's only binding work.
 */
package com.heytap.yoli.plugin.youthmode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.plugin.youthmode.BR;

public class ActivitySetPwdBindingImpl extends ActivitySetPwdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the array size passed to mapBindings; the include sits under the root
        // at index 0 and places the mine_header layout into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {com.heytap.browser.video.common.R.layout.mine_header});
        // Maps view ids to slots: title goes to 2, password_frame to 3 and forget_pwd to 4. Slot 3
        // is later cast to PassWordView, so the view with id password_frame must be of that type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.plugin.youthmode.R.id.title, 2);
        sViewsWithIds.put(com.heytap.yoli.plugin.youthmode.R.id.password_frame, 3);
        sViewsWithIds.put(com.heytap.yoli.plugin.youthmode.R.id.forget_pwd, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the header is local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[1]
            , (com.heytap.yoli.youth_mode.view.PassWordView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root, so
        // a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all state dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: any earlier bits are replaced by 0x2, because a
                // full invalidation covers them.
                mDirtyFlags = 0x2L;
        }
        mineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending work counts as well, so this returns true while the header is
        // dirty even if this binding's own flags are clear.
        if (mineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included header and this binding share one lifecycle
        // owner.
        mineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the header; any other id is not observed and returns false.
            case 0 :
                return onChangeHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding Header, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1; any other field id is ignored and
        // returns false.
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
        // Flags are read and reset under the lock, so a change arriving during the pass sets bits
        // for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mineHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id by returning true, and stores nothing.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

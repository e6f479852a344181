/*
 * Implements the push landing page binding by pushing its title into the included header binding
 * on each bind pass. mDirtyFlags marks what changed: 0x1 for a change reported by the header, 0x2
 * for the title and 0x4 for a full invalidate. setTitle and invalidateAll set bits and ask for a
 * rebind. executeBindings clears the bits, forwards the title when 0x2 or 0x4 is set, and then
 * runs the header's own bindings.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPushLandingPageBindingImpl extends ActivityPushLandingPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root in slot 0 includes header_black_bg into slot 1, and the
        // container is found by id into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"header_black_bg"},
            new int[] {1},
            new int[] {com.heytap.yoli.R.layout.header_black_bg});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPushLandingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPushLandingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the header, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.heytap.yoli.databinding.HeaderBlackBgBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit; on the constructor's call this replaces the
                // all-ones initial value.
                mDirtyFlags = 0x4L;
        }
        headerBlackBg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBlackBg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 74, the title, is accepted; any other id returns false.
        if (74 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBlackBg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.heytap.yoli.databinding.HeaderBlackBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.heytap.yoli.databinding.HeaderBlackBgBinding Header, int fieldId) {
        // Only field id 0 sets bit 0x1; that bit is not in mask 0x6, so a header change alone
        // leaves the title unsent, although executeBindingsOn still runs for the header.
        if (fieldId == 0) {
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
        // Taking and clearing the flags under the lock keeps a concurrent setTitle from being
        // lost; it sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: after setTitle the flags are 0x2, and 0x2 & 0x6 is non-zero, so the title,
        // which may be null, is handed to setTitleResId.
        if ((dirtyFlags & 0x6L) != 0) {
            this.headerBlackBg.setTitleResId(title);
        }
        // Runs the header's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(headerBlackBg);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

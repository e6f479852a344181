/*
 * Puts one string variable into the header's title view, after looking up the header's three views
 * by id. setTitleResId, or setVariable with id 75, stores the string, marks bit 0x1 and asks for a
 * rebind. executeBindings then copies the string into headerTitle. The dirty flags tell
 * executeBindings what changed, and every method here reads or writes them under this object's
 * lock.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

/** Sets the header's title text whenever titleResId changes. */
public class HeaderBlackBgBindingImpl extends HeaderBlackBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // iv_back in slot 1 is what the constructor casts from bindings[1].
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.header_title, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
    }

    public HeaderBlackBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderBlackBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        root.setTag(null);
        setRootTag(root);
        // The constructor starts from the full-rebind bit, replacing the all-ones field value, so
        // the first pass sets the title even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            setTitleResId((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleResId(@Nullable String TitleResId) {
        this.mTitleResId = TitleResId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the lock. A setter on another thread then
        // lands either before the snapshot and is bound now, or after it and is bound on the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 joins the title bit with the full-rebind bit: setTitleResId sets 0x1 and
        // invalidateAll sets 0x2, and either one rebinds the text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, mTitleResId);
        }
    }
    /** flag 0 (0x1L): titleResId; flag 1 (0x2L): all. */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

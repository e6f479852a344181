/*
 * Supplies the concrete binding that pushes the title text and activity into the two views. Each
 * setter stores its value, sets a dirty bit under synchronized(this), notifies the property id and
 * requests a rebind. executeBindings later snapshots and clears those bits, then updates only the
 * views whose inputs changed. Bit 0x1 marks the title, 0x2 the activity, and 0x4 a full
 * invalidation.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StandardTitleLayoutBindingImpl extends StandardTitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    public StandardTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, which the private constructor takes as index 0 root
        // layout, 1 back icon and 2 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StandardTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon.setTag(null);
        this.title.setTag(null);
        // Tags on the mapped views are cleared here, and setRootTag then ties the root view to
        // this binding.
        setRootTag(root);
        // Schedules a first pass so both views get their values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any single pending bits, but 0x4 matches both masks in
                // executeBindings, so nothing is lost.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A wrong value type raises ClassCastException, and an unknown id returns false so the
        // caller can tell this layout lacks that variable.
        if (73 == variableId) {
            setTitleText((String) variable);
        }
        else if (15 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
            dirtyFlags = this.dirtyFlags;
            // The bits are read and cleared under the lock, so a setter that runs during binding
            // marks a fresh bit for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;
        android.app.Activity activity = mActivity;
        // 0x6 is the activity bit or the full bit. After only setTitleText, the flags are 0x1: 0x1
        // & 0x6 is 0, so this is skipped, while 0x1 & 0x5 triggers the text update.
        if ((dirtyFlags & 0x6L) != 0) {
            com.heytap.mid_kit.common.binding.ViewBindingAdapters.setBackActivity(this.backIcon, activity);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs after a title change or a full invalidation, passing the title text even when
            // it is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
}

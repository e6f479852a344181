/*
 * Binds the views of a header layout to the fields of its abstract parent binding. The public
 * constructor walks the inflated tree once through mapBindings, which uses the id table in the
 * static block to drop each view into a six-slot array. The private constructor then casts each
 * slot to the type the parent expects and marks the binding dirty. Pending state lives in
 * mDirtyFlags and is read and written under the instance lock; executeBindings only takes and
 * clears it.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public class LiveHeadHtmlActivitiyBindingImpl extends LiveHeadHtmlActivitiyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 belongs to the root view, so the id-to-slot numbers start at 1; each number must
        // match the index read in the private constructor.
        sViewsWithIds.put(R.id.html_header, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.top_line, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    /**
     * -1 has every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public LiveHeadHtmlActivitiyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveHeadHtmlActivitiyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's constructor order, not slot order: slot 2 comes first, and
        // the root in slot 0 becomes headerLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[1], (ProgressBar) bindings[5], (TextView) bindings[3], (View) bindings[4]
        );

        // The root's tag is cleared here and then replaced by setRootTag, which stores this
        // binding on the root.
        this.headerLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

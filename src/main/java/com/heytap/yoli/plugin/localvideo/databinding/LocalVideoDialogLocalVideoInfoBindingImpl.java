/*
 * Binds the layout of a local-video info dialog. It maps the layout's views into a fixed slot
 * array once and hands each slot to the parent class's typed view fields. After that it keeps only
 * a dirty-flag state, because no values are bound to the views. Construction runs mapBindings,
 * passes the slots up, tags the root and calls invalidateAll, which schedules one executeBindings
 * pass that only clears the flags.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;

public class LocalVideoDialogLocalVideoInfoBindingImpl extends LocalVideoDialogLocalVideoInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array that mapBindings fills. Index 0 is
        // left for the root layout, which is read from slot 0 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.local_video_title_root, 1);
        sViewsWithIds.put(R.id.local_video_title, 2);
        sViewsWithIds.put(R.id.local_video_complete, 3);
        sViewsWithIds.put(R.id.local_video_guideline_start, 4);
        sViewsWithIds.put(R.id.local_video_guideline_end, 5);
        sViewsWithIds.put(R.id.local_video_lv_info_name, 6);
        sViewsWithIds.put(R.id.local_video_name, 7);
        sViewsWithIds.put(R.id.local_video_lv_name, 8);
        sViewsWithIds.put(R.id.local_video_lv_info_time, 9);
        sViewsWithIds.put(R.id.local_video_time, 10);
        sViewsWithIds.put(R.id.local_video_lv_time, 11);
        sViewsWithIds.put(R.id.local_video_lv_info_duration, 12);
        sViewsWithIds.put(R.id.local_video_duration, 13);
        sViewsWithIds.put(R.id.local_video_lv_duration, 14);
        sViewsWithIds.put(R.id.local_video_lv_info_size, 15);
        sViewsWithIds.put(R.id.local_video_size, 16);
        sViewsWithIds.put(R.id.local_video_lv_size, 17);
        sViewsWithIds.put(R.id.local_video_lv_info_path, 18);
        sViewsWithIds.put(R.id.local_video_path, 19);
        sViewsWithIds.put(R.id.local_video_lv_path, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LocalVideoDialogLocalVideoInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 21 slots, one for the root plus one for each of the 20 ids above, so this
        // size must grow with any new entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LocalVideoDialogLocalVideoInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. Each bindings index is cast in the order
        // of the parent constructor's parameters, so reordering either side puts a view in the
        // wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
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
        // No variable is stored here; the method reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

/*
 * Creates the announcement row binding by mapping the root and the view with id text into a
 * two-slot array and handing slot 1 to the base class. It declares no variables, so setVariable
 * refuses every id, and executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.live.R;

/**
 * Binds live_room_item_announcement_layout: it has no variables; the adapter sets the texts itself.
 */
public class LiveRoomItemAnnouncementLayoutBindingImpl extends LiveRoomItemAnnouncementLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the index cast in the private constructor.
        sViewsWithIds.put(R.id.text, 1);
    }

    /**
     * All bits set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public LiveRoomItemAnnouncementLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root plus the text view; no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LiveRoomItemAnnouncementLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a pass whose only effect is to reset the flags, since nothing is bound.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Marks the binding clean; there are no views to update.
            mDirtyFlags = 0;
        }
    }
}

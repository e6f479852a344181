/*
 * Builds the binding for this layout by mapping it into a seven-slot array: slot 0 for the root
 * and slots 1 to 6 for the ids listed in sViewsWithIds. Those six views are then passed to the
 * base class in slot order. With no variables or observed fields, setVariable and onFieldChange
 * return false, and executeBindings only clears the dirty bit.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.live.R;

/**
 * Binds live_room_item_un_start_and_end: it has no variables, so only its views are looked up, by id.
 */
public class LiveRoomItemUnStartAndEndBindingImpl extends LiveRoomItemUnStartAndEndBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number must equal the index cast for the matching parameter in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.un_start_layout, 1);
        sViewsWithIds.put(R.id.end_layout, 2);
        // These ids also appear in the content header layout, but mapBindings only searches the
        // tree under this binding's own root.
        sViewsWithIds.put(R.id.anchor_avatar, 3);
        sViewsWithIds.put(R.id.anchor_name, 4);
        sViewsWithIds.put(R.id.popularity, 5);
        sViewsWithIds.put(R.id.live_time, 6);
    }

    /**
     * All bits set, so the binding counts as pending from creation.
     */
    private long mDirtyFlags = -1L;

    public LiveRoomItemUnStartAndEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, the root plus six ids; no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LiveRoomItemUnStartAndEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit, since only a full rebind can be pending.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Marks the binding clean; the six views are left as they are.
            mDirtyFlags = 0;
        }
    }
}

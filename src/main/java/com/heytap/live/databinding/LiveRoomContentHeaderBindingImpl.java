/*
 * Builds the content header binding by mapping the layout into a sixteen-slot array. Slot 0 is the
 * root and slots 1 to 15 hold the views listed in sViewsWithIds, which the private constructor
 * casts and hands to the base class in slot order. With no variables or observed fields,
 * setVariable and onFieldChange always return false, and a binding pass only clears the single
 * dirty bit that invalidateAll sets.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.live.R;

/**
 * Binds live_room_content_header: it has no variables, so only its views are looked up, by id.
 */
public class LiveRoomContentHeaderBindingImpl extends LiveRoomContentHeaderBinding {

    /**
     * Keys are view ids and values are slot numbers; each value must equal the index cast for the
     * matching base-class parameter, or the constructor gets the wrong view or throws
     * ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.port_header_layout, 1);
        sViewsWithIds.put(R.id.land_header_layout, 2);
        sViewsWithIds.put(R.id.header_and_name_layout, 3);
        sViewsWithIds.put(R.id.header_list_view, 4);
        sViewsWithIds.put(R.id.top_header_list, 5);
        sViewsWithIds.put(R.id.anchor_avatar, 6);
        sViewsWithIds.put(R.id.anchor_name, 7);
        sViewsWithIds.put(R.id.land_anchor_avatar, 8);
        sViewsWithIds.put(R.id.land_anchor_name, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.land_title, 11);
        sViewsWithIds.put(R.id.popularity, 12);
        sViewsWithIds.put(R.id.land_popularity, 13);
        sViewsWithIds.put(R.id.control_view, 14);
        sViewsWithIds.put(R.id.id_bar_view, 15);
    }

    /**
     * All bits set, so the binding counts as pending from creation.
     */
    private long mDirtyFlags = -1L;

    public LiveRoomContentHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the slot count, the root plus fifteen ids; null is passed because this layout
        // has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private LiveRoomContentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[15]);
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used, since a full rebind is the only kind of pending work.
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
            // There is nothing to write to the views, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}

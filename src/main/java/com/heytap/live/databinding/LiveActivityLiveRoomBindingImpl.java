/*
 * Concrete live room binding that owns four included bindings and pushes one LoadingState, the
 * viewModel, into two of them. A single long of dirty bits records what changed: 0x1 to 0x8 for
 * the header, page state, bottom and center bindings, 0x10 for a new viewModel and 0x20 for a full
 * invalidation. setViewModel and invalidateAll set bits and request a rebind. executeBindings
 * later snapshots and clears the bits, hands the viewModel to center and stateView when needed,
 * then runs each child's own bindings.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.LiveKeyValues;
import com.heytap.live.R;

public class LiveActivityLiveRoomBindingImpl extends LiveActivityLiveRoomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root RelativeLayout, holds four include tags. Their bindings land in slots 1
        // to 4 in the order of the name and layout arrays, which is the order the constructor
        // casts them from.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"live_room_content_center", "live_room_content_header", "live_room_content_bottom", "live_room_page_state"},
            new int[] {1, 2, 3, 4},
            new int[] {com.heytap.live.R.layout.live_room_content_center, com.heytap.live.R.layout.live_room_content_header, com.heytap.live.R.layout.live_room_content_bottom, com.heytap.live.R.layout.live_room_page_state});
        // Plain views with ids take the remaining slots 5 to 7 of the eight that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_layout, 5);
        sViewsWithIds.put(R.id.input, 6);
        sViewsWithIds.put(R.id.send_btn, 7);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public LiveActivityLiveRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveActivityLiveRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields, matching ids 0 to 3 handled by
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.heytap.live.databinding.LiveRoomContentBottomBinding) bindings[3]
            , (com.heytap.live.databinding.LiveRoomContentCenterBinding) bindings[1]
            , (com.heytap.live.databinding.LiveRoomContentHeaderBinding) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (com.heytap.live.databinding.LiveRoomPageStateBinding) bindings[4]
            );
        this.rlAllContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending child bits are replaced by 0x20.
                // executeBindings treats 0x20 like a new viewModel, so center and stateView
                // receive the current value after every invalidation.
                mDirtyFlags = 0x20L;
        }
        center.invalidateAll();
        header.invalidateAll();
        bottom.invalidateAll();
        stateView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty state in any child also counts as pending, since executeBindings runs the
        // children's bindings too.
        if (center.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (bottom.hasPendingBindings()) {
            return true;
        }
        if (stateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only LiveKeyValues.state is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (LiveKeyValues.state == variableId) {
            setViewModel((com.heytap.live.view.LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.live.view.LoadingState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes executeBindings pass the new value to center and stateView.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property observers of this binding before asking for the rebind that copies the
        // value into the children.
        notifyPropertyChanged(LiveKeyValues.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        center.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        bottom.setLifecycleOwner(lifecycleOwner);
        stateView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children as 0 header, 1 page state, 2 bottom and 3 center. Each
        // handler sets its own bit and returns true only for a LiveKeyValues._all change.
        switch (localFieldId) {
            case 0 :
                return onChangeContentHeader((com.heytap.live.databinding.LiveRoomContentHeaderBinding) object, fieldId);
            case 1 :
                return onChangePageState((com.heytap.live.databinding.LiveRoomPageStateBinding) object, fieldId);
            case 2 :
                return onChangeContentBottom((com.heytap.live.databinding.LiveRoomContentBottomBinding) object, fieldId);
            case 3 :
                return onChangeContentCenter((com.heytap.live.databinding.LiveRoomContentCenterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentHeader(com.heytap.live.databinding.LiveRoomContentHeaderBinding ContentHeader, int fieldId) {
        if (fieldId == LiveKeyValues._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageState(com.heytap.live.databinding.LiveRoomPageStateBinding PageState, int fieldId) {
        if (fieldId == LiveKeyValues._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentBottom(com.heytap.live.databinding.LiveRoomContentBottomBinding ContentBottom, int fieldId) {
        if (fieldId == LiveKeyValues._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentCenter(com.heytap.live.databinding.LiveRoomContentCenterBinding ContentCenter, int fieldId) {
        if (fieldId == LiveKeyValues._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.live.view.LoadingState viewModel = this.viewModel;
        // Example: right after construction the flags are 0x20, and 0x20 & 0x30 is nonzero, so
        // both children receive the viewModel, still null then. A flag of only 0x1 from the header
        // gives 0 and skips this step.
        if ((dirtyFlags & 0x30L) != 0) {
                    this.center.setViewModel(viewModel);
                    this.stateView.setViewState(viewModel);
        }
        // Each child then applies its own pending changes, including the viewModel just passed in.
        executeBindingsOn(center);
        executeBindingsOn(header);
        executeBindingsOn(bottom);
        executeBindingsOn(stateView);
    }
}

/*
 * Implements FragmentVideolistBinding by mapping the inflated fragment_videolist tree into six
 * slots. It forwards activity, callback and info into the nested fullscreen_view binding. Each
 * setter stores its value, sets one bit in mDirtyFlags under the instance lock, notifies and
 * requests a rebind. executeBindings takes and clears the mask, pushes only the values whose bit
 * or the full-invalidate bit 0x10 is set, then runs the nested binding's pass. Changes reported by
 * the nested binding arrive through onFieldChange and set bit 0x1.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentVideolistBindingImpl extends FragmentVideolistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, slot 1 is the fullscreen_view include, and slots 2
        // to 5 are the views in sViewsWithIds. The constructor casts by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"fullscreen_view"},
            new int[] {1},
            new int[] {R.layout.fullscreen_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshlayout, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.next_tip, 4);
        sViewsWithIds.put(R.id.masking, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentVideolistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideolistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0 is fullscreenView, the only case in onFieldChange.
        super(bindingComponent, root, 1
            , (FullscreenViewBinding) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout; the next line then tags the
        // root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after fullscreenView is assigned, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask tested in executeBindings, so the next pass
                // forwards all three values.
                mDirtyFlags = 0x10L;
        }
        fullscreenView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fullscreenView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 14, 16 and 1 are accepted. Any other id returns false without touching state,
        // and a value of the wrong type fails at the cast.
        if (14 == variableId) {
            setInfo((FeedsVideoInterestInfo) variable);
        }
        else if (16 == variableId) {
            setCallback((ShareClickHandler) variable);
        }
        else if (1 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        this.info = Info;
        synchronized(this) {
            // Bit 0x2 pairs with the 0x12 test in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable ShareClickHandler Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        // Schedules a pass instead of binding now, so several setters called in a row are bound
        // together.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner as this one.
        fullscreenView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFullscreen((FullscreenViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullscreen(FullscreenViewBinding FullscreenView, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind. Any other id
            // returns false and leaves the mask unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the mask to zero under the lock keeps any bits set by setters during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedsVideoInterestInfo info = this.info;
        ShareClickHandler callback = this.callback;
        Activity activity = this.mActivity;

        // 0x18 is the activity bit 0x8 plus 0x10. For example, setInfo then setActivity leave the
        // mask at 0xA, so the 0x18 and 0x12 tests match, 0x14 does not, and the callback is not
        // re-sent.
        if ((dirtyFlags & 0x18L) != 0) {
            this.fullscreenView.setActivity(activity);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.fullscreenView.setCallback(callback);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.fullscreenView.setInfo(info);
        }
        // Flushes the nested binding after its values are set, within the same pass.
        executeBindingsOn(fullscreenView);
    }
    // bit mask of values whose bindings still need to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

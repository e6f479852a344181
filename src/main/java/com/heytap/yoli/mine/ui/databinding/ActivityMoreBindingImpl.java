/*
 * Connects the activity_more views to the isColorOS3 variable and to the included header, and
 * applies changes lazily through a set of dirty bits. The constructor maps the layout into a
 * 16-slot array, hands the slots to the parent constructor, then marks everything invalid so the
 * first pass binds every dependent view. Setters and header notifications OR bits into mDirtyFlags
 * under a lock on this. requestRebind later runs executeBindings, which takes and clears the bits
 * and touches only the views whose bits are set. Invalidation, pending checks, lifecycle owner and
 * binding passes are all forwarded to the header binding as well.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.mine.ui.BR;
import com.heytap.yoli.mine.ui.R;

public class ActivityMoreBindingImpl extends ActivityMoreBinding {

    /**
     * Describes the include: slot 0, the root, contains mine_header, whose binding is stored in
     * slot 3 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {3},
            new int[] {com.heytap.browser.video.common.R.layout.mine_header});
        // Maps view ids to array slots 4 to 15. Slots 0 to 2 are not looked up by id here, and
        // slot 3 comes from the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_autoplay_switch, 4);
        sViewsWithIds.put(R.id.autoplay_title, 5);
        sViewsWithIds.put(R.id.autoplay_hint, 6);
        sViewsWithIds.put(R.id.autoplay_switch, 7);
        sViewsWithIds.put(R.id.setting_push_switch, 8);
        sViewsWithIds.put(R.id.push_switch_title, 9);
        sViewsWithIds.put(R.id.push_switch_hint, 10);
        sViewsWithIds.put(R.id.push_switch_layout, 11);
        sViewsWithIds.put(R.id.setting_youth_switch, 12);
        sViewsWithIds.put(R.id.youth_switch_title, 13);
        sViewsWithIds.put(R.id.youth_switch_hint, 14);
        sViewsWithIds.put(R.id.youth_switch, 15);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the highest slot, 15, plus one, so every index used below fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is the header. Each cast must pick
        // the slot given in the maps above; for example, autoplayTitle is slot 5 because
        // R.id.autoplay_title maps to 5.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.heytap.yoli.mine.setting.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root, colorOs3Hint and colorOs3Switch are the views outside the id map, and their
        // tags are reset to null once they are mapped.
        this.rootLayout.setTag(null);
        this.colorOs3Hint.setTag(null);
        this.colorOs3Switch.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so it replaces the all-ones starting value of
        // mDirtyFlags with just the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough because 0x4 falls inside the 0x6 mask that
                // executeBindings tests, so both isColorOS3-dependent views are refreshed.
                mDirtyFlags = 0x4L;
        }
        mineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work either here or in the header, so a caller waiting for bindings to
        // settle also waits for the included layout.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isColorOS3 == variableId) {
            setIsColorOS3((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsColorOS3(boolean IsColorOS3) {
        this.isColorOS3 = IsColorOS3;
        synchronized(this) {
            // Bit 0x2 marks isColorOS3 dirty. The lock keeps this bit from being lost while
            // executeBindings reads and clears the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isColorOS3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its own observed data follows the same lifecycle.
        mineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header registered through setContainedBinding; other ids are
        // ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding SettingHeader, int fieldId) {
        // Only a whole-object change of the header sets bit 0x1. A change to a single header
        // property returns false here.
        if (fieldId == BR._all) {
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
        // Reading and zeroing the bits in one locked step means a setter that runs during this
        // pass keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isColorOS3 = this.isColorOS3;
        boolean notColorOS3 = false;
        int isColorOS3ViewGONEViewVISIBLE = 0;
        int isColorOS3Int0ViewGONEViewVISIBLE = 0;

        // Mask 0x6 covers the isColorOS3 bit and the invalidate-all bit, so either one triggers
        // the visibility update.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (isColorOS3) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            notColorOS3 = !isColorOS3;
            isColorOS3Int0ViewGONEViewVISIBLE = ((isColorOS3) ? (0) : (android.view.View.GONE));
            if ((dirtyFlags & 0x6L) != 0) {
                if (notColorOS3) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: isColorOS3 true gives the hint GONE and the switch 0, which is
            // View.VISIBLE. False gives the hint VISIBLE and the switch GONE, so exactly one of
            // the two is shown.
            isColorOS3ViewGONEViewVISIBLE = ((notColorOS3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.colorOs3Hint.setVisibility(isColorOS3ViewGONEViewVISIBLE);
            this.colorOs3Switch.setVisibility(isColorOS3Int0ViewGONEViewVISIBLE);
        }
        // Runs the header's pending bindings in the same pass, after this layout's own views.
        executeBindingsOn(mineHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineHeader
        flag 1 (0x2L): isColorOS3
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): !isColorOS3 == false
        flag 4 (0x10L): !isColorOS3 == true
        flag 5 (0x20L): isColorOS3 == false
        flag 6 (0x40L): isColorOS3 == true
    flag mapping end*/
}

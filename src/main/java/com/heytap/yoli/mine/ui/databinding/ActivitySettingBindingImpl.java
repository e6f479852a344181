/*
 * Binds the activity_setting views to four variables and to the included header. Each variable has
 * its own dirty bit, so a change redraws only its own view. The constructor maps the layout into
 * 14 slots, passes them to the parent, and invalidates everything so the first pass sets every
 * text and the developer container. Setters record their value, OR their bit under a lock and
 * request a rebind. executeBindings later takes and clears the bits together, applies each view
 * whose own bit or the invalidate-all bit is set, and then runs the header's bindings.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.mine.ui.BR;
import com.heytap.yoli.mine.ui.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * The include lives in slot 0, the root, and its binding goes to slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {5},
            new int[] {com.heytap.browser.video.common.R.layout.mine_header});
        // Slots 6 to 13 are located by view id. Slots 0 to 4 are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_user_protocol, 6);
        sViewsWithIds.put(R.id.setting_version_container, 7);
        sViewsWithIds.put(R.id.setting_clear_cache, 8);
        sViewsWithIds.put(R.id.developer, 9);
        sViewsWithIds.put(R.id.setting_description, 10);
        sViewsWithIds.put(R.id.setting_more_img, 11);
        sViewsWithIds.put(R.id.live_choose_env, 12);
        sViewsWithIds.put(R.id.live_choose_account_env, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is the highest slot, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot choices must match the maps above; for example, developerItem is slot 9 from
        // R.id.developer, and the header is slot 5 from the include.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.heytap.mid_kit.common.view.RedTipTextView) bindings[10]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset on the five views outside the id map: developerContainer, the root and
        // the three text views.
        this.developerContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cacheSizeText.setTag(null);
        this.versionNameText.setTag(null);
        this.versionDescText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with only 0x20, a bit that every
        // mask in executeBindings contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x20 & 0x22 is non-zero, so versionNameText is set on the next pass
                // even if setVersionName was never called.
                mDirtyFlags = 0x20L;
        }
        mineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the header also counts, so both this binding and the header must be
        // settled before this returns false.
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
        // Maps BR ids to setters; an unknown id returns false and leaves state unchanged. For
        // isShowDeveloper, a null variable throws NullPointerException when it is unboxed, while
        // the three String ids accept null.
        boolean variableSet = true;
        if (BR.versionName == variableId) {
            setVersionName((java.lang.String) variable);
        }
        else if (BR.isShowDeveloper == variableId) {
            setIsShowDeveloper((boolean) variable);
        }
        else if (BR.versionDesc == variableId) {
            setVersionDesc((java.lang.String) variable);
        }
        else if (BR.cacheSize == variableId) {
            setCacheSize((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersionName(@Nullable String VersionName) {
        this.mVersionName = VersionName;
        synchronized(this) {
            // Bits per variable: 0x2 versionName, 0x4 isShowDeveloper, 0x8 versionDesc and 0x10
            // cacheSize. Each setter ORs in only its own bit, under the same lock executeBindings
            // uses.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.versionName);
        super.requestRebind();
    }

    @Override
    public void setIsShowDeveloper(boolean IsShowDeveloper) {
        this.isShowDeveloper = IsShowDeveloper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowDeveloper);
        super.requestRebind();
    }

    @Override
    public void setVersionDesc(@Nullable String VersionDesc) {
        this.versionDesc = VersionDesc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.versionDesc);
        super.requestRebind();
    }

    @Override
    public void setCacheSize(@Nullable String CacheSize) {
        this.cacheSize = CacheSize;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cacheSize);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner as this binding.
        mineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding SettingHeader, int fieldId) {
        // Only a change to all of the header's properties sets 0x1. A change to a single property
        // returns false.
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
        // Taking and zeroing the bits in one locked step means a setter that runs during this pass
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String versionName = mVersionName;
        boolean isShowDeveloper = this.isShowDeveloper;
        java.lang.String versionDesc = this.versionDesc;
        java.lang.String cacheSize = this.cacheSize;

        // Each mask pairs one variable's bit with 0x20. Example: if only setCacheSize ran, the
        // flags are 0x10, so only the 0x30 test passes and only cacheSizeText is rewritten.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionNameText, versionName);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Leaves the visibility of developerContainer to BindingAdapters.showHide, called with
            // the current flag.
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.developerContainer, isShowDeveloper);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionDescText, versionDesc);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cacheSizeText, cacheSize);
        }
        // Header bindings run last, in the same pass.
        executeBindingsOn(mineHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineHeader
        flag 1 (0x2L): versionName
        flag 2 (0x4L): isShowDeveloper
        flag 3 (0x8L): versionDesc
        flag 4 (0x10L): cacheSize
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}

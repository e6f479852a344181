/*
 * Concrete home-page binding that records which bindable values changed in a 64-bit dirty mask and
 * applies only those to the views on the next executeBindings pass. Each setter stores its value,
 * ORs in its own bit and requests a rebind; executeBindings snapshots and clears the mask under
 * the object lock, then tests combined masks in which bit 0x80, set by invalidateAll, forces every
 * update. The title and no-network child bindings are invalidated, given the lifecycle owner and
 * executed in the same pass, and the permission-tips stub's binding is executed only once it
 * exists.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.yoli.plugin.maintab.BR;

public class MainTabFragmentHomePageBindingImpl extends MainTabFragmentHomePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, the same count handed to mapBindings; the two included layouts sit under
        // the root view (slot 0) and are stored in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"main_tab_maintab_title", "no_network_layout"},
            new int[] {3, 4},
            new int[] {com.heytap.yoli.plugin.maintab.R.layout.main_tab_maintab_title,
                com.heytap.browser.video.common.R.layout.no_network_layout});
        // Views found by id rather than by binding tag: radio group in slot 5, permission-tips
        // stub in slot 6, pager in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.plugin.maintab.R.id.radio_group, 5);
        sViewsWithIds.put(com.heytap.yoli.plugin.maintab.R.id.view_permission_tips, 6);
        sViewsWithIds.put(com.heytap.yoli.plugin.maintab.R.id.pager, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainTabFragmentHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 8-slot array in the order the static
        // tables give; slot 0 is the root, slots 1 and 2 the scroll view and progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainTabFragmentHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is titleLayout and field 1 is noNetworkLayout, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.heytap.yoli.plugin.maintab.view.HorizontalScrollViewWithScrollListener) bindings[1]
            , (com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[2]
            , (android.widget.RadioGroup) bindings[5]
            , (com.heytap.yoli.plugin.maintab.databinding.MainTabMaintabTitleBinding) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            );
        // Clears the tags that mapBindings used to locate these views, leaving the tag slot empty
        // for other code.
        this.scrollView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        // Lets the stub, once inflated, create its binding as a child of this one.
        this.viewPermissionTips.setContainingBinding(this);
        // Stores this binding on the root view so later lookups on that view return this instance.
        setRootTag(root);
        // Schedules the first full pass so every view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is in every mask executeBindings tests, so any
                // bits set earlier add nothing.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, so the whole tree is redrawn on the next pass.
        titleLayout.invalidateAll();
        noNetworkLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this mask is nonzero or either nested binding still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a wrong type throws
        // ClassCastException, and a null for the three primitive ids throws NullPointerException
        // when unboxed.
        boolean variableSet = true;
        if (BR.iconLeftUrl == variableId) {
            setIconLeftUrl((String) variable);
        }
        else if (BR.iconUrl == variableId) {
            setIconUrl((String) variable);
        }
        else if (BR.colorfulTheme == variableId) {
            setColorfulTheme((boolean) variable);
        }
        else if (BR.uiStatus == variableId) {
            setUiStatus((int) variable);
        }
        else if (BR.channelDoodle == variableId) {
            setChannelDoodle((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconLeftUrl(@Nullable String IconLeftUrl) {
        // Each of the five setters follows this order with its own bit (0x4 here): store, mark
        // dirty, notify observers, request a rebind; several setter calls before the pass runs are
        // applied together because the bits accumulate.
        this.mIconLeftUrl = IconLeftUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconLeftUrl);
        super.requestRebind();
    }
    @Override
    public void setIconUrl(@Nullable String IconUrl) {
        this.mIconUrl = IconUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.iconUrl);
        super.requestRebind();
    }
    @Override
    public void setColorfulTheme(boolean colorfulTheme) {
        this.mColorfulTheme = colorfulTheme;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.colorfulTheme);
        super.requestRebind();
    }
    @Override
    public void setUiStatus(int uiStatus) {
        this.mUiStatus = uiStatus;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiStatus);
        super.requestRebind();
    }
    @Override
    public void setChannelDoodle(int channelDoodle) {
        this.mChannelDoodle = channelDoodle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.channelDoodle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the nested bindings observe against the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) in a child sets its bit; bits 0x1 and 0x2 are in no
        // mask executeBindings tests, so they only make hasPendingBindings true and trigger a
        // pass.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.heytap.yoli.plugin.maintab.databinding.MainTabMaintabTitleBinding) object, fieldId);
            case 1 :
                return onChangeNoNetworkLayout((com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.heytap.yoli.plugin.maintab.databinding.MainTabMaintabTitleBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetworkLayout(com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding NoNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running concurrently sets its bit for
            // the next pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconLeftUrl = mIconLeftUrl;
        java.lang.String iconUrl = mIconUrl;
        boolean colorfulTheme = mColorfulTheme;
        int uiStatus = mUiStatus;
        int channelDoodle = mChannelDoodle;

        boolean utilsVideoDisplayUtilsIsRecycleViewVisibleUiStatus = false;
        boolean utilsVideoDisplayUtilsIsLoadingViewVisibleUiStatus = false;
        // 0xa0 is uiStatus (0x20) or invalidate-all (0x80); after only setUiStatus the mask is
        // 0x20, which passes here but fails 0xc0, 0x90, 0x84 and 0x88, so the title binding is
        // untouched.
        if ((dirtyFlags & 0xa0L) != 0) {



                    // read com.heytap.mid_kit.common.utils.VideoDisplayUtils.isLoadingViewVisible(uiStatus)
                    utilsVideoDisplayUtilsIsLoadingViewVisibleUiStatus = com.heytap.mid_kit.common.utils.VideoDisplayUtils.isLoadingViewVisible(uiStatus);
                    // read com.heytap.mid_kit.common.utils.VideoDisplayUtils.isRecycleViewVisible(uiStatus)
                    utilsVideoDisplayUtilsIsRecycleViewVisibleUiStatus = com.heytap.mid_kit.common.utils.VideoDisplayUtils.isRecycleViewVisible(uiStatus);
        }
        // The same mask again, so the flags computed above are applied together with the uiStatus
        // forwarded to noNetworkLayout.
        if ((dirtyFlags & 0xa0L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.scrollView, utilsVideoDisplayUtilsIsRecycleViewVisibleUiStatus);
            this.noNetworkLayout.setUiStatus(uiStatus);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.progress, utilsVideoDisplayUtilsIsLoadingViewVisibleUiStatus);
        }
        // 0xc0 is channelDoodle (0x40) or invalidate-all.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.titleLayout.setChannelDoodle(channelDoodle);
        }
        // 0x90 is colorfulTheme (0x10) or invalidate-all.
        if ((dirtyFlags & 0x90L) != 0) {

            this.titleLayout.setColorfulTheme(colorfulTheme);
        }
        // 0x84 is iconLeftUrl (0x4) or invalidate-all.
        if ((dirtyFlags & 0x84L) != 0) {

            this.titleLayout.setIconLeftUrl(iconLeftUrl);
        }
        // 0x88 is iconUrl (0x8) or invalidate-all.
        if ((dirtyFlags & 0x88L) != 0) {

            this.titleLayout.setIconUrl(iconUrl);
        }
        // Children run on every pass whatever the mask; values set on them above take effect here.
        executeBindingsOn(titleLayout);
        executeBindingsOn(noNetworkLayout);
        if (this.viewPermissionTips.getBinding() != null) {
            executeBindingsOn(this.viewPermissionTips.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): noNetworkLayout
        flag 2 (0x4L): iconLeftUrl
        flag 3 (0x8L): iconUrl
        flag 4 (0x10L): colorfulTheme
        flag 5 (0x20L): uiStatus
        flag 6 (0x40L): channelDoodle
        flag 7 (0x80L): null
    flag mapping end*/
}

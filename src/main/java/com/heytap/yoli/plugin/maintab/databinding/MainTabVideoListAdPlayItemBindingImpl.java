/*
 * Binds the video ad item that carries a player view. The title with its left labels, a formatted
 * duration and an included advert status bar are filled from info, position and publisherInfo.
 * setInfo, setPosition and setPublisherInfo store their value, set bit 0x2, 0x8 or 0x10 and
 * request a rebind. executeBindings takes and clears the bits under the lock, writes the views
 * whose bits are set, then flushes the included binding. invalidateAll sets bit 0x40, which every
 * mask there contains. isShow and activity are only stored and never cause a rebind, and the
 * player, masks and mask group get no values here.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.plugin.maintab.BR;

public class MainTabVideoListAdPlayItemBindingImpl extends MainTabVideoListAdPlayItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root 0, title 1, duration 2, included status bar 3, and four views taken by
        // id in slots 4 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The status bar layout is included in the root, slot 0, and its binding goes to slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"main_tab_list_advert_status_bar"},
            new int[] {3},
            new int[] {com.heytap.yoli.plugin.maintab.R.layout.main_tab_list_advert_status_bar});
        // These views carry no expressions, so mapBindings finds them by id: the player
        // placeholder at 4, the top mask at 5, the bottom mask at 6 and the bottom mask group at
        // 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.plugin.maintab.R.id.player_view_placeholder, 4);
        sViewsWithIds.put(com.heytap.yoli.plugin.maintab.R.id.top_mask, 5);
        sViewsWithIds.put(com.heytap.yoli.plugin.maintab.R.id.bottom_mask, 6);
        sViewsWithIds.put(com.heytap.yoli.plugin.maintab.R.id.bottom_mask_group, 7);
    }
    // one bit per variable or contained binding waiting to be rebound
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainTabVideoListAdPlayItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainTabVideoListAdPlayItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order, so the slots arrive as 6, 7, 4, 3, 1,
        // 5, 2, and the player_view_placeholder view in slot 4 is cast to VideoAdvertPlayerView.
        // The 1 is the single observed field, the included status bar at id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.heytap.player.widget.VideoAdvertPlayerView) bindings[4]
            , (com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no field in the abstract class, so it is kept here for tag clearing.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // Full invalidation so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x40, which each branch of executeBindings tests, and
                // invalidates the included binding too because its views are bound separately.
                mDirtyFlags = 0x40L;
        }
        statusBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included status bar also counts as pending for this item.
        if (statusBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (BR.isShow == variableId) {
            // The cast unboxes a Boolean, so null throws NullPointerException; the Integer cast
            // for position below behaves the same.
            setIsShow((boolean) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.publisherInfo == variableId) {
            setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setIsShow( boolean IsShow) {
        // Only stored: no dirty bit and no rebind, and executeBindings never reads it.
        this.mIsShow = IsShow;
    }
    @Override
    public void setPosition( int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 is for position; setInfo uses 0x2 and setPublisherInfo uses 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        this.publisherInfo = PublisherInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.publisherInfo);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the lifecycle owner with the included binding.
        statusBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(com.heytap.yoli.plugin.maintab.databinding.MainTabListAdvertStatusBarBinding StatusBar, int fieldId) {
        // Only a change to all of the included binding's properties sets bit 0x1; any other field
        // id reports no change.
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
        synchronized(this) {
            // Copy and clear under the lock so bits set by a setter during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.info;
        int position = this.mPosition;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo publisherInfo = this.publisherInfo;
        java.lang.String infoGetTitle = null;
        int infoGetVideoLength = 0;
        java.lang.String videoLengthToVideoLengthInfo = null;
        java.lang.String infoGetLeftLabelsName = null;

        // Mask 0x42 is the info bit 0x2 or the full bit 0x40. With null info the title and labels
        // stay null and the length stays 0, yet toVideoLength is still called with 0, so the
        // duration view gets whatever that call returns for 0.
        if ((dirtyFlags & 0x42L) != 0) {
                if (info != null) {
                    // read info.title
                    infoGetTitle = info.getTitle();
                    // read info.leftLabelsName
                    infoGetLeftLabelsName = info.getLeftLabelsName();
                    // read info.videoLength
                    infoGetVideoLength = info.getVideoLength();
                }


            // read VideoDisplayUtils.toVideoLength(info.videoLength)
            videoLengthToVideoLengthInfo = com.heytap.mid_kit.common.utils.VideoDisplayUtils.toVideoLength(infoGetVideoLength);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.statusBarBinding.setInfo(info);
            // Title and left labels name are handed to setSpanText together with 0x12 instead of a
            // plain setText.
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.titleView, infoGetTitle, infoGetLeftLabelsName, 0x12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, videoLengthToVideoLengthInfo);
        }
        // Mask 0x48 is the position bit or the full bit. Example: after setPosition alone
        // dirtyFlags is 0x8, so 0x8 & 0x42 is 0 and title and duration are left as they are, while
        // 0x8 & 0x48 is nonzero and only the status bar's position is pushed.
        if ((dirtyFlags & 0x48L) != 0) {
            this.statusBarBinding.setPosition(position);
        }
        // Mask 0x50 is the publisherInfo bit 0x10 or the full bit 0x40.
        if ((dirtyFlags & 0x50L) != 0) {
            this.statusBarBinding.setPublisherInfo(publisherInfo);
        }
        // Flushes the included binding now so values pushed into it above appear in this same
        // pass.
        executeBindingsOn(statusBarBinding);
    }
}

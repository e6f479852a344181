/*
 * Binds a publisher home screen layout. It routes a title, publisher info and video info into two
 * included sub-layout bindings, and it drives the visibility of a tab layout and a text view from
 * the video info. Each bound setter stores its value, sets a bit in mDirtyFlags under the object's
 * lock and asks for a rebind. executeBindings later takes and clears those bits and pushes only
 * the groups whose bit, or the full-invalidate bit 0x40, is set. Changes reported by the two
 * included bindings arrive through onFieldChange and set their own bits, and the included bindings
 * run their own passes after this binding's values are pushed.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPublisherHomeBindingImpl extends ActivityPublisherHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: the view tagged with index 1 includes the action bar into slot 6 and
        // the view tagged with index 2 includes the new header into slot 5, so the private
        // constructor can cast those slots to their binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"publisher_home_action_bar"},
            new int[] {6},
            new int[] {com.heytap.yoli.R.layout.publisher_home_action_bar});
        sIncludes.setIncludes(2, 
            new String[] {"publisher_home_new_header"},
            new int[] {5},
            new int[] {com.heytap.yoli.R.layout.publisher_home_new_header});
        // These views are located by resource id rather than by a binding tag: the tab indicator
        // lands in slot 7 and the view pager in slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.R.id.id_stickynavlayout_indicator, 7);
        sViewsWithIds.put(com.heytap.yoli.R.id.view_pager, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPublisherHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPublisherHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 is the number of observed local fields, matching case 0 (action bar) and
        // case 1 (new header) in onFieldChange.
        super(bindingComponent, root, 2
            , (com.heytap.yoli.databinding.PublisherHomeActionBarBinding) bindings[6]
            , (com.heytap.yoli.publish.widget.PublisherTabIndicator) bindings[7]
            , (com.heytap.yoli.databinding.PublisherHomeNewHeaderBinding) bindings[5]
            , (com.heytap.yoli.publish.widget.StickyNavLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.heytap.nearx.uikit.widget.NearTabLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.heytap.yoli.publish.ui.ChildViewPager) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views, so no binding marker
        // remains on them after setup.
        this.stickyNavLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.relativeLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.videoOneTypeTv.setTag(null);
        setRootTag(root);
        // Forces a first full bind; it also replaces the all-ones initial flag value with just
        // 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidate bit; every mask tested in executeBindings includes
                // it, so each group is pushed on the next pass.
                mDirtyFlags = 0x40L;
        }
        newHeaderBinding.invalidateAll();
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if either included binding has
        // unbound changes; its own flags are checked first, under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (newHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 102, 14, 13 and 97 map to title name, info, state and video info; any other id
        // returns false so the caller knows it was not consumed, and a value of the wrong type for
        // a known id fails at the cast.
        boolean variableSet = true;
        if (102 == variableId) {
            setTitleName((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
        }
        else if (13 == variableId) {
            setState((com.heytap.mid_kit.common.publish.pojo.LoadingState) variable);
        }
        else if (97 == variableId) {
            setVideoInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherVideoInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleName(@Nullable java.lang.String TitleName) {
        this.mTitleName = TitleName;
        synchronized(this) {
            // Bit 0x4 marks the title as changed; executeBindings tests it with mask 0x44.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x8 marks the info as changed; executeBindings tests it with mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    // the state is not bound to any view, so no rebind is requested
    @Override
    public void setState(@Nullable com.heytap.mid_kit.common.publish.pojo.LoadingState State) {
        this.mState = State;
    }
    @Override
    public void setVideoInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherVideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
        synchronized(this) {
            // Bit 0x20 marks the video info as changed; mask 0x60 tests it for both visibility
            // updates.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings so they observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        newHeaderBinding.setLifecycleOwner(lifecycleOwner);
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the action bar binding and 1 is the new header binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.heytap.yoli.databinding.PublisherHomeActionBarBinding) object, fieldId);
            case 1 :
                return onChangeIdStickynavlayoutTopview((com.heytap.yoli.databinding.PublisherHomeNewHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.heytap.yoli.databinding.PublisherHomeActionBarBinding PublisherHomeActionBar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id is ignored and leads
        // to no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdStickynavlayoutTopview(com.heytap.yoli.databinding.PublisherHomeNewHeaderBinding PublisherHomeNewHeader, int fieldId) {
        // Same rule as for the action bar, using bit 0x2.
        if (fieldId == 0) {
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
        // Reading and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleName = mTitleName;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo info = mInfo;
        com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherVideoInfo videoInfo = mVideoInfo;
        boolean androidxDatabindingViewDataBindingSafeUnboxVideoInfoShowIndicator = false;
        boolean videoInfoShowOneType = false;

        if ((dirtyFlags & 0x60L) != 0) {



                // With no video info both show flags stay false and are passed to showHide as
                // false.
                if (videoInfo != null) {
                    // read videoInfo.showIndicator
                    androidxDatabindingViewDataBindingSafeUnboxVideoInfoShowIndicator = videoInfo.showIndicator();
                    // read videoInfo.showOneType
                    videoInfoShowOneType = videoInfo.showOneType();
                }
        }
        // Example: after only setInfo the flags are 0x8; 0x8 & 0x48 is non-zero so the info
        // reaches both includes, while 0x8 & 0x44 and 0x8 & 0x60 are zero, so the title and the
        // visibility are left untouched.
        if ((dirtyFlags & 0x48L) != 0) {

            this.actionBarBinding.setInfo(info);
            this.newHeaderBinding.setPublisherInfo(info);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.actionBarBinding.setTitleName(titleName);
            this.newHeaderBinding.setTitleName(titleName);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.tabLayout, androidxDatabindingViewDataBindingSafeUnboxVideoInfoShowIndicator);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.videoOneTypeTv, videoInfoShowOneType);
        }
        // Runs the included bindings after they have received their new values, so they render in
        // this same pass.
        executeBindingsOn(newHeaderBinding);
        executeBindingsOn(actionBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the header's name and fans count text in step with the ReplayListData held in mReplayBean.
 * A bit mask in mDirtyFlags records what changed: setReplayListData sets 0x1 and invalidateAll
 * sets 0x2, each then asking for a rebind. executeBindings takes and clears the mask under the
 * object's lock before writing the two TextViews. The constructor finds every view through a
 * 27-slot array built by mapBindings from the id table below.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.BR;
import com.heytap.live.R;

public class LiveItemPersonHeaderInfoBindingImpl extends LiveItemPersonHeaderInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bound view array; slots 3 to 26 come from here,
        // slot 0 is the root, and slots 1 and 2 hold anchorName and fansCount, which this table
        // does not list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_avatar_layout, 3);
        sViewsWithIds.put(R.id.rl_avatar, 4);
        sViewsWithIds.put(R.id.lottie_view, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.anchorAvatar, 7);
        sViewsWithIds.put(R.id.anchorContent, 8);
        sViewsWithIds.put(R.id.anchorSex, 9);
        sViewsWithIds.put(R.id.anchorFollow, 10);
        sViewsWithIds.put(R.id.anchorUnFollow, 11);
        sViewsWithIds.put(R.id.rl_fans_content, 12);
        sViewsWithIds.put(R.id.fans, 13);
        sViewsWithIds.put(R.id.rl_fans_group, 14);
        sViewsWithIds.put(R.id.fans_group_list, 15);
        sViewsWithIds.put(R.id.fans_group_count, 16);
        sViewsWithIds.put(R.id.fans_group_header_layout, 17);
        sViewsWithIds.put(R.id.fans_group_list_header, 18);
        sViewsWithIds.put(R.id.fans_group_next, 19);
        sViewsWithIds.put(R.id.rl_fans_list, 20);
        sViewsWithIds.put(R.id.fans_list, 21);
        sViewsWithIds.put(R.id.fans_header_layout, 22);
        sViewsWithIds.put(R.id.fans_list_header, 23);
        sViewsWithIds.put(R.id.next, 24);
        sViewsWithIds.put(R.id.id_item, 25);
        sViewsWithIds.put(R.id.list_title, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LiveItemPersonHeaderInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the highest slot, 26, so every index read in the private constructor
        // exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LiveItemPersonHeaderInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (com.heytap.live.business_module.personal_page.view.PileAvertView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.heytap.live.business_module.personal_page.view.PileAvertView) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            );
        this.anchorName.setTag(null);
        this.fansCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first bind so the name and fans count are filled even if setReplayListData is
        // never called; the mask becomes 0x2 here, replacing the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 bit, which does no harm
                // because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use, so a flag set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.replayBean is handled; any other id returns false, and a value for that id that
        // is not a ReplayListData fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.replayBean == variableId) {
            setReplayListData((com.heytap.live.business_module.personal_page.bean.ReplayListData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReplayListData(@Nullable com.heytap.live.business_module.personal_page.bean.ReplayListData ReplayListData) {
        // The field is stored before the flag is raised, so a bind that sees 0x1 reads the new
        // value. Example: right after construction the mask is 0x2, and this call makes it 0x3.
        this.mReplayBean = ReplayListData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners registered for BR.replayBean before the rebind is queued.
        notifyPropertyChanged(BR.replayBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; the parent was built with a local
        // field count of zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a flag set after this point is left
        // for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxReplayBeanPopularity = null;
        com.heytap.live.business_module.personal_page.bean.ReplayListData replayBean = mReplayBean;
        java.lang.String replayBeanName = null;
        long replayBeanPopularity = 0;

        // 0x3 covers both the data bit and the invalidate-all bit, so either one refreshes the
        // text; with neither set nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null replayBean the name stays null and the count stays 0, so
                // formatPopularity(0) is still called and its result shown.
                if (replayBean != null) {
                    // read replayBean.name
                    replayBeanName = replayBean.getName();
                    // read replayBean.fansNum
                    replayBeanPopularity = replayBean.getFansNum();
                }


                // format the fans count for display
                androidXDatabindingViewDataBindingSafeUnboxReplayBeanPopularity = com.heytap.live.business_module.personal_page.mapper.ReplayListMapper.INSTANCE.formatPopularity(replayBeanPopularity);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.anchorName, replayBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansCount, androidXDatabindingViewDataBindingSafeUnboxReplayBeanPopularity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): replayBean
        flag 1 (0x2L): null
    flag mapping end*/
}

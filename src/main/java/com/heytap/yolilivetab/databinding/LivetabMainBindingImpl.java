/*
 * Binds the live tab main layout. The constructor finds eighteen views, passes seventeen of them
 * to the parent binding and keeps the root itself. It then marks everything dirty, so the first
 * rebind fills the bound views. Callers supply tips data through setTipsData or setVariable, which
 * set a dirty bit and request a rebind. executeBindings later reads and clears those bits under
 * the object's lock, then writes an avatar and a tips string taken from that data. Whether the
 * name is longer than five characters decides which of two string resources formats the tips text.
 */
package com.heytap.yolilivetab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.yolilivetab.BR;
import com.heytap.yolilivetab.R;

public class LivetabMainBindingImpl extends LivetabMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each layout ID to its slot in the bindings array. Slots 0, 1 and 2 have no entry
        // here: they hold the root and the two views that receive bound values.
        sViewsWithIds.put(R.id.rl_title_total, 3);
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.ll_tab, 5);
        sViewsWithIds.put(R.id.tv_tab_live, 6);
        sViewsWithIds.put(R.id.rl_tab_subscribe, 7);
        sViewsWithIds.put(R.id.tv_tab_subscribe, 8);
        sViewsWithIds.put(R.id.v_new_live, 9);
        sViewsWithIds.put(R.id.livetab_live_more, 10);
        sViewsWithIds.put(R.id.rl_title_ori, 11);
        sViewsWithIds.put(R.id.tv_live_list, 12);
        sViewsWithIds.put(R.id.livetab_list_more, 13);
        sViewsWithIds.put(R.id.vp_fragments, 14);
        sViewsWithIds.put(R.id.v_tab_tips, 15);
        sViewsWithIds.put(R.id.rl_tab_tips, 16);
        sViewsWithIds.put(R.id.iv_subscribe_tips, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LivetabMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 sizes the bindings array for slots 0 through 17, matching the highest slot,
        // 17, used in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LivetabMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the parent constructor's parameter order. The leading 0 means no
        // observable fields are tracked, which is why onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root and the two bound views were located through their layout tags; the tags are
        // cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.tvSubscribeTips.setTag(null);
        this.tvSubscribeTipsBig.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass write both bound views even if no tips data is
        // ever set. In that case the null name takes the short-name path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already falls inside the 0x6
                // mask that gates every binding step.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any ID other than these two returns false, telling the caller the variable does not
        // belong to this layout.
        if (BR.isFromChannel == variableId) {
            setIsFromChannel((java.lang.Boolean) variable);
        }
        else if (BR.tipsData == variableId) {
            setTipsData((com.heytap.live.business.commoninterface.bean.SubscribeListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFromChannel(@Nullable java.lang.Boolean IsFromChannel) {
        this.mIsFromChannel = IsFromChannel;
    }
    @Override
    public void setTipsData(@Nullable com.heytap.live.business.commoninterface.bean.SubscribeListData TipsData) {
        this.mTipsData = TipsData;
        synchronized(this) {
            // The tipsData bit is set before the rebind is requested, so the next pass sees the
            // change. The lock pairs with the one in executeBindings that reads and clears the
            // flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tipsData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass leaves a fresh bit for the next rebind instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.live.business.commoninterface.bean.SubscribeListData tipsData = mTipsData;
        java.lang.String userAvatar = null;
        java.lang.String userName = null;
        boolean typeLongName = false;
        int typeLongNameInt0 = 0;
        java.lang.String tipsDataNameBig = null;
        java.lang.String livingMoreTips = null;
        java.lang.String livingTips = null;
        java.lang.String subscribeTipsText = null;

        // The mask 0x6 covers both the tipsData bit and the invalidate-all bit, so either one
        // recomputes everything below.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null tips data, the avatar and name stay null, the length is taken as 0 and
                // the short-name branch is chosen.
                if (tipsData != null) {
                    // read tipsData.avatar
                    userAvatar = tipsData.getAvatar();
                    // read tipsData.name
                    userName = tipsData.getName();
                }


                    // read tipsData.name.length()
                    typeLongNameInt0 = (userName != null) ? userName.length() : 0;
                // read tipsData.name.length() > 5
                typeLongName = (typeLongNameInt0) > (5);
            // Records the chosen branch as bit 0x10 or 0x8 in the local copy only, so the blocks
            // below build just one string. For example, "abcdefgh" has length 8 and sets 0x10,
            // while "abc" has length 3 and sets 0x8.
            if((dirtyFlags & 0x6L) != 0) {
                if(typeLongName) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // long names are cut to their first five characters
                tipsDataNameBig = (userName != null) ? userName.substring(0, 5) : null;
                // For "abcdefgh", the argument becomes "abcde" and is formatted into
                // livetab_living_more_tips using the target text view's resources.
                livingMoreTips = tvSubscribeTipsBig.getResources().getString(R.string.livetab_living_more_tips, tipsDataNameBig);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // A name of five characters or fewer, including a null one, is passed whole to
                // livetab_living_tips.
                livingTips = tvSubscribeTipsBig.getResources().getString(R.string.livetab_living_tips, userName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Only the string for the bit set above was built; the other one is still null.
                subscribeTipsText = typeLongName ? livingMoreTips : livingTips;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both views are rewritten together whenever tipsData or invalidate-all is dirty.
            BindingAdapters.loadImage(this.tvSubscribeTips, userAvatar);
            TextViewBindingAdapter.setText(this.tvSubscribeTipsBig, subscribeTipsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: tipsData
        0x4L: invalidate all
        0x8L: tipsData.name.length() <= 5
        0x10L: tipsData.name.length() > 5
    flag mapping end*/
}

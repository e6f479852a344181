/*
 * Implements the small video item binding with a three-bit dirty mask: 0x1 for the info, 0x2 for
 * the count TextView and 0x4 for a full rebind. Setters store their value, set their bit, notify
 * listeners and request a rebind. executeBindings then reads and clears the mask under the lock
 * and updates only texts whose inputs changed. Title and like count depend on the info alone, the
 * view count depends on both variables, and the title span call runs only on a full rebind. The
 * constructor maps thirteen views, clears the tags of the four found by tag and forces the full
 * first pass.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BindingKeys;
import com.heytap.yoli.plugin.maintab.R;

public class MainTabSmallVideoBigWithvideoItemBindingImpl extends MainTabSmallVideoBigWithvideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine views are found by id and fill slots 4 to 12. The root, title, view count and like
        // texts carry tags and fill slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_view, 4);
        sViewsWithIds.put(R.id.video_image, 5);
        sViewsWithIds.put(R.id.video_image_top, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.player_view_content, 8);
        sViewsWithIds.put(R.id.player_view_placeholder, 9);
        sViewsWithIds.put(R.id.time_content, 10);
        sViewsWithIds.put(R.id.going_ani, 11);
        sViewsWithIds.put(R.id.left_time, 12);
    }

    public MainTabSmallVideoBigWithvideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 13 is the highest slot index, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainTabSmallVideoBigWithvideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (com.heytap.yoli.plugin.maintab.view.SmallVideoGroupPlayerView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears only the tags of the views found by tag, because views found by id carry no
        // binding tag.
        this.rootFrame.setTag(null);
        this.likeText.setTag(null);
        this.title.setTag(null);
        this.viewCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with 0x4, which every mask test below
                // includes. The first pass therefore sets all texts and applies the title span.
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
        // Unknown ids return false. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (BindingKeys.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (BindingKeys.viewCntTextView == variableId) {
            setViewCntTextView((android.widget.TextView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 means the info changed, so the title, like text and view count are all due.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.info);
        super.requestRebind();
    }
    @Override
    public void setViewCntTextView(@Nullable android.widget.TextView ViewCntTextView) {
        this.mViewCntTextView = ViewCntTextView;
        synchronized(this) {
            // Bit 0x2 affects only the view count, the one output that depends on this TextView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingKeys.viewCntTextView);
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
            // Reads and clears the mask together, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = mInfo;
        android.widget.TextView viewCntTextView = mViewCntTextView;
        int infoLikeCnt = 0;
        int infoVideoViewCnt = 0;
        java.lang.String infoTitle = null;
        java.lang.String infoToVideoLikeInfoLikeCnt = null;
        java.lang.String infoToVideoViewCnt2InfoGetVideoViewCnt = null;

        // Mask 0x7 matches any change. Example: after setViewCntTextView alone the mask is 0x2.
        // This block runs but the 0x5 sub-block is skipped, so only the view count is recomputed,
        // still reading the count from the current info.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null info the title stays null and the like count stays 0. That 0 is
                // still formatted and shown.
                if (info != null) {
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.likeCnt
                    infoLikeCnt = info.getLikeCnt();
                }

                // read VideoDisplayUtils.toVideoLike(info.likeCnt)
                infoToVideoLikeInfoLikeCnt = com.heytap.mid_kit.common.utils.VideoDisplayUtils.toVideoLike(infoLikeCnt);
            }
                // Runs for every change, including a change to the TextView alone, because the
                // view count needs both the info's count and the TextView.
                if (info != null) {
                    // read info.videoViewCnt
                    infoVideoViewCnt = info.getVideoViewCnt();
                }
                // read VideoDisplayUtils.toVideoViewCnt2(viewCntTextView, info.getVideoViewCnt())
                infoToVideoViewCnt2InfoGetVideoViewCnt = com.heytap.mid_kit.common.utils.VideoDisplayUtils.toVideoViewCnt2(viewCntTextView, infoVideoViewCnt);
        }
        // Mask 0x5 means the info changed or a full rebind is due.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, infoToVideoLikeInfoLikeCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when bit 0x4 is set, which only invalidateAll does. In that pass the title
            // text has already been set just above, and the literal 14 is passed unchanged.
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, 14);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written whenever any bit is set, matching the 0x7 block that computed the value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, infoToVideoViewCnt2InfoGetVideoViewCnt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): viewCntTextView
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Pushes a FeedsVideoInterestInfo and a helper TextView into the list item's views through
 * dirty-bit rebinding. Each setter that affects the views ORs a bit into mDirtyFlags under the
 * object lock and requests a rebind: 0x1 for the item, 0x4 for the TextView, and 0x10 for a full
 * refresh. executeBindings takes those bits and uses masks to decide which views to update. Title,
 * like state and like count depend only on the item. The view count depends on both the item and
 * the TextView.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class MainTabSmallVideoListItemBindingImpl extends MainTabSmallVideoListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with no bound expression go to slots 5 to 8; slots 0 to 4 are the views whose tags
        // are cleared below.
        sViewsWithIds.put(R.id.video_image, 5);
        sViewsWithIds.put(R.id.video_image_top, 6);
        sViewsWithIds.put(R.id.space_start, 7);
        sViewsWithIds.put(R.id.space_bottom, 8);
    }

    public MainTabSmallVideoListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root FrameLayout, 1 title, 2 viewCountText, 3 praiseView and 4
        // likeCountText, plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainTabSmallVideoListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.mid_kit.common.view.PraiseView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags by which mapBindings located the bound views, then registers this
        // binding on the root and schedules the first full bind.
        this.praiseView.setTag(null);
        this.frameContainer.setTag(null);
        this.likeCountText.setTag(null);
        this.title.setTag(null);
        this.viewCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 matches both the 0x11 and 0x15 masks, so a full refresh rewrites every
                // bound view and also applies the title span styling.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else if (BR.position == variableId) {
            // Casting Object to int unboxes an Integer, so a null value throws
            // NullPointerException and a non-Integer value throws ClassCastException.
            setPosition((int) variable);
        }
        else if (BR.viewCntTextView == variableId) {
            setViewCntTextView((android.widget.TextView) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            // An id that matches none of the four variables returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        // The field is written before the dirty bit is set, so the scheduled pass sees the new
        // item.
        this.interestInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so nothing on
        // screen changes as a result.
        this.mPosition = Position;
    }
    @Override
    public void setViewCntTextView(@Nullable TextView ViewCntTextView) {
        this.viewCntTextView = ViewCntTextView;
        synchronized(this) {
            // Bit 0x4 wakes only the 0x15 paths, so a new TextView reformats the view count while
            // title and like views are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewCntTextView);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        // Only stores the value, like setPosition, without scheduling any refresh.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits in one locked step, so a setter racing with this pass
        // re-marks the flags and causes a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoLikeCntToString = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo info = this.interestInfo;
        android.widget.TextView viewCntTextView = this.viewCntTextView;
        boolean infoIsLike = false;
        java.lang.String viewCntTextViewToVideoViewCnt2 = null;
        java.lang.String infoTitle = null;
        int infoLikeCnt = 0;
        int infoVideoViewCnt = 0;


        // The 0x15 mask covers item, TextView or full refresh. Inside it, the nested 0x11 check
        // limits the title and like work to item or full-refresh changes.
        if ((dirtyFlags & 0x15L) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {



                    // With a null item, infoLikeCnt stays 0 and is still formatted, so
                    // likeCountText shows the formatter's output for zero rather than being
                    // cleared.
                    if (info != null) {
                        // read info.title
                        infoTitle = info.getTitle();
                        // read info.isLike()
                        infoIsLike = info.isLike();
                        // read info.likeCnt
                        infoLikeCnt = info.getLikeCnt();
                    }


                    // read com.heytap.mid_kit.common.utils.VideoDisplayUtils.toString(info.likeCnt)
                    infoLikeCntToString = com.heytap.mid_kit.common.utils.VideoDisplayUtils.toString(infoLikeCnt);
            }
                // The view count is read here, outside the 0x11 check, because a TextView-only
                // change (0x4) must still reformat it. A null item passes 0 to toVideoViewCnt2.
                if (info != null) {
                    // read info.videoViewCnt
                    infoVideoViewCnt = info.getVideoViewCnt();
                }


                // read com.heytap.mid_kit.common.utils.VideoDisplayUtils.toVideoViewCnt2(viewCntTextView, info.videoViewCnt)
                viewCntTextViewToVideoViewCnt2 = com.heytap.mid_kit.common.utils.VideoDisplayUtils.toVideoViewCnt2(viewCntTextView, infoVideoViewCnt);
        }
        // Example: after setViewCntTextView alone, the flags are 0x4, so this block is skipped and
        // the unset title and like defaults are never written to the views.
        if ((dirtyFlags & 0x11L) != 0) {

            // The same like flag drives the praise view's liked state and its selected-style
            // adapter, so the two always agree after a pass.
            this.praiseView.setLiked(infoIsLike);
            com.heytap.mid_kit.common.binding.BindingAdapters.selectOrNot(this.praiseView, infoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, infoLikeCntToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoTitle);
        }
        // Runs only on a full refresh, so span styling with the argument 14 is not reapplied when
        // only the item changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, (int)(14));
        }
        // Example: setInfo sets 0x1, and 0x1 & 0x15 is nonzero, so viewCountText is rewritten from
        // the item's videoViewCnt and the current helper TextView.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, viewCntTextViewToVideoViewCnt2);
        }
    }
    /**
     * Starts with every bit set, so bindings count as pending from field initialisation until the
     * constructor's invalidateAll narrows the flags to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

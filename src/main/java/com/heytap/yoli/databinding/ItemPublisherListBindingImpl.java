/*
 * Keeps one publisher-list item in step with three inputs: a time helper, a video entry and a
 * first-item flag. Each setter stores a value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose inputs
 * changed. The time text depends on both the helper and the entry, the top padding only on the
 * flag, and the remaining views only on the entry.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.utils.NewsTimeText;

public class ItemPublisherListBindingImpl extends ItemPublisherListBinding  {

    /**
     * Both are null: there are no included layouts and no views found by id alone, so every bound
     * view is located through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES = null;
        sViewsWithIds = null;
    }
    /**
     * Bits 0x1, 0x2 and 0x4 mark helper, entry and first-item flag as changed, and 0x8 requests a
     * full rebind; the constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * Bound only in this class, from slot 2, to the formatted video length.
     */
    @NonNull
    private final TextView videoLengthText;

    /**
     * Six slots: the root layout at 0 and the five tagged child views at 1 to 5.
     */
    public ItemPublisherListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private ItemPublisherListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.timeText.setTag(null);
        this.title.setTag(null);
        this.videoLengthText = (android.widget.TextView) bindings[2];
        this.videoLengthText.setTag(null);
        this.viewCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (93 == variableId) {
            setHelper((NewsTimeText) variable);
        }
        else if (17 == variableId) {
            setMode((FeedsVideoInterestInfo) variable);
        }
        else if (36 == variableId) {
            setIsFirstItem((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHelper(@Nullable NewsTimeText Helper) {
        this.mHelper = Helper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable FeedsVideoInterestInfo Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsFirstItem(boolean IsFirstItem) {
        this.mIsFirstItem = IsFirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float rootLayoutAndroidDimenFirstOtherItemPaddingRootLayoutAndroidDimenFirstOneItemPadding = 0f;
        int modePublishTime = 0;
        java.lang.String helperTimeTextSecModePublishTime = null;
        com.heytap.yoli.utils.NewsTimeText helper = mHelper;
        int modeVideoLength = 0;
        FeedsVideoInterestInfo mode = mMode;
        int modeVideoViewCnt = 0;
        java.lang.String modeVideoImageUrl = null;
        java.lang.String modeTitle = null;
        boolean isFirstItem = mIsFirstItem;
        java.lang.String videoFormatUtilsTimeFormateModeVideoLength = null;
        java.lang.String videoFormatUtilsWatchTimesModeVideoViewCnt = null;

        // Mask 0xb (helper, entry or full rebind) drives the time text. A null entry passes
        // publish time 0 to the helper, and a null helper leaves the text null whatever the entry
        // holds. Changing only the helper reruns this part but skips the entry block below.
        if ((dirtyFlags & 0xbL) != 0) {



                    if (mode != null) {
                        // read mode.publishTime
                        modePublishTime = mode.getPublishTime();
                    }


                    if (helper != null) {
                        // read helper.getTimeTextSec(mode.publishTime)
                        helperTimeTextSecModePublishTime = helper.getTimeTextSec(modePublishTime);
                    }
            // Mask 0xa (entry or full rebind). A null entry still formats length 0 and view count
            // 0, while title and image URL stay null.
            if ((dirtyFlags & 0xaL) != 0) {

                        if (mode != null) {
                            // read mode.videoImageUrl
                            modeVideoImageUrl = mode.getVideoImageUrl();
                            // read mode.videoLength
                            modeVideoLength = mode.getVideoLength();
                            // read mode.videoViewCnt
                            modeVideoViewCnt = mode.getVideoViewCnt();
                            // read mode.title
                            modeTitle = mode.getTitle();
                        }


                        // read VideoFormatUtils.timeFormate(mode.videoLength)
                        videoFormatUtilsTimeFormateModeVideoLength = com.heytap.mid_kit.common.utils.VideoFormatUtils.timeFormate(modeVideoLength);
                        // read VideoFormatUtils.watchTimes(mode.videoViewCnt)
                        videoFormatUtilsWatchTimesModeVideoViewCnt = com.heytap.mid_kit.common.utils.VideoFormatUtils.watchTimes(modeVideoViewCnt);
            }
        }
        // Example: setIsFirstItem(true) sets only 0x4, so this is the one group that runs, and
        // rootLayout gets first_one_item_padding as its top padding.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read isFirstItem ? @dimen/first_one_item_padding : @dimen/first_other_item_padding
                    rootLayoutAndroidDimenFirstOtherItemPaddingRootLayoutAndroidDimenFirstOneItemPadding = isFirstItem ? rootLayout.getResources().getDimension(R.dimen.first_one_item_padding) : rootLayout.getResources().getDimension(R.dimen.first_other_item_padding);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, helperTimeTextSecModePublishTime);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, rootLayoutAndroidDimenFirstOtherItemPaddingRootLayoutAndroidDimenFirstOneItemPadding);
        }
        // The entry's image URL loads into avatar, and the formatted length goes to the view held
        // only by this class.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoLengthText, videoFormatUtilsTimeFormateModeVideoLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, videoFormatUtilsWatchTimesModeVideoViewCnt);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatar, modeVideoImageUrl);
        }
        // Runs only after invalidateAll, so the span setup on title (argument 16) is applied once
        // per full rebind and is not redone by setter calls.
        if ((dirtyFlags & 0x8L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, 16);
        }
    }
}

/*
 * Binds one video article to a list row. It fills the cover image, two text lines, a formatted
 * duration, a formatted play count and an optional label, shows or hides the check box, and sets
 * the row's top and bottom padding from whether the row is first or last. Each setter stores its
 * value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. The constructor calls
 * invalidateAll, so the first pass binds every view.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;
import com.heytap.yoli.plugin.searchvideo.R;

public class SearchVideoItemHotspotVideoInfoBindingImpl extends SearchVideoItemHotspotVideoInfoBinding {

    /**
     * Both statics stay null, so mapBindings finds the bound views through their layout tags
     * alone, with no included layouts and no extra id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.TextView durationText;
    @NonNull
    private final android.widget.TextView labelText;

    public SearchVideoItemHotspotVideoInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped, and the private constructor casts indices 0 to 7 to their view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchVideoItemHotspotVideoInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange never handling a field.
        super(bindingComponent, root, 0
            , (com.heytap.nearx.uikit.widget.NearCheckBox) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each tag removes the marker the layout used to locate the view, so the view's
        // tag is free for other use once mapping is done.
        this.checkBox.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.durationText = (android.widget.TextView) bindings[2];
        this.durationText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[3];
        this.labelText.setTag(null);
        this.playCountText.setTag(null);
        setRootTag(root);
        // This must come after every view field is assigned, because the pending full rebind reads
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x10 is part of every mask tested in
                // executeBindings (0x11, 0x12, 0x14, 0x18, 0x10), so it already forces every view
                // to update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the setters and executeBindings, so a bit set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for an unknown id. Passing null for
     * isLast, isFirst or isVisible fails with a NullPointerException when the value is unboxed to
     * boolean.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.mode == variableId) {
            setMode((com.heytap.mid_kit.common.exposure.realtime.ArticleInfo) variable);
        }
        else if (DataBindingIds.isLast == variableId) {
            setIsLast((boolean) variable);
        }
        else if (DataBindingIds.isFirst == variableId) {
            setIsFirst((boolean) variable);
        }
        else if (DataBindingIds.isVisible == variableId) {
            setIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify
     * listeners, then schedule a rebind. For example, setIsLast(true) sets 0x2, which only the
     * padding-bottom masks match.
     */
    @Override
    public void setMode(@Nullable com.heytap.mid_kit.common.exposure.realtime.ArticleInfo Mode) {
        this.mode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.mode);
        super.requestRebind();
    }
    @Override
    public void setIsLast(boolean IsLast) {
        this.isLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.isLast);
        super.requestRebind();
    }
    @Override
    public void setIsFirst(boolean IsFirst) {
        this.isFirst = IsFirst;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.isFirst);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.isVisible);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every change report is refused.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a setter that runs while binding
        // is under way sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = this.mode;
        boolean isLast = this.isLast;
        boolean isVisible = mIsVisible;
        java.lang.String modelLabelName = null;
        java.lang.String modeCoverUrl = null;
        int durationValue = 0;
        java.lang.String mDurationTextJavaLangStringDurationValue = null;
        java.lang.String mPlayCountTextJavaLangStringPlayCountValue = null;
        java.lang.String modeSourceName = null;
        boolean modelLabelNameIsEmptyLabelNameBoolean = false;
        java.lang.String modeTitle = null;
        boolean isFirst = this.isFirst;
        float itemLayoutAndroidDimenFirstOneItemPaddingItemLayoutAndroidDimenFirstOtherItemPadding7dp = 0;
        int modePlayCount = 0;
        float itemLayoutGetResourcesGetDimensionItemLayoutAndroidDimenFirstOneItemPaddingItemLayoutGetResourcesGetDimensionItemLayoutAndroidDimenFirstOtherItemPadding7dp = 0;

        // Mask 0x11 matches either a new article (0x1) or a full rebind (0x10).
        if ((dirtyFlags & 0x11L) != 0) {



                // When the article is null, the strings stay null and both counts stay 0. The two
                // formatters then still run on 0, and the label is hidden.
                if (mode != null) {
                    // read mode.labelName
                    modelLabelName = mode.getLabelName();
                    // read mode.sourceName
                    modeSourceName = mode.getSourceName();
                    // read mode.title
                    modeTitle = mode.getTitle();
                    // read mode.imageUrl
                    modeCoverUrl = mode.getImageUrl();
                    // read mode.playCnt
                    modePlayCount = mode.getPlayCnt();
                    // read mode.videoTime
                    durationValue = mode.getVideoTime();
                }


                // read TextUtils.isEmpty(mode.labelName)
                modelLabelNameIsEmptyLabelNameBoolean = android.text.TextUtils.isEmpty(modelLabelName);


                // read !TextUtils.isEmpty(mode.labelName)
                modelLabelNameIsEmptyLabelNameBoolean = !modelLabelNameIsEmptyLabelNameBoolean;
                // read VideoFormatUtils.watchTimes(mode.playCnt)
                mPlayCountTextJavaLangStringPlayCountValue = com.heytap.mid_kit.common.utils.VideoFormatUtils.watchTimes(modePlayCount);
                // read VideoFormatUtils.timeFormate(mode.videoTime)
                mDurationTextJavaLangStringDurationValue = com.heytap.mid_kit.common.utils.VideoFormatUtils.timeFormate(durationValue);
        }
        // Bits 0x40 and 0x20 are ORed only into the local copy, marking which of the two
        // dimensions the isLast branch picks. Bits 0x100 and 0x80 do the same for isFirst.
        if ((dirtyFlags & 0x12L) != 0) {

                if (isLast) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                if (isFirst) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
                // read isLast ? @dimen/first_one_item_padding : @dimen/first_other_item_padding_7dp
                itemLayoutAndroidDimenFirstOneItemPaddingItemLayoutAndroidDimenFirstOtherItemPadding7dp = ((isLast) ? (itemLayout.getResources().getDimension(R.dimen.first_one_item_padding)) : (itemLayout.getResources().getDimension(R.dimen.first_other_item_padding_7dp)));
        }
        // For example, isFirst true gives a top padding of first_one_item_padding, while false
        // gives first_other_item_padding_7dp. The bottom padding above is chosen from isLast in
        // the same way.
        if ((dirtyFlags & 0x14L) != 0) {
                // read isFirst ? @dimen/first_one_item_padding : @dimen/first_other_item_padding_7dp
                itemLayoutGetResourcesGetDimensionItemLayoutAndroidDimenFirstOneItemPaddingItemLayoutGetResourcesGetDimensionItemLayoutAndroidDimenFirstOtherItemPadding7dp = ((isFirst) ? (itemLayout.getResources().getDimension(R.dimen.first_one_item_padding)) : (itemLayout.getResources().getDimension(R.dimen.first_other_item_padding_7dp)));
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Mask 0x18 matches an isVisible change (0x8) or a full rebind.
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.checkBox, isVisible);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // All of these views are rebound together whenever the article changes, even if only
            // one of its getters returns a new value.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.coverImage, modeCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modeSourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, modeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, mDurationTextJavaLangStringDurationValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, modelLabelName);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.labelText, modelLabelNameIsEmptyLabelNameBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playCountText, mPlayCountTextJavaLangStringPlayCountValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only on a full rebind (0x10), so setting a new article does not re-apply
            // it.
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.timeText, 16);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Runs when isLast changed (0x2) or on a full rebind. In either case the dimension was
            // computed under the same mask just above.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.itemLayout, itemLayoutAndroidDimenFirstOneItemPaddingItemLayoutAndroidDimenFirstOtherItemPadding7dp);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs when isFirst changed (0x4) or on a full rebind, using the top-padding dimension
            // computed under that mask.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.itemLayout, itemLayoutGetResourcesGetDimensionItemLayoutAndroidDimenFirstOneItemPaddingItemLayoutGetResourcesGetDimensionItemLayoutAndroidDimenFirstOtherItemPadding7dp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): isLast
        flag 2 (0x4L): isFirst
        flag 3 (0x8L): isVisible
        flag 4 (0x10L): null
        flag 5 (0x20L): isLast ? @dimen/first_one_item_padding : @dimen/first_other_item_padding_7dp
        flag 6 (0x40L): isLast ? @dimen/first_one_item_padding : @dimen/first_other_item_padding_7dp
        flag 7 (0x80L): isFirst ? @dimen/first_one_item_padding : @dimen/first_other_item_padding_7dp
        flag 8 (0x100L): isFirst ? @dimen/first_one_item_padding : @dimen/first_other_item_padding_7dp
    flag mapping end*/
}

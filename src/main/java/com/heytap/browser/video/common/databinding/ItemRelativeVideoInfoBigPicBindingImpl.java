/*
 * Implements the big-picture related-video item binding. Each setter that takes part stores its
 * value, sets a bit in mDirtyFlags and requests a rebind; executeBindings later copies the
 * ArticleInfo fields and the visibility flag into the views. Bit 0x1 stands for mode, 0x8 for the
 * visibility flag and 0x10 for one-off bindings that only a full invalidation triggers. Every mask
 * tested in executeBindings includes 0x10, so invalidateAll refreshes all views. Bit updates and
 * the snapshot-and-clear of mDirtyFlags both happen under synchronized(this), so they do not
 * interleave.
 */
package com.heytap.browser.video.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.BR;
import com.heytap.browser.video.common.R;

public class ItemRelativeVideoInfoBigPicBindingImpl extends ItemRelativeVideoInfoBigPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_video_time_split, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView labelName;

    public ItemRelativeVideoInfoBigPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns the 9-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRelativeVideoInfoBigPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match the layout: 7 is the checkbox, 1 the image, 6 and 5 the source
        // name and title, 2 the video time, 8 the time split and 3 the watch count. Indexes 0 and
        // 4 are kept in this class as rootLayout and labelName.
        super(bindingComponent, root, 0
            , (com.heytap.nearx.uikit.widget.NearCheckBox) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to locate each view are cleared once the view has been mapped.
        this.checkBox.setTag(null);
        this.image.setTag(null);
        this.sourceName.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelName = (android.widget.TextView) bindings[4];
        this.labelName.setTag(null);
        this.videoTime.setTag(null);
        this.watchCount.setTag(null);
        // Stores this binding on the root so a later bind on the same root view can find it.
        setRootTag(root);
        // Forces the first pass to bind every view, including the title span that is applied only
        // under 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough because every mask in
                // executeBindings contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mode == variableId) {
            setMode((com.heytap.mid_kit.common.exposure.realtime.ArticleInfo) variable);
        }
        else if (BR.isLast == variableId) {
            setIsLast((boolean) variable);
        }
        else if (BR.isFirst == variableId) {
            setIsFirst((boolean) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.heytap.mid_kit.common.exposure.realtime.ArticleInfo Mode) {
        this.mode = Mode;
        synchronized(this) {
            // Example: after setMode only bit 0x1 is set. The next pass matches 0x11 and refreshes
            // the image and texts, but fails 0x18 and 0x10, so the checkbox and the title span are
            // left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    @Override
    public void setIsLast(boolean isLast) {
        // isLast and isFirst are only stored here: they set no dirty bit, send no change
        // notification, and executeBindings never reads them.
        this.isLast = isLast;
    }
    @Override
    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step; a setter that runs after this leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying to locals keeps the whole pass on one set of values even if a setter changes a
        // field meanwhile.
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = this.mode;
        boolean isVisible = this.mIsVisible;
        java.lang.String modeGetLabelName = null;
        int modeGetPlayCnt = 0;
        java.lang.String modeGetImageUrl = null;
        boolean modeGetLabelNameIsEmptyJavaLangStringObjectNull = false;
        int videoTimeModeVideoTime = 0;
        java.lang.String watchTimeModeWatchTimes = null;
        java.lang.String modeGetSourceName = null;
        java.lang.String modeTitle = null;
        java.lang.String timeFormateModeVideoTime = null;

        if ((dirtyFlags & 0x11L) != 0) {



                // With a null mode every read is skipped: the label, source, title and image stay
                // null, the counts stay 0, and those zeros are still formatted and bound.
                if (mode != null) {
                    // read mode.labelName
                    modeGetLabelName = mode.getLabelName();
                    // read mode.sourceName
                    modeGetSourceName = mode.getSourceName();
                    // read mode.title
                    modeTitle = mode.getTitle();
                    // read mode.imageUrl
                    modeGetImageUrl = mode.getImageUrl();
                    // read mode.playCnt
                    modeGetPlayCnt = mode.getPlayCnt();
                    // read mode.videoTime
                    videoTimeModeVideoTime = mode.getVideoTime();
                }


                // read TextUtils.isEmpty(mode.getLabelName())
                modeGetLabelNameIsEmptyJavaLangStringObjectNull = android.text.TextUtils.isEmpty(modeGetLabelName);
                // read VideoFormatUtils.watchTimes(mode.getPlayCnt)
                watchTimeModeWatchTimes = com.heytap.mid_kit.common.utils.VideoFormatUtils.watchTimes(modeGetPlayCnt);
                // read VideoFormatUtils.timeFormate(mode.getVideoTime)
                timeFormateModeVideoTime = com.heytap.mid_kit.common.utils.VideoFormatUtils.timeFormate(videoTimeModeVideoTime);
            // read !TextUtils.isEmpty(mode.getLabelName())
            modeGetLabelNameIsEmptyJavaLangStringObjectNull = !modeGetLabelNameIsEmptyJavaLangStringObjectNull;
        }
        // Only the visibility bit or a full invalidation touches the checkbox.
        if ((dirtyFlags & 0x18L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.checkBox, isVisible);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.image, modeGetImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceName, modeGetSourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelName, modeGetLabelName);
            // After the negation above, this flag is true only when the label name is non-null and
            // non-empty.
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.labelName, modeGetLabelNameIsEmptyJavaLangStringObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTime, timeFormateModeVideoTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchCount, watchTimeModeWatchTimes);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on full invalidation, after the title text has been set earlier in the
            // same pass. A later setMode resets the title text without calling this again.
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, 16);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 3 (0x8L): isVisible
        flag 4 (0x10L): null
    flag mapping end*/
}

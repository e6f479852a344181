/*
 * Implements the related-video item binding. Each setter stores its value, sets its bit in
 * mDirtyFlags under the object lock and requests a rebind; executeBindings then applies only the
 * view updates whose bits are set. Bits 0x1, 0x2, 0x4 and 0x8 stand for mode, isLast, isFirst and
 * the visibility flag, and 0x10 for full invalidation. Every mask tested includes 0x10, so
 * invalidateAll refreshes the whole item. Besides the ArticleInfo text and image, isFirst and
 * isLast set the root layout's top and bottom padding from dimension resources.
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

public class ItemRelativeVideoInfoBindingImpl extends ItemRelativeVideoInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id here; all 8 slots are filled from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView videoTime;
    @NonNull
    private final android.widget.TextView labelName;

    public ItemRelativeVideoInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root layout at index 0 and the seven child views at indexes 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRelativeVideoInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match the layout: 7 is the checkbox, 1 the image, 5 the source name, 4
        // the title and 6 the watch count. Indexes 0, 2 and 3 are kept in this class as
        // rootLayout, videoTime and labelName.
        super(bindingComponent, root, 0
            , (com.heytap.nearx.uikit.widget.NearCheckBox) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The tags used to locate each view are cleared once the view has been mapped.
        this.checkBox.setTag(null);
        this.image.setTag(null);
        this.sourceName.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoTime = (android.widget.TextView) bindings[2];
        this.videoTime.setTag(null);
        this.labelName = (android.widget.TextView) bindings[3];
        this.labelName.setTag(null);
        this.watchCount.setTag(null);
        // Stores the binding on the root view so bind can find it again for that view.
        setRootTag(root);
        // Sets 0x10 so the first pass binds everything, including both paddings and the title
        // span.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 instead of ORing is enough, since 0x10 is part of every mask
                // below.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones value the field starts with also counts as pending until a pass clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can trigger a
        // rebind.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    @Override
    public void setIsLast(boolean IsLast) {
        this.isLast = IsLast;
        synchronized(this) {
            // Example: setIsLast(true) sets only 0x2. The next pass matches 0x17, 0x12 and nothing
            // else, so it recomputes and applies only the bottom padding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }
    @Override
    public void setIsFirst(boolean IsFirst) {
        this.isFirst = IsFirst;
        synchronized(this) {
            // 0x4 matches 0x17 and 0x14, so only the top padding is recomputed and applied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isFirst);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // 0x8 is matched only by the checkbox mask 0x18; no value needs computing for it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock; a bit set after this waits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep the pass on one set of values. A setter that runs later also sets a new bit,
        // so its value is applied on the following pass.
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = this.mode;
        boolean isLast = this.isLast;
        boolean isFirst = this.isFirst;
        boolean isVisible = this.mIsVisible;
        java.lang.String modeGetLabelName = null;
        int modeGetPlayCnt = 0;
        java.lang.String modeGetImageUrl = null;
        boolean modeGetLabelNameIsEmptyJavaLangStringObjectNull = false;
        float isLastRootLayoutAndroidBuildVersionSdkIntLollipopRootLayoutPaddingBottom = 0;
        int videoTimeModeVideoTime = 0;
        java.lang.String watchTimeModeWatchTimes = null;
        float isFirstRootLayoutAndroidBuildVersionSdkIntLollipopRootLayoutPaddingTop = 0;
        android.content.res.Resources isFirstGetResources = null;
        java.lang.String modeGetSourceName = null;
        java.lang.String modeTitle = null;
        android.content.res.Resources isLastGetResources1 = null;
        java.lang.String timeFormateModeVideoTime = null;


        // 0x17 is the union of the mode, isLast, isFirst and full-invalidation bits. It gates all
        // the values computed here; the visibility flag needs none.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {



                    // A null mode leaves the label, source, title and image null and both numbers
                    // 0; the formatted zeros are still bound below.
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
            // Recomputed only when isLast changed or on full invalidation.
            if ((dirtyFlags & 0x12L) != 0) {

                if((dirtyFlags & 0x12L) != 0) {
                    // mark which branch of the isLast padding was taken
                    if(isLast) {
                            // These bits go only into the local copy, and no later check tests
                            // them, so they do not change which views update.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                if((dirtyFlags & 0x12L) != 0) {
                    if(isLast) {
                            // Both branches take the same Resources object; only the dimension id
                            // chosen below differs.
                            isLastGetResources1 = rootLayout.getResources();
                    }
                    else {
                            isLastGetResources1 = rootLayout.getResources();
                    }
                     // read isLast ? rootLayout.getResources().getDimension(R.dimen.first_one_item_padding) : rootLayout.getResources().getDimension(R.dimen.first_other_item_padding)
                    isLastRootLayoutAndroidBuildVersionSdkIntLollipopRootLayoutPaddingBottom = isLastGetResources1.getDimension(isLast ? R.dimen.first_one_item_padding : R.dimen.first_other_item_padding);
                }
            }
            // Same scheme as above for the top padding, driven by isFirst and recomputed on 0x4 or
            // full invalidation.
            if ((dirtyFlags & 0x14L) != 0) {

                if((dirtyFlags & 0x14L) != 0) {
                    // mark which branch of the isFirst padding was taken
                    if(isFirst) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                if((dirtyFlags & 0x14L) != 0) {
                    // As for isLast, both branches read the same Resources; the ternary below
                    // alone picks the dimension.
                    if(isFirst) {
                            isFirstGetResources = rootLayout.getResources();
                    }
                    else {
                            isFirstGetResources = rootLayout.getResources();
                    }
                     // read isFirst ? rootLayout.getResources().getDimension(R.dimen.first_one_item_padding) : rootLayout.getResources().getDimension(R.dimen.first_other_item_padding)
                    isFirstRootLayoutAndroidBuildVersionSdkIntLollipopRootLayoutPaddingTop = isFirstGetResources.getDimension(isFirst ? R.dimen.first_one_item_padding : R.dimen.first_other_item_padding);
                }
            }
        }
        // Only the visibility bit or a full invalidation touches the checkbox.
        if ((dirtyFlags & 0x18L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.checkBox, isVisible);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.image, modeGetImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceName, modeGetSourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTime, timeFormateModeVideoTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelName, modeGetLabelName);
            // After the negation earlier, this flag is true only for a non-null, non-empty label
            // name.
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.labelName, modeGetLabelNameIsEmptyJavaLangStringObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchCount, watchTimeModeWatchTimes);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Applied only on full invalidation, after the title text has been set earlier in the
            // same pass. Later mode-only passes reset the text without calling this again.
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, 16);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Applies the float computed from isLast to the bottom of the root layout; the other
            // sides are left as they are.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, isLastRootLayoutAndroidBuildVersionSdkIntLollipopRootLayoutPaddingBottom);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Applies the float computed from isFirst to the top of the root layout. Example: for
            // the first item, isFirst is true, so the top gets first_one_item_padding.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, isFirstRootLayoutAndroidBuildVersionSdkIntLollipopRootLayoutPaddingTop);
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
    flag mapping end*/
}

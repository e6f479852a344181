/*
 * Concrete announce-header binding that fills the image, title and subtitle from one AnnounceInfo
 * and shows or hides the container, image and text block, tracked with a three-bit dirty mask.
 * Only setAnnountInfo marks itself dirty and requests a rebind; executeBindings recomputes every
 * view value whenever bit 0x2 or the invalidate-all bit 0x4 is set. There are no child bindings or
 * observed fields, so onFieldChange always returns false.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BR;

public class MainTabHeaderAnnounceInfoBindingImpl extends MainTabHeaderAnnounceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views: all five views are located through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;

    public MainTabHeaderAnnounceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the outer container, 1 the image view, 2 the text container, 3 the title,
        // 4 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainTabHeaderAnnounceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to find each view.
        this.announceContainer.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.textContainer.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, part of the only mask executeBindings tests.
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
        // Returns false for ids this layout does not declare; a wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((com.heytap.mid_kit.common.adapter.FeedClickHandler) variable);
        }
        else if (BR.annountInfo == variableId) {
            setAnnountInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.heytap.mid_kit.common.adapter.FeedClickHandler Callback) {
        // Only stores the handler; no bit is set and no rebind is requested, since executeBindings
        // never reads it.
        this.mCallback = Callback;
    }
    @Override
    public void setAnnountInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo AnnountInfo) {
        this.mAnnountInfo = AnnountInfo;
        synchronized(this) {
            // Bit 0x2 is annountInfo in the flag mapping.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.annountInfo);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo annountInfo = mAnnountInfo;
        java.lang.String announceInfoSubTitle = null;
        java.lang.String annountInfoImage = null;
        boolean utilsVideoDisplayUtilsIsAnnounceBackgroundImageViewVisibleAnnountInfo = false;
        boolean utilsVideoDisplayUtilsIsAnnounceViewVisibleAnnountInfo = false;
        java.lang.String announceInfoTitle = null;
        boolean utilsVideoDisplayUtilsIsAnnounceBackgroundImageViewVisibleAnnountInfoBoolean = false;

        // 0x6 is annountInfo (0x2) or invalidate-all (0x4); the callback bit 0x1 is never tested.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null info the title, subtitle and image stay null, but the visibility
                // helpers below are still called with the null.
                if (annountInfo != null) {
                    // read annountInfo.subTitle
                    announceInfoSubTitle = annountInfo.getSubTitle();
                    // read annountInfo.image
                    annountInfoImage = annountInfo.getImage();
                    // read annountInfo.title
                    announceInfoTitle = annountInfo.getTitle();
                }


                // read com.heytap.mid_kit.common.utils.VideoDisplayUtils.isAnnounceViewVisible(annountInfo)
                utilsVideoDisplayUtilsIsAnnounceViewVisibleAnnountInfo = com.heytap.mid_kit.common.utils.VideoDisplayUtils.isAnnounceViewVisible(annountInfo);
                // read com.heytap.mid_kit.common.utils.VideoDisplayUtils.isAnnounceBackgroundImageViewVisible(annountInfo)
                utilsVideoDisplayUtilsIsAnnounceBackgroundImageViewVisibleAnnountInfo = com.heytap.mid_kit.common.utils.VideoDisplayUtils.isAnnounceBackgroundImageViewVisible(annountInfo);


                // read !com.heytap.mid_kit.common.utils.VideoDisplayUtils.isAnnounceBackgroundImageViewVisible(annountInfo)
                utilsVideoDisplayUtilsIsAnnounceBackgroundImageViewVisibleAnnountInfoBoolean = !utilsVideoDisplayUtilsIsAnnounceBackgroundImageViewVisibleAnnountInfo;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.announceContainer, utilsVideoDisplayUtilsIsAnnounceViewVisibleAnnountInfo);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.mboundView1, annountInfoImage);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.mboundView1, utilsVideoDisplayUtilsIsAnnounceBackgroundImageViewVisibleAnnountInfo);
            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.textContainer, utilsVideoDisplayUtilsIsAnnounceBackgroundImageViewVisibleAnnountInfoBoolean);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, announceInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, announceInfoSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): annountInfo
        flag 2 (0x4L): null
    flag mapping end*/
}

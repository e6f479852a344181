/*
 * Fills one watch-history row from a SignContentEntity: cover or animated image, title, episode
 * title with recommendation text, dynamic info and a progress bar of watched seconds against item
 * duration. setViewModel sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings consumes
 * both under the lock. Content is reapplied when either bit is set, while the corner treatment of
 * rootLayout runs only on a full refresh. No fields are observed, so edits made inside the entity
 * reach the views only when setViewModel or invalidateAll is called again.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.core.BindingVariables;

public class LongListItemHistoryBindingImpl extends LongListItemHistoryBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;
    @NonNull
    private final android.widget.TextView dynamicInfoView;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView episodeTitleView;

    public LongListItemHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root container at 0, rootLayout 1, imageView 2, dynamicInfoView 3,
        // progressBar 4, titleView 5 and episodeTitleView 6; with sViewsWithIds null, none is
        // placed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LongListItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is ever registered, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.imageView.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.dynamicInfoView = (android.widget.TextView) bindings[3];
        this.dynamicInfoView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.episodeTitleView = (android.widget.TextView) bindings[6];
        this.episodeTitleView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 mask, so a full refresh rewrites all content
                // and also reapplies the corners.
                mDirtyFlags = 0x2L;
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
            if (BindingVariables.viewModel == variableId) {
                setViewModel((SignContentEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SignContentEntity ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 passes the 0x3 mask but not the 0x2 mask, so swapping the entity refreshes
            // the content without touching the corners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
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
        int viewModelItemDuration = 0;
        java.lang.String viewModelImgUrl = null;
        java.lang.String viewModelRecommendateInfo = null;
        com.heytap.longvideo.common.entity.SignContentEntity viewModel = this.viewModel;
        java.lang.String viewModelEpisodeTitle = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDyncInfo = null;
        java.lang.String viewModelGifUrl = null;
        int viewModelSecond = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity every value keeps its default: null strings clear the texts
                // and the bar gets 0 as both max and progress.
                if (viewModel != null) {
                    // read viewModel.itemDuration
                    viewModelItemDuration = viewModel.itemDuration;
                    // read viewModel.second
                    viewModelSecond = viewModel.second;
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.recommendInfo
                    viewModelRecommendateInfo = viewModel.recommendInfo;
                    // read viewModel.episodeTitle
                    viewModelEpisodeTitle = viewModel.episodeTitle;
                    // read viewModel.getItemDynamicInfo()
                    viewModelDyncInfo = viewModel.getItemDynamicInfo();
                    // read viewModel.gifUrl
                    viewModelGifUrl = viewModel.gifUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageGif(this.imageView, viewModelImgUrl, viewModelGifUrl);
            this.dynamicInfoView.setText(viewModelDyncInfo);
            // Max is set before progress so ProgressBar clamps the progress against the new
            // duration; for example, max 1200 then progress 300 fills a quarter of the bar.
            this.progressBar.setMax(viewModelItemDuration);
            this.progressBar.setProgress(viewModelSecond);
            com.heytap.longvideo.common.binding.viewadapter.text.TextSpanAdapter.setTextSpan(this.episodeTitleView, viewModelEpisodeTitle, viewModelRecommendateInfo);
            this.titleView.setText(viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // Runs only when bit 0x2 is set, that is after construction and after
                // invalidateAll.
                com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setCornerOut(this.rootLayout, 6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

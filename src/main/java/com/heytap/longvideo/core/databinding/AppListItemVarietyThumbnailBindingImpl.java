/*
 * Writes one EpisodeItemViewModel into a thumbnail row: image, episode title, colored title,
 * checked state, click handler and a corner tag image. Bits in mDirtyFlags record what changed:
 * 0x1 the episode field, 0x2 the subscriptIconUrl field, 0x4 a new model and 0x8 a full refresh.
 * executeBindings takes and clears them under the lock, then uses mask 0xd for the episode views,
 * 0xc for the click handler and 0xe for the tag image, so each source touches only its own views.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.common.widget.WrapSimpleDraweeView;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel;

public class AppListItemVarietyThumbnailBindingImpl extends AppListItemVarietyThumbnailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Kept private because the abstract type exposes no field for it; it is reached only through the
   * bindings below.
   */
  @NonNull
  private final WrapSimpleDraweeView tagImageView;

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public AppListItemVarietyThumbnailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers the layout's five views into the array the private constructor unpacks
    // by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AppListItemVarietyThumbnailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 reserves slots 0 and 1 for the episode and subscriptIconUrl fields; index 0 is the
    // root, used here as containerLayout.
    super(bindingComponent, root, 2
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.thumbnailView.setTag(null);
    this.tagImageView = (WrapSimpleDraweeView) bindings[2];
    this.tagImageView.setTag(null);
    this.containerLayout.setTag(null);
    this.episodeTitleText.setTag(null);
    this.colorTitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in all three masks 0xd, 0xc and 0xe, so a full refresh rewrites every view.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable EpisodeItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is also in every mask, since a new model can replace the episode, the click command
      // and the tag URL at once.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot numbers match the updateRegistration calls in executeBindings: 0 is
      // viewModel.episode, 1 is viewModel.subscriptIconUrl.
      case 0 :
        return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean>) object, fieldId);
      // A change in either slot counts only when it carries BR._all.
      case 1 :
        return onChangeViewModelTagImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelData(
      androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean> ViewModelData,
      int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          // 0x1 lies only in mask 0xd, so an episode change rewrites the thumbnail, texts, color
          // and checked state but leaves the click command and tag image alone.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelTagImgUrl(
      androidx.databinding.ObservableField<java.lang.String> ViewModelTagImgUrl,
      int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          // 0x2 lies only in mask 0xe, so a tag URL change redraws tagImageView and nothing else.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelDataTitle = null;
    java.lang.String viewModelDataHorizontalIcon = null;
    java.lang.String viewModelDataEpisodeTitle = null;
    boolean viewModelDataJavaLangBoolean = false;
    androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean> viewModelData = null;
    java.lang.String viewModelSubscriptIconUrlGet = null;
    com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean viewModelDataJavaLangObjectNull = null;
    com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelSubscriptIconUrl = null;
    com.heytap.longvideo.common.binding.command.BindingCommand viewModelClickCommand = null;
    int viewModelDataColor = 0;

    if ((dirtyFlags & 0xfL) != 0) {


        // Example: flags of 0x2 alone fail both 0xd and 0xc, so this block and the click read are
        // skipped and only the tag branch runs.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.episode
                    viewModelData = viewModel.episode;
                }
                // Registration happens only inside this branch, so a pass with just 0x2 leaves the
                // slot 0 watch as it was.
                updateRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.episode.get()
                    viewModelDataJavaLangObjectNull = viewModelData.get();
                }


                // With no episode, color stays 0 and check stays false, so colorTitleText gets
                // color 0, which is fully transparent, and both check-based adapters get false.
                if (viewModelDataJavaLangObjectNull != null) {
                    // read viewModel.episode.get().episodeTitle
                    viewModelDataEpisodeTitle = viewModelDataJavaLangObjectNull.getEpisodeTitle();
                    // read viewModel.episode.get().color
                    viewModelDataColor = viewModelDataJavaLangObjectNull.getColor();
                    // read viewModel.episode.get().horizontalIcon
                    viewModelDataHorizontalIcon = viewModelDataJavaLangObjectNull.getHorizontalIcon();
                    // read viewModel.episode.get().check
                    viewModelDataJavaLangBoolean = viewModelDataJavaLangObjectNull.isCheck();
                    // read viewModel.episode.get().title
                    viewModelDataTitle = viewModelDataJavaLangObjectNull.getTitle();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subscriptIconUrl
                    viewModelSubscriptIconUrl = viewModel.subscriptIconUrl;
                }
                // Re-pointed each time this branch runs, so a model holding a different
                // ObservableField is watched instead; a null model drops the watch.
                updateRegistration(1, viewModelSubscriptIconUrl);


                if (viewModelSubscriptIconUrl != null) {
                    // read viewModel.subscriptIconUrl.get()
                    viewModelSubscriptIconUrlGet = viewModelSubscriptIconUrl.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

        // Written only for 0x4 or 0x8, the only cases where clickCommand was read above.
        com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.containerLayout, viewModelClickCommand, false);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.thumbnailView, viewModelDataHorizontalIcon);
        // The same check value feeds both this adapter and the title-span adapter below, so the
        // container and title always get the same flag.
        com.heytap.longvideo.core.binding.BindingAdapters.setLottieThumbnailIsVisible(this.containerLayout, viewModelDataJavaLangBoolean);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitleText, viewModelDataEpisodeTitle);
        this.colorTitleText.setTextColor(viewModelDataColor);
        com.heytap.longvideo.core.binding.BindingAdapters.setLottieThumbnailTextSpan(this.colorTitleText, viewModelDataJavaLangBoolean, viewModelDataTitle);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // A null model or field passes a null URL to the image adapter.
        com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.tagImageView, viewModelSubscriptIconUrlGet);
    }
  }
}

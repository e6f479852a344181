/*
 * Binds an EpisodeItemViewModel to a card showing an episode number, an overlay layout and a
 * corner image, updating only what changed. Its mask uses 0x1 for the observed episode field, 0x2
 * for the observed subscript icon URL, 0x4 for a new view model and 0x8 for a full refresh.
 * setViewModel, onFieldChange and invalidateAll set bits under the lock and request a rebind.
 * executeBindings takes and clears the mask, re-reads the view model parts named by the set bits,
 * and re-registers the two observed fields. It then writes colors, text, visibility, click
 * handlers and the image through views and binding adapters.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;

public class AppListItemPositiveNumberBindingImpl extends AppListItemPositiveNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // pending change bits; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public AppListItemPositiveNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root card, 1 the overlay layout, 2 the number text and 3 the round
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppListItemPositiveNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching local field ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.heytap.longvideo.common.widget.CommonXRoundImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.cardView.setTag(null);
        this.roundImageView.setTag(null);
        this.lottieNumLayout.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // Replaces the initial mask with the full refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of all three masks tested in executeBindings (0xd, 0xc, 0xe), so a full
            // refresh reruns every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is also in all three masks, so a new model re-reads the episode, the click
            // command and the icon URL.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration slots: 0 is the episode field, 1 the subscript icon
        // URL field.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean>) object, fieldId);
            case 1:
                return onChangeViewModelTagImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean> ViewModelData
            , int fieldId) {
        // Only whole-value change callbacks mark the field dirty; others return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTagImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelTagImgUrl
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means changes arriving during this pass set fresh bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataEpisodeJavaLangString = null;
        int viewModelDataEpisodeColor = 0;
        boolean ViewModelDataEpisodeCheck = false;
        int viewModelDataEpisodeBackground = 0;
        int viewModelDataEpisodeEpisode = 0;
        androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean> viewModelData = null;
        com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTagImgUrl = null;
        com.heytap.longvideo.core.entity.DetailEpisodeBean.EpisodesBean viewModelDataGet = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagImgUrl1 = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 together: the episode field changed, or the model was set or
            // refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.episode;
                }
                // Moves observer slot 0 to the current episode field; a null field leaves the slot
                // empty.
                updateRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.get()
                    viewModelDataGet = viewModelData.get();
                }


                // With no episode bean these stay at their defaults: color and background 0, not
                // checked, and episode 0. The number text then becomes "0" and both colors are the
                // int 0.
                if (viewModelDataGet != null) {
                    // read viewModel.data.get().color
                    viewModelDataEpisodeColor = viewModelDataGet.getColor();
                    // read viewModel.data.get().episode
                    viewModelDataEpisodeEpisode = viewModelDataGet.getEpisode();
                    // read viewModel.data.get().isCheck
                    ViewModelDataEpisodeCheck = viewModelDataGet.isCheck();
                    // read viewModel.data.get().background
                    viewModelDataEpisodeBackground = viewModelDataGet.getBackground();
                }
                // read String.valueOf(viewModel.data.get().episode)
                viewModelDataEpisodeJavaLangString = java.lang.String.valueOf(viewModelDataEpisodeEpisode);
            }
            // The click command is a plain member, so only a new model or a full refresh (0xc)
            // re-reads it.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together: the icon URL field changed, or the model was set
            // or refreshed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tagImgUrl
                    viewModelTagImgUrl1 = viewModel.subscriptIconUrl;
                }
                updateRegistration(1, viewModelTagImgUrl1);


                if (viewModelTagImgUrl1 != null) {
                    // read viewModel.tagImgUrl.get()
                    viewModelTagImgUrl = viewModelTagImgUrl1.get();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Background and text color are passed as color ints straight from the bean.
            this.cardView.setCardBackgroundColor(viewModelDataEpisodeBackground);
            // The overlay's visibility follows the bean's check flag through a project adapter.
            com.heytap.longvideo.core.binding.BindingAdapters.lottieNumViewIsVisible(this.lottieNumLayout, ViewModelDataEpisodeCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, viewModelDataEpisodeJavaLangString);
            this.numberText.setTextColor(viewModelDataEpisodeColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The card and the overlay are both given the same command.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.cardView, viewModelClickCommand, false);
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.lottieNumLayout, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The URL is null when the model, the field or its value is null.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.roundImageView, viewModelTagImgUrl);
        }
    }
}

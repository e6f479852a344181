/*
 * Keeps the video-window item's views in step with a ToggleItemViewModel through dirty bits in
 * mDirtyFlags. Setters and observable callbacks only OR bits in under the instance lock and
 * request a rebind. executeBindings later snapshots and clears those bits, reads only the model
 * values the set bits need, and pushes them to the views. The model's isShowCover, isMute and data
 * fields are registered as observable slots 0, 1 and 2, so a set on any of them comes back through
 * onFieldChange as its own bit. Bit 0x10 is the full-refresh bit and is part of every mask, so
 * invalidateAll rewrites every view.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter;
import com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.player.binding.PlayerViewAdapter;
import com.heytap.longvideo.core.entity.AarDetailItemEntity;
import com.heytap.longvideo.core.player.ui.PlayerView;
import com.heytap.longvideo.core.ui.home.vm.ToggleItemViewModel;

public class AarListItemVideoWindowBindingImpl extends AarListItemVideoWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the layout has no included layouts and no views mapped only by id,
        // so all seven views come from their binding positions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;

    // Dirty bits: 0x1 isShowCover, 0x2 isMute, 0x4 data, 0x8 viewModel, 0x10 constant attributes
    private  long mDirtyFlags = -1L;

    public AarListItemVideoWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's bound views into a seven-entry array (root at index 0 plus six views),
        // which the private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AarListItemVideoWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (isShowCover, isMute, data); indices 5, 3, 6, 1 and
        // 4 select the cover, player, recommendation, title and mute views from the mapped array.
        super(bindingComponent, root, 3
            , (SimpleDraweeView) bindings[5]
            , (PlayerView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (CheckBox) bindings[4]
            );
        // Tags are cleared once the views are found, since they served only to locate the bound
        // views.
        this.coverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.playerView.setTag(null);
        this.recommendText.setTag(null);
        this.titleText.setTag(null);
        this.muteCheckBox.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: 0x10 alone passes every mask in executeBindings,
            // so it already covers all the other bits.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false so the caller can
        // tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((ToggleItemViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToggleItemViewModel ViewModel) {
        // Bit 0x8 makes the next pass re-read every model field, re-register the three observables
        // against the new model (or drop them when it is null) and rewire both click commands.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is
        // isShowCover, 1 is isMute and 2 is data. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCover((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsMute((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelData((ObservableField<SignContentEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCover(ObservableField<Boolean> ViewModelIsShowCover, int fieldId) {
        // Only whole-object notifications (BR._all, which ObservableField.set sends) dirty the
        // bit; any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMute(ObservableField<Boolean> ViewModelIsMute, int fieldId) {
        // Follows the same rule and feeds bit 0x2, which drives the mute state of both the player
        // and the check box.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(ObservableField<SignContentEntity> ViewModelData, int fieldId) {
        // Bit 0x4 refreshes the cover image URLs and the recommendation text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToggleItemViewModel viewModel = this.viewModel;
        String viewModelItemEntityTitle = null;
        String viewModelDataGifUrl = null;
        String viewModelDataImgUrl = null;
        String viewModelDataRecommendInfo = null;
        BindingCommand itemClickCommand = null;
        BindingCommand toggleCommand = null;
        int coverVisibility = 0;
        int titleVisibility = 0;
        boolean isMute = false;

        // 0x1f is the union of all five bits, so any dirty bit means at least one group of model
        // reads below.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is isShowCover, viewModel and full refresh combined.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Boolean> viewModelIsShowCover = null;
                if (viewModel != null) {
                    viewModelIsShowCover = viewModel.isShowCover;
                }
                // Registering again on every pass moves the listener to the current model's field,
                // or drops it when the model is null.
                updateRegistration(0, viewModelIsShowCover);
                boolean isShowCover = ViewDataBinding.safeUnbox(viewModelIsShowCover != null ? viewModelIsShowCover.get() : null);
                dirtyFlags |= isShowCover ? 0x40L : 0x20L;
                // safeUnbox turns a null Boolean into false, so a true value gives VISIBLE, while
                // false, an unset field or a missing model gives GONE.
                coverVisibility = isShowCover ? View.VISIBLE : View.GONE;
            }

            // 0x18 covers only viewModel and full refresh: itemEntity, its showTitle flag and both
            // commands are plain fields that are not observed, so they are re-read only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                AarDetailItemEntity viewModelItemEntity = null;
                if (viewModel != null) {
                    viewModelItemEntity = viewModel.itemEntity;
                    toggleCommand = viewModel.toggleCommand;
                    itemClickCommand = viewModel.itemClickCommand;
                }
                boolean viewModelItemEntityShowTitle = false;
                if (viewModelItemEntity != null) {
                    viewModelItemEntityShowTitle = viewModelItemEntity.showTitle;
                    viewModelItemEntityTitle = viewModelItemEntity.title;
                }
                dirtyFlags |= viewModelItemEntityShowTitle ? 0x100L : 0x80L;
                // A showTitle of false gives GONE, and so does a null itemEntity, because the flag
                // then keeps its false default.
                titleVisibility = viewModelItemEntityShowTitle ? View.VISIBLE : View.GONE;
            }

            // 0x1a is isMute, viewModel and full refresh combined; a null field unboxes to false,
            // meaning not muted.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> viewModelIsMute = null;
                if (viewModel != null) {
                    viewModelIsMute = viewModel.isMute;
                }
                updateRegistration(1, viewModelIsMute);
                isMute = ViewDataBinding.safeUnbox(viewModelIsMute != null ? viewModelIsMute.get() : null);
            }

            // 0x1c is data, viewModel and full refresh combined; when there is no data, all three
            // strings stay null and are still pushed to the views below.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<SignContentEntity> viewModelData1 = null;
                if (viewModel != null) {
                    viewModelData1 = viewModel.data;
                }
                updateRegistration(2, viewModelData1);
                SignContentEntity viewModelData = null;
                if (viewModelData1 != null) {
                    viewModelData = viewModelData1.get();
                }
                if (viewModelData != null) {
                    viewModelDataGifUrl = viewModelData.gifUrl;
                    viewModelDataRecommendInfo = viewModelData.recommendInfo;
                    viewModelDataImgUrl = viewModelData.imgUrl;
                }
            }
        }

        // Views are written only for the groups whose bits are set. For example, toggling isMute
        // (0x2) leaves the cover, the texts and the click handlers untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.coverImage.setVisibility(coverVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The static image URL and the gif URL are handed to the cover together.
            ImageBindingAdapter.setImageGif(this.coverImage, viewModelDataImgUrl, viewModelDataGifUrl);
            TextViewBindingAdapter.setText(this.recommendText, viewModelDataRecommendInfo);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The root receives the item click command and the check box the toggle command; a
            // null model passes null commands to both.
            ClickBindingAdapter.onClickCommand(this.mboundView0, itemClickCommand, false);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelItemEntityTitle);
            ClickBindingAdapter.onClickCommand(this.muteCheckBox, toggleCommand, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The arguments are constant, so this runs only on the full-refresh bit.
            ImageBindingAdapter.setCornerOut(this.mboundView2, 6);
            ImageBindingAdapter.setCornerOut(this.playerView, 6);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // One isMute value drives both the player and the check box, keeping the two in
            // agreement.
            PlayerViewAdapter.setMute(this.playerView, isMute);
            CompoundButtonBindingAdapter.setChecked(this.muteCheckBox, isMute);
        }
    }
}

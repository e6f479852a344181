/*
 * Binds the card channel entrance item from a SignContentItemViewModel: an image with an optional
 * gif, a title text and a click target. The view model's data field is the one watched observable.
 * Its changes and setViewModel set bits in mDirtyFlags and request a rebind, and executeBindings
 * then applies only the affected parts. Bit 0x1 marks the data field, 0x2 the view model and 0x4 a
 * full invalidation.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.longvideo.core.BindingVariables;

public class AarListItemCardChannelEntranceBindingImpl extends AarListItemCardChannelEntranceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four views come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AarListItemCardChannelEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array, one slot for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AarListItemCardChannelEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watchable observables: local field id 0, the view model's data
        // field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views are filled before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks of executeBindings, so a full pass sets the click,
                // image and title.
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
        boolean variableSet = true;
        // Returns false for any other id so the caller knows the variable was not set.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.home.vm.SignContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.home.vm.SignContentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads both the data field and the click command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the data field registered in executeBindings; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity> ViewModelData, int fieldId) {
        // Only changes under the all id set bit 0x1; others cause no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive mid-pass queue a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGifUrl = null;
        com.heytap.longvideo.common.entity.SignContentEntity dataGet = null;
        java.lang.String dataTitle = null;
        java.lang.String dataImgUrl = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelClickCommand = null;
        com.heytap.longvideo.core.ui.home.vm.SignContentItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity> viewModelData = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.data;
                }
                // Re-registering moves the listener to the current data field, or drops it when
                // there is none, so later set calls on the field reach onChangeViewModelData.
                updateRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.get()
                    dataGet = viewModelData.get();
                }


                // A null view model, field or entity leaves all three strings null, and those
                // nulls are still passed on below.
                if (dataGet != null) {
                    // read viewModel.data.get().gifUrl
                    dataGifUrl = dataGet.gifUrl;
                    // read viewModel.data.get().title
                    dataTitle = dataGet.title;
                    // read viewModel.data.get().imgUrl
                    dataImgUrl = dataGet.imgUrl;
                }
        }
        // 0x6 excludes the data bit, so a new entity alone does not rebind the click command.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.mboundView1, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setting a new entity on data gives flags 0x1, which matches 0x7 but not
            // 0x6, so only the image and title are updated.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageGif(this.mboundView2, dataImgUrl, dataGifUrl);
            this.mboundView3.setText(dataTitle);
        }
    }
}

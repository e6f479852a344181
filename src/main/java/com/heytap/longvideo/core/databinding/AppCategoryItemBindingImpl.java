/*
 * Fills one category cell from a CategoryItemViewModel. setViewModel stores the model and marks
 * bit 0x2, a whole-value change of viewModel.data (observed in local slot 0) marks 0x1, and
 * invalidateAll marks 0x4. On any of the three, executeBindings pushes the current data's vertical
 * icon, title and program info into the image and text views. Only for a new model or
 * invalidateAll does it bind clickCommand to clicks on the root layout. A null model, null data
 * field or null value leaves all three strings null, and they are passed to the adapters as they
 * are.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;

public class AppCategoryItemBindingImpl extends AppCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // There are no id-only views. The four slots from mapBindings are the root and the three
        // views the constructor casts.
        viewIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public AppCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then coverImage, titleText and subtitleText at 1–3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private AppCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, used for viewModel.data.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on all four views, then tags root with this binding and schedules a full
        // first bind.
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks below, 0x7 and 0x6, so the next pass sets every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.category.CategoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.category.CategoryItemViewModel ViewModel) {
        // 0x2 matches both 0x7 and 0x6, so a new model refreshes the texts, the image and the
        // click command.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, viewModel.data, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.CategorySearchEntity.ResultsBean.AlbumBean.DataBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.CategorySearchEntity.ResultsBean.AlbumBean.DataBean> ViewModelData, int fieldId) {
        // Only BR._all sets 0x1, for example after data.set(newBean). The next pass then refreshes
        // image and texts (0x1 & 0x7) but not the click command (0x1 & 0x6 = 0).
        if (fieldId == BR._all) {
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
        // Reads and resets under the lock so that bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataProgramInfo = null;
        java.lang.String viewModelDataTitle = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.CategorySearchEntity.ResultsBean.AlbumBean.DataBean> viewModelData = null;
        com.heytap.longvideo.common.entity.CategorySearchEntity.ResultsBean.AlbumBean.DataBean viewModelDataGet = null;
        java.lang.String viewModelDataVerticalIcon = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelClickCommand = null;
        com.heytap.longvideo.core.ui.category.CategoryItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // clickCommand is read only when the model itself changed or after invalidateAll.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.clickCommand;
                    }
                }

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.data;
                }


                // Points the slot-0 listener at the current data field, or at nothing when that
                // field is null.
                updateRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.get()
                    viewModelDataGet = viewModelData.get();
                }


                // The three getters run only on a non-null value; otherwise the strings stay null.
                if (viewModelDataGet != null) {
                    // read viewModel.data.get().programInfo
                    viewModelDataProgramInfo = viewModelDataGet.getProgramInfo();
                    // read viewModel.data.get().title
                    viewModelDataTitle = viewModelDataGet.getTitle();
                    // read viewModel.data.get().verticalIcon
                    viewModelDataVerticalIcon = viewModelDataGet.getVerticalIcon();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The icon string goes to setImageUri as it is, null included.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.coverImage, viewModelDataVerticalIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDataProgramInfo);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The command is bound to the root layout, so the whole cell takes the click; a null
            // model passes a null command.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.rootLayout, viewModelClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

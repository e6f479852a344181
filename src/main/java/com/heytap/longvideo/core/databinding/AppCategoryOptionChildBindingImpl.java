/*
 * Binds one option RadioButton to a CategoryOptionItemViewModel. setViewModel marks bit 0x2, a
 * whole-value change of viewModel.data (slot 0) marks 0x1, and invalidateAll marks 0x4. On any of
 * these bits, executeBindings sets the button's checked state, its text from the option name, and
 * a font family chosen between two string resources by the checked state. Only for a new model or
 * invalidateAll does it install the model's click listener. A missing model or option leaves the
 * button unchecked, with null text and the regular font.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;

public class AppCategoryOptionChildBindingImpl extends AppCategoryOptionChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // There are no id-only views; the single slot holds the RadioButton.
        viewIds = null;
    }

    public AppCategoryOptionChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array, holding only the RadioButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }
    private AppCategoryOptionChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for viewModel.data.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[0]
            );
        // Clears the button's tag, then tags root with this binding and schedules the first full
        // bind.
        this.optionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x7 and 0x6, so the first pass sets every property and the
                // listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.category.CategoryOptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.category.CategoryOptionItemViewModel ViewModel) {
        // 0x2 matches both masks, so a new model refreshes the button and replaces its click
        // listener.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean> ViewModelData, int fieldId) {
        // BR._all, sent when the data field is set to a new option, sets 0x1. The next pass then
        // refreshes checked state, text and font (0x1 & 0x7) but keeps the listener (0x1 & 0x6 =
        // 0).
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock so that changes made during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDataGetChecked = false;
        com.heytap.longvideo.core.entity.CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean viewModelDataGet = null;
        android.view.View.OnClickListener viewModelClickListenerAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.CategoryOptionEntity.MutisearchNodeDetailBean.ChildrenBeanX.ChildrenBean> viewModelData = null;
        com.heytap.longvideo.core.ui.category.CategoryOptionItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelDataGetName = null;
        java.lang.String optionButtonFontFamily = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The listener is read here together with data, but it is applied only when 0x6
                // matches.
                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListenerAndroidViewViewOnClickListener = viewModel.clickListener;
                    // read viewModel.data
                    viewModelData = viewModel.data;
                }


                // Observes the current data field, so replacing its value triggers a rebind.
                updateRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.get()
                    viewModelDataGet = viewModelData.get();
                }


                // With no option value, the flag stays false and the name stays null.
                if (viewModelDataGet != null) {
                    // read viewModel.data.get().isChecked()
                    viewModelDataGetChecked = viewModelDataGet.isChecked();
                    // read viewModel.data.get().getName()
                    viewModelDataGetName = viewModelDataGet.getName();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDataGetChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.data.get().isChecked() ? @string/fontFamilyMedium : @string/fontFamilyRegular
                optionButtonFontFamily = ((viewModelDataGetChecked) ? (optionButton.getResources().getString(R.string.fontFamilyMedium)) : (optionButton.getResources().getString(R.string.fontFamilyRegular)));
        }
        // All three setters run for any bit. For example, a checked option gets fontFamilyMedium,
        // and an unchecked or missing one gets fontFamilyRegular.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optionButton, viewModelDataGetChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionButton, viewModelDataGetName);
            // The font family is a string read from the button's resources and passed as it is to
            // fontFamily.
            com.heytap.longvideo.common.binding.viewadapter.textview.FontFamilyBindingAdapter.fontFamily(this.optionButton, optionButtonFontFamily);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model sets a null listener, which removes any earlier one.
            this.optionButton.setOnClickListener(viewModelClickListenerAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.data.get().isChecked ? @string/fontFamilyMedium : @string/fontFamilyRegular
        flag 4 (0x10L): viewModel.data.get().isChecked ? @string/fontFamilyMedium : @string/fontFamilyRegular
    flag mapping end*/
}

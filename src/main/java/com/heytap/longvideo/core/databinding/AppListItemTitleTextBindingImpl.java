/*
 * Binds a title row to a ContentItemViewModel. The title observable drives the text, the
 * hasLinkContent observable decides whether the icon is shown, and linkClickCommand becomes the
 * icon's click handler. Changes set bits in mDirtyFlags (0x1 title, 0x2 hasLinkContent, 0x4 view
 * model, 0x8 full invalidate) and request a rebind. executeBindings copies and clears the bits and
 * updates only the views whose masks match.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;

public class AppListItemTitleTextBindingImpl extends AppListItemTitleTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root layout at index 0; unlike the other rows, it gets no click handler here.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Index 2; carries both the link visibility and linkClickCommand.
     */
    @NonNull
    private final ImageView iconImageView;

    public AppListItemTitleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the three tagged views (indices 0 to 2) under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppListItemTitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers id 0 for viewModel.title and id 1 for
        // viewModel.hasLinkContent; index 1 becomes titleText.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImageView = (ImageView) bindings[2];
        this.iconImageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 falls within the masks 0xd, 0xe and 0xc, so a full invalidate reaches the text, the icon
     * visibility and the click handler.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 matches every mask, so a new view model, or null, refreshes all three bindings.
     */
    @Override
    public void setViewModel(@Nullable ContentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Routes by the local id registered in executeBindings; unknown ids return false and request
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleIconVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BindingVariables._all) marks 0x1 for the title text.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-value change marks 0x2, which reaches the icon visibility block alone.
     */
    private boolean onChangeViewModelTitleIconVisible(ObservableField<Boolean> ViewModelTitleIconVisible, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: hasLinkContent set to true gives flags 0x2. The test 0x2 & 0xe is non-zero, so the
     * icon becomes VISIBLE; 0x2 & 0xd and 0x2 & 0xc are zero, so the title text and the click
     * handler are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleIconVisibleViewIconImageViewAndroidViewViewVISIBLEViewIconImageViewAndroidViewViewGONE = 0;
        String viewModelTitle = null;
        ContentItemViewModel viewModel = mViewModel;
        ObservableField<String> viewModelTitleGet = null;
        BindingCommand viewModelLinkClickCommand = null;
        ObservableField<Boolean> viewModelTitleIconVisible = null;
        boolean viewModelTitleIconVisibleGetInt0 = false;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.title
                                    viewModelTitleGet = viewModel.title;
                                }
                                // Keeps local field 0 listening to the current title observable,
                                // or drops it when that is null.
                                updateRegistration(0, viewModelTitleGet);


                                if (viewModelTitleGet != null) {
                                    // read viewModel.title.get()
                                    viewModelTitle = viewModelTitleGet.get();
                                }
                    }

                    // linkClickCommand is a plain field, so it is re-read only on 0x4 or 0x8.
                    if ((dirtyFlags & 0xcL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.linkClickCommand
                                    viewModelLinkClickCommand = viewModel.linkClickCommand;
                                }
                    }


                    if ((dirtyFlags & 0xeL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.hasLinkContent
                                    viewModelTitleIconVisible = viewModel.hasLinkContent;
                                }
                                // Keeps local field 1 on the current hasLinkContent observable, so
                                // its changes mark 0x2.
                                updateRegistration(1, viewModelTitleIconVisible);


                                // read safeUnbox(viewModel.hasLinkContent.get())
                                viewModelTitleIconVisibleGetInt0 = ViewDataBinding.safeUnbox(viewModelTitleIconVisible != null ? viewModelTitleIconVisible.get() : null);

                                // safeUnbox turns a null observable or a null value into false, so
                                // the icon is GONE in those cases. The branch records 0x20 for
                                // true and 0x10 for false in the local copy only.
                                if((dirtyFlags & 0xeL) != 0) {
                                    if(viewModelTitleIconVisibleGetInt0) {
                                            dirtyFlags |= 0x20L;
                                    }
                                    else {
                                            dirtyFlags |= 0x10L;
                                    }
                                }


                                // read safeUnbox(viewModel.hasLinkContent.get()) ? View.VISIBLE : View.GONE
                                viewModelTitleIconVisibleViewIconImageViewAndroidViewViewVISIBLEViewIconImageViewAndroidViewViewGONE = ((viewModelTitleIconVisibleGetInt0) ? (View.VISIBLE) : (View.GONE));

                    }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.iconImageView.setVisibility(viewModelTitleIconVisibleViewIconImageViewAndroidViewViewVISIBLEViewIconImageViewAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The click command is attached to the icon, not the row, and a null command is passed
            // on as is.
            ClickBindingAdapter.onClickCommand(this.iconImageView, viewModelLinkClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.hasLinkContent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): hasLinkContent false
        flag 5 (0x20L): hasLinkContent true
    flag mapping end*/
}

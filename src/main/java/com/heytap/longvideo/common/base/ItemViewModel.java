package com.heytap.longvideo.common.base;

import androidx.annotation.NonNull;

/**
 * The view model of one list item; it reaches the page through the page's view model.
 */
public class ItemViewModel<VM extends BaseViewModel> extends BaseViewModel {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        super(viewModel.getApplication());
        this.viewModel = viewModel;
    }
}

package com.heytap.longvideo.common.base;

import androidx.annotation.NonNull;

/**
 * An item of a nested list (such as a chip in a filter group). Its parent keeps it outside any
 * ViewModelStore, so the parent clears it when the parent itself is cleared.
 */
public class ChildItem<VM extends BaseViewModel> extends BaseViewModel2<VM> {

    public ChildItem(@NonNull VM viewModel) {
        super(viewModel);
    }
}

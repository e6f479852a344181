// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (com.scwang.smartrefresh, not served): the
// handle a header or footer gets to ask the layout for changes.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    RefreshKernel animSpinner(int endSpinner);

    RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor);

    RefreshKernel requestNeedTouchEventFor(@NonNull RefreshInternal internal, boolean request);

    /** Whether pulling this header or footer also moves the content. */
    RefreshKernel requestDefaultTranslationContentFor(@NonNull RefreshInternal internal, boolean translation);

    RefreshKernel requestRemeasureHeightFor(@NonNull RefreshInternal internal);
}

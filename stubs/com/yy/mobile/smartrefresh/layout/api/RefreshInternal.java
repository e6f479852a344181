// Stand-in for the com.yy copy of SmartRefreshLayout's RefreshInternal (not served): the part that
// headers and footers share; createHeader() hands out headers as this type.
package com.yy.mobile.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.yy.mobile.smartrefresh.layout.constant.SpinnerStyle;
import com.yy.mobile.smartrefresh.layout.listener.StateChangedListener;

public interface RefreshInternal extends StateChangedListener {
    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** Returns how many milliseconds the finished state shows before the layout closes. */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}

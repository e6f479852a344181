/*
 * Interface for placing views or fragments into numbered slots. Container ids 0 to 3 name the four
 * corners and layer ids 4 to 6 name the layers. Hide works either by fragment plus container or by
 * container alone.
 */
package com.yy.mobile.plugin.homeapi.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface HomeSlotController {

    int LEFT_TOP = 0;
    int RIGHT_TOP = 1;
    int LEFT_BOTTOM = 2;
    int RIGHT_BOTTOM = 3;

    int POSITION_CENTER = 4;
    int POSITION_FULL = 5;
    int POSITION_HIDDEN = 6;

    /**
     * Places a plain View with no layer argument.
     */
    void show(View view, int container);

    /**
     *
     * @param fragment
     * @param container 挂载的位置
     * @param layer 目前已知 POSITION_CENTER，POSITION_FULL 对应其他的预留
     */
    void show(Fragment fragment, int container, int layer);

    void hide(Fragment fragment, int container);

    void hide(int container);
}

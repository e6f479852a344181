/*
 * Maps a tab id to a colour resource: id 13 gives white, and every other id gives common_color_7.
 */
package com.yy.mobile.ui.home;

import com.garvato.baseapi.R;

public class ColorHelper extends FaceHelperFactory {

    public static int getColor(int tabid) {
        switch (tabid) {
            case 13:
                return R.color.white;
            default:
                return R.color.common_color_7;
        }
    }
}

/*
 * Maps a type code to a color resource: type 13 gives white, and any other type gives
 * common_color_7.
 */
package com.yy.mobile.ui.home;

import com.garvato.baseapi.R;

public class HomeColorHelper extends FaceHelperFactory {
    public static int getColor(int type) {
        int color = R.color.common_color_7;
        switch (type) {
            case 13:
                color = R.color.white;
                break;
            default:
                break;
        }
        return color;
    }
}

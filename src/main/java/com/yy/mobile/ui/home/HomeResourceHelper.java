/*
 * Static lookups from small integer ids to this plugin module's drawable and colour resources;
 * each lookup returns 0 when an id has no resource.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.plugin.pluginunionmain.R;

public class HomeResourceHelper extends FaceHelperFactory {


    /**
     * Ids 1 to 5 pick coloured tags and ids 6 to 10 grey ones, both in tag order 1, 3, 0, 2, 4. Id
     * 11 gives the coloured tag0 of set 2. For example, sid 3 gives bg_fengyun_1_tag0 and sid 8
     * gives bg_fengyun_0_tag0. Id 0, negative ids and ids above 11 return 0.
     */
    public static int getFengyunIcon(int sid) {
        switch (sid) {
            //彩色
            case 0:
                return 0;
            case 1:
                return R.drawable.bg_fengyun_1_tag1;
            case 2:
                return R.drawable.bg_fengyun_1_tag3;
            case 3:
                return R.drawable.bg_fengyun_1_tag0;
            case 4:
                return R.drawable.bg_fengyun_1_tag2;
            case 5:
                return R.drawable.bg_fengyun_1_tag4;
            //灰色
            case 6:
                return R.drawable.bg_fengyun_0_tag1;
            case 7:
                return R.drawable.bg_fengyun_0_tag3;
            case 8:
                return R.drawable.bg_fengyun_0_tag0;
            case 9:
                return R.drawable.bg_fengyun_0_tag2;
            case 10:
                return R.drawable.bg_fengyun_0_tag4;
            //彩色
            case 11:
                return R.drawable.bg_fengyun_2_tag0;
        }
        return 0;
    }

    /**
     * Ids 1 to 6 map directly to act_icon_1 through act_icon_6; any other id returns 0.
     */
    public static int getActIcon(int sid) {
        switch (sid) {
            case 1:
                return R.drawable.act_icon_1;
            case 2:
                return R.drawable.act_icon_2;
            case 3:
                return R.drawable.act_icon_3;
            case 4:
                return R.drawable.act_icon_4;
            case 5:
                return R.drawable.act_icon_5;
            case 6:
                return R.drawable.act_icon_6;
        }
        return 0;
    }

    /**
     * Same id-to-colour mapping as ColorHelper.getColor, but resolved against this module's R
     * class.
     */
    public static int getColor(int sid) {
        switch (sid) {
            case 13:
                return R.color.white;
            default:
                return R.color.common_color_7;
        }
    }
}

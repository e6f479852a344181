/*
 * Maps numeric codes to resource ids: tag codes 1 to 11 to tag background drawables, activity
 * types 1 to 6 to icon drawables, and a type code to a color. Every lookup resolves against this
 * plugin's R class.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.plugin.pluginunionmain.R;

public class HomeDrawableHelper extends FaceHelperFactory {
    public static int getTagDrawable(int tag) {
        // Stays 0 for any tag outside 1 to 11, so callers get no drawable id.
        int tagId = 0;
        switch (tag) {
            // Codes 1 to 5 use the fengyun_1 set and 6 to 10 the fengyun_0 set, each in the same
            // order tag1, tag3, tag0, tag2, tag4, so code n and n+5 share a label; 11 is the only
            // fengyun_2 entry.
            case 1://新人值
                tagId = R.drawable.bg_fengyun_1_tag1;
                break;
            case 2://贵族
                tagId = R.drawable.bg_fengyun_1_tag3;
                break;
            case 3://官方
                tagId = R.drawable.bg_fengyun_1_tag0;
                break;
            case 4://主播
                tagId = R.drawable.bg_fengyun_1_tag2;
                break;
            case 5://房管
                tagId = R.drawable.bg_fengyun_1_tag4;
                break;
            case 6://新人值
                tagId = R.drawable.bg_fengyun_0_tag1;
                break;
            case 7://贵族
                tagId = R.drawable.bg_fengyun_0_tag3;
                break;
            case 8://官方
                tagId = R.drawable.bg_fengyun_0_tag0;
                break;
            case 9://主播
                tagId = R.drawable.bg_fengyun_0_tag2;
                break;
            case 10://房管
                tagId = R.drawable.bg_fengyun_0_tag4;
                break;
            case 11:
                tagId = R.drawable.bg_fengyun_2_tag0;
                break;
        }
        return tagId;
    }

    /**
     * 获取活动类型icon的方法
     */
    public static int getActDrawable(int actType) {
        // Stays 0 for any activity type outside 1 to 6.
        int iconRes = 0;
        switch (actType) {
            case 1://官方活动
                iconRes = R.drawable.act_icon_1;
                break;
            case 2://娱乐性
                iconRes = R.drawable.act_icon_2;
                break;
            case 3://赚积分
                iconRes = R.drawable.act_icon_3;
                break;
            case 4://任务
                iconRes = R.drawable.act_icon_4;
                break;
            case 5://精彩语音
                iconRes = R.drawable.act_icon_5;
                break;
            case 6://频道活动
                iconRes = R.drawable.act_icon_6;
                break;
        }
        return iconRes;
    }

    /**
     * Same logic as HomeColorHelper.getColor: 13 maps to white and anything else to
     * common_color_7, but the ids come from this plugin's R class.
     */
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

/*
 * Groups the channel PK constants into nested interfaces, whose fields are implicitly public
 * static final, and stores one string per logged-in user in CommonPref. Delays, widths and
 * durations are computed with ScreenUtil.dipToPxInt when each nested interface is first
 * initialized, so their values depend on the device's display density.
 */
package com.yy.mobile.channelpk.ui;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.pref.CommonPref;

public class PkPreferences {
    //pk 缓存规则时长
    public  interface PkTimeout{
        /**
         * dipToPxInt converts 120 dp to pixels, so on a screen with density 2 this holds about 240
         * rather than 120.
         */
        int DEFAULT_DELAY = ScreenUtil.getInstance().dipToPxInt(120);
    }

    //pk 可以进入pk mvp厅
    public  interface PkMode{
        //混合
        int COMMON = 5;
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        // 复仇战
        int MODE_FOUR = 4;

    }

    //pk 状态机
    public  interface PkStatus{
        int NONE = 0;
        //pk 开始， 子弹无关
        int STATUS_ONE = 1;
        //仅子弹
        int STATUS_TWO = 2;
        //后台属于pk
        int STATUS_THREE = 3;
        //前后台同时属于pk
        int STATUS_FOUR = 4;

    }

    public  interface PkVersion{
        //老版本， 没有mvp
        int VERSION_ONE = 1;
        //新本版 有mvp
        int VERSION_TWO = 2;
    }

    /**
     * 1:pk开始 2:pk双方表达立场 3:普通pk雨开始 4:收费pk开始 5：pk结束
     */
    public interface PkStage {
        /**
         * STAGE_ZERO lies outside the stages 1 to 5 listed in the doc comment above.
         */
        int STAGE_ZERO = 0;
        //pk初始
        int STAGE_ONE = 1;
        //pk双方表达立场
        int STAGE_TWO = 2;
        //普通pk 雨
        int STAGE_THREE = 3;
        //收费pk雨
        int STAGE_FOUR = 4;
        //Pk结束
        int STAGE_FIVE = 5;
    }

    //pk默认bar宽度
    public  interface PkBarDuration{
        int DEFAULT_BAR_DURATION = ScreenUtil.getInstance().dipToPxInt(30);
    }

    //pk 默认动画
    public  interface PkAnimation{
        int ANIM_DURATION_SHORT = ScreenUtil.getInstance().dipToPxInt(240);
        int ANIM_DURATION_LONG = ScreenUtil.getInstance().dipToPxInt(420);
    }

    public interface PkLayoutSize{
        int LAYOUT_W1 = ScreenUtil.getInstance().dipToPxInt(80);
        int LAYOUT_W2 = ScreenUtil.getInstance().dipToPxInt(50);
        int LAYOUT_W3 = ScreenUtil.getInstance().dipToPxInt(60);
        int LAYOUT_W4 = ScreenUtil.getInstance().dipToPxInt(23);
        int LAYOUT_W5 = ScreenUtil.getInstance().dipToPxInt(45);
        int LAYOUT_W6 = ScreenUtil.getInstance().dipToPxInt(140);
    }

    public interface PkEvent {
        /**
         * The final modifier adds nothing, since interface fields are already constants; the
         * values run 0 to 6 in order.
         */
        final int EVENT_ZERO   = 0;
        final int EVENT_ONE    = 1;
        final int EVENT_TWO    = 2;
        final int EVENT_THREE  = 3;
        final int EVENT_FOUR   = 4;
        final int EVENT_FIVE   = 5;
        final int EVENT_SIX    = 6;
    }

    public  interface LogError{
        /**
         * The error marker and the tags below include their own spacing, so they can be joined
         * directly to log text.
         */
        String ERROR = " [ERROR] ";
    }

    public  interface LogTag {
        String NET = "[channelpk_net] ";
        String MAIN_TAG = "[channelpk_main] ";
        String DIALOG_TAG = "[channelpk_dialog] ";
        String PK_TAG = "[channelpk_pk] ";
        String BROADCAST_TAG = "[channelpk_broadcast] ";
    }

    public static void savePrefString(String value){
        // The key is the current user id turned into a string, so each user has one slot and a new
        // save overwrites that user's earlier value.
        CommonPref.getInstance().putString(LoginUtil.getUid()+"", value);
    }

    public static String getPrefString(){
        // Returns an empty string when nothing has been saved under the current user id.
        String value = CommonPref.getInstance().getString(LoginUtil.getUid()+"", "");
        return value;
    }

}

/*
 * Groups PK constants: stage and state codes, dip-based sizes and margins, event, source and mode
 * codes, log tags, and a per-user notify id kept in CommonPref. The size fields are static finals
 * computed with ScreenUtil.dip2px when their interface is first used, so they keep the density of
 * that moment for the rest of the process.
 */
package com.yy.mobile.channelpk.ui;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.pref.CommonPref;

/**
 * pk模块配置文件整合
 */
public class PkConfig {
    /**
     * pk 状态
     */
    public interface PkStage {
        // 空闲状态
        int STAGE_IDLE = 0;
        // 邀请中
        int STAGE_INVITING = 1;
        // 匹配中
        int STAGE_MATCHING = 2;
        // 倒计时状态
        int STAGE_PREPARE = 3;
        // pk 进行中
        int STAGE_GOING = 4;
        // 结束状态
        int STAGE_END = 5;
    }

    /**
     * pk 尺寸
     */
    public interface PkSizeLimit {
        // pk dialog宽度
        int DIALOG_WIDTH = ScreenUtil.getInstance().dip2px(240);
        // pk dialog高度
        int DIALOG_HEIGHT = ScreenUtil.getInstance().dip2px(420);
    }

    /**
     * chat 尺寸
     */
    public interface ChatInputSize {
        // 聊天输入框高度
        int CHAT_INPUT_HEIGHT = ScreenUtil.getInstance().dip2px(120);
    }

    /**
     * pk ui模块间距
     */
    public interface PkSpacing {
        int MARGIN_SMALL = ScreenUtil.getInstance().dip2px(30);
    }

    /**
     * pk event信息信息接口
     */
    public interface PkEventType {
        int EVENT_KIND_0 = 0;
        int EVENT_KIND_1 = 1;
        int EVENT_KIND_2 = 2;
        int EVENT_KIND_3 = 3;
        int EVENT_KIND_4 = 4;
        int EVENT_KIND_5 = 5;
        int EVENT_KIND_6 = 6;
    }

    /**
     * pk layout 间距
     */
    public interface PkLayoutMargin {
        // 旧版竖屏顶部偏移
        int LAYOUT_TOP_OFFSET = ScreenUtil.getInstance().dip2px(80);
        int LAYOUT_MARGIN_50 = ScreenUtil.getInstance().dip2px(50);
        int LAYOUT_MARGIN_60 = ScreenUtil.getInstance().dip2px(60);
        // mvp 距离
        int LAYOUT_MARGIN_MVP = ScreenUtil.getInstance().dip2px(45);
        int LAYOUT_MARGIN_140 = ScreenUtil.getInstance().dip2px(140);
        int LAYOUT_MARGIN_23 = ScreenUtil.getInstance().dip2px(23);
    }


    /**
     * pk source
     */
    public interface PkSourceType {
        int SOURCE_FIRST = 1;
        int SOURCE_SECOND = 2;
    }


    /**
     * pk state
     */
    public interface PkStateType {
        /**
         * Separate from PkStage: these codes run 0 to 4 and have no inviting or matching step.
         */
        int NONE = 0;
        int STATE_PENDING = 1;
        int STATE_STARTED = 2;
        int STATE_GOING = 3;
        int STATE_ENDED = 4;
    }

    /**
     * pk mode
     */
    public interface PkModeType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int COMMON = 5;
    }

    /**
     * 出现错误时候Tag
     */
    public interface LogErrorTag {
        String ERROR = " [ERROR] ";
    }

    /**
     * log普通标志
     */
    public interface LogTag {
        String MAIN = "[channelpk_main] ";
        String NET = "[channelpk_net] ";
        String DIALOG_TAG = "[channelpk_dialog] ";
        String PK_TAG = "[channelpk_pk] ";
        String BROADCAST_TAG = "[channelpk_broadcast] ";
    }

    public static String getNotifyId() {

        // The key is the login uid as text, e.g. uid 12345 reads key "12345", so each account
        // keeps its own id; an unset key yields an empty string.
        return CommonPref.getInstance().getString(LoginUtil.getUid() + "", "");
    }

    public static void setNotifyId(String notifyId) {
        // Overwrites the value under the current uid; a different login later reads its own key.
        CommonPref.getInstance().putString(LoginUtil.getUid() + "", notifyId);
    }

}

/*
 * Declares the shared core through which live-room modules exchange per-channel function state.
 * That state covers side-menu options, share, report and activity callbacks with their hidden
 * flags, the brightness cache and holder, tag-keyed custom actions, side-menu red dots and audio
 * timing. The nested single-method interfaces are the callbacks that callers register here and
 * others fetch back. clearData resets the channel-scoped part of this state.
 */
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;
import com.yy.mobile.ui.basicfunction.SidInfo;

import java.util.List;
import java.util.Map;

/**
 * 描述: 功能调用公共Core
 */
public interface IBasicFunctionCore {

    /**
     * 侧滑菜单选项定义
     */
    enum FunctionMenuOption {
        /** 私聊 */
        PRIVATECHAT,
        /** 分区 */
        SUB_CHANNEL,
    }

    public interface CustomShareCallBack {
        void share();
    }

    /**
     * 展示报告弹框接口
     */
    public interface CustomReportCallBack {
        public void onShowReportDialog();
    }

    public interface ClickCallBack {
        void onClick();
    }

    public interface LuckyWheelCallBack {
        void onClick();
    }

    public interface LoveHeartCallBack {
        void onClick();
    }

    public interface VoteActionCallBack {
        void onClick();
    }

    public interface AmbientLightCallBack {
        void onClick();
    }

    /**
     * The implementation returns null for a missing or empty list.
     */
    List<FunctionMenuOption> getFunctionMenuOptionList();

    void setFunctionMenuOptionList(List<FunctionMenuOption> functionMenuOptions);

    void setCustomShareCallback(CustomShareCallBack customShareCallback);

    CustomShareCallBack getCustomShareCallBack();

    int getScreenOrientation();

    void setScreenOrientation(int screenOrientation);

    boolean getFlyTicketTrans();

    void setFlyTicketTrans(boolean flyTicketTrans);

    void setCustomReportCallBack(CustomReportCallBack customReportCallback);

    boolean isCustomReport();

    void showCustomReportDialog();

    /**
     * 举报
     *
     * @param type   （举报类别：0-用户；1-频道……）
     * @param uid     （被举报人）
     * @param tType  ，目的，可测：举报类别为udb，则为0，，其他为1-AV或者2-现场；，体验：举报类别为udb，则为0，其他为0-体验或者1-现场
     * @param sid
     * @param subSid
     * @param reason
     * @param remark
     * @param context 上下文
     */
    void sendReportBasic(int type, long uid, int tType, long sid, String subSid, String reason, String remark, Map<String, String> context);

    boolean isShareTipsMark();

    void setShareTipsMark(boolean b);

    // 获取房间内亮度缓存值
    int getLiveRoomBrightnessCache();

    // 设置房间内亮度缓存值
    void setLiveRoomBrightnessCache(int liveRoomBrightnessCache);

    // 获取当前亮度配置holder
    SidInfo getBrightnessHolder();

    // 设置holder
    void setBrightnessHolder(SidInfo sidInfo);

    // 显示侧滑功能入口
    void showSlideFunctionsComponent();

    // 隐藏侧滑功能入口
    void hideSlideFunctionsComponent();

    // 获取幸运大转盘活动回调
    LuckyWheelCallBack getLuckyWheelCallBack();

    // 设置幸运转盘回调，展示当前活动
    void setLuckyWheelCallBack(LuckyWheelCallBack luckyWheelCallBack);

    void setLoveHeartCallBack(LoveHeartCallBack luckyWheelCallBack);
    LoveHeartCallBack getLoveHearCallBack();

    // 获取投票活动回调
    VoteActionCallBack getVoteActionCallBack();

    // 设置投票活动回调
    void setVoteActionCallBack(VoteActionCallBack voteActionCallBack);

    // 投票活动是否隐藏
    boolean getVoteActionHidden();

    // 设置投票活动隐藏
    void setVoteActionHidden(boolean voteActionHidden);

    // 获取我要出光活动回调
    AmbientLightCallBack getAmbientLightCallBack();

    // 设置活动回调
    void setAmbientLightCallBack(AmbientLightCallBack ambientLightCallBack);

    // 我要出光活动是否隐藏
    boolean getAmbientLightHidden();

    // 设置我要出光活动隐藏
    void setAmbientLightHidden(boolean ambientLightHidden);

    /**
     * Only records the flag; showing or hiding is done by showSlideFunctionsComponent and
     * hideSlideFunctionsComponent.
     */
    void updateSlideFunctionComponentState(boolean b);

    boolean isSlideFunctionComponentShowing();

    long getAudioStartTime();

    void setAudioStartTime(long startTime);

    /**
     * In the implementation, the time of the last channel join, read-only to callers.
     */
    long getRegistAudioListenerTime();

    /**显示屏幕元素*/
    void showScreenElementsView();
    /**隐藏屏幕元素*/
    void hideScreenElementsView();

    /** action监听*/
    boolean setAction(BasicFunctionInfo Info);
    /**
     * Tags identify custom actions, and setAction returns false for a duplicate tag or an occupied
     * position and index pair.
     */
    void removeActionByTag(String tag);
    void hideActionByTag(String tag);
    void showActionByTag(String tag);
    /**
     * The implementation returns only visible entries, those with state 1.
     */
    List<BasicFunctionInfo> getCustomActionList();
    void addSlideMenuRedDot(String tag);
    void removeSlideMenuRedDot(String tag);
    /**
     * May return null, for example after clearData.
     */
    List<String> getSlideMenuRedDotList();

    /**
     * Resets channel-scoped state; the implementation also runs it whenever a channel is left.
     */
    void clearData();

    boolean isCodeRateLayoutShow();
    void setCodeRateLayoutShow(boolean isShow);
    void addExpandBizFunctionList(List<BasicFunctionInfo> infos);

}

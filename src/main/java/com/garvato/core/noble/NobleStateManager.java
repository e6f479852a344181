/*
 * Declares a service holding the current user's noble state: chat and shouting limits, upgrade and
 * downgrade status, UI flags such as rebate, gift red dot and old-noble tip dialog, entry
 * broadcast and first-in animation state, and requests for noble info and type by uid. Most flags
 * come as a getter and setter pair, and getNobleTypeBean and getNobleInfoBean return the beans for
 * type and info.
 */
package com.garvato.core.noble;

import com.garvato.core.CoreService;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.bean.NobleTypeBean;

public interface NobleStateManager extends CoreService {

    /**
     * requery nobel chat times
     */
    public void requeryNobleChatTimes();

    /**
     * nobel shouting break check
     */
    boolean nobleShoutingBreak();

    /**
     * should nobel shouting break
     */
    void isnobleShoutingBreak(boolean mNobelShoutingBreak);

    /**
     * get noble shouting times
     */
    int getNobleShoutingTimes();

    /**
     * send noblechat
     */
    public void sendNobleChatMsg(String msg);

    /**
     * Read side of setNobleUpgradeState; the state is an int code.
     */
    int getNobleUpgradeState();

    /**
     * 设置升级值
     */
    void setNobleUpgradeState(int statue);

    NobleTypeBean getNobleTypeBean();

    NobleInfoBean getNobleInfoBean();

    /**
     * Takes the vulgar tag as a String, while getVulgarTag returns it as an int.
     */
    void onQueryNobleTaskProgress(String vulgarTag);

    void setNobleModuleInit(boolean status);

    boolean getModelState();

    void setModelState(boolean status);

    /**
     * 返现开关
     */
    boolean getRebateState();

    /**
     * 设置返现开关
     */
    void setRebateState(boolean isOpen);

    boolean getGiftIconRedDotState();

    void setGiftIconRedDotState(boolean isOpen);

    boolean getOldNobleTipDialogState();

    void setOldNobleTipDialogState(boolean state);

    /**
     * 贵族降级状态
     */
    boolean getUserDownGradeState();

    boolean isNewNobleType();


    public void resetDownGradeState();

    public void checkUserDownGradeState();

    /**
     * true for play effect;
     */
    public void setPlayEffectState(boolean shouldplay);

    /**
     * Paired with getMarquisPop, which returns the stored int.
     */
    public void setMarquisPop(int treasureValue);

    /**
     * 获取滚屏标志位
     */
    int getVulgarTag();

    /**
     * Paired with resetfirstInAnimationState further down.
     */
    boolean firstInAnimationState();

    public int getMarquisPop();

    public void setNobleEnterBroadCastReadState(boolean b);

    public NNobleEnterBroadCastEntity getNobleEnterBroadCastEntity();

    public void resetfirstInAnimationState();

    public void setGiftModule(boolean notNoble);

    /**
     * Both requests take the user id as a long.
     */
    public void reqNobleV2Info(long uid);

    public void reqNobleV2Type(long uid);

    public void resetTreasureValue(boolean isNewNoble);
}

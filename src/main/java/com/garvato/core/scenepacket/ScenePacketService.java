package com.garvato.core.scenepacket;

import android.graphics.RectF;

import com.garvato.core.CoreService;

import java.util.Map;

/**
 * Flags and first-recharge counters are stored per login uid. Most getters return defaults and
 * setters do nothing when logged out.
 */
public interface ScenePacketService extends CoreService {
    /**
     * 请求场景福袋查询接口
     */
    void queryScenePacketInfo();

    /**
     * 获取对应类型前提示标志
     *
     * @param type 类型
     * @return flag
     */
    int getTipsShownFlag(int type);

    /**
     * 获取对应类型提示自动打开网页标志
     *
     * @param type 类型
     * @return flag
     */
    int getAutoWebShownFlag(int type);

    /**
     * 获取对应类型SVGA动画是否展示过的标志
     *
     * @param type 类型
     * @return flag
     */
    int getSvgaShownFlag(int type);

    /**
     * 重置对应类型前提示标志
     *
     * @param type 类型
     */
    void resetTipsShown(int type);

    /**
     * 重置对应类型提示自动打开网页标志
     *
     * @param type 类型
     */
    void resetAutoWebShown(int type);

    /**
     * 重置对应类型SVGA动画是否展示标志
     *
     * @param type 类型
     */
    void resetSvgaShown(int type);

    /**
     * 获取对应场景类型的福袋信息
     *
     * @param packetType 场景类型
     * @return 福袋信息，找不到时返回空Map
     */
    Map<String, String> getPacketInfo(int packetType);

    /**
     * 同场景类型下 获取“福袋策略”id
     *
     * @param type 类型
     * @return string 找不到返回 空字符串
     */
    String getMagicPacketPloy(int type);

    /**
     * Banner from the last successful query response's packetBanner JSON, or null.
     */
    String getBannerUrl();

    void setBannerUrl(String bannerUrl);

    boolean isPacketFlag();

    void setPacketFlag(boolean packetFlag);

    /**
     * 上报中奖打狗包流程target uid
     */
    void reportMeetDogPacketTargetUid();

    /**
     * bannerURL from this type's parsed config, or null. This is independent of getBannerUrl.
     */
    String getPacketBannerUrl(int type);

    /**
     * 设置首充福袋包裹页面展示次数
     *
     * @param count 展示次数
     */
    void setFirstRechargePageShownCount(int count);

    /**
     * 获取首充福袋包裹页面展示次数
     *
     * @return 展示次数
     */
    int getFirstRechargePageShownCount();

    /**
     * 记录首充福袋入口的访问
     */
    void recordFirstRechargeAccess();

    /**
     * 获取首充福袋入口的访问次数
     *
     * @return 访问次数
     */
    int getFirstRechargeAccessCount();

    /**
     * 是否达到首充福袋的限制
     *
     * @return boolean
     */
    boolean isFirstRechargeLimitReached();

    /**
     * 得到当前的场景
     */
    int getCurrentSceneType();

    /**
     * 设置当前的场景类型
     */
    void setCurrentSceneType(int currentSceneType);

    /**
     * 重置场景信息
     */
    void resetScene();

    /**
     * 设置福袋入口icon的rectf
     */
    void setIconRectF(RectF rectF);

    /**
     * 获取福袋入口icon的rectF
     */
    RectF getIconRectF();

    /**
     * 福袋开关状态
     */
    boolean isSceneOpened();
}

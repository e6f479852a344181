/*
 * Declares the contract of a core service for scene packets, since it extends CoreService. Many of
 * its methods take an int scene type and either return data for that type (a string map, a string
 * or int flags) or act on it through void ensure and set calls. The rest read or write values that
 * take no type, such as an icon RectF, a closed flag, a banner string, a visibility flag and
 * first-recharge counts.
 */
package com.garvato.core.scenepacket;

import android.graphics.RectF;

import com.garvato.core.CoreService;

import java.util.Map;

public interface IScenePacketCore extends CoreService {

    void queryScenePacketInfo();

    int getWillShownSceneType();

    void setCurShownSceneType(int showSceneType);

    Map<String, String> getScenePacketInfoByType(int sceneType);

    void ensureIconTipsShown(int sceneType);

    void ensureAutoWebShown(int sceneType);

    int queryIconTipsShownFlagByType(int sceneType);

    int queryAutoWebShowFlagByType(int sceneType);

    void clearSceneInfo();

    String getPloyInfo(int sceneType);

    RectF getSceneIconRect();

    void setSceneIconRect(RectF rect);

    void closeScenePacket(boolean isClose);

    boolean scenePacketIsClose();

    String getpacketBanner();

    void setpacketBanner(String bannerAddress);

    void recordFirstRechargePacketPageShownCount(int showCount);

    void recordFirstRechargePacketAccessShownCount1DayOnce();

    int queryFirstRechargePacketPageShownCount();

    int queryFirstRechargePacketAccessShownCount();

    boolean getScenePacketIconVisibleState();

    void setScenePacketIconVisibleState(boolean isVisible);

    String getRechargeBannerUrl(int scenePacketType);

    boolean isMeetDogPacketScene();

    void reportMeetDogPacketTargetUid();

    void ensureSvgaShown(int sceneType);

    int queryIconSvgaIsPlayedByType(int sceneType);

    boolean isSceneGiftFinish();
}

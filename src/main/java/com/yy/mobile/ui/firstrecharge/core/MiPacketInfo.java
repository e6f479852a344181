/*
 * Plain data object posted on the event bus to report a gift-packet outcome, with constants for
 * its codes and page URLs. result starts at Undefind (-1) and messageType at 0 until the core
 * fills them. extendInfo carries the server's string map or stays null. A static block swaps the
 * page URLs by build flavor once, when the class loads.
 */
package com.yy.mobile.ui.firstrecharge.core;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.UriProvider;
import com.garvato.core.domain.DomainManager;

import java.util.Map;

/**
 * 红钻礼包领取信息
 */
@DontProguardClass
public class MiPacketInfo {

    public static final int Success = 0; //领取成功

    /**
     * Equal to the messageType values the core sets for gift-over replies: 1 when the server
     * result is 0, 2 when it is 1.
     */
    public static final int PkPacketResultType = 1;
    public static final int ScenePacketResultType = 2;

    public static final int Undefind = -1; //待定
    public static final int UndefindUid = 1;

    public static final int RedDiamondUnSupportScenePacket = 1;
    public static final int NotPermission = 2;
    public static final int PacketIsFinish = 3;
    public static final int FirstPayScenePacketType = 15;

    /**
     * These are not final, so the static block can replace them; other flavors keep these
     * defaults.
     */
    public static String PkPacketReceiveWebUrl = "https://web.app.example/gift_pack_xiaomi/happy.html?joy=198&lotto=50&success=0";
    public static String PkPacketResultWebUrl = "https://web.app.example/gift_pack_xiaomi/happy.html?success=1";

    public int messageType;
    /**
     * result : 返回结果码
     */

    public int result = Undefind;
    public Map<String, String> extendInfo;

    // 按渠道替换页面地址
    static {
        // Flavor236Op replaces only the result URL. Flavor193VvAlt replaces both URLs, taking the
        // test or the production domain from EnvUriSetting.
        if (ServiceLocator.currentFlavor() instanceof Flavor236Op) {
            PkPacketResultWebUrl = UriProvider.HappyGiftPackSuccessUrl;
        } else if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
            if (EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
                PkPacketReceiveWebUrl = "https://" + DomainManager.getWebTestYYCom() + "/ly_gift_pack/happy.html?joy=198&lotto=50&success=0";
                PkPacketResultWebUrl = "https://" + DomainManager.getWebTestYYCom() + "/ly_gift_pack/happy.html?success=1";
            } else {
                PkPacketReceiveWebUrl = "https://" + DomainManager.getWebYYCom() + "/ly_gift_pack/happy.html?joy=198&lotto=50&success=0";
                PkPacketResultWebUrl = "https://" + DomainManager.getWebYYCom() + "/ly_gift_pack/happy.html?success=1";
            }
        }
    }

    @Override
    public String toString() {
        return "MiPacketInfo{" +
                "messageType=" + messageType +
                ", result=" + result +
                ", extendInfo=" + extendInfo +
                '}';
    }
}

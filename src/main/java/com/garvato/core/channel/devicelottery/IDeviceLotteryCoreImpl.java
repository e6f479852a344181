/*
 * Implements the lottery core by building request objects from DeviceLotteryProtocols, filling
 * their fields and passing them to sendEntRequest. Replies come back as ProtocolWrapper events
 * through the generated event binder into onReceive, which filters on the shared max type and then
 * branches on min type. The device flag reply is copied into the static DeviceLotteryFlags, the
 * lottery info reply is persisted to CommonPref, and the remaining replies are only logged. The
 * constructor stores the static instance and registers the protocol classes, so registration
 * happens before any query method can send.
 */
package com.garvato.core.channel.devicelottery;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.GetUserLuckyDrawItemReq;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.GetUserLuckyDrawItemRsp;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.QueryUserDeviceFlagRsp;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.QueryUserLuckyDrawInfoReq;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.QueryUserLuckyDrawInfoRsp;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.SetUserContactInfoReq;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.SetUserContactInfoRsp;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.UserLuckyDrawReq;
import com.garvato.core.channel.devicelottery.DeviceLotteryProtocols.UserLuckyDrawRsp;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = IDeviceLotteryCore.class)
public class IDeviceLotteryCoreImpl extends AbstractBaseCore implements EventCompat, IDeviceLotteryCore {
    private static final String TAG = "IDeviceLotteryCoreImpl";
    /**
     * Set by the constructor; if more than one instance is built, the last one wins.
     */
    private static IDeviceLotteryCoreImpl instance;
    /**
     * Created on the first onEventBind and reused for later binds.
     */
    private EventBinder eventBinder;
    /**
     * When no instance exists yet, asks CoreManagerBase for the IDeviceLotteryCore core, relying
     * on it to run this constructor and set instance; the result is still null if that call did
     * not construct this class.
     */
    public static IDeviceLotteryCoreImpl get() {
        if (instance == null) {
            CoreManagerBase.getCore(IDeviceLotteryCore.class);
        }
        return instance;
    }

    /**
     * instance is assigned first so get() sees this object, and registerProtocols runs here so the
     * message classes are registered before any request is sent.
     */
    public IDeviceLotteryCoreImpl() {
        instance = this;
        CoreManager.addClient(this);
        DeviceLotteryProtocols.registerProtocols();
    }

    @Override
    public void queryDeviceState() {
        // Device identity is read from the application context on every call and sent under the
        // keys "mac" and "imei"; the reply lands in the deviceFlagRsp branch of onReceive.
        DeviceLotteryProtocols.QueryUserDeviceFlagReq pQueryUserDeviceFlagReq = new DeviceLotteryProtocols.QueryUserDeviceFlagReq();
        String mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        pQueryUserDeviceFlagReq.extendInfo.put("mac", mac);
        pQueryUserDeviceFlagReq.extendInfo.put("imei", imei);
        // String concatenation calls Object.toString(), not the toString(PackBytes) overload, so
        // the log shows the class name and hash rather than the field values; the same holds for
        // the other query logs.
        MLog.info(TAG, "[queryDeviceState],pQueryUserDeviceFlagReq==" + pQueryUserDeviceFlagReq);
        sendEntRequest(pQueryUserDeviceFlagReq);
    }

    /**
     * Sends the same MAC and IMEI pair. The luckyDrawInfoRsp reply is persisted to CommonPref
     * in onReceive.
     */
    @Override
    public void queryLotteryState() {
        DeviceLotteryProtocols.QueryUserLuckyDrawInfoReq pQueryUserLuckyDrawInfoReq = new QueryUserLuckyDrawInfoReq();
        String mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        pQueryUserLuckyDrawInfoReq.extendInfo.put("mac", mac);
        pQueryUserLuckyDrawInfoReq.extendInfo.put("imei", imei);
        sendEntRequest(pQueryUserLuckyDrawInfoReq);
        MLog.info(TAG, "[queryLotteryState],pQueryUserLuckyDrawInfoReq==" + pQueryUserLuckyDrawInfoReq);
    }

    @Override
    public void queryLotteryResult() {
        // The reply to this request is only logged in onReceive; neither luckyId nor luckyName is
        // stored anywhere by this class.
        DeviceLotteryProtocols.UserLuckyDrawReq pUserLuckyDrawReq = new UserLuckyDrawReq();
        String mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        pUserLuckyDrawReq.extendInfo.put("mac", mac);
        pUserLuckyDrawReq.extendInfo.put("imei", imei);
        sendEntRequest(pUserLuckyDrawReq);
        // The level check skips building the log string when debug output is off.
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[queryLotteryResult],pUserLuckyDrawReq==" + pUserLuckyDrawReq);
    }

    @Override
    public void queryLotteryResultByUserInfo(String userName, String realName, String cardId, String phone) {
        // The four strings go into the request without checks, and extendInfo is left empty.
        DeviceLotteryProtocols.SetUserContactInfoReq pSetUserContactInfoReq = new SetUserContactInfoReq();
        pSetUserContactInfoReq.userName = userName;
        pSetUserContactInfoReq.realName = realName;
        pSetUserContactInfoReq.cardId = cardId;
        pSetUserContactInfoReq.phone = phone;
        sendEntRequest(pSetUserContactInfoReq);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[queryLotteryResultByUserInfo],pSetUserContactInfoReq==" + pSetUserContactInfoReq);
    }

    @Override
    public void queryLotteryHistoryByUser() {
        // Nothing is put into extendInfo, so the request body is an empty map.
        DeviceLotteryProtocols.GetUserLuckyDrawItemReq pGetUserLuckyDrawItemReq = new GetUserLuckyDrawItemReq();
        sendEntRequest(pGetUserLuckyDrawItemReq);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[queryLotteryHistoryByUser],pGetUserLuckyDrawItemReq==" + pGetUserLuckyDrawItemReq);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        // Every ProtocolWrapper on the bus arrives here, so the max type test first drops messages
        // of other modules; the min type then selects the reply class for the cast, and a min type
        // matching no branch, such as a request value, falls through with no effect.
        TypeRangeProvider protocol = event.getProtocol();
        if (protocol.getMaxType().equals(DeviceLotteryProtocols.MaxType.maxType)) {
            if (protocol.getMinType().equals(DeviceLotteryProtocols.MinType.deviceFlagRsp)) {
                QueryUserDeviceFlagRsp pQueryUserDeviceFlagRsp = (QueryUserDeviceFlagRsp) protocol;
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "[onReceive],==pQueryUserDeviceFlagRsp==result==" + pQueryUserDeviceFlagRsp.result.toString()
                            + " deviceFlag==" + pQueryUserDeviceFlagRsp.deviceFlag.toString()
                            + " actFlag==" + pQueryUserDeviceFlagRsp.actFlag.toString()
                            + " loginFlag= " + pQueryUserDeviceFlagRsp.loginFlag
                            + " extendInfo==" + pQueryUserDeviceFlagRsp.extendInfo);

                // Overwrites whatever an earlier reply stored; readers of DeviceLotteryFlags see
                // null until the first reply is handled.
                DeviceLotteryFlags.deviceFlag = pQueryUserDeviceFlagRsp.deviceFlag.toString();
                DeviceLotteryFlags.actFlag = pQueryUserDeviceFlagRsp.actFlag.toString();
                DeviceLotteryFlags.loginFlag = pQueryUserDeviceFlagRsp.loginFlag.toString();
            } else if (protocol.getMinType().equals(DeviceLotteryProtocols.MinType.luckyDrawInfoRsp)) {
                QueryUserLuckyDrawInfoRsp pQueryUserLuckyDrawInfoRsp = (QueryUserLuckyDrawInfoRsp) protocol;
                // Written before logging and kept across restarts through CommonPref; values are
                // Uint32.toString() strings, so readers must parse them back.
                CommonPref.getInstance().put("lottery_luck_flag", pQueryUserLuckyDrawInfoRsp.luckyDrawFlag.toString());
                CommonPref.getInstance().put("lottery_luck_login_day", pQueryUserLuckyDrawInfoRsp.loginDays.toString());

                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "[onReceive],==pQueryUserLuckyDrawInfoRsp==result==" + pQueryUserLuckyDrawInfoRsp.result.toString()
                            + "luckyDrawFlag==" + pQueryUserLuckyDrawInfoRsp.luckyDrawFlag.toString()
                            + "loginDays==" + pQueryUserLuckyDrawInfoRsp.loginDays.toString()
                            + "extendInfo==" + pQueryUserLuckyDrawInfoRsp.extendInfo);
            } else if (protocol.getMinType().equals(DeviceLotteryProtocols.MinType.luckyDrawRsp)) {
                // Only logged when debug output is on; otherwise this branch has no effect.
                UserLuckyDrawRsp pUserLuckyDrawRsp = (UserLuckyDrawRsp) protocol;
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "[onReceive],==pUserLuckyDrawRsp==luckyName==" + pUserLuckyDrawRsp.luckyName
                            + "luckyId==" + pUserLuckyDrawRsp.luckyId
                            + "result==" + pUserLuckyDrawRsp.result);
            } else if (protocol.getMinType().equals(DeviceLotteryProtocols.MinType.contactInfoRsp)) {
                SetUserContactInfoRsp pSetUserContactInfoRsp = (SetUserContactInfoRsp) protocol;
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "[onReceive],==pSetUserContactInfoRsp==result==" + pSetUserContactInfoRsp.result.toString()
                            + "extendInfo==" + pSetUserContactInfoRsp.extendInfo);
            } else if (protocol.getMinType().equals(DeviceLotteryProtocols.MinType.drawItemRsp)) {
                GetUserLuckyDrawItemRsp pGetUserLuckyDrawItemRsp = (GetUserLuckyDrawItemRsp) protocol;
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "[onReceive],==pGetUserLuckyDrawItemRsp==result==" + pGetUserLuckyDrawItemRsp.result.toString()
                            + "luckyId==" + pGetUserLuckyDrawItemRsp.luckyId.toString()
                            + "luckyName==" + pGetUserLuckyDrawItemRsp.luckyName
                            + "extendInfo==" + pGetUserLuckyDrawItemRsp.extendInfo);
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Reusing one binder means a repeated onEventBind, while it is still bound, hits its
        // compare-and-set guard instead of subscribing a second time.
        if (eventBinder == null) {
            eventBinder = new IDeviceLotteryCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that comes before any bind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

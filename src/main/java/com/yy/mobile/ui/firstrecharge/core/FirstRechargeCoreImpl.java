/*
 * Sends first-recharge requests and turns the server's push replies into MiPacketInfo objects
 * posted on the default EventBus. The constructor registers the protocol classes, and onEventBind
 * must run before any reply reaches onReceive. A first-consume reply is stored in packetInfo as
 * well as posted. Gift-over replies are posted as new objects and not stored.
 */
package com.yy.mobile.ui.firstrecharge.core;

import android.os.Build;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.Collections;

@DartsRegister(dependent = FirstRechargeCore.class)
public class FirstRechargeCoreImpl extends AbstractBaseCore implements EventCompat, FirstRechargeCore {

    private static final String TAG = "FirstRechargeCoreImpl";

    /**
     * Holds the last first-consume packet; it stays null until a reply arrives or a logged-out
     * query runs.
     */
    public MiPacketInfo packetInfo;

    private EventBinder eventBinder;

    public FirstRechargeCoreImpl() {
        CoreManagerBase.addClient(this);
        FirstRechargeProtocols.registerProtocols();
    }

    @Override
    public MiPacketInfo getMiPacketInfo() {
        // When nothing is stored, a fresh packet (result -1, messageType 0) is returned without
        // being saved. Otherwise the stored instance itself is returned, so any changes to it are
        // shared.
        if (packetInfo == null) {
            return new MiPacketInfo();
        }
        return packetInfo;
    }

    /**
     * 查询首次消费信息，未登录时直接发出默认结果
     */
    @Override
    public void queryFirstConsumeInfo() {
        if (LoginUtil.isLogined()) {
            FirstRechargeProtocols.FirstConsumeInfoReq proto = new FirstRechargeProtocols.FirstConsumeInfoReq();
            sendEntRequest(proto);
        }else {
            // Reuses the stored packet when one exists and overwrites its fields in place, so a
            // logged-out query posts result 0, messageType -1 and an empty map.
            packetInfo = getMiPacketInfo();
            packetInfo.result = 0;
            packetInfo.messageType = -1;
            packetInfo.extendInfo = Collections.emptyMap();
            EventBus.getDefault().post(packetInfo);
        }
    }

    /**
     * 查询首充信息
     */
    @Override
    public void queryFirstRechargeInfo() {
        FirstRechargeProtocols.FirstRechargeInfoReq proto;
        proto = new FirstRechargeProtocols.FirstRechargeInfoReq();
        proto.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        proto.userAgent = userAgent();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[queryFirstRechargeInfo],userAgent=" + userAgent());
        }
        sendEntRequest(proto);
    }

    /**
     * 处理推送
     */
    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        final TypeRangeProvider proto = event.getProtocol();

        // Only push-type replies are handled here; FirstRechargeInfoRsp and FirstRechargeEffectRsp
        // carry main type 20 and fall through.
        if (proto.getMaxType().equals(FirstRechargeProtocols.MessageMainType.pushCommand)) {
            if (proto.getMinType().equals(FirstRechargeProtocols.MessageSubType.firstConsumeInfoRsp)) {
                FirstRechargeProtocols.FirstConsumeInfoRsp rsp = (FirstRechargeProtocols.FirstConsumeInfoRsp) proto;
                MLog.info(TAG, rsp.toString());
                // A new object replaces packetInfo instead of mutating it, so packets posted
                // earlier keep their values; messageType stays 0.
                packetInfo = new MiPacketInfo();
                packetInfo.result = rsp.result.intValue();
                packetInfo.extendInfo = rsp.extendInfo;
                EventBus.getDefault().post(packetInfo);
            } else if (proto.getMinType().equals(FirstRechargeProtocols.MessageSubType.payAgainGiftOver)) {
                FirstRechargeProtocols.PayAgainGiftOverRsp rsp = (FirstRechargeProtocols.PayAgainGiftOverRsp) proto;
                MLog.info(TAG, rsp.toString());
                MiPacketInfo info = new MiPacketInfo();
                // Result 0 posts messageType 1 with result left at the default -1, and result 1
                // posts messageType 2 with result 1. Any other result posts nothing.
                if (rsp.result.intValue() == 0) {
                    info.messageType = 1;
                    info.extendInfo = rsp.extendInfo;
                    EventBus.getDefault().post(info);
                } else if (rsp.result.intValue() == 1) {
                    info.result = rsp.result.intValue();
                    info.messageType = 2;
                    info.extendInfo = rsp.extendInfo;
                    EventBus.getDefault().post(info);
                }
            }
        }
    }

    private String userAgent() {
        return "Android " + Build.VERSION.RELEASE;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused, and its once-only flag keeps repeated binds
        // harmless.
        if (eventBinder == null) {
            eventBinder = new FirstRechargeCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}

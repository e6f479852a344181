/*
 * Asks the server for one page of a channel's audience and turns the reply into an AudiencePage
 * event. getAudienceList builds and sends a GetOnlineUserListReqV2 and returns nothing. The reply
 * is handled later by onReceive, which only gets events after onEventBind has attached the
 * generated binder. onReceive picks the audience response out of the ProtocolWrapper events,
 * converts its per-user key/value maps to AudienceInfo objects through parseOnlineList, and posts
 * the result on the default EventBus. The static parse helpers turn missing or malformed numeric
 * strings into zero instead of throwing.
 */
package com.garvato.core.channel.audience;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AudiencePage;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.TimeoutRetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = AudienceCore.class)
public class AudienceCoreImpl extends AbstractBaseCore implements EventCompat, AudienceCore {

    private static final String TAG = "AudienceCoreImpl";
    private EventBinder eventBinder;

    public AudienceCoreImpl() {
        // Registers this core as a client and adds the request/response classes to the protocol
        // registry, both before any request can be sent.
        CoreManagerBase.addClient(this);
        AudienceProtocol.registerProtocols();
    }

    @Override
    public void getAudienceList(long ownerId, long gameId, int pageNo, int pageSize, int type) {
        MLog.debug(TAG, "marlo, getAudienceList: topSid = " + ownerId + ", subSid = " + gameId + ", pageNo = " + pageNo + ", pageSize = " + pageSize);

        AudienceProtocol.GetOnlineUserListReqV2 req = new AudienceProtocol.GetOnlineUserListReqV2();
        req.topCid = new Uint32(ownerId);
        req.subCid = new Uint32(gameId);
        // pageNo is 1-based and turned into a row offset: pageNo 3 with pageSize 20 gives offset
        // 40, and pageNo 1 gives offset 0.
        req.offset = new Uint32((pageNo - 1) * pageSize);
        req.size = new Uint32(pageSize);

        // Nothing waits for the reply here; the response arrives later through onReceive.
        CoreManagerBase.getEntCore().send(req, new TimeoutRetryPolicy());

        // The level check keeps the request's toString from being built when debug output is off.
        if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
            com.yy.mobile.util.log.MLog.debug(TAG, "marlo getAudienceList req = " + req.toString());
        }
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        // All three checks must pass. The instanceof test is what allows the cast below, and other
        // protocol types on the shared bus fall through untouched.
        if (protocol.getMaxType().equals(AudienceProtocol.ServiceType.serviceId) &&
                protocol.getMinType().equals(AudienceProtocol.ProtocolIds.responseUri) &&
                protocol instanceof AudienceProtocol.GetOnlineUserListRspV2) {
            AudienceProtocol.GetOnlineUserListRspV2 rsp = (AudienceProtocol.GetOnlineUserListRspV2) protocol;
            if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
                com.yy.mobile.util.log.MLog.debug(TAG, "marlo, onReceive: rsp = " + rsp.toString());
            }

            // The last flag is true only when endFlag equals endFlagYes (1); endFlagNo (2) or the
            // default 0 both give false.
            EventBus.getDefault().post(new AudiencePage(rsp.topCid.longValue(), rsp.subCid.longValue(), parseOnlineList(rsp.userList), rsp.endFlag.equals(AudienceProtocol.GetOnlineUserListRspV2.endFlagYes)));
        }
    }

    /**
     * 解析观众列表信息
     */
    public static List<AudienceInfo> parseOnlineList(List<Map<Uint32, String>> list) {
        // Null input yields null rather than an empty list, while an empty list yields an empty
        // list.
        if (list == null) {
            return null;
        }

        List<AudienceInfo> audienceInfosList = new ArrayList<>();

        for (Map<Uint32, String> map : list) {
            AudienceInfo info = new AudienceInfo();
            // Every entry built from a list response is marked offline.
            info.isOnline = false;
            // A field missing from a user's map ends up as 0 for numbers and null for strings.
            info.uid = parseLong(map.get(AudienceProtocol.UserFieldKeys.uidKey));
            info.name = map.get(AudienceProtocol.UserFieldKeys.nameKey);
            // Falls back to key 9 when key 4 is missing, empty, malformed or not positive; for
            // example key 4 "0" with key 9 "3" gives nobleLevel 3.
            int nobleLevel = parseInt(map.get(AudienceProtocol.UserFieldKeys.nobleLevelKey));
            if (nobleLevel <= 0) {
                nobleLevel = parseInt(map.get(AudienceProtocol.UserFieldKeys.backupNobleLevelKey));
            }
            info.nobleLevel = nobleLevel;
            info.badgeLevel = parseInt(map.get(AudienceProtocol.UserFieldKeys.key5));
            info.vipLevel = parseInt(map.get(AudienceProtocol.UserFieldKeys.key6));
            info.avatarUrl = map.get(AudienceProtocol.UserFieldKeys.key7);
            info.isAnchor = parseInt(map.get(AudienceProtocol.UserFieldKeys.key8));
            info.sid = parseLong(map.get(AudienceProtocol.UserFieldKeys.key10));

            audienceInfosList.add(info);
        }
        if (com.yy.mobile.util.log.MLog.isLogLevelAboveDebug()) {
            com.yy.mobile.util.log.MLog.debug(TAG, "marlo, parseOnlineList: " + audienceInfosList.toString());
        }
        return audienceInfosList;
    }

    public static int parseInt(String str) {
        int i = 0;
        // Null, empty or unparsable text all give 0; "12a" or "3000000000", which is beyond int
        // range, logs an error and returns 0.
        if (str == null || str.length() == 0) {
            return 0;
        }

        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            MLog.error(TAG, "marlo, parseInt error! str = " + str + ", error = " + e.toString());
        }

        return i;
    }

    public static long parseLong(String str) {
        long i = 0;
        // Same rules as parseInt but over the long range, so "3000000000" parses to 3000000000
        // here.
        if (str == null || str.length() == 0) {
            return 0;
        }

        try {
            i = Long.parseLong(str);
        } catch (NumberFormatException e) {
            MLog.error(TAG, "marlo, parseInt error! str = " + str + ", error = " + e.toString());
        }

        return i;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind/unbind cycles.
        if (eventBinder == null) {
            eventBinder = new AudienceCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind only runs the superclass step.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

/*
 * Decodes raw session event bodies into messages and forwards them to the SessionManager's
 * listeners, updating the session's channel ids along the way for some responses. The public
 * onEvent first checks a fixed set of sub-types that have their own handlers. Any other sub-type
 * falls to a reflective path that looks up a message class in eventTypes, instantiates it and
 * unmarshalls the body. Sub-type 10002 carries mic traffic: its header gives a mic event type, and
 * a MicEventDispatcher built here with the same session picks the decoder.
 */
package com.bratevik.session;

import android.util.SparseArray;

import com.bratevik.log.Logger2;
import com.bratevik.message.EventMessageMap.*;
import com.bratevik.message.MicMessages.MicBaseMessage;

public class SessionEventHandler {
    SessionManager session;
    /**
     * Maps sub-types to message classes for the reflective path; each class needs an accessible
     * no-argument constructor, since onEvent creates it with newInstance.
     */
    private SparseArray<Class<? extends MessageBase>> eventTypes;

    MicEventDispatcher micDispatcher;

    public SessionEventHandler(SessionManager s) {
        this.eventTypes = new SparseArray();

        this.session = s;
        this.micDispatcher = new MicEventDispatcher(this.session);

        this.eventTypes.put(3, ChatMsgRes.class);
        this.eventTypes.put(10030, ErrorRes.class);
        this.eventTypes.put(10006, OnLineCountAck.class);
        this.eventTypes.put(10011, ItemListAckRes.class);
        this.eventTypes.put(10012, ListRes.class);
        this.eventTypes.put(10013, PosRes.class);
        this.eventTypes.put(10032, GenderRes.class);
        this.eventTypes.put(10015, ItemListRes.class);
        this.eventTypes.put(10017, ByteBlobRes.class);
        this.eventTypes.put(10018, BlobRes.class);
        this.eventTypes.put(10040, FlagsRes.class);
        this.eventTypes.put(10041, TextMsgRes.class);
        this.eventTypes.put(10042, StatusRes.class);
        this.eventTypes.put(10043, SubscribeRes.class);

        this.eventTypes.put(10044, AdminOpRes.class);
        this.eventTypes.put(10045, RolerListRes.class);
        this.eventTypes.put(10046, NickTextRes.class);
        this.eventTypes.put(10047, ReasonRes.class);
        this.eventTypes.put(10048, IdListRes.class);

        this.eventTypes.put(10049, ExtAttrRes.class);

        this.eventTypes.put(10050, ChannelSettingRes.class);
        this.eventTypes.put(10051, ChannelInfoRes.class);

        this.eventTypes.put(10052, AttrBlobRes.class);
        this.eventTypes.put(10053, DataRes.class);
        this.eventTypes.put(10054, RoleListSimpleRes.class);
        this.eventTypes.put(10057, RoleMapRes.class);
        this.eventTypes.put(10055, ShortAttrRes.class);
        this.eventTypes.put(10056, TopSidRes.class);
        this.eventTypes.put(10058, TimeSidMapRes.class);
        this.eventTypes.put(10059, SubSidArrayRes.class);
        this.eventTypes.put(10060, PermQueryAck.class);
        this.eventTypes.put(10061, PermQueryRes.class);
        this.eventTypes.put(10062, ChannelAttrRes.class);
        this.eventTypes.put(10063, RoleSetRes.class);
        this.eventTypes.put(10064, AdminListRes.class);
        this.eventTypes.put(10065, RoleListRes.class);
        this.eventTypes.put(10066, TopUidRes.class);

        // Keys handled by the switch in onEvent, such as 10001 or 39, would never reach this table
        // even if added here.
        this.eventTypes.put(41, ChannelMembersRes.class);
    }

    /**
     * The switch runs before the table lookup. For example, 10031 goes to onGetRawProtoInfo, while
     * 3 has no case and goes through the table to ChatMsgRes.
     */
    public void onEvent(final int appid, int subType, byte[] body) {
        switch (subType) {
            case 10001:
                onJoinChannelRes(appid, subType, body);
                break;
            case 10002:
                onMicEvent(body);
                break;
            case 10016:
                onSessKickoff(appid, subType, body);
                break;
            case 10014:
                onTuoRen(appid, subType, body);
                break;
            case 39:
                onChangeFolderRes(appid, subType, body);
                break;

            case 10031:
                onGetRawProtoInfo(appid, subType, body);
                break;
            default:
                // Calls the private two-argument overload, not this method again.
                this.onEvent(subType, body);

        }

        return;
    }

    // Builds the message class registered for this type and forwards it to the session listeners.
    private void onEvent(int subType, byte[] body) {
        try {
            Class t = (Class)this.eventTypes.get(subType);
            // SparseArray returns null for a missing key; such a sub-type is logged and dropped
            // without any event.
            if(t == null) {
                Logger2.info("YYSDK", "SessEventHandler::onEvent, invalid type=" + subType);
            } else {
                MessageBase msg = (MessageBase)t.newInstance();
                // Only the two reflection exceptions are caught, so a runtime exception from
                // unmarshall propagates to the caller of onEvent.
                msg.unmarshall(body);
                this.session.sendEvent(msg);
            }
        } catch (InstantiationException e) {
            Logger2.info("YYSDK", "SessEventHandler::onEvent, exception!!! type=" + subType);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger2.info("YYSDK", "SessEventHandler::onEvent, exception!!! type=" + subType);
            e.printStackTrace();
        }

    }

    public void onJoinChannelRes(final int appid, int subType, byte[] body) {
        JoinRes msg = new JoinRes();
        msg.unmarshall(body);
        if(msg.success == true) { //这里应该判断成功么？ 是不是失败也应该更新session状态？
            // rebind stores rootSid as mSid and subSidB as ownerSid, and join compares against
            // both when deciding whether it must leave first.
            this.session.rebind(msg.rootSid, msg.subSidB);
            this.session.setSubSid(msg.mSubSid);
        }

        // The response is forwarded whether or not it succeeded, so listeners must check success
        // themselves.
        this.session.sendEvent(msg);
    }

    public void onChangeFolderRes(final int appid, int subType, byte[] body) {
        FolderChangeRes msg = new FolderChangeRes();
        msg.unmarshall(body);
        // Only a result of 200 moves the session to mSid; any other result leaves subSid unchanged
        // but is still forwarded.
        if(msg.result == 200) {
            this.session.setSubSid(msg.mSid);
        }

        this.session.sendEvent(msg);
    }

    public void onGetRawProtoInfo(final int appid, int subType, byte[] body) {
        BytesRes msg = new BytesRes();
        msg.unmarshall(body);
        this.session.sendEvent(msg);
    }

    public void onMicEvent(byte[] body) {
        MicBaseMessage base = new MicBaseMessage();
        // Only the header is read here to get micEvtType; the same body array is handed on and
        // decoded again by the chosen handler.
        base.unmarshall(body);
        this.micDispatcher.handle(base.micEvtType(), body);
    }

    public void onTuoRen(final int appid, int subType, byte[] body) {
        PidRes msg = new PidRes();
        msg.unmarshall(body);
        // Unlike the join and folder responses, the pid is applied with no success check.
        this.session.setSubSid(msg.pid);
        this.session.sendEvent(msg);
    }

    /**
     * Kick responses only notify listeners; active and the ids are left unchanged here.
     */
    public void onSessKickoff(final int appid, int subType, byte[] body) {
        KickRes msg = new KickRes();
        msg.unmarshall(body);
        this.session.sendEvent(msg);
    }
}

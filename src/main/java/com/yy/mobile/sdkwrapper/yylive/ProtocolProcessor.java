/*
 * Implements the channel protocol as a singleton. Each call becomes a request object that goes to
 * SignalManager's session, or for a few calls its service channel. Inbound traffic is wired up by
 * initEventHandler: it points the session and report watchers at the SDK dispatcher and adds a
 * LiveHandler, which runs on its own HandlerThread and holds the registered EventBus instances.
 * initialize creates the thread and handler once, guarded by an atomic flag. Request methods drop
 * the send result, except requestSubChannelUserStructByPos, which logs it.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.HandlerThread;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.UIThreadDispatcher;
import com.yy.mobile.sdkwrapper.SdkHandlerManagerHolder;
import com.yy.mobile.util.PasswordCrypto;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.basechannel.ChannelRequestInfo;
import com.bratevik.message.ProtocolMessages.ArrayRequest;
import com.bratevik.message.ProtocolMessages.BoolIntRequest;
import com.bratevik.message.ProtocolMessages.EmptySidRequest19;
import com.bratevik.message.ProtocolMessages.FlagPayloadRequest;
import com.bratevik.message.ProtocolMessages.IntArrayRequest;
import com.bratevik.message.ProtocolMessages.JoinFlagRequest;
import com.bratevik.message.ProtocolMessages.LinkRequest;
import com.bratevik.message.ProtocolMessages.ModeRequest;
import com.bratevik.message.ProtocolMessages.ToUidTextRequest;
import com.bratevik.message.ProtocolMessages.PageRequest;
import com.bratevik.message.ProtocolMessages.PingRequest15;
import com.bratevik.message.ProtocolMessages.SidListRequest;
import com.bratevik.message.ProtocolMessages.SubRequest;
import com.bratevik.message.ProtocolMessages.SubType0Request;
import com.bratevik.message.ProtocolMessages.SubType10Request;
import com.bratevik.message.ProtocolMessages.SubType16Request;
import com.bratevik.message.ProtocolMessages.SubType1Request;
import com.bratevik.message.ProtocolMessages.SubType2Request;
import com.bratevik.message.ProtocolMessages.SubType3Request;
import com.bratevik.message.ProtocolMessages.SubType5Request;
import com.bratevik.message.ProtocolMessages.SubType7Request;
import com.bratevik.message.ProtocolMessages.SubType9Request;
import com.bratevik.message.ProtocolMessages.UidRequest;
import com.bratevik.message.ProtocolMessages.UidStatusRequest;
import com.bratevik.message.ProtocolMessages.UidSubRequest;
import com.bratevik.message.ProtocolMessages.WrappedPayloadRequest;
import com.bratevik.message.ServerRequests.ChannelJoinRequest;
import com.bratevik.message.ServerRequests.SidPairRequest;
import com.bratevik.message.ServerRequests.TopSubSidRequest;
import com.bratevik.message.ServerRequests.UidArrayRequest;
import com.bratevik.message.ServerRequests.UidArrayRequestV2;
import com.bratevik.message.SessionService;
import com.bratevik.message.SignalManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A one-constant enum makes INSTANCE the only instance; its thread is not started until initialize
 * runs.
 */
enum ProtocolProcessor implements LiveProtocol {
    INSTANCE;

    private static final String TAG = "LiveProtocolProcessor";
    /**
     * Flips to true once and is never reset, not even by release, so later initialize calls never
     * build a second thread.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);
    /**
     * Volatile so that addBus and removeBus, which do not take the lock, see the handler published
     * by initialize.
     */
    private volatile LiveHandler mHandler;
    /**
     * Owns the looper that mHandler runs on; it is started once, in initialize.
     */
    private HandlerThread mThread;

    @Override
    public synchronized void initialize() {
        // compareAndSet lets only the first call through. Because the method is synchronized, a
        // concurrent caller waits until the handler exists instead of returning early and finding
        // it null.
        if (!mInitialized.compareAndSet(false, true)) {
            return;
        }
        mThread = new HandlerThread(TAG);
        mThread.start();
        mHandler = new LiveHandler(mThread.getLooper());
    }

    @Override
    public void release() {
        // Only detaches the handler from the dispatcher. The thread, the handler and its buses
        // stay, and a later initEventHandler adds the handler back.
        SdkHandlerManagerHolder.getInstance().getSdkHandlerManager().remove(mHandler);
    }

    @Override
    public void initEventHandler(@NonNull EventBus eventBus) {
        // The null check is only a shortcut, because initialize itself ignores repeat calls.
        if (mHandler == null) {
            initialize();
        }
        // The bus is attached before the dispatcher setup, so if that setup throws, the bus stays
        // registered with the handler.
        mHandler.addBus(eventBus);
        try {
            UIThreadDispatcher dispatcher = SdkHandlerManagerHolder.getInstance().getSdkHandlerManager();
            // The session and the report are both pointed at the same dispatcher.
            getSession().watch(dispatcher);
            SignalManager.instance().getReport().watch(dispatcher);
            // Each call removes and then adds the same handler, so calling this once per bus does
            // not stack extra registrations of it.
            dispatcher.remove(mHandler);
            if (mHandler != null) {
                dispatcher.add(mHandler);
            }
        } catch (Exception e) {
            MLog.error(TAG, "call initEventHandler error", e, new Object[0]);
        }
    }

    @Override
    public void reqBulletin(long topSid, long subSid) {
        // The (int) casts keep only the low 32 bits, so an id of 2147483648 arrives as
        // -2147483648; ids must fit in an int to arrive unchanged.
        SidPairRequest request = new SidPairRequest((int) topSid, (int) subSid);
        getSession().sendRequest(request);
    }

    @Override
    public void subscribeService(int[] sids, boolean isCollection) {
        // true sends the V2 request and false the original one; both carry the same int array.
        if (isCollection) {
            UidArrayRequestV2 request2 = new UidArrayRequestV2(sids);
            SignalManager.instance().getSvc().sendRequest(request2);
        } else {
            UidArrayRequest request = new UidArrayRequest(sids);
            SignalManager.instance().getSvc().sendRequest(request);
        }
    }

    @Override
    public void join(long topSid, long subSid, SparseArray<byte[]> props) {
        // String.getBytes() uses the platform default charset for the fixed join payload.
        getSession().join(topSid, subSid, props, "app_join".getBytes());
    }

    @Override
    public void join(long topSid, long subSid, SparseArray<byte[]> props, int reqFlag, byte[] dataBytes) {
        getSession().join(topSid, subSid, props, reqFlag, dataBytes);
    }

    @Override
    public void leave() {
        getSession().leave();
    }

    @Override
    public void changeSubChannel(long topSid, long subSid, String password) {
        // A null password throws NullPointerException from getBytes before anything is sent.
        LinkRequest request = new LinkRequest(topSid, subSid, password.getBytes());
        getSession().sendRequest(request);
    }

    @Override
    public void saveChannelPassword(long topSid, long subSid, String password) {
        try {
            // Same key format as fetchChannelPassword, e.g. "sub_pwd_100_200" for topSid 100 and
            // subSid 200.
            String key = SUB_PWD_PREFIX + topSid + "_" + subSid;
            if (CommonPref.getInstance().contains(key)) {
                CommonPref.getInstance().remove(key);
            }
        } catch (Exception error) {
            // Preference errors are logged and never reach the caller.
            MLog.error(TAG, "saveChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + error.toString());
        }
    }

    @Override
    public String fetchChannelPassword(long topSid, long subSid) {
        String decryptPwd = null;
        try {
            String key = SUB_PWD_PREFIX + topSid + "_" + subSid;
            String pwd = null;
            // The entry is read and then removed, so a stored password can be fetched once; a
            // second call with the same ids returns "".
            if (CommonPref.getInstance().contains(key)) {
                pwd = CommonPref.getInstance().getString(key);
                CommonPref.getInstance().remove(key);
            }
            if (pwd != null) {
                // Stored values are decrypted here; an exception from decrypt is caught below and
                // gives "".
                decryptPwd = PasswordCrypto.decrypt(pwd);
            }
        } catch (Exception error) {
            MLog.error(TAG, "getSavedChannelPassword error! topSid = " + topSid + ", subSid = " + subSid + ", error = " + error.toString());
        }
        // Never returns null: a missing entry, a failure or a null decrypt result all become "".
        return decryptPwd == null ? "" : decryptPwd;
    }

    @Override
    public void requestSubChannelInfo(long topSid, long subSid) {
        // topSid is passed both as the leading argument and as the first element of the id array,
        // followed by subSid.
        IntArrayRequest request = new IntArrayRequest(topSid, new long[]{topSid, subSid}, true);
        getSession().sendRequest(request);
    }

    @Override
    public void requestChannelInfo(long topSid) {
        PingRequest15 pingRequest = new PingRequest15(topSid);
        getSession().sendRequest(pingRequest);
    }

    @Override
    public void subscribeOnlineStatChangeEvent(long topSid, boolean register) {
        int stateChange = 3;
        // The same request type handles both cases; register true subscribes and false
        // unsubscribes.
        BoolIntRequest request = new BoolIntRequest(topSid, register, stateChange);
        getSession().sendRequest(request);
    }

    @Override
    public void requestSubChannelUserStructByPos(long topSid, long subSid, int position) {
        // The request is built around subSid with 0 and the position; the top channel is set
        // afterwards through setSid.
        PageRequest request = new PageRequest(subSid, 0, position);
        request.setSid(topSid);
        // Unlike the other requests, the send result is logged here together with the sub id and
        // position.
        MLog.info(TAG, "requestChannelOnlineList result:" + getSession().sendRequest(request) + ", subSid:" + subSid + ", num:" + position);
    }

    @Override
    public void requestOnlineCount(long topSid) {
        // topSid fills both id arguments.
        UidStatusRequest uidStatusRequest = new UidStatusRequest(topSid, topSid);
        getSession().sendRequest(uidStatusRequest);
    }

    @Override
    public void sendMessageWithExtendInfo(ChannelRequestInfo req, String token, String entId) {
        // A null request is only logged; nothing is sent.
        if (req != null) {
            ChannelJoinRequest request = new ChannelJoinRequest(req.opType, req.topSid, req.mSubSid, req.reqFlag, req.mData);
            // Ext info 6 is always set, to the bytes of the literal "4092".
            request.setExtInfo(6, "4092".getBytes());
            // Ext info 8 is added only for a non-empty entId; sendMessage passes null, so it is
            // skipped there.
            if (!StringUtils2.empty(entId)) {
                request.setExtInfo(8, entId.getBytes());
            }
            // Ext prop 1 defaults to "0" and is replaced by non-empty extra bytes. Ext info 3 is
            // set again to the token when the token is non-empty.
            request.setExtProps(1, "0".getBytes());
            if (req.extraBytes != null && req.extraBytes.length > 0) {
                request.setExtProps(1, req.extraBytes);
            }
            // This step must stay before the token step below; swapping them would let the tail
            // overwrite a non-empty token in slot 3.
            if (req.extraBytesTail != null && req.extraBytesTail.length > 0) {
                request.setExtInfo(3, req.extraBytesTail);
            }
            // sessionFlag has no null check; a null value throws NullPointerException and the
            // request is not sent.
            request.setExtProps(4, req.sessionFlag.getBytes());
            if (!StringUtils2.empty(token)) {
                request.setExtInfo(3, token.getBytes());
            }
            // Sent over the service channel, not the session used by most methods here.
            SignalManager.instance().getSvc().sendRequest(request);
        } else {
            MLog.error(TAG, "sendMessage req is null");
        }
    }

    @Override
    public void sendMessage(ChannelRequestInfo req, String token) {
        // With entId null, ext info 8 is never set.
        sendMessageWithExtendInfo(req, token, null);
    }

    @Override
    public void requestHistoryMsg(long topSid, long subSid) {
        TopSubSidRequest topSubSidRequest = new TopSubSidRequest(topSid, subSid);
        // Goes over the service channel, like subscribeService and sendMessageWithExtendInfo.
        SignalManager.instance().getSvc().sendRequest(topSubSidRequest);
    }

    @Override
    public void reqSubChannelAdminList(long topSid, long subSid) {
        // The list holds exactly one element, the sub channel id.
        ArrayList<Long> sids = new ArrayList<Long>();
        sids.add(subSid);
        SidListRequest request = new SidListRequest(topSid, sids);
        MLog.info(TAG, "sessPullSubChAdminReq currentChannelInfo.topSid = " + topSid + " currentChannelInfo.subSid = " + subSid);
        getSession().sendRequest(request);
    }

    @Override
    public void reqChannelAdminList(long topSid) {
        EmptySidRequest19 emptySidRequest19 = new EmptySidRequest19(topSid);
        // The log text names the sub-channel call although this request carries only topSid.
        MLog.info(TAG, "sessPullSubChAdminReq currentChannelInfo.topSid = " + topSid);
        getSession().sendRequest(emptySidRequest19);
    }

    @Override
    public void queryUserForbidden(long topSid, long subSid, long uid) {
        UidSubRequest uidSubRequest = new UidSubRequest(topSid, subSid, uid);
        getSession().sendRequest(uidSubRequest);
    }

    @Override
    public void changeMicStatus(long topSid, boolean isMute) {
        SubType7Request request = new SubType7Request(topSid, isMute);
        // topSid is given to the constructor and again through setSid.
        request.setSid(topSid);
        getSession().sendRequest(request);
    }

    @Override
    public void changeMicUser(long topSid, boolean isUp) {
        // false sends SubType1Request and true sends SubType0Request; neither carries a user id,
        // only the sid.
        if (!isUp) {
            SubType1Request subType1Request = new SubType1Request();
            subType1Request.setSid(topSid);
            getSession().sendRequest(subType1Request);
        } else {
            SubType0Request expectedRequest = new SubType0Request();
            expectedRequest.setSid(topSid);
            getSession().sendRequest(expectedRequest);
        }
    }

    @Override
    public void changeMicUserByAdmin(long topSid, long uid, boolean isUp) {
        // true sends SubType3Request and false sends SubType2Request; both take uid before topSid.
        if (isUp) {
            SubType3Request subType3Request = new SubType3Request(uid, topSid);
            getSession().sendRequest(subType3Request);
        } else {
            SubType2Request subType2Request = new SubType2Request(uid, topSid);
            getSession().sendRequest(subType2Request);
        }
    }

    @Override
    public void changeMicMute(long uid, boolean isMute) {
        SubType5Request request = new SubType5Request(uid, isMute);
        getSession().sendRequest(request);
    }

    @Override
    public void processMicInvited(long receiveId, long sid, boolean invited) {
        SubType10Request request = new SubType10Request();
        request.setSid(sid);
        // valueB carries the receiving id, and level encodes the choice as 1 for true and 0 for
        // false.
        request.valueB = receiveId;
        if (invited) {
            request.level = 1;
        } else {
            request.level = 0;
        }
        getSession().sendRequest(request);
    }

    @Override
    public void reqMicInvited(long uid, long sid, long topSid, boolean isUp) {
        SubType9Request request = new SubType9Request(topSid);
        // Fields are set directly after construction: the flag, valueA from uid and valueB from
        // sid.
        request.flag = isUp;
        request.valueA = uid;
        request.valueB = sid;
        getSession().sendRequest(request);
    }

    @Override
    public void reqPrivateChat(long sid, long topSid, String extData, String appActivity) {
        // sid goes to the constructor with extData; topSid is set through setSid and appActivity
        // as the context.
        ToUidTextRequest request = new ToUidTextRequest(sid, extData);
        request.setSid(topSid);
        request.setCtx(appActivity);
        getSession().sendRequest(request);
    }

    @Override
    public void queryUserStruct(long uid, @NonNull long[] uids) {
        ArrayRequest request = new ArrayRequest();
        // The method's first parameter is used as the request sid, and the array is assigned to
        // ids as given.
        request.setSid(uid);
        request.ids = uids;
        getSession().sendRequest(request);
    }

    @Override
    public void forbitUser(long topSid, long sid, long subSid, boolean isMute, byte[] data) {
        // Arguments are reordered for the request: sid, subSid, isMute, then topSid and the
        // payload.
        FlagPayloadRequest request = new FlagPayloadRequest(sid, subSid, isMute, topSid, data);
        getSession().sendRequest(request);
    }

    @Override
    public void reqKickOff(long uid, long topSid, long sid, int roleType, byte[] data) {
        // All five arguments pass through in the same order they arrive.
        WrappedPayloadRequest request = new WrappedPayloadRequest(uid, topSid, sid, roleType, data);
        getSession().sendRequest(request);
    }

    @Override
    public void reqSubChannelForbiddenList(long sid, long subSid) {
        SubRequest subRequest = new SubRequest(sid, subSid);
        getSession().sendRequest(subRequest);
    }

    @Override
    public void reqForbitText(long topSid, long subSid, int mySubSid) {
        ModeRequest modeRequest = new ModeRequest(topSid, subSid, mySubSid);
        getSession().sendRequest(modeRequest);
    }

    @Override
    public void changeUserRole(long sid, long topSid, long subSid, int mySubSid, int mode) {
        // Only a mode of STATUS_200 sends false as the last argument; any other mode sends true.
        // For example, mode 200 gives false and mode 401 gives true.
        if (mode == StatusCodes.STATUS_200) {
            JoinFlagRequest request = new JoinFlagRequest(topSid, subSid, sid, mySubSid, mode, false);
            getSession().sendRequest(request);
        } else {
            JoinFlagRequest request = new JoinFlagRequest(topSid, subSid, sid, mySubSid, mode, true);
            getSession().sendRequest(request);
        }
    }

    @Override
    public void reqUserPermissions(long sid, long topSid) {
        UidRequest uidRequest = new UidRequest(sid, topSid);
        getSession().sendRequest(uidRequest);
    }

    @Override
    public void requestAdd2ndQueueAndChorus(long sid, long topSid, int subSid) {
        SubType16Request subType16Request = new SubType16Request(sid, topSid, subSid);
        getSession().sendRequest(subType16Request);
    }

    @Override
    public void addBus(@NonNull EventBus eventBus) {
        // The volatile field is copied to a local, so the null check and the call use the same
        // handler.
        LiveHandler handler = mHandler;
        if (handler != null) {
            handler.addBus(eventBus);
        }
    }

    @Override
    public void removeBus(@NonNull EventBus eventBus) {
        LiveHandler handler = mHandler;
        if (handler != null) {
            // Removing a bus works only once the handler exists; earlier calls do nothing.
            handler.remove(eventBus);
        }
    }

    @Override
    public long getSid() {
        return getSession().getSid();
    }

    @Override
    public long getSubSid() {
        return getSession().getSubSid();
    }

    /**
     * Looked up on every call rather than cached, so each request uses whatever session
     * SignalManager holds at that moment.
     */
    private SessionService getSession() {
        return SignalManager.instance().getSess();
    }
}

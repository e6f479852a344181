/*
 * Singleton that owns the background thread and handler for outside channel and user responses,
 * and builds and sends the matching SignalProtocol requests. initialize creates the HandlerThread
 * and a LiveForOutsideHandler on its looper exactly once. initEventHandler then registers that
 * handler with the SDK dispatcher, and release removes it from the dispatcher. Each request method
 * fills a request object and hands it to the current SignalManager session. Replies come back as
 * messages to the handler, which posts them as EventBus events.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.yy.mobile.UIThreadDispatcher;
import com.yy.mobile.sdkwrapper.SdkHandlerManagerHolder;
import com.garvato.core.channel.channelout.ChannelIdentity;
import com.garvato.core.user.Gender;
import com.bratevik.message.SignalProtocol;
import com.bratevik.message.SessionService;
import com.bratevik.message.SignalManager;
import com.yy.mobile.util.log.MLog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

enum ProtocolForOutsideProcessor implements OutsideProtocol{
    INSTANCE;

    /**
     * Guards initialize so the thread and handler are created at most once for the process-wide
     * INSTANCE.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);
    private LiveForOutsideHandler mHandler;
    private HandlerThread mThread;

    private static final String TAG = "LiveForOutsideProtocolProcessor";
    /**
     * Largest number of uids placed in a single queryImUser request; longer lists are split into
     * batches of this size.
     */
    private int requestreqGetIMUInfoReqSubSize = 50;

    @Override
    public void initialize() {
        // compareAndSet lets only the first caller through; every later call returns without
        // creating another thread.
        if (!mInitialized.compareAndSet(false, true)) {
            return;
        }
        mThread = new HandlerThread(TAG);
        mThread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is never built on a null looper.
        mHandler = new LiveForOutsideHandler(mThread.getLooper());
    }

    @Override
    public void release() {
        UIThreadDispatcher dispatcher = SdkHandlerManagerHolder.getInstance().getSdkHandlerManager();
        if (null != dispatcher) {
            dispatcher.remove(mHandler);
        }
    }

    @Override
    public void initEventHandler() {
        UIThreadDispatcher dispatcher = SdkHandlerManagerHolder.getInstance().getSdkHandlerManager();
        // Registration only happens after initialize has created mHandler; before that, this call
        // does nothing.
        if (null != dispatcher && mHandler != null) {
            dispatcher.add(mHandler);
        }
    }

    @Override
    public void reqChannelInfoList(List<ChannelIdentity> channelList) {
        SignalProtocol.SubSidsReq subSidReq = new SignalProtocol.SubSidsReq();
        subSidReq.mFlag = true;
        TreeMap<Long, SignalProtocol.SubSids> channels = new TreeMap<>();
        // Keyed by top sid; entries sharing a top sid have their sub sids collected together.
        TreeMap<Long, long[]> subs = new TreeMap<>();
        // Groups sub sids by top sid, growing that top sid's array by one slot per entry. For
        // example, (1,10), (1,11), (2,20) gives {1:[10,11], 2:[20]}.
        for (int i =0;i<channelList.size();i++){
            long[] old = subs.get(channelList.get(i).getTopSid());
            long[] next = old == null ? new long[1] : Arrays.copyOf(old, old.length + 1);
            next[next.length - 1] = channelList.get(i).getSubSid();
            subs.put(channelList.get(i).getTopSid(), next);
        }
        // Each group becomes one SubSids, and the TreeMap sends the groups in ascending top sid
        // order.
        for (Map.Entry<Long, long[]> entry : subs.entrySet()) {
            channels.put(entry.getKey(), new SignalProtocol.SubSids(entry.getValue()));
        }
        subSidReq.mSubs = channels;
        getSession().sendRequest(subSidReq);
    }

    @Override
    public void reqChannelListById(long carryData) {
        SignalProtocol.UidReq uidReq = new SignalProtocol.UidReq(carryData);
        getSession().sendRequest(uidReq);
    }

    @Override
    public void reqMyChannelList() {
        SignalProtocol.FlagsReq flagsReq = new SignalProtocol.FlagsReq();
        // This request differs from requestCollectionChannelList only in its flag value.
        flagsReq.mFlags = 0x04;
        getSession().sendRequest(flagsReq);
    }

    @Override
    public void requestCollectionChannelList() {
        SignalProtocol.FlagsReq flagsReq = new SignalProtocol.FlagsReq();
        flagsReq.mFlags = 0x01;
        getSession().sendRequest(flagsReq);
    }

    @Override
    public void collectChannel(long sid, boolean isCollect) {
        // 收藏&取消收藏频道
        SignalProtocol.SidPidReq sidPidReq = new SignalProtocol.SidPidReq(sid,isCollect);
        getSession().sendRequest(sidPidReq);
    }

    @Override
    public void reqModifyImUser(@NonNull Map<Integer, byte[]> userInfo) {
        MLog.info(TAG,"reqModifyImUser userInfo Map<Integer, byte[]>: %s", userInfo);
        SignalProtocol.PropsReq propsReq = new SignalProtocol.PropsReq();

        // Entries with a null value are skipped, so those keys are not sent at all. Values are
        // logged decoded with the default charset.
        for(Map.Entry<Integer, byte[]> entry : userInfo.entrySet()) {
            if(entry.getValue() != null) {
                propsReq.setProps(entry.getKey(), entry.getValue());
                MLog.info(TAG,"reqModifyImUser userInfo Map<Integer, byte[]> key: %d, value: %s", entry.getKey(), new String(entry.getValue()));
            }
        }
        getSession().sendRequest(propsReq);
    }

    @Override
    public void reqModifyImUser(@NonNull ImUserInfo userInfo) {
        MLog.info(TAG,"reqModifyImUser userInfo: %s", userInfo);
        SignalProtocol.PropsReq propsReq = new SignalProtocol.PropsReq();
        // Nickname, signature, description and gender are sent only when non-null. Area, birthday,
        // city and province are always sent as their String.valueOf text.
        if (null != userInfo.nickName) {
            propsReq.setProps(2, userInfo.nickName.getBytes());
        }
        if (null != userInfo.signature) {
            propsReq.setProps(54, userInfo.signature.getBytes());
        }
        if (null != userInfo.description) {
            propsReq.setProps(56, userInfo.description.getBytes());
        }
        propsReq.setProps(8, String.valueOf(userInfo.area).getBytes());
        propsReq.setProps(3, String.valueOf(userInfo.birthday).getBytes());
        propsReq.setProps(10, String.valueOf(userInfo.city).getBytes());
        if (null != userInfo.gender) {
            // The gender is sent as the number returned by getGender, not as the enum's name.
            propsReq.setProps(5, String.valueOf(getGender(userInfo)).getBytes());
        }
        propsReq.setProps(9, String.valueOf(userInfo.province).getBytes());
        getSession().sendRequest(propsReq);
    }

    @Override
    public void queryImUser(String ctx, @NonNull List<Long> uids) {
        // One request object is filled once with the context and the list of requested field
        // names, then reused for every batch below.
        SignalProtocol.SidListReq sidListReq = new SignalProtocol.SidListReq();
        sidListReq.setCtx(ctx);
        sidListReq.mBlobs.add("id".getBytes());
        sidListReq.mBlobs.add("nick".getBytes());
        sidListReq.mBlobs.add("sex".getBytes());
        sidListReq.mBlobs.add("birthday".getBytes());
        sidListReq.mBlobs.add("area".getBytes());
        sidListReq.mBlobs.add("province".getBytes());
        sidListReq.mBlobs.add("city".getBytes());
        sidListReq.mBlobs.add("sign".getBytes());
        sidListReq.mBlobs.add("intro".getBytes());
        sidListReq.mBlobs.add("jifen".getBytes());
        sidListReq.mBlobs.add("yyno".getBytes());
        sidListReq.mBlobs.add("logo_index".getBytes());
        sidListReq.mBlobs.add("custom_logo".getBytes());

        sidListReq.mBlobs.add("hd_logo_100".getBytes());
        sidListReq.mBlobs.add("hd_logo_144".getBytes());
        sidListReq.mBlobs.add("hd_logo_640".getBytes());
        sidListReq.mBlobs.add("stage_name".getBytes());

        // Lists longer than the batch size are split. With 120 uids and size 50, temp1=2 and
        // temp2=20, so temp1 becomes 3 and the batches cover indexes 0–49, 50–99 and 100–119. With
        // exactly 100 uids, two full batches are sent.
        if (uids.size() > requestreqGetIMUInfoReqSubSize) {
            int temp1 = uids.size() / requestreqGetIMUInfoReqSubSize;
            int temp2 = uids.size() % requestreqGetIMUInfoReqSubSize;
            temp1 = temp2 != 0 ? temp1 + 1 : temp1;
            for (int i = 0; i < temp1; i++) {
                int indexOfUidList = i * requestreqGetIMUInfoReqSubSize;
                long[] reqGetIMUInfoReqSubArray;
                // Only the last batch is sized to the remainder, so it carries no trailing zero
                // uids. When the length divides evenly, every batch is full size.
                if (temp2 != 0 && i == (temp1 - 1)) {
                    reqGetIMUInfoReqSubArray = new long[temp2];
                } else {
                    reqGetIMUInfoReqSubArray = new long[requestreqGetIMUInfoReqSubSize];
                }

                for (int j = 0; j < requestreqGetIMUInfoReqSubSize; j++) {
                    // This stops the copy once every uid is used, which matters only for the
                    // shorter last batch.
                    if (indexOfUidList >= uids.size()) {
                        break;
                    }
                    reqGetIMUInfoReqSubArray[j] = uids.get(indexOfUidList);
                    indexOfUidList++;
                }
                MLog.info(TAG, "reqGetIMUInfoReq indexOfUidList: " + reqGetIMUInfoReqSubArray.length);
                // The same request object is sent again for each batch with only mSids replaced,
                // so every batch shares the context and field list.
                sidListReq.mSids = reqGetIMUInfoReqSubArray;
                getSession().sendRequest(sidListReq);
            }
        } else {
            // At or below the batch size, one request is sent. An empty list still sends a request
            // with a zero-length sid array.
            long[] reqGetIMUInfoReqArray = new long[uids.size()];
            for (int i = 0; i < reqGetIMUInfoReqArray.length; i++) {
                reqGetIMUInfoReqArray[i] = uids.get(i);
            }
            sidListReq.mSids = reqGetIMUInfoReqArray;
            getSession().sendRequest(sidListReq);
        }
    }

    /**
     * Maps Female to 0 and Male to 1; any other value, or a null userInfo, gives 2. Within this
     * class it is only called after gender has been checked non-null.
     */
    private int getGender(ImUserInfo userInfo) {
        if (null != userInfo) {
            if (userInfo.gender.equals(Gender.Female)) {
                return 0;
            } else if (userInfo.gender.equals(Gender.Male)) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * The session is looked up on each call rather than cached, so requests always go through the
     * session SignalManager holds at that moment.
     */
    private SessionService getSession() {
        return SignalManager.instance().getSess();
    }
}

/*
 * Implements the protocol service as a singleton that runs a background thread, turns signal-layer
 * events into listener callbacks and sends group and subscription requests. initialize starts the
 * thread once and builds a handler on its looper. initEventHandler must follow to add that handler
 * to the SDK handler manager, and release removes it. Incoming data, connection-state and ap-ip
 * changes go to every registered listener, while the latest state and ap ip are cached for the
 * getters. Join and subscribe calls also record what they sent, so leaveAllGroupBeforeJoinChannel
 * can undo them later.
 */
package com.yy.mobile.sdkwrapper.servicespi;

import android.os.HandlerThread;

import com.yy.mobile.YYHandler;
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter;
import com.yy.mobile.util.log.MLog;
import com.yy.udbauth.AuthSDK;
import com.yy.udbauth.SdkInfo;
import com.bratevik.message.EventMessages2;
import com.bratevik.message.ServerRequests;
import com.bratevik.message.ServiceClient;
import com.bratevik.message.SignalManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

enum ProtocolProcessor implements ProtocolService, ServiceProtocol {
    INSTANCE;

    private static final String TAG = "ServiceProtocolProcessor";

    /**
     * Guards initialize so the thread is started and the handler built at most once.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);
    /**
     * Written on the handler thread and read by any caller, hence volatile; null until the first
     * state event.
     */
    private volatile String mSvcApIp;
    /**
     * A copy-on-write list, yet every add, remove and dispatch also locks on it, so the contains
     * check and the add cannot interleave.
     */
    private final List<ServiceDataListener> mOnDateReceiveListeners = new CopyOnWriteArrayList<>();

    @Override
    public void initialize() {
        // A second call returns here; starting the same HandlerThread twice would throw
        // IllegalThreadStateException.
        if (!mInitialized.compareAndSet(false, true)) {
            return;
        }

        // 开启一个后台thread,用来处理协议数据
        mSvcHandlerThread.start();

        // Created with the looper of the thread started just above; getLooper returns null for a
        // thread that has not been started, so this order matters.
        handler = new YYHandler(mSvcHandlerThread.getLooper()) {

            // Last ap ip seen by this handler; starting at -1 means the first state event with any
            // other value also notifies onServiceApIp.
            int lastApIp = -1;

            @MessageHandler(message = 1)
            public void onSvcData(EventMessages2.BytesResult onSvcData) {
                // A null payload is logged and dropped, so listeners never get a null result.
                if (onSvcData == null) {
                    MLog.error("YYServiceApiImpl", "OnSvcData is null!");
                    return;
                }
                // Listeners are called one by one while the list lock is held, so an add or remove
                // from another thread waits until all have been called.
                synchronized (mOnDateReceiveListeners) {
                    for (ServiceDataListener listener : mOnDateReceiveListeners) {
                        listener.onDateReceive(onSvcData.code, onSvcData.mData);
                    }
                }
            }

            @MessageHandler(message = 2)
            public void onSubscribeRes(EventMessages2.ArrayResult result) {
                // Only logs the success and fail type lists; nothing is forwarded to listeners.
                MLog.info(TAG, "SvcEvent.ETSvcSubscribeRes mSuccessTypes " + result.firstArray + " mFailSvcTypes " + result.secondArray);

            }

            @MessageHandler(message = 3)
            public void onChannelState(EventMessages2.ConnectionStateResult stateResult) {
                MLog.info(TAG, "onChannelState: %d -> %d", ProtocolProcessor.this.mSvcState.get(), stateResult.state);
                // The cached state and ap ip are updated before any listener runs, so a listener
                // that calls getSvcState or getSvcApIp already sees the new values.
                ProtocolProcessor.this.mSvcState.set(stateResult.state);
                ProtocolProcessor.this.mSvcApIp = stateResult.getApIpString();

                synchronized (mOnDateReceiveListeners) {
                    for (ServiceDataListener listener : mOnDateReceiveListeners) {
                        listener.onChannelState(stateResult.state);
                    }
                }

                // onServiceApIp fires only when the numeric ip differs from the last one: ips 5
                // then 5 notify once, while 5 then 7 notify twice.
                if (stateResult.mApIp != lastApIp) {
                    lastApIp = stateResult.mApIp;
                    MLog.debug(TAG, "onChannelState ApIp change, ip=%s", mSvcApIp);
                    synchronized (mOnDateReceiveListeners) {
                        for (ServiceDataListener listener : mOnDateReceiveListeners) {
                            listener.onServiceApIp(mSvcApIp);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void initEventHandler() {
        // Does nothing when initialize has not run yet, since handler is still null then.
        if (handler != null) {
            SdkAdapter.getSdkHandlerManager().add(handler);
        }
    }

    @Override
    public void release() {
        // Unregisters the handler but leaves the thread running and the listeners in place.
        SdkAdapter.getSdkHandlerManager().remove(handler);
    }


    private YYHandler handler;
    private HandlerThread mSvcHandlerThread = new HandlerThread("handlerSvcDataThread");
    /**
     * Starts at STATE_IDLE and is replaced by each connection-state event.
     */
    private AtomicInteger mSvcState = new AtomicInteger(ServiceDataListener.STATE_IDLE);

    //joinGroup
    private List<JoinedGroupChannel> mJoinedGroupChannelList = new ArrayList<>();
    /**
     * Records each subscription sent; entries are matched by SubscribeInfo.equals when
     * unsubscribing.
     */
    private List<SubscribeInfo> mSubscribeInfoList = new ArrayList<>();


    @Override
    public void addOnDataReceiveListener(ServiceDataListener listener) {
        synchronized (mOnDateReceiveListeners) {
            // Adding a listener that is already present is a no-op, so each listener is called
            // once per event.
            if (!mOnDateReceiveListeners.contains(listener)) {
                MLog.info(TAG, "addOnDataReceiveListener: %s", listener);
                mOnDateReceiveListeners.add(listener);
            }
        }
    }

    @Override
    public void removeOnDataReceiveListener(ServiceDataListener listener) {
        MLog.info(TAG, "removeOnDataReceiveListener: %s", listener);

        synchronized (mOnDateReceiveListeners) {
            // Removing a listener that is not in the list does nothing.
            mOnDateReceiveListeners.remove(listener);
        }
    }


    @Override
    public void addOnDataReceiveListener(DataReceiveListener listener) {
        // The argument must also implement ServiceDataListener; otherwise this cast throws
        // ClassCastException.
        addOnDataReceiveListener((ServiceDataListener) listener);
    }

    @Override
    public void removeOnDataReceiveListener(DataReceiveListener listener) {
        removeOnDataReceiveListener((ServiceDataListener) listener);
    }

    /**
     * Join a group of the given type.
     *
     * @param nnType the type
     * @param groupId the id
     */
    @Override
    public void joinGroup(long nnType, long groupId) {
        // Sends one member with the given type and id; any Throwable is logged and swallowed, so
        // the caller gets no failure signal. Nothing is recorded, so
        // leaveAllGroupBeforeJoinChannel will not leave this group.
        try {
            ServerRequests.GroupMember userGroupIdAndType = new ServerRequests.GroupMember();
            userGroupIdAndType.mGroupType = nnType;
            userGroupIdAndType.mGroupId = groupId;
            ServerRequests.GroupMember[] userGroupIdAndTypes = new ServerRequests.GroupMember[]{userGroupIdAndType};

            MLog.info(TAG, "setSvcJoinGroupReq userGroupIdAndTypes = " + userGroupIdAndTypes + "USER_GROUP_ID_AND" +
                    "_TYPE_DEFAULT_GROUP_ID = " + groupId);
            ServerRequests.GroupMembersRequestAlt joinGroupReq = new ServerRequests.GroupMembersRequestAlt(userGroupIdAndTypes);
            getService().sendRequest(joinGroupReq);
        } catch (Throwable tr) {
            MLog.error(TAG, "setSvcJoinGroupReq error", tr);
        }
    }

    @Override
    public void joinGroupWithChannelId(long ssid, long sid) {
        MLog.info(TAG, "joinGroupWithChannelId ssid = " + sid);
        try {
            ServerRequests.GroupMember roleEntry = new ServerRequests.GroupMember();
            // Group type 1 carries ssid and type 2 carries sid, and both go in one request.
            roleEntry.mGroupType = 1;
            roleEntry.mGroupId = ssid;

            ServerRequests.GroupMember roleEntry2 = new ServerRequests.GroupMember();
            roleEntry2.mGroupType = 2;
            roleEntry2.mGroupId = sid;

            ServerRequests.GroupMembersRequestAlt joinGroupReq = new ServerRequests.GroupMembersRequestAlt(new ServerRequests.GroupMember[]{roleEntry, roleEntry2});
            getService().sendRequest(joinGroupReq);

            // Recorded only after sendRequest returns without throwing, so a failed send leaves
            // nothing for leaveAllGroupBeforeJoinChannel to undo.
            mJoinedGroupChannelList.add(new JoinedGroupChannel(ssid, sid));
        } catch (Throwable tr) {
            MLog.error(TAG, "setSvcJoinGroupReq error", tr);
        }
    }

    @Override
    public void leaveGroupWithChannelId(long ssid, long sid) {
        MLog.info(TAG, "leaveGroupWithChannelId ssid = " + sid);
        try {
            ServerRequests.GroupMember roleEntry = new ServerRequests.GroupMember();
            roleEntry.mGroupType = 1;
            roleEntry.mGroupId = ssid;

            ServerRequests.GroupMember roleEntry2 = new ServerRequests.GroupMember();
            roleEntry2.mGroupType = 2;
            roleEntry2.mGroupId = sid;

            // Leaving sends a GroupMembersRequest with the same two members, where joining used
            // GroupMembersRequestAlt.
            ServerRequests.GroupMembersRequest joinGroupReq = new ServerRequests.GroupMembersRequest(new ServerRequests.GroupMember[]{roleEntry, roleEntry2});
            getService().sendRequest(joinGroupReq);

            // List.remove matches through JoinedGroupChannel.equals, and it runs only after the
            // leave request was sent.
            mJoinedGroupChannelList.remove(new JoinedGroupChannel(ssid, sid));
        } catch (Throwable tr) {
            MLog.error(TAG, "setCancelSvcJoinGroupReq error", tr);
        }
    }

    @Override
    public void leaveAllGroupBeforeJoinChannel() {
        MLog.info(TAG, "leaveAllGroupBeforeJoinChannel ");
        // Iterates over copies because each leave and unsubscribe call removes from these same
        // lists, which would otherwise shift indexes during the loop.
        List<JoinedGroupChannel> list = new ArrayList<>(mJoinedGroupChannelList);
        for (int i = 0; i < list.size(); i++) {
            leaveGroupWithChannelId(list.get(i).ssid, list.get(i).sid);
        }

        List<SubscribeInfo> subscribeInfoList = new ArrayList<>(mSubscribeInfoList);
        for (int i = 0; i < subscribeInfoList.size(); i++) {
            unSubscribeMultiChannelMessageInChannel(subscribeInfoList.get(i).subscribeTypes, subscribeInfoList.get(i).channelIds);
        }
    }

    @Override
    public void subscribeMultiChannelMessage(int[] subscribeType, List<Long> ssidList, boolean subscribeDefault) {
        // A null or empty id list returns before anything is recorded or sent.
        if (ssidList == null || ssidList.isEmpty()) {
            return;
        }
        try {
            List<ServerRequests.RoleEntry> batchRole = new ArrayList<>();
            for (Long ssid : ssidList) {
                // Each id becomes its own entry with group type 2, all sharing one types array:
                // ids [10, 20] with types {1, 2} give entries (2, 10, {1, 2}) and (2, 20, {1, 2}).
                ServerRequests.RoleEntry entry = new ServerRequests.RoleEntry();
                entry.mGroupType = 2;
                entry.mGroupId = ssid;
                entry.mSubscribeTypes = subscribeType;
                batchRole.add(entry);
                MLog.info(TAG, "subscribeMultiChannelMessageInChannel ssid: " + ssid + " subscribeType: " + subscribeType);
            }

            // Recorded before the send, so the record stays even if sendRequest throws; the list
            // and array are stored as passed, not copied.
            mSubscribeInfoList.add(new SubscribeInfo(subscribeType, ssidList));

            ServerRequests.BatchRoleRequest batchRoleRequest = new ServerRequests.BatchRoleRequest(batchRole.toArray(new ServerRequests.RoleEntry[batchRole.size()]));
            getService().sendRequest(batchRoleRequest);
        } catch (Throwable tr) {
            MLog.error(TAG, "subscribeMultiChannelMessageInChannel error", tr);
        }


    }

    @Override
    public void unSubscribeMultiChannelMessageInChannel(int[] subscribeType, List<Long> ssidList) {
        if (ssidList == null || ssidList.isEmpty()) {
            return;
        }

        try {
            List<ServerRequests.RoleEntry> batchRole = new ArrayList<>();
            for (Long ssid : ssidList) {
                ServerRequests.RoleEntry entry = new ServerRequests.RoleEntry();
                entry.mGroupType = 2;
                entry.mGroupId = ssid;
                entry.mSubscribeTypes = subscribeType;
                batchRole.add(entry);
                MLog.info(TAG, "unSubscribeMultiChannelMessageInChannel ssid: " + ssid + " subscribeType: " + subscribeType);
            }

            // Matches the stored record by SubscribeInfo.equals, so ids [20, 10] still remove a
            // record made with [10, 20] if the types arrays have equal contents.
            mSubscribeInfoList.remove(new SubscribeInfo(subscribeType, ssidList));
            ServerRequests.RoleListRequest batchRoleRequest = new ServerRequests.RoleListRequest(batchRole.toArray(new ServerRequests.RoleEntry[batchRole.size()]));
            getService().sendRequest(batchRoleRequest);
        } catch (Throwable tr) {
            MLog.error(TAG, "unSubscribeMultiChannelMessageInChannel error", tr);
        }
    }


    /**
     * Leave a group.
     *
     * @param nnType Type.
     * @param groupId Group ID.
     */
    @Override
    public void leaveGroup(long nnType, long groupId) {
        // Mirrors joinGroup with a GroupMembersRequest for one member; errors are logged and
        // swallowed.
        try {
            ServerRequests.GroupMember userGroupIdAndType = new ServerRequests.GroupMember();
            userGroupIdAndType.mGroupType = nnType;
            userGroupIdAndType.mGroupId = groupId;
            ServerRequests.GroupMember[] userGroupIdAndTypes = new ServerRequests.GroupMember[]{userGroupIdAndType};
            MLog.info(TAG, "setCancelSvcJoinGroupReq userGroupIdAndTypes = " + userGroupIdAndTypes + "USER_GROUP_ID_AND_TYPE_DEFAULT_GROUP_ID = " + groupId);
            ServerRequests.GroupMembersRequest cancelSvcReq = new ServerRequests.GroupMembersRequest(userGroupIdAndTypes);
            getService().sendRequest(cancelSvcReq);
        } catch (Throwable tr) {
            MLog.error(TAG, "setCancelSvcJoinGroupReq error", tr);
        }
    }


    /** 获取手机号对应的UID */
    @Override
    public void converPhoneNumToUid(String mobile, String[] phones) {
        // There is no try block, so, unlike the group calls, any exception from building or
        // sending reaches the caller. The app id is passed both directly and as the argument to
        // AuthSDK.getOTP.
        ServerRequests.ModifyInfoRequest request = new ServerRequests.ModifyInfoRequest(mobile, SdkInfo.getAppId(), AuthSDK.getDeviceData(),
                AuthSDK.getOTP(SdkInfo.getAppId()), phones);
        getService().sendRequest(request);
    }

    private ServiceClient getService() {
        // Looks up the client on every call rather than caching it.
        return SignalManager.instance().getSvc();
    }

    @Override
    public HandlerThread getSvcHandlerThread() {
        // The thread object exists from construction but runs only after initialize.
        return mSvcHandlerThread;
    }

    @Override
    public int getSvcState() {
        return mSvcState.get();
    }

    @Nullable
    @Override
    public String getSvcApIp() {
        return mSvcApIp;
    }
}

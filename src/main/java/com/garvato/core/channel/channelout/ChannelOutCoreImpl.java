/*
 * Serves channel lookups for the signed-in user and for other users, and turns their asynchronous
 * replies into events. Requests go out through OutsideProtocolProvider or sendEntRequest. Replies
 * arrive as ChannelListEvent, QueryChannelStructs or ProtocolWrapper and are reposted as
 * channel-list, channel-info or live-status events. myChannelList caches the current user's
 * channels: it is filled from type-2 list events and answers later requests without a network call
 * while it is non-empty. It is cleared on logout or when the uid changes.
 */
package com.garvato.core.channel.channelout;

import android.util.SparseArray;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.info.ResponseResult;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelLiveStatusEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.MyChannelListEvent;
import com.yy.mobile.plugin.main.events.MyChannelListResultEvent;
import com.yy.mobile.plugin.main.events.MyChannelListSelfEvent;
import com.yy.mobile.plugin.main.events.MyChannelPage;
import com.yy.mobile.plugin.main.events.UidChangeInfo;
import com.yy.mobile.sdkwrapper.yylive.OutsideProtocol.OutsideProtocolProvider;
import com.yy.mobile.sdkwrapper.yylive.result.ChannelListEvent;
import com.yy.mobile.sdkwrapper.yylive.result.QueryChannelStructs;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.profile.MyChannelInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群元信息查询功能
 */
@DartsRegister(dependent = ChannelOutCore.class)
public class ChannelOutCoreImpl extends AbstractBaseCore implements EventCompat, ChannelOutCore {

    private static final String TAG = "ChannelOutCoreImpl";

    /**
     * An empty list means nothing is cached, so requests for the own channel list go to the
     * provider.
     */
    private List<MyChannelInfo> myChannelList = new ArrayList<>();

    public ChannelOutCoreImpl() {
        // Registers the living-status request and response pair and initialises the provider
        // before subscribing, so both are ready before this core sends its first request.
        ChannelOutProtocols.registerProtocols();
        OutsideProtocolProvider.get().initialize();
        OutsideProtocolProvider.get().initEventHandler();
        initRxEvents();
        CoreManagerBase.addClient(this);
    }

    private void initRxEvents() {
        EventBus.getDefault().register(ChannelListEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChannelListEvent>() {
            @Override
            public void accept(@NonNull ChannelListEvent channelListEvent) throws Exception {
                // Type 2 replaces the whole cache and posts a self event. Type 3 is only forwarded
                // as a result event and leaves the cache alone. Any other type is ignored.
                if (2 == channelListEvent.getType()) {
                    // Clearing before addAll ensures that entries from an earlier list do not
                    // survive alongside the new one.
                    myChannelList.clear();
                    myChannelList.addAll(channelListEvent.getChannelList());
                    EventBus.getDefault().post(new MyChannelListSelfEvent(0, channelListEvent.getUid(), channelListEvent.getChannelList(), true)); //2  myChannelList
                } else if (3 == channelListEvent.getType()) {
                    EventBus.getDefault().post(new MyChannelListResultEvent(0, channelListEvent.getUid(), channelListEvent.getChannelList()));
                }
            }
        }, Functions.ERROR_CONSUMER);

        EventBus.getDefault().register(QueryChannelStructs.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QueryChannelStructs>() {

            @Override
            public void accept(@NonNull final QueryChannelStructs queryChannelStructs) throws Exception {
                // The observer runs on the main thread, but the parsing is handed to TaskScheduler
                // with zero delay.
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            MyChannelInfo myChannelInfo;
                            List<MyChannelInfo> myChannelInfos = new ArrayList<>();
                            // For example, two top channels, one with resCode 200 and three sub
                            // entries and one with 500, yield a list of three MyChannelInfo
                            // objects.
                            for (Map.Entry<Long, ResponseResult> mgr : queryChannelStructs.getQueryChannelStruct().entrySet()) {
                                long topSid = mgr.getKey();
                                if (mgr.getValue().getResCode() != 200) {
                                    continue;
                                }

                                Map<Long, SparseArray<byte[]>> propMap = mgr.getValue().getProps();
                                for (Map.Entry<Long, SparseArray<byte[]>> enti : propMap.entrySet()) {
                                    myChannelInfo = new MyChannelInfo();
                                    long subSid = enti.getKey();

                                    SparseArray<byte[]> info = enti.getValue();
                                    // 模板ID、频道名、频道Logo 对应的属性键
                                    int templateidIndex = info.indexOfKey(8196);
                                    int channelNameIndex = info.indexOfKey(256);
                                    int linkInfoIndex = info.indexOfKey(292);
                                    // Each property is optional, and a missing key leaves that
                                    // field unset. new String(byte[]) decodes the bytes with the
                                    // platform default charset.
                                    if (templateidIndex >= 0) {
                                        myChannelInfo.setTemplateid(new String((byte[]) info.valueAt(templateidIndex)));
                                    }

                                    myChannelInfo.setSubSid(subSid);
                                    myChannelInfo.setTopSid(topSid);
                                    if (channelNameIndex >= 0) {
                                        myChannelInfo.setChannelName(new String((byte[]) info.valueAt(channelNameIndex)));
                                    }
                                    if (linkInfoIndex >= 0) {
                                        myChannelInfo.setChannelLogo(new String((byte[]) info.valueAt(linkInfoIndex)));
                                    }
                                    myChannelInfos.add(myChannelInfo);
                                }
                            }
                            if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "onMultiReqChannelInfoRes infoList: " + myChannelInfos);
                            }
                            // The event is posted even when the list is empty, such as when no top
                            // channel answered 200.
                            EventBus.getDefault().post(new MyChannelListEvent(myChannelInfos));
                        } catch (Throwable th) {
                            // On an exception, only the error is logged and no MyChannelListEvent
                            // is posted.
                            MLog.error(TAG, th);
                        }
                    }
                }, 0);
            }
        }, Functions.ERROR_CONSUMER);
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        myChannelList.clear();
    }

    @BusEvent(sync = true)
    public void onLoginAccountChanged(UidChangeInfo loginInfoNotifyChays) {
        // The cache is kept when the event reports the same old and new uid.
        if (loginInfoNotifyChays.getOldUid() != loginInfoNotifyChays.getNewUid()) {
            myChannelList.clear();
        }
    }

    @Override
    public void queryChannelLivingStatus(List<ChannelIdentity> channelIdList) {
        ChannelOutProtocols.ChannelLivingStatusRequest request = new ChannelOutProtocols.ChannelLivingStatusRequest();
        // channels refers to the caller's list itself, and channelIdList must be non-null because
        // its size is logged.
        request.channels = channelIdList;
        MLog.info(TAG, "queryChannelLivingStatus channelIdList: " + channelIdList.size());
        sendEntRequest(request);
    }

    @com.yy.android.sniper.annotation.inject.BusEvent
    public void onReceive(com.yy.mobile.plugin.main.events.ProtocolWrapper protocol) {
        final TypeRangeProvider data = protocol.getProtocol();
        // Both the max type and the min type must match, so every other protocol on the bus is
        // ignored here.
        if (!data.getMaxType().equals(ChannelOutProtocols.ChannelServiceTypes.channelOutType) ||
                !data.getMinType().equals(ChannelOutProtocols.ChannelLivingStatusResponse.minType)) {
            return;
        }
        Map<String, Boolean> channelLivingStatuses = new HashMap<>();
        ChannelOutProtocols.ChannelLivingStatusResponse response = (ChannelOutProtocols.ChannelLivingStatusResponse) data;
        // Only the presence of "isliving" counts, so its value is never read. For example,
        // {"topcid":"12","isliving":"0"} maps "12" to true. A repeated topcid keeps the last
        // entry.
        for (Map<String, String> channelStatus : response.channelMaps) {
            channelLivingStatuses.put(channelStatus.get("topcid"), channelStatus.containsKey("isliving"));
        }
        // The unsigned result is passed on as an int through intValue.
        EventBus.getDefault().post(new ChannelLiveStatusEvent(response.result.intValue(), channelLivingStatuses));
    }

    /**
     * Posts a MyChannelPage carrying the given list, which may be null.
     */
    private void notifyChannelFavorClient(List<MyChannelInfo> myChannelInfoList) {
        // UI change :: all
        EventBus.getDefault().post(new MyChannelPage(0, myChannelInfoList, true));
        // UI change :: only current channel.必须判断
        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid != 0 && myChannelInfoList != null) {
            for (MyChannelInfo channelInfo : myChannelInfoList) {
                if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid == channelInfo.getTopSid()) {
                    return;
                }
            }
        }
    }

    @Override
    public void reqChannelInfoList(List<ChannelIdentity> channelIdSet) {
        // The provider is called before the size is logged.
        OutsideProtocolProvider.get().reqChannelInfoList(channelIdSet);
        MLog.info(TAG, "reqChannelInfoList channelIdSet.size=" + channelIdSet.size());
    }

    @Override
    public void reqChannelListById(long uid) {
        // The cache is used only for the signed-in uid. Other uids, or an empty cache, go to the
        // provider.
        if (uid == LoginUtil.getUid()) {
            if (myChannelList.size() > 0) {
                MLog.info(TAG, "reqChannelListById onQueryMyChannel uid = " + uid);
                EventBus.getDefault().post(new MyChannelListSelfEvent(0, uid, myChannelList, true));
                return;
            }
        }
        MLog.info(TAG, "reqChannelListById uid = " + uid);
        OutsideProtocolProvider.get().reqChannelListById(uid);
    }

    @Override
    public void reqMyChannelList() {
        // Also requires a login, so a cache left over while logged out is not served.
        if (LoginUtil.isLogined() && myChannelList.size() > 0) {
            MLog.info(TAG, "reqMyChannelList onQueryMyChannel CMD_YSNC_GUILD_FLAG");
            EventBus.getDefault().post(new MyChannelListSelfEvent(0, LoginUtil.getUid(), myChannelList, true));
            return;
        }
        MLog.info(TAG, "reqMyChannelList CMD_YSNC_GUILD_FLAG");
        OutsideProtocolProvider.get().reqMyChannelList();
    }

    /**
     * Created lazily on the first bind and then reused.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if(eventBinder == null) {
            eventBinder = new ChannelOutCoreImpl$$EventBinder();
        }
        // Reusing the same binder lets its compareAndSet guard stop a second bind from subscribing
        // twice.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(eventBinder != null) {
            // Unbinds only if a bind has ever created the binder.
            eventBinder.unBindEvent();
        }
    }
}

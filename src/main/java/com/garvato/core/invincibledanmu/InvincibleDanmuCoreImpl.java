/*
 * Sends invincible barrages and queues received ones for display. The constructor binds bus events
 * and registers the protocol classes. onReceive handles a response by storing the sendable count
 * and posting a ResultIndexEvent. It handles a broadcast by building InvincibleDanmuItem objects
 * on an io thread and appending them to danmuQueue on the main thread, switching display on if it
 * was off. Callers take items with pollInvincibleDanmu, and leaveCurrentChannel resets the queue,
 * switch, landscape flag, paint and count.
 */
package com.garvato.core.invincibledanmu;

import android.graphics.Color;
import android.graphics.Paint;

import com.duowan.mobile.entlive.events.ResultIndexEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.mobilelive.MobileLiveCore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = InvincibleDanmuCore.class)
public class InvincibleDanmuCoreImpl extends AbstractBaseCore implements EventCompat, InvincibleDanmuCore {

    public static final String TAG = "InvincibleDanmuCoreImpl";

    /**
     * FIFO of items waiting to be shown. onReceive appends to it, pollInvincibleDanmu removes from
     * it, and a channel leave or clearDanmuItem empties it.
     */
    private LinkedList<InvincibleDanmuItem> danmuQueue = new LinkedList<>();

    private boolean invincibleOpen = false;
    private boolean isLandscape = false;
    private Paint paint;
    /**
     * -1 is the reset value; a response stores its limitCount here only when its result is 2.
     */
    private int canSendLevel = -1;

    public InvincibleDanmuCoreImpl() {
        // Binding in the constructor means the core starts receiving bus events as soon as it
        // exists.
        onEventBind();
        BarrageProtocols.registerProtocols();
    }

    private EventBinder eventBinder;

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider msg = wrapper.getProtocol();
        // Only packets of the barrage service are handled; all others on the bus are ignored.
        if (msg.getMaxType().equals(BarrageProtocols.ServiceType.SERVICE_ID)) {

            // The paint is built on the first barrage packet and shared by every item from later
            // broadcasts. leaveCurrentChannel clears it, so the next channel builds a new one.
            if (paint == null) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(DensityUtil2.sp2px(BasicConfig.getInstance().getAppContext(), 16));
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
            }

            if (msg.getMinType().equals(BarrageProtocols.CommandType.RESPONSE_TYPE)) {
                BarrageProtocols.BarrageResponse rsp = (BarrageProtocols.BarrageResponse) msg;
                MLog.info(TAG, "onReceive: CRUISE rsp=" + rsp);

                // Example: result 2 with limitCount 3 stores 3; any other result stores -1.
                if (rsp.result.intValue() == 2) {
                    setCanSendDanmu(rsp.limitCount.intValue());
                } else {
                    setCanSendDanmu(-1);
                }

                // Listeners get the raw result and limit count whichever branch ran above.
                EventBus.getDefault().post(new ResultIndexEvent(rsp.result.intValue(), rsp.limitCount.intValue()));
            } else if (msg.getMinType().equals(BarrageProtocols.CommandType.BROADCAST_TYPE)) {
                BarrageProtocols.BarrageBroadcast ntf = (BarrageProtocols.BarrageBroadcast) msg;

                // Captured here so the io-thread mapping uses these values even if
                // leaveCurrentChannel changes the fields meanwhile.
                final int queueSize = danmuQueue.size();
                final Paint itemPaint = paint;
                Observable.just(ntf.messages)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<List<Map<String, String>>, ObservableSource<List<InvincibleDanmuItem>>>() {
                            @Override
                            public ObservableSource<List<InvincibleDanmuItem>> apply(List<Map<String, String>> maps) throws Exception {
                                List<InvincibleDanmuItem> items = new ArrayList<InvincibleDanmuItem>();
                                for (int i = 0; i < maps.size(); i++) {
                                    // queueSize is read once before the broadcast is handed off, so every
                                    // item of one broadcast gets the same id.
                                    InvincibleDanmuItem invincibleDanmuItem = new InvincibleDanmuItem(queueSize, maps.get(i).get("message"), itemPaint);
                                    invincibleDanmuItem.nickName = maps.get(i).get("nicks");
                                    try {
                                        // A missing or non-numeric teamlevel is logged and leaves
                                        // teamLevel at 0.
                                        invincibleDanmuItem.teamLevel = Integer.valueOf(maps.get(i).get("teamlevel"));
                                    } catch (Throwable t) {
                                        MLog.error(TAG, "onReceive: mTeamLevel parser error!");
                                    }

                                    items.add(invincibleDanmuItem);
                                }
                                return Observable.just(items);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<InvincibleDanmuItem>>() {
                            @Override
                            public void accept(List<InvincibleDanmuItem> invincibleDanmuItems) throws Exception {
                                // Runs on the main thread. A broadcast arriving while display is
                                // off turns it on and posts DanmuSwitchEvent(true) so the UI can
                                // follow.
                                danmuQueue.addAll(invincibleDanmuItems);
                                if(!isOpenInvincibleDanmu()) {
                                    LiveBusHolder.getInstance().post(new DanmuSwitchEvent(true));
                                    invincibleDanmuSwitch(true);
                                }
                            }
                        }, RxUtils.errorConsumer(TAG));

            }
        }
    }

    /**
     * Every ChannelInfoEvent resets the channel-scoped state, so queued items, paint and count
     * from one channel are not carried into the next.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent info) {
        isLandscape = false;
        invincibleOpen = false;
        paint = null;
        danmuQueue.clear();
        setCanSendDanmu(-1);
    }

    @Override
    public void sendInvincibleDanmu(long userId, long topChannelId, long subChannelId, long teamId, int teamLevel, String message) {
        // Each id is wrapped as Uint32 and extendInfo stays empty; the reply arrives later through
        // onReceive as a BarrageResponse.
        BarrageProtocols.BarrageRequest req = new BarrageProtocols.BarrageRequest();
        req.userId = new Uint32(userId);
        req.topChannelId = new Uint32(topChannelId);
        req.subChannelId = new Uint32(subChannelId);
        req.teamId = new Uint32(teamId);
        req.teamLevel = new Uint32(teamLevel);
        req.message = message;
        MLog.info(TAG, "sendInvincibleDanmu");
        sendEntRequest(req);
    }

    @Override
    public InvincibleDanmuItem pollInvincibleDanmu() {
        InvincibleDanmuItem item = null;
        // Returns null when the queue is empty.
        item = danmuQueue.poll();
        return item;
    }

    @Override
    public void invincibleDanmuSwitch(boolean isOpen) {
        invincibleOpen = isOpen;
    }

    @Override
    public boolean isOpenLandscapeInvincibleDanmu() {
        // True only when display is on, the screen is landscape and items are queued, a
        // MobileLiveCore exists, and its isLoginUserMobileLive is false.
        boolean isOpenLandscapeDanmu = (invincibleOpen && isLandscape && danmuQueue.size() > 0) && (CoreManagerBase.getCore(MobileLiveCore.class) != null && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive());

        return isOpenLandscapeDanmu;
    }

    @Override
    public boolean isOpenInvincibleDanmu() {
        return invincibleOpen;
    }

    @Override
    public void updateLandscapeState(boolean landscape) {
        isLandscape = landscape;
    }

    @Override
    public void setCanSendDanmu(int count) {
        canSendLevel = count;
    }

    @Override
    public int getCanSendDanmu() {
        return canSendLevel;
    }

    @Override
    public void clearDanmuItem() {
        danmuQueue.clear();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind; its own guard prevents a
        // second subscription.
        if (null == eventBinder)
            eventBinder = new InvincibleDanmuCoreImpl$$EventBinder();
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}

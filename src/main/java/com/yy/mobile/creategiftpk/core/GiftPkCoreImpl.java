/*
 * Keeps the gift PK setup chosen in the UI and talks to the server about it. The selected teams
 * are held by reference, while each gift is copied into an instance owned here; all four stay
 * until clearData. reqMobGiftPkStart and reqMobGiftPkStop build requests for the current channel,
 * send them, and arm a five-second timer that posts a timeout event unless onReceive sees the
 * matching response first and disposes it. A PkingInfo event from the generated binder triggers a
 * stop request, and onEventBind must run before either event type arrives.
 */
package com.yy.mobile.creategiftpk.core;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.creategiftpk.PkComponentBridge;
import com.yy.mobile.creategiftpk.ui.adapter.MicListAdapter;
import com.yy.mobile.liveapi.gift.ExternalPaidGiftConfig;
import com.yy.mobile.plugin.main.events.PkingInfo;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ResultCodeInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@DartsRegister(dependent = GiftPkCore.class)
public class GiftPkCoreImpl extends AbstractBaseCore implements GiftPkCore, EventCompat {

    private static final String TAG = "GiftPkCoreImpl";

    private MicListAdapter.MicListItem yellowTeam;

    private MicListAdapter.MicListItem blueTeam;

    /**
     * Set by reqMobGiftPkStart; disposed and nulled when the start response arrives or clearData
     * runs, but left set after the timer fires.
     */
    private Disposable startTimeoutDisposable;

    /**
     * Same lifecycle as startTimeoutDisposable, for stop requests.
     */
    private Disposable stopTimeoutDisposable;

    /**
     * A copy owned by this object, so later edits to the caller's config do not reach it; the
     * getter hands out this same copy.
     */
    private ExternalPaidGiftConfig blueGift;

    private ExternalPaidGiftConfig yellowGift;

    /**
     * Registers with CoreManagerBase and registers the PK request and response classes before any
     * request can be sent from this instance.
     */
    public GiftPkCoreImpl() {
        CoreManagerBase.addClient(this);
        GiftPkProtocol.registerProtocols();
    }

    @Override
    public void saveSelectTeamBlue(MicListAdapter.MicListItem team) {
        blueTeam = team;
    }

    @Override
    public void saveSelectTeamYellow(MicListAdapter.MicListItem team) {
        yellowTeam = team;
    }

    @Override
    public MicListAdapter.MicListItem getSelectTeamBlue() {
        return blueTeam;
    }

    @Override
    public MicListAdapter.MicListItem getSelectTeamYellow() {
        return yellowTeam;
    }

    /**
     * A null gift drops the stored copy; otherwise the copy is created on first use and then
     * overwritten in place, and only the eight fields listed below are carried over.
     */
    @Override
    public void saveSelectedGiftOfTeamBlue(ExternalPaidGiftConfig gift) {
        if (gift == null) {
            blueGift = null;
        } else {
            if (blueGift == null) {
                blueGift = new ExternalPaidGiftConfig();
            }

            blueGift.isBig = gift.isBig;
            blueGift.price = gift.price;
            blueGift.gifPath = gift.gifPath;
            blueGift.grade = gift.grade;
            blueGift.description = gift.description;
            blueGift.iconPath = gift.iconPath;
            blueGift.name = gift.name;
            blueGift.type = gift.type;
        }
    }

    @Override
    public ExternalPaidGiftConfig getSelectGiftOfTeamBlue() {
        return blueGift;
    }

    /**
     * Same copy rules as the blue side.
     */
    @Override
    public void saveSelectedGiftOfTeamYellow(ExternalPaidGiftConfig gift) {
        if (gift == null) {
            yellowGift = null;
        } else {
            if (yellowGift == null) {
                yellowGift = new ExternalPaidGiftConfig();
            }

            yellowGift.isBig = gift.isBig;
            yellowGift.price = gift.price;
            yellowGift.gifPath = gift.gifPath;
            yellowGift.grade = gift.grade;
            yellowGift.description = gift.description;
            yellowGift.iconPath = gift.iconPath;
            yellowGift.name = gift.name;
            yellowGift.type = gift.type;
        }
    }

    @Override
    public ExternalPaidGiftConfig getSelectGiftOfTeamYellow() {
        return yellowGift;
    }

    /**
     * Disposing the timers keeps a request made before the reset from posting a timeout
     * afterwards; a response that still arrives is handled by onReceive as usual.
     */
    @Override
    public void clearData() {
        blueTeam = null;
        yellowTeam = null;
        blueGift = null;
        yellowGift = null;

        if (startTimeoutDisposable != null) {
            startTimeoutDisposable.dispose();
            startTimeoutDisposable = null;
        }

        if (stopTimeoutDisposable != null) {
            stopTimeoutDisposable.dispose();
            stopTimeoutDisposable = null;
        }
    }

    @Override
    public void reqMobGiftPkStart(String pkName, int duration, Map<Integer, Long> pkTeam, Map<String, String> giftDetail) {
        final GiftPkProtocol.StartPkRequest req = new GiftPkProtocol.StartPkRequest();
        req.pkName = pkName;
        req.duration = Uint32.toUInt(duration);
        req.pkMode = Uint32.toUInt(1);
        req.extData = giftDetail;
        // topSid and subSid are read from the channel that is current at call time, so the request
        // targets whichever channel is joined when it is sent.
        req.topCid = Uint32.toUInt(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
        req.subCid = Uint32.toUInt(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);

        // Each team entry is converted key and value to Uint32, e.g. {1 -> 12345L} becomes {1 ->
        // 12345}; a null pkTeam throws here, before anything is sent.
        for (Map.Entry<Integer, Long> entry : pkTeam.entrySet()) {
            req.pkDetail.put(Uint32.toUInt(entry.getKey()), Uint32.toUInt(entry.getValue()));
        }

        sendEntRequest(req);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->reqMobGiftPkStart req=" + req);
        }

        // Report a timeout if the server does not answer within 5 seconds
        if (startTimeoutDisposable != null) {
            // Disposing the earlier timer first means two quick start requests yield at most one
            // timeout, measured from the later request.
            startTimeoutDisposable.dispose();
        }
        // The try/catch logs an exception thrown while posting instead of letting it leave the
        // consumer, which was subscribed without an error handler.
        startTimeoutDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        try {
                            EventBus.getDefault().post(new PkComponentBridge("start_pk_timeout"));
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                        }
                    }
                });
    }

    @Override
    public void reqMobGiftPkStop(int pkId) {
        final GiftPkProtocol.StopPkRequest req = new GiftPkProtocol.StopPkRequest();
        req.pkId = Uint32.toUInt(pkId);
        req.topCid = Uint32.toUInt(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
        req.subCid = Uint32.toUInt(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
        sendEntRequest(req);

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "->reqMobGiftPkStop req=" + req);
        }

        // Report a timeout (-1) if the server does not answer within 5 seconds
        if (stopTimeoutDisposable != null) {
            // Disposing the earlier timer means repeated stop requests yield at most one timeout,
            // counted from the latest.
            stopTimeoutDisposable.dispose();
        }
        stopTimeoutDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        try {
                            EventBus.getDefault().post(new ResultCodeInfo(-1));
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                        }
                    }
                });
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        if (GiftPkProtocol.PkServiceId.PK_SERVICE_ID.equals(protocol.getMaxType())) {
            if (GiftPkProtocol.StartPkResponse.MIN_TYPE.equals(protocol.getMinType())) {
                GiftPkProtocol.StartPkResponse rsp = (GiftPkProtocol.StartPkResponse) protocol;

                MLog.info(TAG, "->onReceive PMobAddCompetitionRsp=" + rsp);

                PkComponentBridge bridge = new PkComponentBridge("start_pk_to_server", rsp.result.intValue());
                // The resCode entry from extData becomes bridge.data, or an empty string when the
                // server left it out, so listeners never get null here.
                bridge.data = rsp.extData.get("resCode") == null ? "" : rsp.extData.get("resCode");
                EventBus.getDefault().post(bridge);

                // Cancelling the timer keeps a late timeout from following a real answer; a
                // response that arrives after the timer fired still posts its result, so listeners
                // can see both.
                if (startTimeoutDisposable != null) {
                    startTimeoutDisposable.dispose();
                    startTimeoutDisposable = null;
                }
            } else if (GiftPkProtocol.StopPkResponse.MIN_TYPE.equals(protocol.getMinType())) {
                GiftPkProtocol.StopPkResponse rsp = (GiftPkProtocol.StopPkResponse) protocol;

                MLog.info(TAG, "->onReceive PMobStopCompetitionRsp=" + rsp);

                // Posted as ResultCodeInfo, the same type the stop timeout posts with -1, so
                // listeners handle a real result and a timeout through one path.
                EventBus.getDefault().post(new ResultCodeInfo(rsp.result.intValue()));

                if (stopTimeoutDisposable != null) {
                    stopTimeoutDisposable.dispose();
                    stopTimeoutDisposable = null;
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onStopGiftPk(PkingInfo info) {
        reqMobGiftPkStop(info.getPking());
    }

    /**
     * Created once on first bind and reused across later bind cycles.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            this.eventBinder = new GiftPkCoreImpl$$EventBinder();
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

/*
 * Sends truth-or-dare requests to the server through sendEntRequest and decodes the responses that
 * come back as ProtocolWrapper bus events. The constructor registers this core with CoreManager
 * and registers the protocol types. onEventBind attaches the generated binder so that onReceive
 * starts getting events, and onEventUnBind detaches it. onReceive keeps only protocols whose max
 * type is the truth-brave service and then picks a handler by min type. Each handler casts the
 * provider to its response class and reads its fields into a TruthBraveInfo.
 */
package com.garvato.core.channel.truthbrave;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.truthbrave.info.TruthBraveInfo;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = ITruthBraveCore.class)
public class ITruthBraveCoreImpl extends AbstractBaseCore implements EventCompat, ITruthBraveCore {

    private static final String TAG = "ITruthBraveCoreImpl";
    public static final int SWITCH_ON = 1;//业务开启
    public static final int SWITCH_OFF = 2;//业务关闭

    /**
     * Created on the first onEventBind and reused by later binds and unbinds.
     */
    private EventBinder eventBinder;

    public ITruthBraveCoreImpl() {
        CoreManager.addClient(this);
        TruthBraveProtocols.registerProtocols();
    }

    @Override
    public void queryTruthBraveSwitch() {
        sendEntRequest(new TruthBraveProtocols.TruthBraveExtendRequest());
    }

    @Override
    public void queryUserTruthBraveInfo() {
        sendEntRequest(new TruthBraveProtocols.TruthBraveInitRequest());
    }

    @Override
    public void reqUserVoteWishTicket(int optionId) {
        // The int is wrapped as a Uint32 in the optionId field of a select request.
        TruthBraveProtocols.TruthBraveSelectRequest request = new TruthBraveProtocols.TruthBraveSelectRequest();
        request.optionId = new Uint32(optionId);
        sendEntRequest(request);
    }

    @Override
    public void reqUserChooseOption(int optionId) {
        // Here the id goes into voteOptionId of a vote request.
        TruthBraveProtocols.TruthBraveVoteRequest request = new TruthBraveProtocols.TruthBraveVoteRequest();
        request.voteOptionId = new Uint32(optionId);
        sendEntRequest(request);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        // Every ProtocolWrapper on the bus arrives here, not only truth-brave ones, so the type
        // checks below do the filtering.
        TypeRangeProvider provider = protocolWrapper.getProtocol();
        int maxType = provider.getMaxType().intValue();
        int minType = provider.getMinType().intValue();
        if (TruthBraveProtocols.TruthBraveService.SERVICE_TYPE.intValue() == maxType) {
            // Each command min type maps to exactly one handler; a min type not listed here is
            // dropped without any action.
            if (TruthBraveProtocols.TruthBraveCommands.STATUS_RESPONSE.intValue() == minType) {
                dealQueryTruthBraveInfo(provider);
            } else if (TruthBraveProtocols.TruthBraveCommands.VOTE_RESPONSE.intValue() == minType) {
                dealUserChooseOption(provider);
            } else if (TruthBraveProtocols.TruthBraveCommands.END_RESPONSE.intValue() == minType) {
                dealVoteWishTicket(provider);
            } else if (TruthBraveProtocols.TruthBraveCommands.OPTIONS_RESPONSE.intValue() == minType) {
                dealNotifyResult(provider);
            } else if (TruthBraveProtocols.TruthBraveCommands.INFO_RESPONSE.intValue() == minType) {
                dealNotifyVoteCount(provider);
            } else if (TruthBraveProtocols.TruthBraveCommands.FLAG_RESPONSE.intValue() == minType) {
                dealIsLivingRoom(provider);
            }
        }
    }

    private void dealQueryTruthBraveInfo(TypeRangeProvider typeRangeProvider) {
        // The cast relies on the command check in onReceive; a provider of another class would
        // throw ClassCastException before the null check runs.
        TruthBraveProtocols.TruthBraveStatusResponse value = (TruthBraveProtocols.TruthBraveStatusResponse) typeRangeProvider;

        // Only a result of 0 copies the fields; any other result leaves nothing built.
        if (value != null && value.result.intValue() == 0) {
            TruthBraveInfo truthBraveInfo = new TruthBraveInfo();
            truthBraveInfo.type = value.type.intValue();
            truthBraveInfo.truthCount = value.truthCount.intValue();
            truthBraveInfo.braveCount = value.braveCount.intValue();
            truthBraveInfo.voteMax = value.voteMax.intValue();
            truthBraveInfo.startTime = value.startTime.intValue();
            truthBraveInfo.voteFlag = value.voteFlag.intValue();
            truthBraveInfo.voteOptionId = value.voteOptionId.intValue();
            truthBraveInfo.options = value.options;
        }
    }

    private void dealUserChooseOption(TypeRangeProvider typeRangeProvider) {
        // The level check skips the debug call when debug logging is off.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dealUserChooseOption");
        }
        TruthBraveProtocols.TruthBraveVoteResponse value = (TruthBraveProtocols.TruthBraveVoteResponse) typeRangeProvider;

        if (value != null) {
            value.result.intValue();
        }
    }

    private void dealVoteWishTicket(TypeRangeProvider typeRangeProvider) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dealVoteWishTicket");
        }
        TruthBraveProtocols.TruthBraveEndResponse value = (TruthBraveProtocols.TruthBraveEndResponse) typeRangeProvider;

        if (value != null) {
            value.result.intValue();
        }
    }

    private void dealNotifyResult(TypeRangeProvider typeRangeProvider) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dealNotifyResult");
        }
        TruthBraveProtocols.TruthBraveOptionsResponse value = (TruthBraveProtocols.TruthBraveOptionsResponse)
                typeRangeProvider;
    }

    private void dealNotifyVoteCount(TypeRangeProvider typeRangeProvider) {
        TruthBraveProtocols.TruthBraveInfoResponse value =
                (TruthBraveProtocols.TruthBraveInfoResponse) typeRangeProvider;
        // Unlike the status handler, this copies fields whatever result holds, and it does not
        // fill voteFlag or voteOptionId.
        if (value != null) {
            value.result.intValue();
            TruthBraveInfo truthBraveInfo = new TruthBraveInfo();
            truthBraveInfo.type = value.type.intValue();
            truthBraveInfo.truthCount = value.truthCount.intValue();
            truthBraveInfo.braveCount = value.braveCount.intValue();
            truthBraveInfo.voteMax = value.voteMax.intValue();
            truthBraveInfo.startTime = value.startTime.intValue();
            truthBraveInfo.options = value.options;
        }
    }

    private void dealIsLivingRoom(TypeRangeProvider typeRangeProvider) {
        TruthBraveProtocols.TruthBraveFlagResponse value = (TruthBraveProtocols.TruthBraveFlagResponse) typeRangeProvider;
    }

    @Override
    public void onEventBind() {
        // Calls the superclass first, then attaches this core's binder.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new ITruthBraveCoreImpl$$EventBinder();
        }
        // bindEvent guards itself with compareAndSet, so calling onEventBind twice subscribes
        // once.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that comes before any bind, when no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

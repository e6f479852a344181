/*
 * Implements the week-star card service. It registers the gift protocols, sends a gift query when
 * a user is logged in, and turns each matching gift response from the event bus into a
 * WeekCardGiftEvent carrying the count. Two per-user red-point flags live in UidPreference under
 * the logged-in uid; each reads true until its ensure method stores false, and reads false when no
 * one is logged in. Responses arrive only after onEventBind attaches the generated binder.
 */
package com.garvato.core.weekstartcard;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.pref.UidPreference;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = WeekStarCardService.class)
public class WeekStarCardImpl extends AbstractBaseCore implements EventCompat, WeekStarCardService {

    public WeekStarCardImpl(){
        CoreManagerBase.addClient(this);
        // Registering the request/response pair lets packets with this service and sub type be
        // decoded as GiftResponse before they can reach onReceive.
        WeekStarCardProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper){
        TypeRangeProvider protocol = wrapper.getProtocol();
        // Both the service type and the sub type must match before the cast below; any other
        // protocol on the bus is ignored.
        if(protocol.getMaxType().equals(WeekStarCardProtocols.ServiceType.WEEK_STAR_SERVICE)
                && protocol.getMinType().equals(WeekStarCardProtocols.SubType.GIFT_RESPONSE)){
            WeekStarCardProtocols.GiftResponse giftResponse = (WeekStarCardProtocols.GiftResponse)protocol;
            EventBus.getDefault().post(new WeekCardGiftEvent(giftResponse.giftCount.intValue()));
        }

    }

    @Override
    public void queryWeekCardGift() {
        // With no login, no request goes out, so no WeekCardGiftEvent follows.
        if(LoginUtil.isLogined()) {
            sendEntRequest(new WeekStarCardProtocols.GiftRequest());
        }
    }

    private static final String KEY_FIRST_RED_POINT = "HAS_SHOWN_WEEKCARD_RED_POINT";
    @Override
    public boolean isFirstShownWeekCardRedPoint() {
        if(LoginUtil.isLogined()) {
            // The default of true means a user who has never called the ensure method sees the red
            // point.
            return UidPreference.instance(LoginUtil.getUid()).getBoolean(KEY_FIRST_RED_POINT, true);
        }else {
            return false;
        }
    }

    @Override
    public void ensureFirstShownWeekCardRedPoint() {
        if(LoginUtil.isLogined()) {
            UidPreference.instance(LoginUtil.getUid()).putBoolean(KEY_FIRST_RED_POINT, false);
        }
    }

    private static final String KEY_FIRST_MORE_RED_POINT = "HAS_SHOWN_WEEKCARD_MORE_RED_POINT";
    @Override
    public boolean isFirstShownWeekCardMoreRedPoint() {
        if(LoginUtil.isLogined()) {
            return UidPreference.instance(LoginUtil.getUid()).getBoolean(KEY_FIRST_MORE_RED_POINT, true);
        }else {
            return false;
        }
    }

    @Override
    public void ensureFirstShownWeekCardMoreRedPoint() {
        if(LoginUtil.isLogined()) {
            UidPreference.instance(LoginUtil.getUid()).putBoolean(KEY_FIRST_MORE_RED_POINT, false);
        }
    }

    private EventBinder eventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();
        // Reusing one binder keeps its bind guard, so repeated onEventBind calls do not add
        // duplicate subscriptions.
        if (eventBinder == null) {
            eventBinder = new WeekStarCardImpl$$EventBinder();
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

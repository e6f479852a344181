/*
 * Opens info cards in two ways. The showCard and showPersonCard variants post an event on the
 * default EventBus, leaving another component to open the card, and they share one timestamp that
 * throttles them. showAnchorInfoCard and showPersonalInfoCard build and show the card directly.
 * The constructor registers the instance with CoreManagerBase, and onEventBind/onEventUnBind
 * attach and detach the binder that delivers ProtocolWrapper events to onReceive.
 */
package com.yy.mobile.ui.anchorInfoCard.uicore;

import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IconUrlEvent;
import com.yy.mobile.plugin.main.events.HdidEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.UidInfo;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;

@DartsRegister(dependent = AnchorInfoCardCore.class)
public class AnchorInfoCardCoreImpl extends AbstractBaseCore implements EventCompat, AnchorInfoCardCore {
    /**
     * 上次显示查看个人资料的时间
     */
    private long interval = 0;

    private EventBinder eventBinder;

    public AnchorInfoCardCoreImpl() {
        CoreManagerBase.addClient(this);
    }

    @BusEvent
    public void onReceive(final ProtocolWrapper event) {
        event.getProtocol();
    }

    @Override
    public void showCard(long uid, boolean isChannel, String iconUrl) {

        long temp = System.currentTimeMillis();
        if (temp - interval > 500) {
            interval = temp;
            EventBus.getDefault().post(new IconUrlEvent(uid, isChannel, iconUrl));
        }
    }

    @Override
    public void showCard(long uid, String iconUrl, boolean isChannel) {

    }

    @Override
    public void showPersonCard(long uid) {

        long temp = System.currentTimeMillis();
        if (temp - interval > 500) {
            interval = temp;
            EventBus.getDefault().post(new UidInfo(uid));
        }
    }

    @Override
    public void showPersonCard(long uid, String sid) {

        long temp = System.currentTimeMillis();
        if (temp - interval > 500) {
            interval = temp;
            EventBus.getDefault().post(new HdidEvent(uid, sid));
        }
    }

    @Override
    public void showAnchorInfoCard(FragmentManager fragmentManager, long uid, boolean hasDimBehind) {
        PersonalInfoCardBuilder builder = new PersonalInfoCardBuilder(uid);
        // Marking the card as a signed anchor's is the only difference from showPersonalInfoCard.
        builder.setIsSignAnchor(true);
        builder.setHasDimBehind(hasDimBehind);
        builder.withFragmentManager(fragmentManager).show();
    }

    @Override
    public void showPersonalInfoCard(FragmentManager fragmentManager, long uid, boolean hasDimBehind) {
        PersonalInfoCardBuilder builder = new PersonalInfoCardBuilder(uid);
        builder.setHasDimBehind(hasDimBehind);
        builder.withFragmentManager(fragmentManager).show();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new AnchorInfoCardCoreImpl$$EventBinder();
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

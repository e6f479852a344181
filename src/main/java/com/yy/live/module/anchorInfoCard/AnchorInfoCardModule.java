/*
 * Shows a signed-anchor personal info card for the uid and icon URL carried by an IconUrlEvent or
 * a UserIconEvent. Events reach the two handlers through the generated binder, which is registered
 * in onEventBind and released in onEventUnBind. Both handlers build the card the same way, except
 * that the UserIconEvent card has no dimmed background. Under the "social" business id, the
 * treasure-love, contribution and noble sections are hidden.
 */
package com.yy.live.module.anchorInfoCard;

import android.view.ViewGroup;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IconUrlEvent;
import com.yy.mobile.plugin.main.events.UserIconEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;

public class AnchorInfoCardModule extends ELBasicModule implements EventCompat {
    private ViewGroup topView;
    private boolean mIsLandscape;
    private EventBinder eventBinder;

    @Override
    public void init(ELModuleContext moduleContext, String moduleKey) {
        super.init(moduleContext, moduleKey);
        topView = moduleContext.getView(0);
    }

    @Override
    public void onDispose() {
        super.onDispose();
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
    }

    @BusEvent(sync = true)
    public void onShowCard(IconUrlEvent event) {
        long uid = event.getUid();
        event.getIslandscape();
        String iconUrl = event.getIconUrl();
        // equals is called on the literal, so a null business id gives true and the extra sections
        // are shown.
        boolean isShowExtra = !"social".equals(BusinessIdHolder.getCurrentBussinessId());
        // If the component, the activity check or the fragment manager fails, the event is dropped
        // without showing anything.
        if (mComponent != null && checkActivityValid() && mComponent.getFragmentManager() != null) {
            new PersonalInfoCardBuilder(uid)
                    .setIsSignAnchor(true)
                    .setUserIcon(iconUrl)
                    .setShowTrasureLove(isShowExtra)
                    .setShowContribution(isShowExtra)
                    .setHasNoble(isShowExtra)
                    .withFragmentManager(mComponent.getFragmentManager())
                    .show();
        }
    }

    @BusEvent(sync = true)
    public void onShowAnchorCardWithTLove(UserIconEvent event) {
        long userId = event.getUid();
        String iconUrl = event.getIconUrl();
        // Same rule as in onShowCard: only the "social" business id hides the extra sections.
        boolean isShowExtra = !"social".equals(BusinessIdHolder.getCurrentBussinessId());
        if (mComponent != null && checkActivityValid() && mComponent.getFragmentManager() != null) {
            new PersonalInfoCardBuilder(userId)
                    .setUserIcon(iconUrl)
                    .setIsSignAnchor(true)
                    .setHasDimBehind(false)
                    .setShowTrasureLove(isShowExtra)
                    .setShowContribution(isShowExtra)
                    .setHasNoble(isShowExtra)
                    .withFragmentManager(mComponent.getFragmentManager())
                    .show();
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so a later rebind after onEventUnBind uses the
        // same object.
        if (eventBinder == null) {
            eventBinder = new AnchorInfoCardModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null guard covers an unbind that arrives before any bind has created the binder.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

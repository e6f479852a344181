/*
 * A live-room module that, on init, adds a full-size RelativeLayout container to the first view
 * supplied by its module context. When events are bound, it subscribes to ChannelInfoEvent through
 * the paired event binder, whose handler only reads the event's info. Orientation changes are not
 * handled.
 */
package com.yy.live.module.weekstar;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.R;

public class WeekStarGrabChestModule extends ELBasicModule implements EventCompat {
    private static final String TAG = "WeekStarGrabChestModule";
    private EventBinder eventBinder;
    ViewGroup parent;
    ViewGroup mRootView;

    @Override
    public void init(ELModuleContext context, String moduleId) {
        super.init(context, moduleId);
        // The parent is taken from view index 0 of the context and is only used when a component
        // exists.
        this.parent = context.getView(0);

        // With no component, no container is built and mRootView stays null.
        if (mComponent != null) {
            mRootView = new RelativeLayout(mComponent.getContext());
            mRootView.setId(R.id.weekstar_grab_chest_container_layout__module);
            RelativeLayout.LayoutParams mRelativeLayoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(mRelativeLayoutParams);
            parent.addView(mRootView);
        }
    }

    @Override
    public void onOrientationChanges(boolean isPortrait) {

    }

    @Override
    public void onDispose() {
        super.onDispose();
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so rebinding goes through the same instance and
        // its bound flag.
        if (eventBinder == null) {
            eventBinder = new WeekStarGrabChestModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check allows unbinding before any bind has happened.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

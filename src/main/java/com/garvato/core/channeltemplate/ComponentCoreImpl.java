/*
 * Turns each controller call into one new event posted on the default EventBus, so listeners
 * elsewhere carry out the component, orientation, slide-pane and touch changes. Every posting
 * method passes its arguments through unchanged and returns at once, so callers get no result and
 * no sign that anyone handled the event. The only state kept is the component template id, which
 * is stored and read back but not used by any of the posting methods.
 */
package com.garvato.core.channeltemplate;

import com.duowan.mobile.entlive.events.ComponentHideEvent;
import com.duowan.mobile.entlive.events.ComponentRemoveEvent;
import com.duowan.mobile.entlive.events.ComponentShowEvent;
import com.duowan.mobile.entlive.events.ComponentVisibilityEvent;
import com.duowan.mobile.entlive.events.ComponentEvent;
import com.duowan.mobile.entlive.events.ScreenModeEvent;
import com.duowan.mobile.entlive.events.SlidePaneModeEvent;
import com.duowan.mobile.entlive.events.TouchEvent;
import com.duowan.mobile.entlive.events.TouchModeEvent;
import com.duowan.mobile.entlive.events.TouchStateEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.component.ComponentController;
import com.garvato.core.AbstractBaseCore;

/**
 * 频道组件功能
 */
@DartsRegister(dependent = ComponentController.class)
public class ComponentCoreImpl extends AbstractBaseCore implements ComponentController {

    /**
     * Holds whatever the last setComponentTemplateId call stored; it is 0 until then.
     */
    private long componentTemplateId;

    @Override
    public long getComponentTemplateId() {
        return componentTemplateId;
    }

    @Override
    public void setComponentTemplateId(long localComponentId) {
        this.componentTemplateId = localComponentId;
    }

    @Override
    public void removeComponent(int tag, String componentKey) {
        // Remove, hide, add and show each post a different event class with the same tag and key,
        // so listeners tell the action apart by event class, not by a field.
        EventBus.getDefault().post(new ComponentRemoveEvent(tag,componentKey));
    }

    @Override
    public void hideComponent(int tag, String componentKey) {
        EventBus.getDefault().post(new ComponentHideEvent(tag,componentKey));
    }

    @Override
    public void addComponent(int tag, String componentKey) {
        EventBus.getDefault().post(new ComponentEvent(tag,componentKey));
    }

    @Override
    public void showComponent(int tag, String componentKey) {
        EventBus.getDefault().post(new ComponentShowEvent(tag,componentKey));
    }

    @Override
    public void setComponentVisibility(int tag, String componentKey,int visibility) {
        EventBus.getDefault().post(new ComponentVisibilityEvent(tag,componentKey,visibility));
    }

    @Override
    public void forceSwitchScreenOrientation(int forceOritient, int curOritient) {
        // The forced and current orientation travel together so the receiver can compare them;
        // nothing here checks that they differ.
        EventBus.getDefault().post(new ScreenModeEvent(forceOritient,curOritient));
    }

    @Override
    public void forceSwitchSlidePanelState(int targetState, int curState) {
        EventBus.getDefault().post(new SlidePaneModeEvent(targetState,curState));
    }


    @Override
    public void forceSwitchTouch(int mode, boolean isTouchAll) {
        EventBus.getDefault().post(new TouchStateEvent(mode,isTouchAll));
    }

    @Override
    public void forceSwitchHorizontalTouch(int turnMode, boolean isTurnEnable) {
        // The horizontal and vertical variants take the same arguments, and only the event class
        // posted (TouchEvent here, TouchModeEvent below) tells listeners which direction is meant.
        EventBus.getDefault().post(new TouchEvent(turnMode,isTurnEnable));
    }

    @Override
    public void forceSwitchVerticalTouch(int turnMode, boolean isTurnEnable) {
        EventBus.getDefault().post(new TouchModeEvent(turnMode,isTurnEnable));
    }
}

/*
 * Routes event-bus deliveries to the matching handler methods of a ChatEmotionPopupComponent.
 * bindEvent stores the target and subscribes the shared project and plugin consumers to each event
 * type; every subscription is kept in mSniperDisposableList. The consumers pass each delivered
 * object to projectEventConsume or pluginEventConsume, which pick the handler by runtime type. The
 * invoke flag, inherited from EventProxy, gates both the one-time binding and every delivery, so
 * nothing reaches the target while it is false.
 */
package com.yy.mobile.ui.chatemotion;

import com.duowan.mobile.entlive.events.SpeechListEvent;
import com.duowan.mobile.entlive.events.CheckedCallbackEvent;
import com.duowan.mobile.entlive.events.OperationResult2;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.MessageEvent2;
import com.yy.mobile.plugin.main.events.DeleteInputEvent;
import com.yy.mobile.plugin.main.events.NobleIconEntranceUpdateEvent;
import com.yy.mobile.plugin.main.events.NobleEmotionFragmentUpdateEvent;
import com.yy.mobile.plugin.main.events.CheckedEvent;
import com.yy.mobile.plugin.main.events.MessageNoticeEvent;
import com.yy.mobile.plugin.main.events.NoticeInfoEvent;
import com.yy.mobile.plugin.main.events.EmotionFragmentEvent;

/**
 * invoke, target, mSniperDisposableList and both consumers come from EventProxy; this subclass
 * fills in only the dispatch and registration for its target type.
 */
public class ChatEmotionPopupComponent$$EventBinder extends EventProxy<ChatEmotionPopupComponent> {

  @Override
  public void projectEventConsume(Object obj) {
    // Deliveries that arrive while the proxy is not bound are dropped here rather than sent to a
    // stale or null target.
    if (!invoke.get()) {
      return;
    }
    // The checks are independent ifs, not else-ifs, so an object matching several of these types
    // would reach each matching handler in this order.
    if (obj instanceof NobleEmotionFragmentUpdateEvent) {
        target.onSetNobleIconPanelCallBack((NobleEmotionFragmentUpdateEvent)obj);
    }
    if (obj instanceof CheckedCallbackEvent) {
        target.onSetNormalEmoIconCheckedChangeListener((CheckedCallbackEvent)obj);
    }
    if (obj instanceof CheckedEvent) {
        target.onSetNormalEmotionIconChecked((CheckedEvent)obj);
    }
    if (obj instanceof NobleIconEntranceUpdateEvent) {
        target.onSetNobleIconEntranceCallBack((NobleIconEntranceUpdateEvent)obj);
    }
    if (obj instanceof EmotionFragmentEvent) {
        target.setEmotionShownLayoutFragment((EmotionFragmentEvent)obj);
    }
    if (obj instanceof MessageEvent2) {
        target.onAppendTextToInput((MessageEvent2)obj);
    }
    if (obj instanceof MessageNoticeEvent) {
        target.onSetTextToInput((MessageNoticeEvent)obj);
    }
    if (obj instanceof DeleteInputEvent) {
        target.onDeleteInputMsg((DeleteInputEvent)obj);
    }
    if (obj instanceof NoticeInfoEvent) {
        target.onTypeCViolationNotice((NoticeInfoEvent)obj);
    }
    if (obj instanceof SpeechListEvent) {
        target.onGetSpeechList((SpeechListEvent)obj);
    }
  }

  @Override
  public void pluginEventConsume(Object obj) {
    // Same gate as the project bus, applied to events from the plugin bus.
    if (!invoke.get()) {
      return;
    }
    if (obj instanceof OperationResult2) {
        target.onNobleShoutingTimesChange((OperationResult2)obj);
    }
  }

  @Override 
  public void bindEvent(ChatEmotionPopupComponent t) {
    // compareAndSet makes binding happen at most once while invoke stays true; a second call with
    // another component leaves the first target and subscriptions in place.
    if (invoke.compareAndSet(false, true)) {
      // target is assigned before any subscribe call, so a delivery made during subscription
      // already finds the component.
      target = t;
      mSniperDisposableList.add(EventBus.getDefault().register(NobleEmotionFragmentUpdateEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(CheckedCallbackEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(CheckedEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(NobleIconEntranceUpdateEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(EmotionFragmentEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(MessageEvent2.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(MessageNoticeEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(DeleteInputEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(NoticeInfoEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(SpeechListEvent.class, true).subscribe(mProjectConsumer));
      // The plugin bus is looked up by name and used only if it exists and is an EventBus;
      // otherwise OperationResult2 is never subscribed and onNobleShoutingTimesChange never fires.
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null
              && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
        mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(OperationResult2.class, true, true).subscribe(mPluginConsumer));
      }
    }
  }

}

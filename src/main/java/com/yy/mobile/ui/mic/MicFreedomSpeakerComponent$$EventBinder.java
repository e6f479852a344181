/*
 * Routes two bus events to a MicFreedomSpeakerComponent: speaker-list changes go to
 * onQueneMicSpeakerList and channel changes go to updateCurrentChannelInfo. bindEvent stores the
 * target and subscribes both types once, and projectEventConsume forwards events only while bound.
 */
package com.yy.mobile.ui.mic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.MicInSpeakerEvent;

public class MicFreedomSpeakerComponent$$EventBinder extends EventProxy<MicFreedomSpeakerComponent> {
  @Override
  public void projectEventConsume(Object event) {
    if (!invoke.get()) {
      return;
    }
    // Each event is matched by type against both handlers in turn.
    if (event instanceof com.yy.mobile.plugin.main.events.MicInSpeakerEvent) {
      target.onQueneMicSpeakerList(((com.yy.mobile.plugin.main.events.MicInSpeakerEvent)event));
    }
    if (event instanceof com.yy.mobile.plugin.main.events.ChannelChangeEvent2) {
      target.updateCurrentChannelInfo(((com.yy.mobile.plugin.main.events.ChannelChangeEvent2)event));
    }
  }

  @Override
  public void bindEvent(MicFreedomSpeakerComponent target) {
    // compareAndSet lets only the first bind subscribe; later calls do nothing while the flag
    // stays set.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(MicInSpeakerEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true).subscribe(mProjectConsumer));
    }
  }
}

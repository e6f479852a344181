/*
 * Delivers VideoViewSizeEvent from the EventBus to RecordStreamController.onReplayVideoSize,
 * recording the host and its subscription once per binding.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.VideoViewSizeEvent;

public class RecordStreamController$$EventBinder extends EventProxy<RecordStreamController> {
    @Override
    public void bindEvent(RecordStreamController host) {
        // compareAndSet means a second bindEvent while invoke is already true adds no new
        // subscription and keeps the first host.
        if (invoke.compareAndSet(false, true)) {
            target = host;
            mSniperDisposableList.add(EventBus.getDefault().register(VideoViewSizeEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped unless a binding is active.
        if (invoke.get()) {
            if (event instanceof VideoViewSizeEvent) {
                target.onReplayVideoSize((VideoViewSizeEvent) event);
            }
        }
    }
}

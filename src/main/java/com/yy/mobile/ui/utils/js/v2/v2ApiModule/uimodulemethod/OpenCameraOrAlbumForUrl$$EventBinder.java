/*
 * Routes UrlList events from the EventBus to OpenCameraOrAlbumForUrl.onUploadEnd once bound.
 * bindEvent subscribes only on its first call while the invoke flag is false, so repeated binding
 * does not register twice.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UrlList;

public class OpenCameraOrAlbumForUrl$$EventBinder extends EventProxy<OpenCameraOrAlbumForUrl> {
    @Override
    public void projectEventConsume(Object arg) {
        // Events are forwarded only while the flag is set, and other event types are ignored.
        if (invoke.get()) {
            if (arg instanceof UrlList) {
                target.onUploadEnd((UrlList) arg);
            }
        }
    }

    @Override
    public void bindEvent(OpenCameraOrAlbumForUrl target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UrlList.class, true, true).subscribe(mProjectConsumer));
        }
    }
}

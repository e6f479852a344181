/*
 * Routes bus events to a CommonFuncNoticeController. bindEvent stores the target and subscribes to
 * the NoticeTag and ChannelPkMessage streams of the default EventBus, keeping each subscription in
 * mSniperDisposableList. The compareAndSet on invoke lets only the first call do this.
 * projectEventConsume then passes each event, by its runtime type, to the matching controller
 * method.
 */
package com.yy.live.module.commonfuncnotice;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.pk.ChannelPkMessage;
import com.garvato.core.comfunctionnotice.NoticeTag;

public class CommonFuncNoticeController$$EventBinder extends EventProxy<CommonFuncNoticeController> {
        @Override
        public void projectEventConsume(Object event) {
            // While invoke is false, for example before bindEvent has run, incoming events are
            // ignored.
            if (invoke.get()) {
                if (event instanceof NoticeTag) {
                    target.showCommonFuncNotice((NoticeTag) event);
                }
                if (event instanceof ChannelPkMessage) {
                    target.reciveChannelPkMarqueeMsg((ChannelPkMessage) event);
                }
            }
        }

        @Override
        public void bindEvent(CommonFuncNoticeController target) {
            if (invoke.compareAndSet(false, true)) {
                this.target = target;
                mSniperDisposableList.add(EventBus.getDefault().register(NoticeTag.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelPkMessage.class, true).subscribe(mProjectConsumer));
            }
        }
    }

/*
 * Bridges the event bus to PublicChatParseManager. bindEvent subscribes once to
 * ChannelMessageHolder events, and projectEventConsume forwards each delivered holder to
 * onAppendChannelMessage while the binder is still marked as invoked.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.ui.publicchat.model.message.ChannelMessageHolder

open class `PublicChatParseManager$$EventBinder`() :
    EventProxy<PublicChatParseManager>() {

    override fun projectEventConsume(argv: Any) {
        if(invoke.get() && argv is ChannelMessageHolder) {
            target.onAppendChannelMessage(argv)
        }
    }

    override fun bindEvent(target: PublicChatParseManager) {
        // Only a call that flips invoke from false to true stores the target and subscribes, so
        // repeated binds add no duplicate subscription.
        if(invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelMessageHolder::class.java, true).subscribe(mProjectConsumer))
        }
    }

}

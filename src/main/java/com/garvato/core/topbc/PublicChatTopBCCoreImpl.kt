/*
 * Tracks whether the top broadcast is shown and feeds broadcast text into the public chat area
 * queue. The visibility flag is an observable property that setBCShown writes, and only a real
 * change logs and posts a BcVisibilityEvent, so listeners see transitions rather than repeats.
 * Messages are added either to the end or to the front of that queue.
 */
package com.garvato.core.topbc

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.EventBus
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.messagequeue.NestedMessageEntity
import com.garvato.core.messagequeue.TextMessageEntity
import com.garvato.core.messagequeue.newqueue.BroadCastQueueManager
import kotlin.properties.Delegates

@DartsRegister(dependent = BroadcastMessageCore::class)
class PublicChatTopBCCoreImpl : AbstractBaseCore(), BroadcastMessageCore {
    internal val TAG = "PublicChatTopBCCoreImpl"

    /**
     * Starts false, so an initial setBCShown(false) posts nothing, while setting true and then
     * false posts two events.
     */
    private var mIsBCShown: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            MLog.info(
                TAG,
                "OnBcVisibilityChanged: old:$oldValue new:$newValue"
            )
            EventBus.getDefault().post(BcVisibilityEvent(newValue))
        }
    }

    override fun isBCShown(): Boolean = mIsBCShown

    override fun setBCShown(isShown: Boolean) {
        mIsBCShown = isShown
    }

    /**
     * Null messages are dropped without any log.
     */
    override fun addBCMsg(msg: CharSequence?) {
        msg?.let { content ->
            BroadCastQueueManager.addMsgToLast(
                NestedMessageEntity(TextMessageEntity(content)),
                "public_chat_area_queue"
            )
        }
    }

    override fun addBCMsgFirst(msg: CharSequence?) {
        msg?.let { content ->
            BroadCastQueueManager.addMsgToFirst(
                NestedMessageEntity(
                    TextMessageEntity(content)
                ), "public_chat_area_queue"
            )
        }
    }
}

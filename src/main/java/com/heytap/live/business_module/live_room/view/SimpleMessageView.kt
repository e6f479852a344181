/*
 * A RecyclerView that owns a SimpleMessageManager2, created while the view is constructed, and
 * forwards its adapter, binding and message calls to it. The bind methods and setBufferTime return
 * the view itself so they can be chained before setUp calls ready on the manager, and release is
 * forwarded the same way. Messages come in through sendSingleMsg or sendMultiMsg and are passed to
 * the manager unchanged.
 */
package com.heytap.live.business_module.live_room.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business_module.live_room.adapter.CommentListAdapter
import com.heytap.live.business_module.live_room.adapter.LiveRoomTopHeaderListAdapter
import com.heytap.live.business_module.live_room.message_manager.SimpleMessageManager2
import com.heytap.live.business_module.live_room.model.RoomMessage
import com.heytap.live.databinding.LiveActivityLiveRoomBinding

class SimpleMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var mSimpleMessageManager: SimpleMessageManager2? = null

    init {
        init()
    }

    private fun init() {
        mSimpleMessageManager = SimpleMessageManager2(this)
    }


    /**
     * The adapter must be a non-null CommentListAdapter, because the cast and the non-null
     * assertion throw for null or for any other adapter type. The throw happens after the
     * superclass has already installed the adapter.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        mSimpleMessageManager?.setAdapter((adapter as CommentListAdapter?)!!)
    }

    fun bindNewHintView(newHintView: TextView): SimpleMessageView {
        mSimpleMessageManager?.bindNewHintView(newHintView)
        return this
    }

    fun bindTopHeaderAdapter(topHeaderListAdapter: LiveRoomTopHeaderListAdapter): SimpleMessageView {
        mSimpleMessageManager?.bindTopHeaderAdapter(topHeaderListAdapter)
        return this
    }

    fun bindActivityLiveRoomBinding(activityLiveRoomBinding: LiveActivityLiveRoomBinding): SimpleMessageView {
        mSimpleMessageManager?.bindActivityLiveRoomBinding(activityLiveRoomBinding)
        return this
    }

    fun sendSingleMsg(msg: RoomMessage) {
        mSimpleMessageManager?.sendSingleMsg(msg)
    }

    fun sendMultiMsg(datas: MutableList<RoomMessage>) {
        mSimpleMessageManager?.sendMultiMsg(datas)
    }

    /**
     * The annotation only lets tools flag negative values; the value itself is passed on without a
     * runtime check.
     */
    fun setBufferTime(@IntRange(from = 0) bufferTime: Int): SimpleMessageView {
        mSimpleMessageManager?.setBufferTime(bufferTime)
        return this
    }

    fun setUp() {
        mSimpleMessageManager?.ready()
    }

    fun release() {
        mSimpleMessageManager?.release()
    }
}

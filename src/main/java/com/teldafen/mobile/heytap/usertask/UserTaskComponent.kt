/*
 * Shows the user task entry box and hands its drawing, clicks and animation pauses to whichever
 * state object the presenter last set. The presenter drives it through showEntry, setState,
 * pauseAnimation and showMyTaskDialog. mShowEntry keeps the presenter's visibility choice, so chat
 * input switch events only hide or re-show an entry that is meant to be shown. The view starts
 * hidden, and a click before any setState is only logged because mState is still null.
 */
package com.teldafen.mobile.heytap.usertask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.EntryState
import com.teldafen.mobile.heytap.api.PauseAnimationEvent
import com.teldafen.mobile.heytap.usertask.state.StateBehavior
import com.teldafen.mobile.heytap.usertask.state.StateContext
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.ifTrue
import com.yy.mobile.util.log.MLog
import tv.athena.util.view.click

@DelegateBind(presenter = UserTaskPresenter::class)
class UserTaskComponent : Component<UserTaskPresenter, UserTaskEntryView>(), UserTaskEntryView,
    StateContext {
    /**
     * Last value given to showEntry; while false, onChatInputSwitch leaves visibility alone, so
     * closing the chat input never reveals an entry the presenter hid.
     */
    private var mShowEntry = false
    private var mState: StateBehavior? = null
    private var mUserTaskComponentSniperEventBinder: EventBinder<UserTaskComponent>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.layout_user_task_component, null)
        // Starts as GONE so nothing appears until the presenter's query calls showEntry(true).
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One binder is kept across view re-creation; onDestroyView unbinds it, and a bindEvent
        // while still bound does nothing.
        if (mUserTaskComponentSniperEventBinder == null) {
            mUserTaskComponentSniperEventBinder = `UserTaskComponent$$EventBinder`()
        }
        mUserTaskComponentSniperEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.box_entry_view).click {
            MLog.info(TAG, "click ${mState}")
            // The box is looked up again on each click and handed to the current state.
            mState?.click(this, view.findViewById(R.id.box_entry_view))
        }
    }

    override fun showEntry(show: Boolean) {
        MLog.info(TAG, "showEntry show=$show")
        this.mShowEntry = show
        // Without a view only mShowEntry is recorded.
        val view = view ?: return
        // A null result from ifTrue is treated as show being false and leads to GONE below;
        // visibility is only written when it differs.
        val shown = show.ifTrue {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
        if (shown == null && view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    override fun setState(state: StateBehavior) {
        MLog.info(TAG, "setState $state")
        this.mState = state
        view?.findViewById<BoxEntryView>(R.id.box_entry_view)?.apply {
            // The state is stored even without a view, so later clicks and pauses use it; it is
            // drawn at once only when the box exists.
            mState?.show(this@UserTaskComponent, this)
        }
    }

    override fun pauseAnimation(event: PauseAnimationEvent) {
        MLog.info(TAG, "pauseAnimation $event, mState=$mState")
        view?.findViewById<BoxEntryView>(R.id.box_entry_view)?.apply {
            // Nothing happens when either the box or the state is missing.
            mState?.pauseAnimation(event, this)
        }
    }

    override fun showMyTaskDialog(id: String, state: EntryState, currentSec: Int) {
        // Skipped when the component has no context.
        context?.run {
            mPresenter.showMyTaskDialog(this, id, state, currentSec)
        }
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        // While paused the event is dropped and visibility stays as it was.
        if (isPaused()) {
            return
        }
        if (!mShowEntry) return
        val chatInputSwitch = busEventArgs.chatInputSwitch
        val view = view ?: return
        // An open chat input hides the entry and a closed one shows it again: chatInputSwitch true
        // gives GONE, false gives VISIBLE.
        val shown = (!chatInputSwitch).ifTrue {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
        if (shown == null && view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bindEvent in onViewCreated, ending the chat input subscription.
        mUserTaskComponentSniperEventBinder?.unBindEvent()
    }

    companion object {
        private const val TAG: String = "UserTaskComponent"
    }
}

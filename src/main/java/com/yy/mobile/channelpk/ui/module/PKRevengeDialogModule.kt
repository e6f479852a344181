/*
 * Shows revenge-challenge dialogs for a PK, driven by the challengeNotify value in the shared
 * channel PK info. At PK end, showPKDialog compares that value with the last one handled and shows
 * the dialog for the new state only if it changed. Revenge icon clicks arriving on the bus show
 * the dialog for the current state on demand. Both paths show dialogs only to the user whose uid
 * matches lUid, apart from the state 7 toast. mIsInvited, mNetWinPercent and mAvgMinTicket carry
 * data between the two paths and are reset on PK start, on PK going and on destroy.
 */
package com.yy.mobile.channelpk.ui.module

import android.os.Bundle
import android.view.View
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channelpk.coremodule.event.PkEventIdle
import com.yy.mobile.channelpk.coremodule.event.PkPlaceholder
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.ui.module.base.UserInvisibleModule
import com.yy.mobile.channelpk.ui.pkavenger.RevDialogManager
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveBeInvitedDialog
import com.yy.mobile.channelpk.ui.pkavenger.dialog.PKAveInvitationDialog
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

class PKRevengeDialogModule: UserInvisibleModule() {

    private val TAG = "PKRevengeDialogModule"

    /**
     * Set by the invitation button event or by state 8 on an icon click; decides whether state 1
     * shows the invitation dialog or the already-invited dialog.
     */
    private var mIsInvited = false
    private var mNetWinPercent = 0
    private var mAvgMinTicket = 0L
    /**
     * The last challengeNotify value handled in showPKDialog; 0 means none yet, so a repeat of the
     * same value does not reopen a dialog.
     */
    private var challengeState = 0

    private var pkDialogManager: RevDialogManager? = null

    private var eventBinder: EventBinder<PKRevengeDialogModule>? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Without a fragment manager, pkDialogManager stays null and every dialog call below is
        // skipped.
        fragmentManager?.let { pkDialogManager = RevDialogManager(it) }
    }

    override fun onPkStart() {
        // Clearing the last handled state lets the next PK end show its dialog even if the state
        // value repeats.
        challengeState = 0
        reset()
    }

    override fun onPkGoing() {
        challengeState = 0
        reset()
    }

    private fun reset() {
        mIsInvited = false
        mNetWinPercent = 0
        mAvgMinTicket = 0L
    }

    override fun onPkEnd() {
        showPKDialog()
    }

    private fun showPKDialog() {
        val channelPkInfo = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo
        if (channelPkInfo == null) {
            return
        }
        MLog.info(TAG, "showPKDialog challengeNotiy :${channelPkInfo.challengeNotify} curChallengeNotiy: ${challengeState}")
        // For example, if state 2 arrives twice in a row, the be-invited dialog is shown only the
        // first time.
        if (challengeState == channelPkInfo.challengeNotify) {
            return
        }
        challengeState = channelPkInfo.challengeNotify
        // Only states 1 and 2 refresh the win percentage and average ticket; other states keep the
        // earlier values, which the icon-click dialogs reuse.
        if (challengeState == 1 || challengeState == 2) {
            mAvgMinTicket = channelPkInfo.avgMinTicket
            mNetWinPercent = channelPkInfo.netWinPercent
        }
        // An lUid of 0 means no target user, so no viewer gets the dialogs.
        val isShowPKDialog = channelPkInfo.lUid != 0L && channelPkInfo.lUid == LoginUtil.getUid()
        MLog.info(TAG, "isShowPKDialog : $isShowPKDialog")
        if (challengeState == 2 && isShowPKDialog) {
            //受邀方
            val bundle = Bundle().apply {
                putLong(PKAveBeInvitedDialog.PARAMS_RUID, channelPkInfo.rUid)
                putString(PKAveBeInvitedDialog.PARAMS_RNAME, channelPkInfo.rNick)
                putInt(PKAveBeInvitedDialog.PARAMS_NETWINPERCENT, mNetWinPercent)
                putLong(PKAveBeInvitedDialog.PARAMS_AVGMINTICKET, mAvgMinTicket)
            }
            pkDialogManager?.showBeInvitedDialog(bundle)
        } else if (challengeState == 3 && isShowPKDialog) {
            pkDialogManager?.showAcceptDialog()
        } else if (challengeState == 4 && isShowPKDialog) {
            pkDialogManager?.showMySelfAcceptDialog()
        } else if (challengeState == 5 && isShowPKDialog) {
            pkDialogManager?.showRefuseDialog()
        } else if (challengeState == 7) {
            toast("对方未开播无法开启复仇挑战")
        }
    }

    @BusEvent(busName = "plugin_telleren", busType = 1, sync = true)
    fun onInvitedBtnClick(eventArgs: PkPlaceholder) {
        // Runs synchronously on the plugin bus through the generated binder and only records that
        // the invitation was sent.
        MLog.info(TAG, "onInvitedBtnClick")
        mIsInvited = true
    }

    @BusEvent(busName = "plugin_telleren", busType = 1, sync = true)
    fun onRevengeIconClick(eventArgs: PkEventIdle) {
        MLog.debug(TAG, "onRevengeIconClick obj:$this")
        // Returns silently when there is no PK info, and the next check drops clicks from anyone
        // but the lUid user.
        val channelPkInfo = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo ?: return
        if (channelPkInfo.lUid == 0L || channelPkInfo.lUid != LoginUtil.getUid()) {
            MLog.info(TAG, "onRevengeIconClick luid: ${channelPkInfo.lUid} userUid: ${LoginUtil.getUid()}")
            return
        }
        // Percent and ticket come only from showPKDialog states 1 or 2, so they are still 0 if no
        // PK end has been handled since the last reset.
        if (channelPkInfo.challengeNotify == 1 && !mIsInvited) {
            //邀请方
            val bundle = Bundle().apply {
                putLong(PKAveInvitationDialog.PARAMS_RUID, channelPkInfo.rUid)
                putString(PKAveInvitationDialog.PARAMS_RNAME, channelPkInfo.rNick)
                putInt(PKAveInvitationDialog.PARAMS_NETWINPERCENT, mNetWinPercent)
                putLong(PKAveInvitationDialog.PARAMS_AVGMINTICKET, mAvgMinTicket)
            }
            pkDialogManager?.showInvitationDialog(bundle)
        } else if (channelPkInfo.challengeNotify == 1 && mIsInvited) {
            //已点过邀请
            val bundle = Bundle().apply {
                putLong(PKAveInvitationDialog.PARAMS_RUID, channelPkInfo.rUid)
                putString(PKAveInvitationDialog.PARAMS_RNAME, channelPkInfo.rNick)
                putInt(PKAveInvitationDialog.PARAMS_NETWINPERCENT, mNetWinPercent)
                putLong(PKAveInvitationDialog.PARAMS_AVGMINTICKET, mAvgMinTicket)
            }
            pkDialogManager?.showInvitatedDialog(bundle)
        } else if (channelPkInfo.challengeNotify == 2) {
            //受邀方
            val bundle = Bundle().apply {
                putLong(PKAveBeInvitedDialog.PARAMS_RUID, channelPkInfo.rUid)
                putString(PKAveBeInvitedDialog.PARAMS_RNAME, channelPkInfo.rNick)
                putInt(PKAveBeInvitedDialog.PARAMS_NETWINPERCENT, mNetWinPercent)
                putLong(PKAveBeInvitedDialog.PARAMS_AVGMINTICKET, mAvgMinTicket)
            }
            pkDialogManager?.showBeInvitedDialog(bundle)
        } else if (channelPkInfo.challengeNotify == 3) {
            //对方接受邀请
            pkDialogManager?.showAcceptDialog()
        } else if (channelPkInfo.challengeNotify == 4) {
            //我方接受邀请
            pkDialogManager?.showMySelfAcceptDialog()
        } else if (channelPkInfo.challengeNotify == 8) {
            //邀请方
            mIsInvited = true
            // State 8 also marks the invitation as sent, so a later state 1 click shows the
            // already-invited dialog.
            val bundle = Bundle().apply {
                putLong(PKAveInvitationDialog.PARAMS_RUID, channelPkInfo.rUid)
                putString(PKAveInvitationDialog.PARAMS_RNAME, channelPkInfo.rNick)
                putInt(PKAveInvitationDialog.PARAMS_NETWINPERCENT, mNetWinPercent)
                putLong(PKAveInvitationDialog.PARAMS_AVGMINTICKET, mAvgMinTicket)
            }
            pkDialogManager?.showInvitatedDialog(bundle)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val channelPkInfo = CoreManagerBase.getCore(ChannelPkService::class.java).channelPkInfo
        // Repeats the state 7 toast when the module is torn down.
        if (channelPkInfo?.challengeNotify == 7) {
            toast("对方未开播无法开启复仇挑战")
        }
        mIsInvited = false
        mNetWinPercent = 0
        mAvgMinTicket = 0L
        challengeState = 0
        // Closes whatever dialog the manager is currently showing.
        pkDialogManager?.dismissDialog()
    }

    override fun onEventBind() {
        super.onEventBind()
        // Creates the binder lazily and reuses the same instance on every later bind.
        val binder = eventBinder ?: `PKRevengeDialogModule$$EventBinder`().also { eventBinder = it }
        binder.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }
}

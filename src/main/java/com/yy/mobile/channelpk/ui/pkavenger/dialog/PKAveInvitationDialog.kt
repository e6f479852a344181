package com.yy.mobile.channelpk.ui.pkavenger.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.coremodule.event.PkPlaceholder
import com.yy.mobile.channelpk.plugin.TextTruncator
import com.yy.mobile.plugin.telleren.PluginBus
import com.yy.mobile.plugin.telleren.R
import com.garvato.core.CoreManager

/**
 * 发起复仇挑战的弹窗：未邀请时可向对方主播发起邀请，已邀请时只显示等待对方回应
 */
class PKAveInvitationDialog : BasePKAveDialog() {

    private var mRUid = 0L
    private var mRName = ""
    private var mNetWinPercent = 0
    private var mAvgMinTicket = 0L
    private var mIsInvited = false

    companion object {
        const val PARAMS_RUID = "PARAMS_RUID"
        const val PARAMS_RNAME = "PARAMS_RNAME"
        const val PARAMS_NETWINPERCENT = "PARAMS_NETWINPERCENT"
        const val PARAMS_AVGMINTICKET = "PARAMS_AVGMINTICKET"
        const val PARAMS_IS_INVITED = "PARAMS_IS_INVITED"

        private const val TAG = "PKAveInvitationDialog"

        fun newInstance(): PKAveInvitationDialog {
            return PKAveInvitationDialog()
        }
    }

    override fun onGetShowTag(): String {
        return TAG
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.layout_pk_ave_invitation
    }

    /** Sets the invited flag in the arguments; a bundle set afterwards replaces it. */
    fun invited(invited: Boolean): PKAveInvitationDialog {
        arguments = (arguments ?: Bundle()).apply { putBoolean(PARAMS_IS_INVITED, invited) }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mRUid = it.getLong(PARAMS_RUID, 0)
            mRName = it.getString(PARAMS_RNAME, "")
            mNetWinPercent = it.getInt(PARAMS_NETWINPERCENT, 0)
            mAvgMinTicket = it.getLong(PARAMS_AVGMINTICKET, 0)
            mIsInvited = it.getBoolean(PARAMS_IS_INVITED, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text =
            String.format("向主播 %s 发起复仇挑战", TextTruncator.handleMaxText(mRName, 10))
        view.findViewById<TextView>(R.id.content).text =
            String.format("下一场欢乐斗你获得%s票以上且净胜%s以上票数，即为复仇成功。", mAvgMinTicket.toString(), "$mNetWinPercent%")
        val inviteBtn = view.findViewById<TextView>(R.id.ok_btn)
        inviteBtn.isEnabled = !mIsInvited
        inviteBtn.text = if (mIsInvited) "已邀请，等待对方接受" else "发起复仇"
        inviteBtn.setOnClickListener {
            CoreManager.getCore(ChannelPkService::class.java).reqPkRevengeInvite(mRUid)
            // PKRevengeDialogModule marks the invite as sent on this event.
            PluginBus.INSTANCE.get().post(PkPlaceholder())
            hide()
        }
    }
}

/*
 * Popup shown to a host who has received a revenge challenge from another host. onCreate reads the
 * challenger's uid, name, net-win percent and minimum ticket count from the arguments.
 * onViewCreated binds the views, fills the title and content from those values, highlights part of
 * the content and wires the accept and refuse buttons. Each button sends a confirm request with
 * its own code through ChannelPkService when the network is up, or opens a failure popup
 * otherwise, and then closes this dialog. Click subscriptions live in a CompositeDisposable that
 * is cleared when the view is destroyed.
 */
package com.yy.mobile.channelpk.ui.pkavenger.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.plugin.TextTruncator
import com.yy.mobile.channelpk.plugin.ViewClicks
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.bratevik.utils.CollectionUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * 收到复仇挑战邀请的弹窗
 *
 */
class PKAveBeInvitedDialog : BasePKAveDialog() {

    /**
     * These defaults remain when no arguments bundle is set or a key is missing: 0 for the numbers
     * and an empty name.
     */
    private var mRUid = 0L
    private var mRName = ""
    private var mNetWinPercent = 0
    private var mAvgMinTicket = 0L

    private var mRefuseBtn: View? = null //拒绝复仇
    private var mAcceptBtn: View? = null //接受复仇

    private var mTitle: TextView? = null
    private var mContent: TextView? = null

    companion object {

        val PARAMS_RUID = "PARAMS_RUID"
        val PARAMS_RNAME = "PARAMS_RNAME"
        val PARAMS_NETWINPERCENT = "PARAMS_NETWINPERCENT"
        val PARAMS_AVGMINTICKET = "PARAMS_AVGMINTICKET"

        private val START_HOLDER = "获得"
        private val END_HOLDER = "票数"

        private val TAG = "PKAveBeInvitedDialog"

        fun newInstance(): PKAveBeInvitedDialog {
            return PKAveBeInvitedDialog()
        }
    }

    private val mCompositeDisposable = CompositeDisposable()
    override fun onGetShowTag(): String {
        return TAG
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.layout_pk_ave_beinvited
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mRUid = it.getLong(PKAveInvitationDialog.PARAMS_RUID, 0)
            mRName = it.getString(PKAveInvitationDialog.PARAMS_RNAME, "")
            mNetWinPercent = it.getInt(PKAveInvitationDialog.PARAMS_NETWINPERCENT, 0)
            mAvgMinTicket = it.getLong(PKAveInvitationDialog.PARAMS_AVGMINTICKET, 0)

        }
        MLog.debug(
            TAG, " mRUid: $mRUid mRName: $mRName percent: $mNetWinPercent minTicket: $mAvgMinTicket"
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAcceptBtn = view.findViewById(R.id.accept_btn) as View
        mContent = view.findViewById(R.id.content) as TextView
        mRefuseBtn = view.findViewById(R.id.refuse_btn) as View
        mTitle = view.findViewById(R.id.title) as TextView

        mCompositeDisposable.add(
            ViewClicks.clicks(mAcceptBtn, 500L)
                .subscribe({
                    if (isNetworkAvailable()) {
                        // Code 1 marks acceptance; the refuse handler sends 2 for the same uid.
                        CoreManager.getCore(ChannelPkService::class.java).reqPkRevengeConfirmInvite(mRUid, 1)
                    } else {
                        fragmentManager?.let {
                            PKRevComDialog.newInstance().title("接受复仇挑战失败").show(
                                it
                            )
                        }
                    }
                    // This runs on both branches, so the popup closes whether the request was sent
                    // or the failure popup was shown.
                    hide()
                }, AcceptErrorConsumer)
        )
        mCompositeDisposable.add(
            ViewClicks.clicks(mRefuseBtn, 500L)
                .subscribe({
                    if (isNetworkAvailable()) {
                        CoreManager.getCore(ChannelPkService::class.java).reqPkRevengeConfirmInvite(mRUid, 2)
                    } else {
                        fragmentManager?.let {
                            PKRevComDialog.newInstance().title("拒绝复仇挑战失败").show(
                                it
                            )
                        }
                    }
                    hide()
                }, RefuseErrorConsumer)
        )
        // For example, mAvgMinTicket 300 and mNetWinPercent 20 give 获得300票以上且净胜20%以上票数. The
        // percent sign is appended here, not in the format string.
        mContent?.text =
            String.format("如接受挑战，则下一场欢乐斗你获得%s票以上且净胜%s以上票数，即为守卫成功，将获得守卫勋章。", mAvgMinTicket.toString(), mNetWinPercent.toString() + "%")
        mTitle?.text =
            String.format("主播 %s 向你发起复仇挑战", TextTruncator.handleMaxText(mRName, 10))
        updateContentSpan()
        // One second after the view is built, PostInvitedEventTask posts a PkEventStop on
        // PluginBus.
        handler.postDelayed(PostInvitedEventTask, 1000L)
    }

    private fun updateContentSpan() {
        mContent?.let {
            val text = it.text
            if (!CollectionUtils.empty(text)) {
                val style = SpannableStringBuilder(text)
                // indexOf returns the first match: 获得 at the start of the ticket clause, and 票数 in
                // 以上票数, since the earlier 票 is followed by 以 rather than 数. end + 2 covers both
                // characters of 票数, so the whole clause from 获得 to 票数 turns yellow.
                val start = text.indexOf(START_HOLDER)
                val end = text.indexOf(END_HOLDER)
                // 高亮从“获得”到“票数”的部分
                style.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffdd00")),
                    start,
                    end + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = style
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the click subscriptions but keeps the composite usable, so a recreated
        // view can add new ones.
        mCompositeDisposable.clear()
    }
}

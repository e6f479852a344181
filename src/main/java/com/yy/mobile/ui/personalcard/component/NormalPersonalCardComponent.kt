package com.yy.mobile.ui.personalcard.component

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.personalcard.presenter.PersonalCardPresenter

/**
 * The personal card of the live room for one's own card and for users who are not a signed anchor
 * on the mic. Beside the base card's buttons it has a report button.
 */
open class NormalPersonalCardComponent : BasePersonalCardComponent<PersonalCardPresenter, PersonalCardView>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        // The background is dimmed only when the builder asked for it (setHasDimBehind).
        val params = arguments?.getSerializable(PARAMS) as? PersonalInfoCardParams
        if (params?.hasDimBehind == true) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_personal_card, container, false)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        rootView.findViewById<View>(R.id.personal_info_report).setOnClickListener { onReportClick() }
    }

    fun onReportClick() {
        if (!checkNetToast() || !isLogined()) {
            return
        }
        reportClickStatistic()
        presenter.reportUser()
    }

    // The base card already counts the profile (51001/0033) and private chat (51002/0004) taps;
    // this card sends no statistic of its own for the other actions.
    override fun reportClickStatistic() {
    }

    override fun onFollowClickStatistic() {
    }

    override fun privateClickStatistic() {
    }

    override fun onHeadClickStatistic() {
    }
}

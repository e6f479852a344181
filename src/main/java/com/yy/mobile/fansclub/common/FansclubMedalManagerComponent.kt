/*
 * Shows a fan-club medal management popup at the bottom of the screen, built from a FansClubInfo
 * passed in the fragment arguments. newInstance puts the info in a Bundle and onCreate reads it
 * back. onViewCreated then creates the view model, asks layout_fans_manager to load medal info for
 * the anchor, and wires the LiveData observers and click handlers. A successful open-up reply, a
 * successful medal operation, the back key and the back image each dismiss the popup, clear the
 * layout's data and post FansClubOpenDialogEvent(true, empty map). mViewModel is only assigned in
 * onViewCreated, so nothing may read it before then.
 */
package com.yy.mobile.fansclub.common

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.yy.mobile.EventBus
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansClubInfo
import com.yy.mobile.fansclub.core.FansClubCore
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.fansclub.vm.AudienceFanclubInfoViewModel
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.util.DisplayUtils2
import com.garvato.core.CoreManager
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.rs_medal_manager_component.*

/**
 * 粉丝团-勋章管理
 */
class FansclubMedalManagerComponent : BasePopupComponent() {

    // 496.33 dp converted to pixels with the application context. It is applied both when the
    // dialog is built and again in onStart.
    private var height = DisplayUtils2.convertDpToPixel(496.33f, BasicConfig.getInstance().appContext).toInt()
    // Stays null when the arguments hold nothing under ClubInfoKey, and then no medal info is
    // requested.
    private var clubeInfo: FansClubInfo? = null
    // Reading this before onViewCreated throws, because it is lateinit.
    lateinit var mViewModel: AudienceFanclubInfoViewModel

    companion object {
        const val TAG = "FansclubMedalManagerComponent"
        const val ClubInfoKey = "ClubInfoKey"
        @JvmStatic
        fun newInstance(clubInfo: FansClubInfo): FansclubMedalManagerComponent =
                FansclubMedalManagerComponent().also {
                    it.arguments = Bundle().apply {
                        // Stored as Serializable in the arguments, so onCreate can read it back
                        // even after the fragment is re-created.
                        putSerializable(ClubInfoKey, clubInfo)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        arguments?.let {
            // The cast throws if some other Serializable type was stored under this key.
            it.getSerializable(ClubInfoKey)?.let { info ->
                clubeInfo = info as FansClubInfo
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawableResource(R.color.transparent)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setWindowAnimations(R.style.DialogAnimation)
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            // Together with FLAG_DIM_BEHIND below, this darkens whatever lies behind the popup by
            // 40%.
            window!!.attributes.dimAmount = 0.4f
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the full-width, fixed-height layout again once the dialog starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.rs_medal_manager_component, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(AudienceFanclubInfoViewModel::class.java)
        clubeInfo?.let { clubInfo ->
            layout_fans_manager.getMedalInfo(clubInfo.anchorUid, clubInfo)
        }
        liveDataListener()
        click()
    }

    private fun liveDataListener() {
        layout_fans_manager.onCreateDataListener(this)
        mViewModel.mFanClubUserOpenUpLiveData.observe(this, Observer {
            // Closes only on an exact match: result 0, status 0 and opt 2. A reply with status
            // null, or with opt 1, leaves the popup open.
            if (it?.result == 0
                    && it.status != null
                    && it.status == 0
                    && it.opt == 2) {
                dismissAllowingStateLoss()
                layout_fans_manager.clearData()
                EventBus.getDefault().post(FansClubOpenDialogEvent(true, LinkedHashMap<String, Any>()))
            }
        })
        mViewModel.mFansClubOptMedalLiveData.observe(this, Observer {
            // Unlike the open-up observer, this one closes on any reply whose result is 0,
            // whatever its other fields hold.
            if (it?.result == 0) {
                dismissAllowingStateLoss()
                layout_fans_manager.clearData()
                EventBus.getDefault().post(FansClubOpenDialogEvent(true, LinkedHashMap<String, Any>()))
            }
        })
        mViewModel.mAnchorLiveIsEnd.observe(this, Observer {
            // The !! throws if a null value is posted.
            if (it!!) {
                dismissAllowingStateLoss()
            }
        })

        // Throws if the fragment is no longer attached to an activity.
        layout_fans_manager.wrapperFragmentActivity(activity!!)

        // When the layout reports an item, a renewal confirmation is shown for it. This popup then
        // dismisses itself straight after show, so only the confirmation stays on screen. Pressing
        // OK sends onOpenUpFanClubReq with the item's id, or 0 when there is no item, plus 1 and
        // 2.
        layout_fans_manager.callBack = {
            SecondConfirmationDialog.newInstance(SecondConfirmationType.renewal).apply {
                bean = it
                setClicklistner(okClick = {
                    CoreManager.getCore(FansClubCore::class.java).onOpenUpFanClubReq(bean?.id
                            ?: 0, 1, 2)
                    dismissAllowingStateLoss()
                },cancelClick = {

                })
                show(this@FansclubMedalManagerComponent.fragmentManager!!,"SecondConfirmationDialog")
                this@FansclubMedalManagerComponent.dismissAllowingStateLoss()
            }
        }

    }

    private fun click() {
        // Returning true consumes the back key, so the dialog's own cancel does not run. Returning
        // false leaves every other key to normal handling.
        dialog?.setOnKeyListener { _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
                layout_fans_manager.clearData()
                dismissAllowingStateLoss()
                EventBus.getDefault().post(FansClubOpenDialogEvent(true, LinkedHashMap<String, Any>()))
                true
            }else {
                false
            }
        }

        image_back.setOnClickListener {
            dismissAllowingStateLoss()
            layout_fans_manager.clearData()
            EventBus.getDefault().post(FansClubOpenDialogEvent(true, LinkedHashMap<String, Any>()))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the layout's data on every teardown, including an outside-touch dismissal, which
        // skips the clearing done by the other close paths.
        layout_fans_manager.clearData()
    }

}

/*
 * Popup that shows one vehicle debris card and converts it into a vehicle. newInstance stores a
 * VehicleDebrisInfo in the arguments, and onCreate reads it back. onViewCreated fills the icon,
 * the name and cardId through updateInfo, then wires the buttons. The convert button sends the
 * card and room ids to UnionVehicleCore, shows the server message as a toast and dismisses. A
 * CommonPref flag is true while the view exists, and on the Flavor193VvAlt flavor the popup hides
 * itself when multi-window mode turns on.
 */
package com.yy.mobile.ui.unionvehicle

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.activity.MultiWindowViewModel
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.garvato.core.CoreManager
import com.garvato.core.unionvehicle.UnionVehicleCore
import com.garvato.core.unionvehicle.UnionVehicleViewModel
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic

class VehicleConvertDialog : PopupComponent() {

    /**
     * Card currently shown; updateInfo replaces it unless the current card has the higher weight.
     */
    private var info: UnionVehicleViewModel.VehicleDebrisInfo? = null
    private var rootView: View? = null
    private var multiWindowDisposable: Disposable? = null
    /**
     * Parsed from carInfos["carId"] in updateInfo and sent with the convert request.
     */
    private var cardId = 0
    /**
     * Gives a centred, 290dp-wide, content-height window with a transparent background and a 0.6
     * dim behind it, and touching outside does not close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.setLayout(DisplayUtils2.convertDpToPixel(290f, BasicConfig.getInstance().appContext).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        val params = dialog.window!!.attributes
        params.dimAmount = 0.6f
        dialog.window!!.attributes = params
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //set Style
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        // The cast is to a non-null type, so the arguments must carry the info under "object",
        // which newInstance provides.
        info = arguments?.getSerializable("object") as UnionVehicleViewModel.VehicleDebrisInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.live_vehicle_convert_dialog_ly, container)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here and reset in onDestroyView, so the flag reads true only while the popup's view
        // exists.
        CommonPref.getInstance().putBoolean(DialogStateKey, true)
        // Passes the info read in onCreate, so the weight check compares it with itself; equal
        // weights never return early, and the views get filled.
        updateInfo(info)

        requireView().findViewById<ImageView>(R.id.cls_vehicle_convert_dilalog).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.convert_btn).setOnClickListener {
            // Any missing id is sent as 0; cardId keeps its initial 0 unless updateInfo parsed a
            // carId.
            CoreManager.getCore(UnionVehicleCore::class.java).convertVehicleRequre(
                info?.uid?.toLong() ?: 0,
                cardId,
                info?.anchorUid?.toLong() ?: 0,
                info?.topSid?.toLong() ?: 0,
                info?.subSid?.toLong() ?: 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // A result of 0 replaces errmsg with a fixed success text; any other result
                    // shows the server's errmsg as it is.
                    if (it.result.toInt() == 0) {
                        it.errmsg = "兑换成功"
                    }
                    ToastCompat.makeText(BasicConfig.getInstance().appContext, it.errmsg, Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()

                }, ConvertErrorLogger)
        }


        // The multi-window subscription exists only on this flavor, and onDestroy disposes it.
        if(ServiceLocator.currentFlavor() is Flavor193VvAlt) {
            activity?.let {
                multiWindowDisposable = MultiWindowViewModel.get(it).registerV2()
                    .subscribe(Consumer<MultiWindowViewModel.MultiWindowState> {
                        if (it.multiWindowStatus) {
                            hideSelf()
                        }
                    })

            }
        }

    }

    /**
     * Uses requireView, so it must only run between onViewCreated and onDestroyView, or it throws
     * IllegalStateException.
     */
    fun updateInfo(debrisInfo: UnionVehicleViewModel.VehicleDebrisInfo?) {
        // Keep the current info when its weight is higher than the new one's
        val oldTryWeight = info?.carInfos?.get("weight")
        val newTryWeight = debrisInfo?.carInfos?.get("weight")

        // With an old weight "5" and a new weight "3" the method returns and keeps the old card;
        // if either weight is missing, the new card always replaces it.
        if (oldTryWeight != null && newTryWeight != null) {
            try {
                if (oldTryWeight.toInt() > newTryWeight.toInt()) {
                    return
                }
            } catch (e: Exception) {
                MLog.error(TAG, "updateInfo weight to int error:$e")
            }
        }

        info = debrisInfo
        // A null debrisInfo still replaces info but leaves the views and cardId as they were.
        info?.carInfos?.let {
            // The icon loads only when carIcon is present and non-empty, and the placeholder shows
            // while it loads.
            if (it["carIcon"]?.isNotEmpty() == true) {
                Glide.with(this)
                        .load(it["carIcon"])
                        .placeholder(R.drawable.live_vehicle_convert_dafault)
                        .into( requireView().findViewById<ImageView>(R.id.vehicle_iv) )
            }

            requireView().findViewById<TextView>(R.id.vehicle_name).run {
                // Builds the label as carName followed by carDay in brackets with a day suffix,
                // e.g. carName "A" and carDay "7" give "A(7天)".
                text = it["carName"] + "(" + it["carDay"] + "天)"
            }

            cardId = StringUtils.safeParseInt(it["carId"])
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CommonPref.getInstance().putBoolean(DialogStateKey, false)
    }


    /**
     * Convert failures are only logged, so the popup stays open and no toast appears.
     */
    private object ConvertErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            MLog.info(TAG, t.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes only if the subscription is still live, which avoids disposing it twice.
        multiWindowDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    companion object {

        const val TAG = "VehicleConvertDialog"
        const val DialogStateKey = "DialogStateKey"
        /**
         * The "object" key must match the one onCreate reads the info back from.
         */
        @JvmStatic
        fun newInstance(info: UnionVehicleViewModel.VehicleDebrisInfo): VehicleConvertDialog {
            val bddd = Bundle().apply {
                putSerializable("object", info)
            }
            return VehicleConvertDialog().apply {
                arguments = bddd
            }
        }
    }
}

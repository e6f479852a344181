/*
 * Shows a dialog that lets the PK winner pick a prop, inside the base dialog's container.
 * newInstance stores the MvpProps in the arguments, onCreate reads them back, and initView builds
 * the props list, wires the use button and starts a countdown. The dialog closes when a prop is
 * used, when the countdown completes, or on any ChannelInfoEvent received through the event
 * binder. The countdown subscription lives in compositeDisposable and is cleared in onDestroyView.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.OPFontUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MvpWinnerPropsDialog : MvpCommonDialog() {

    companion object {
        const val TAG = "MvpWinnerPropsDialog"

        @JvmStatic
        fun newInstance(props: MvpProps): MvpCommonDialog {
            val dialog = MvpWinnerPropsDialog()
            val bundle = Bundle().apply {
                putSerializable("props", props)
            }
            dialog.arguments = bundle
            return dialog
        }

        const val mAutoCloseDialog = 10L
    }

    private var pannelView: View? = null

    private var mPropsListView: MvpPropsView? = null

    private var mMvpProps: MvpProps? = null

    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the props placed in the arguments by newInstance.
        mMvpProps = this.arguments?.getSerializable("props") as MvpProps
    }

    override fun initView() {
        super.initView()
        // Inflated without a parent, then added to the base dialog's container view.
        pannelView = layoutInflater.inflate(R.layout.op_mvp_winner_props_dialog_ly, null)
        mPropsListView = pannelView?.findViewById(R.id.props_list_view)
        mMvpFragmentView?.addView(pannelView)
        // With no props, the list is built from an empty list.
        mPropsListView?.createProps(mMvpProps?.propsDatas ?: ArrayList())
        // The dialog closes only when useProp reports success; otherwise it stays open.
        view!!.findViewById<TextView>(R.id.use_prop_btn)?.setOnClickListener {
            if (mPropsListView?.useProp() == true) {
                dismissAllowingStateLoss()
            }
        }
        countDown()
        setFont()
        mPropsListView?.isDarkTheme = isDarkTheme
    }

    private fun setFont() {
        OPFontUtil.setFont(pannelView?.findViewById<TextView>(R.id.to_be_winner_tv), true)
        OPFontUtil.setFont(pannelView?.findViewById<TextView>(R.id.use_desc), false)
        OPFontUtil.setFont(pannelView?.findViewById<TextView>(R.id.use_prop_btn), false)
        OPFontUtil.setFont(pannelView?.findViewById<TextView>(R.id.countdown_tv), false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ticker dereferences view with !!, which is null after this point, so the
        // subscription is stopped here.
        compositeDisposable.clear()
    }

    // Ticks once per second and dismisses the dialog when the countdown completes
    private fun countDown() {
        // Cancels any earlier countdown so that only one ticker drives the label and the
        // auto-dismiss.
        compositeDisposable.clear()
        // The +1 covers the tick at zero seconds. With cd = 10, there are 11 ticks numbered 0 to
        // 10. The label shows 10 down to 1, tick 10 gives 0 and is skipped, and the completion
        // then dismisses the dialog at about 10 seconds.
        val countDownTime = (mMvpProps?.cd ?: 10) + 1L
        // Ticks are produced on the io scheduler and moved to the main thread before the label is
        // touched.
        compositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
            .take(countDownTime)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    val time = countDownTime - 1 - it
                    if (time > 0) {
                        val counterTv = view!!.findViewById<TextView>(R.id.countdown_tv)
                        counterTv.text = String.format("%ds 后系统自动选择 ", time)
                    }
                },
                ErrorLogConsumer.instance,
                Action {
                    // Runs once take has emitted every tick. An error goes only to the log
                    // consumer, and the dialog is not dismissed.
                    dismissAllowingStateLoss()
                }
            )
        )
    }

    /**
     * Delivered synchronously by the binder; any channel info event closes the dialog.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        dismissAllowingStateLoss()
    }

    /**
     * Created lazily on first bind and reused for later binds.
     */
    private var mMvpWinnerPropsDialogSniperEventBinder: MvpWinnerPropsDialogEventBinder? = null

    override fun onEventBind() {
        super.onEventBind()
        if (mMvpWinnerPropsDialogSniperEventBinder == null) {
            mMvpWinnerPropsDialogSniperEventBinder = MvpWinnerPropsDialogEventBinder()
        }
        mMvpWinnerPropsDialogSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mMvpWinnerPropsDialogSniperEventBinder?.unBindEvent()
    }

}

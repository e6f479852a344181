/*
 * Hosts the week-star screen. onCreate sets the layout, styles the status bar for light or night
 * mode and places HeyTapWeekStarFragment in root_week_star. It also subscribes to the live-finish
 * broadcast, so the screen closes when that notification arrives on the main thread. The
 * subscription is kept in disposable and ended in onDestroy. onConfigurationChanged repeats the
 * status-bar setup so the status bar follows a mode change that reaches this activity.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.yy.ent.mobile.anchor.startlive.pb.nano.ClientVideo
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class HeyTapWeekStarActivity : BaseActivity() {


    companion object {

        @JvmStatic
        fun start(activity: Context?) {
            MLog.debug(TAG, "start==HeyTapWeekStarActivity")
            val intent = Intent(activity, HeyTapWeekStarActivity::class.java)
            activity?.startActivity(intent)
        }

        private const val TAG = "HeyTapWeekStarActivity"
    }

    private var disposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.op_activity_weekstar)
        // 沉浸式状态
        ImmersionBar.with(this).run {
            //明亮模式下
            val nightModeOffset = this@HeyTapWeekStarActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // uiMode is masked down to its night bits. Dark status-bar icons are used in every
            // case except UI_MODE_NIGHT_YES, which gets light icons on a black bar.
            statusBarDarkFont(nightModeOffset != Configuration.UI_MODE_NIGHT_YES, 0.5f).run {
                //设置状态栏颜色
                if (nightModeOffset == Configuration.UI_MODE_NIGHT_YES) {
                    statusBarColor(com.garvato.baseapi.R.color.black)
                } else {
                    statusBarColor(com.garvato.baseapi.R.color.white)
                }
                // init applies the settings chained above; without it neither the font choice nor
                // the bar colour takes effect.
                init()
            }
        }

        MLog.debug(TAG, "create==HeyTapWeekStarActivity")

        // The fragment goes into a container from the layout set above, so setContentView must run
        // before this call.
        HeyTapWeekStarFragment.show(this, R.id.root_week_star)

        //订阅直播结束广播
        disposable = CoreManagerBase.getEntCore().registerBroadcast(ClientVideo.LiveFinishNotify::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ClientVideo.LiveFinishNotify> {
                    MLog.info(TAG, "LiveFinishNotify: resp = $it")
                    // Any live-finish notification closes this screen, and observeOn above keeps
                    // finish on the main thread.
                    finish()
                }, Consumer<Throwable> {
                    // Errors are only logged; after onError RxJava ends this subscription, so
                    // later live-finish notifications will no longer close the screen.
                    MLog.error(TAG, "LiveFinishNotify: error = ${it.message}")
                })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 沉浸式状态
        ImmersionBar.with(this).run {
            //明亮模式下

            val nightModeOffset = this@HeyTapWeekStarActivity.resources.configuration.uiMode and (Configuration.UI_MODE_NIGHT_MASK)
            // This repeats the onCreate status-bar logic, reading the activity's current
            // resources, so the bar colour and icon shade match a night-mode change handled
            // without recreating the activity.
            statusBarDarkFont(nightModeOffset != Configuration.UI_MODE_NIGHT_YES, 0.5f).run {
                //设置状态栏颜色
                if (nightModeOffset == Configuration.UI_MODE_NIGHT_YES) {
                    statusBarColor(com.garvato.baseapi.R.color.black)
                } else {
                    statusBarColor(com.garvato.baseapi.R.color.white)
                }
                init()
            }
        }

    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops the broadcast from calling finish once teardown
        // has begun.
        disposable?.dispose()
        super.onDestroy()
    }
}

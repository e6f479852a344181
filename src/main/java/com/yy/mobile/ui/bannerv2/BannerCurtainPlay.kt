/*
 * Serves as the base component that, on creation, connects the subclass's banner source to the
 * activity-scoped BannerBroadcastReceiver. Subclasses supply the source and the audience flag.
 * Each received banner is logged as JSON and handed to a new SelfPlayController. Stream errors go
 * to ErrorLogger.
 */
package com.yy.mobile.ui.bannerv2

import android.os.Bundle
import com.google.gson.Gson
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class BannerCurtainPlay : Component<MvpPresenter<MvpView>, MvpView>(), MvpView {

    private var disposable: Disposable? = null

    abstract fun getBannerInfoBroadcast(): Flowable<BannerInfo>?
    abstract fun isAudience(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no activity is attached, nothing is subscribed.
        activity?.apply {
            BannerBroadcastReceiver.get(this).startSubscribeBannerInfo(dataCallBack = {
                getBannerInfoBroadcast()
            })
                .run {
                    disposable?.dispose()
                    disposable = register().subscribeOn(Schedulers.io())?.subscribe(Consumer {
                        MLog.debug(TAG, "receive banner info: ${Gson().toJson(it)}")
                        SelfPlayController(it, activity = this@BannerCurtainPlay.activity, audience = isAudience())
                            .apply { requestSelfPlay(activity) }
                    }, ErrorLogger)
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only this component's subscription is released here. The receiver keeps its upstream
        // feed until the activity's ViewModels are cleared.
        disposable?.dispose()
    }

    companion object {
        const val TAG = "BannerCurtainPlay"
    }
}

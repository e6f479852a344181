/*
 * Drives the follow button for the user in rightUid, only when the current user is on a mobile
 * live. On view creation it asks in the background whether that user is already followed and
 * switches the button's look on the main thread. A click sends the follow request and, on success,
 * shows a toast and switches to the followed look. All requests share one CompositeDisposable,
 * cleared on re-creation and destruction. Failures only reach the logging consumers.
 */
package com.teldafen.mobile.heytap.pk.module

import android.view.View
import android.widget.RelativeLayout
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.subscribe.PKSubscribeApi
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.ChannelInterceptor
import com.yy.mobile.channelpk.ui.module.PKFocusModule
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OPPKFocusModule : PKFocusModule() {

    companion object {
        const val TAG = "OPPKFocusModule"
    }

    private val disposables = CompositeDisposable()

    override fun onViewAttach(): Int {
        return R.id.module_pk_focus
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Drops requests left from an earlier view, so a re-created view gets no callbacks meant
        // for the old one.
        disposables.clear()
        val core: MobileLiveCore = CoreFactory.getCore(MobileLiveCore::class.java)
        // Outside a mobile live nothing here makes the root visible, attaches the click handler or
        // queries the state.
        if (core.isLoginUserMobileLive) {
            mRootView.visibility = View.VISIBLE
            followButton?.setOnClickListener {
                // Without a login the click is only logged and no request is sent.
                if (!LoginUtil.isLogined()) {
                    MLog.info(TAG, "isLogined=false")
                    return@setOnClickListener
                }

                disposables.add(PKSubscribeApi.subscribePK(rightUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action {
                        ToastUtil.showToast("关注成功，以后可以和TA进行好友PK")
                        doOnSubscribed()
                    }, SubscribePkErrorConsumer.instance))
            }
            // The query yields a Boolean: true selects doOnSubscribed and false selects
            // doOnUnSubscribed. An error is only logged, so the button keeps its current look.
            disposables.add(PKSubscribeApi.querySubscribe(rightUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    if (result) {
                        doOnSubscribed()
                    } else {
                        doOnUnSubscribed()
                    }
                }, QuerySubscribeErrorConsumer.instance))
        }
    }

    override fun onDestroy() {
        // Disposed before super so that no request callback arrives after the module is torn down.
        disposables.clear()
        super.onDestroy()
    }
        //横竖屏切换
    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        val params = mRootView.layoutParams as RelativeLayout.LayoutParams
        val core: MobileLiveCore = CoreFactory.getCore(MobileLiveCore::class.java)
        if (core.isLoginUserMobileLive) {
            // In a mobile live the root sits 165 dp from the top and 10 dp right of the middle.
            // For example, screenWith 1080 at density 3 gives a left margin of 540 + 30 = 570 px.
            // Otherwise the params are reassigned unchanged.
            params.topMargin = DensityUtil2.dip2pixel(mContext.get(), 165f)
            params.leftMargin = screenWith / 2 + ScreenUtil.getInstance().dip2px(10f)
        }
        mRootView.layoutParams = params
    }

    //用户展示小卡片
    override fun onShowPersonalCard() {
        // Shows the info card for rightUid unless an interceptor core exists and reports that it
        // handles the display itself.
        val channelInterceptor: ChannelInterceptor? =
            CoreManagerBase.getCore(ChannelInterceptor::class.java)
        if (channelInterceptor == null || !channelInterceptor.isInterceptShowPersonalCard(
                rightUid,
                true,
                3,
                fragmentManager,
                false
            )
        ) {
            PersonalInfoCardBuilder(rightUid)
                .setCanCheckAnchorMicOrder(false)
                .setHasDimBehind(true)
                .show()
        }
    }
}

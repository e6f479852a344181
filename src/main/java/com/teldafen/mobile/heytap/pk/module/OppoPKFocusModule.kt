/*
 * Shows a follow control for the uid from getRightUid(), but only while the local live is started.
 * When the view is created, it queries the follow flag and sets the followed or unfollowed state.
 * It also wires the follow button to send a follow request. Both calls run on the io scheduler and
 * deliver results on the main thread. All subscriptions go into one CompositeDisposable, which is
 * cleared on view creation and on destroy, and errors go to the two shared logger consumers.
 */
package com.teldafen.mobile.heytap.pk.module

import android.view.View
import android.widget.RelativeLayout
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.net.PkEntClient
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.PrivateChatCore
import com.yy.mobile.channelpk.ui.module.PKFocusModule
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.ui.utils.DisplayUtils
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.IMobileLiveCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OppoPKFocusModule : PKFocusModule() {

    companion object {
        const val TAG = "OppoPKFocusModule"
    }

    /**
     * Holds the follow-query and follow-request subscriptions; clear() disposes them but keeps the
     * container usable for later adds.
     */
    private val disposables = CompositeDisposable()

    override fun onViewAttach(): Int {
        return R.id.module_pk_focus
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // Drops subscriptions from an earlier view creation, so a rebuilt view doesn't receive
        // stale results.
        disposables.clear()
        val coreFactory: IMobileLiveCore = CoreFactory.getCore(IMobileLiveCore::class.java)
        val liveStarted: Boolean = coreFactory.isLiveStarted()
        if (liveStarted) {
            mRootView.visibility = View.VISIBLE
            followButton?.setOnClickListener {
                // A click while logged out is only logged, and no request is sent.
                if (!LoginUtil.isLogined()) {
                    MLog.info(TAG, "isLogined=false")
                    return@setOnClickListener
                }
                disposables.add(PkEntClient.sendOperate(getRightUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {
                            // The toast and the followed state come only on successful completion;
                            // on error the displayed state is left as it was.
                            ToastUtil.showToast("关注成功，以后可以和TA进行好友PK")
                            setFollowedState()
                        }, SubscribePkErrorLogger.instance))
            }
            disposables.add(PkEntClient.queryFlag(getRightUid()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Boolean> { subscribe ->
                        if (subscribe) {
                            setFollowedState()
                        } else {
                            setUnfollowedState()
                        }
                    }, QuerySubscribeErrorLogger.instance))
        }

    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        // Assumes the root sits in a RelativeLayout; when live is not started, the params are
        // reassigned unchanged.
        val relativeLayoutParams = mRootView.layoutParams as RelativeLayout.LayoutParams
        val coreFactory: IMobileLiveCore = CoreFactory.getCore(IMobileLiveCore::class.java)
        val liveStarted: Boolean = coreFactory.isLiveStarted()
        relativeLayoutParams.apply {
            if (liveStarted) {
                this.topMargin = DisplayUtils.dipToPx(mContext.get(), 165F)
                // Places the control just right of centre: with screenWith at 1080, the left
                // margin is 540 px plus 10 dp.
                this.leftMargin = screenWith / 2 + ScreenUtil.getInstance().dipToPxInt(10)
            }
        }
        mRootView.layoutParams = relativeLayoutParams
    }

    override fun showAnchorCard() {
        val privateChatCore = CoreManagerBase.getCore(PrivateChatCore::class.java)
        // Falls back to the generic info card when PrivateChatCore is absent or showCard returns
        // false.
        if (privateChatCore == null || !privateChatCore.showCard(getRightUid(), true, 3, getFragmentManager(), false)) {
            PersonalInfoCardBuilder(getRightUid())
                    .setLinkMicCheck(false)
                    .setHasDimBehind2(true)
                    .show()
        }
    }


}

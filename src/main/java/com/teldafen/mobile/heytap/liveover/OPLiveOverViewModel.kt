/*
 * Activity-scoped state for the live-over screen. Channel-change events set the current owner uid
 * and give its profile from the cache, or start a remote request. Profile events are kept only
 * when they match that owner, and registerLiveOverHintNotify feeds the broadcast-end hint. The two
 * MutableLiveData fields are what the component observes.
 */
package com.teldafen.mobile.heytap.liveover

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.teldafen.mobile.heytap.profile.OPEntUserInfo
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.profile.ProfileCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import protocol.server.nano.OPLiveOver

class OPLiveOverViewModel: ViewModel() {
    companion object {
        private const val TAG = "OPLiveOverViewModel"

        /**
         * Scoped to the activity, so every caller with the same activity gets one shared instance
         * and its subscriptions.
         */
        fun get(act: FragmentActivity): OPLiveOverViewModel {
            return ViewModelProviders.of(act).get(OPLiveOverViewModel::class.java)
        }
    }

    var liveOverData = MutableLiveData<OPLiveOver.NotifyLiveoverHint>()
    var anchorInfoData = MutableLiveData<OPEntUserInfo>()

    /**
     * -1 means no owner is known yet, so every RequestProfileEvent is dropped until a channel
     * change sets a positive uid.
     */
    private var currentOwnerUid = -1L

    private val disposableList = CompositeDisposable()

    /**
     * Both event subscriptions start at construction and live until onCleared.
     */
    init {
        registerUpdateCurrentChannelInfo()
        registerOnRequestProfile()
    }

    /**
     * The returned Disposable is not added to disposableList, so the caller owns it and must
     * dispose it, and each call adds another subscription.
     */
    fun registerLiveOverHintNotify(): Disposable {
        // 直播结束状态感知
        val disposable = CoreManager.getEntCore()
            .registerBroadcast(OPLiveOver.NotifyLiveoverHint::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, "NotifyLiveOverHint: resp = $it")
                liveOverData.value = it

                // Leaves the channel after publishing the hint, so observers get the data even
                // though the channel is gone.
                CoreManager.getChannelLinkCore().leaveChannel()
            }, RxUtils.errorConsumer(TAG))
        return disposable
    }

    private fun registerUpdateCurrentChannelInfo() {
        val disposable = EventBus.getDefault()
            .register(ChannelChangeEvent2::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val ownerUid = it.channelInfo.sitOwner
                MLog.info(TAG, "registerUpdateCurrentChannelInfo: ownerUid = $ownerUid")
                onSitOwnerChange(ownerUid)
            }, RxUtils.errorConsumer(TAG))
        disposableList.add(disposable)
    }

    private fun registerOnRequestProfile() {
        val disposable = EventBus.getDefault()
            .register(RequestProfileEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only accept the profile of the current channel owner
                if (it.info.uid == currentOwnerUid) {
                    MLog.info(TAG, "get anchor info from remote: ${it.info}")
                    // Cast without a check, so a non-OPEntUserInfo profile for the owner throws
                    // inside the subscriber.
                    anchorInfoData.value = it.info as OPEntUserInfo
                }
            }, RxUtils.errorConsumer(TAG))
        disposableList.add(disposable)
    }

    private fun onSitOwnerChange(sitOwner: Long) {
        // A non-positive owner leaves currentOwnerUid and the shown profile unchanged.
        if (sitOwner <= 0L) {
            return
        }
        // Set before the requests below, so their reply passes the uid check in
        // registerOnRequestProfile.
        currentOwnerUid = sitOwner
        val info = CoreManager.getCore(ProfileCore::class.java).getCachedProfileInfo(sitOwner)
        if (info != null) {
            MLog.info(TAG, "get anchor info from cache: $info")
            anchorInfoData.value = info as OPEntUserInfo
        } else {
            // On a cache miss, anchorInfoData is filled only when a RequestProfileEvent for this
            // uid later arrives.
            CoreManager.getUserCore().requestDetailUserInfo(sitOwner, true)
            CoreManager.getCore(ProfileCore::class.java).requestProfile(sitOwner)
        }
    }

    override fun onCleared() {
        // Disposes both event-bus subscriptions. The hint subscription from
        // registerLiveOverHintNotify is not in this set.
        disposableList.clear()
        super.onCleared()
    }
}

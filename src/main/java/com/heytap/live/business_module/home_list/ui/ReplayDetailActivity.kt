/*
 * Plays a replay video from a LiveListInfo passed in the launching intent and lets the viewer open
 * or follow its anchor. setReplayPlayerData reads the extra, binds it to the ReplayPlayerView and
 * starts the shared player from PlayerHolder; onCreate and onNewIntent both run it, then query
 * follow status and install click handlers. mPlayPosition carries the playback position from
 * onStop to onResume, which resumes or restarts play. Follow state arrives two ways, from the
 * status query callback and from the global "follow_status" bus event.
 */
package com.heytap.live.business_module.home_list.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.heytap.live.R
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.app_instance.util.JsonUtils
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.home_list.constant.ListParamKeys
import com.heytap.live.business_module.modelstat.AnchorPageStat
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity
import com.heytap.live.business_module.subscribe.follow.FollowInfo
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.business_module.subscribe.operator.SubscribeDataConverter
import com.heytap.live.business_module.subscribe.viewmodel.FollowActionViewModel
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.databinding.LiveActivityReplayDetailBinding
import com.heytap.live.partner.yy.actions.LiveAudioActionHolder
import com.heytap.live.pb.PbFollowStatus
import com.heytap.live.pb.PbUserFollowResult
import com.heytap.live.utils.ImmersiveUtils
import com.heytap.livecommon.bean.SourcePageInfo
import com.heytap.liveplayer.PlayerHolder
import com.heytap.liveplayer.feature.tracker.PauseReason
import com.heytap.liveplayer.feature.tracker.PlayReporter
import com.heytap.liveplayer.feature.tracker.PlayTracker
import com.heytap.liveplayer.utils.PlayerHelper
import com.heytap.liveplayer.utils.PlayerStateUtils
import com.heytap.liveplayer.widget.ReplayPlayerView

class ReplayDetailActivity : BaseActivity() {
    /**
     * Null until onCreate sets the content view; every use goes through ?. so earlier calls do
     * nothing.
     */
    private var mDataBinding: LiveActivityReplayDetailBinding? = null
    private val mFollowViewModel by lazy { FollowActionViewModel() }
    /**
     * Saved in onStop and used by onResume when the player must restart; for example, stopping at
     * 42000 makes the next restart begin at 42000.
     */
    private var mPlayPosition: Long = 0

    /**
     * Nested rather than inner, so it keeps only the binding it is given and no implicit reference
     * to the activity.
     */
    class ReplayFollowStatusCallback(private val binding: LiveActivityReplayDetailBinding) : SubscribeCallbacks.FollowStatusCallback {
        override fun followResult(result: PbFollowStatus.FollowStatus?) {
            result?.let {
                val followStatusList = it.data.followStatusList
                // Only the first entry is applied; an empty list or a null result leaves the
                // player's follow state as it was.
                if (followStatusList.size > 0) {
                    binding.rpPlayer?.setFollowStatus(followStatusList[0].status)
                }
            }
        }
    }

    /**
     * Reuses this activity for a new replay; unlike onCreate, the follow query and click listener
     * are skipped when the new intent carries no item.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val liveListInfo = setReplayPlayerData(intent)
        mDataBinding?.run {
            liveListInfo?.let {
                mFollowViewModel.queryFollowStatus(it.cpUid ?: "", ReplayFollowStatusCallback(this))
                rpPlayer?.setOnViewClickListener(onViewClickListener(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersiveUtils.enableLightImmersiveMode(this)
        mDataBinding = DataBindingUtil.setContentView<LiveActivityReplayDetailBinding>(this, R.layout.live_activity_replay_detail)
        mDataBinding?.run {
            val liveListInfo = setReplayPlayerData(intent)
            // A missing item or cpUid still sends the query, with an empty uid.
            val anchorUid = liveListInfo?.cpUid ?: ""
            mFollowViewModel.queryFollowStatus(anchorUid, ReplayFollowStatusCallback(this))
            // Installed even when liveListInfo is null; the handlers then pass null ids or do
            // nothing.
            rpPlayer?.setOnViewClickListener(onViewClickListener(liveListInfo))
            // observeForever is not tied to this lifecycle, so events keep arriving while stopped
            // until onDestroy removes the observer.
            LiveDataBus.get().with("follow_status").observeForever(observer)
        }
    }

    /**
     * Returns the loaded item, or null when the extras hold none, in which case the player is left
     * untouched.
     */
    private fun setReplayPlayerData(intent: Intent?): LiveListInfo? {
        // Cleared first so a restart after a new intent does not reuse the previous item's
        // position.
        mPlayPosition = 0
        val bundle = intent?.extras
        val item = bundle?.getSerializable(ListParamKeys.KEY_LIVE_LIST_INFO)
        // Defaults to 0 when absent; it is only forwarded to the click-play report.
        val position = bundle?.getInt("key_position", 0) ?: 0
        if (item == null) {
            return null
        }
        // Any other type stored under this key throws ClassCastException here.
        val liveListInfo = item as LiveListInfo

        // Set before play starts so the tracker attributes this playback to this page's source.
        PlayTracker.get().setPlaySource(
            "10007",
            "",
            liveListInfo.fromId,
            liveListInfo.trackParam
        )
        mDataBinding?.rpPlayer?.setPlayable(liveListInfo)
        mDataBinding?.rpPlayer?.setVideoCover(liveListInfo.coverImg)
        mDataBinding?.rpPlayer?.showPlayButton(true)
        mDataBinding?.rpPlayer?.showController()
        mDataBinding?.rpPlayer?.let {
            // Playback and the report only happen when the binding has a player view; the item is
            // still returned either way.
            PlayerHelper.play("replayVideo", liveListInfo, it, liveListInfo.isMute)
            // The tracking JSON is parsed into a map for the report, falling back to an empty
            // HashMap.
            val params = JsonUtils.toMap(liveListInfo.trackParam, hashMapOf())
            PlayReporter.reportClickPlay(
                this,
                SourcePageInfo(
                    "10007",
                    0,
                    "",
                    position,
                    0,
                    liveListInfo.trackParam
                ),
                params
            )
        }
        return liveListInfo
    }

    // Kept as one instance so that onDestroy removes the same observer that onCreate registered
    private val observer = Observer<Any> {
        updateFollowStatus(it)
    }

    private fun updateFollowStatus(it: Any) {
        // Every "follow_status" event must carry FollowInfo, because any other payload makes
        // this cast throw.
        val followInfo = it as FollowInfo
        // Followed hides the subscribe button; not followed shows it again.
        mDataBinding?.rpPlayer?.anchorSubscribeView?.visibility =
            if (followInfo.isFollow) View.GONE else View.VISIBLE
    }

    private fun onViewClickListener(listInfo: LiveListInfo?): ReplayPlayerView.ReplayClickListener {
        return object : ReplayPlayerView.ReplayClickListener {
            override fun onCloseClick() {
                onReturn()
            }

            override fun onAnchorInfoClick(view: View?) {
                // Recorded before pausing so the tracker logs this stop as leaving the page; pause
                // is skipped when nothing plays.
                PlayTracker.get().setPauseReason(PauseReason.PAGE_LEAVE)
                if (PlayerStateUtils.isPlaying(PlayerHolder.get())) {
                    PlayerHolder.get().pause()
                }
                PersonalPageActivity.enterPersonPageActivity(
                    this@ReplayDetailActivity,
                    listInfo?.cpUid,
                    listInfo?.sid,
                    listInfo?.ssid
                )
            }

            override fun onAnchorSubscribeClick(view: View?) {
                // Does nothing when the screen was opened without an item.
                listInfo?.run {
                    subscribeAnchor(this.cpUid, SubscribeDataConverter.toJson(this), view)
                }
            }
        }
    }

    /**
     * Sends a follow request for the anchor with the item serialized as the extend payload; only a
     * true result changes the UI.
     */
    private fun subscribeAnchor(
        anchorUid: String,
        extend: String,
        view: View?
    ) {
        mFollowViewModel.follow(1, anchorUid, extend, object : SubscribeCallbacks.FollowResultListener {
            override fun followResult(result: PbUserFollowResult.UserFollowResult?) {
                // A null or false result is dropped silently, leaving the clicked view visible.
                if (result?.data?.result == true) {
                    view?.visibility = View.GONE
                    ToastUtils.showToast(
                        this@ReplayDetailActivity,
                        R.string.live_follow_success,
                        false
                    )
                    AnchorPageStat.reportAnchorEntry(
                        this@ReplayDetailActivity,
                        "10007",
                        anchorUid
                    )
                }
            }

            override fun followError(it: Throwable) {
                ToastUtils.showToast(
                    this@ReplayDetailActivity,
                    R.string.live_request_fail,
                    false
                )
            }

            override fun noNetwork() {
                ToastUtils.showToast(
                    this@ReplayDetailActivity,
                    R.string.live_no_network_check,
                    false
                )
            }
        })
    }

    /**
     * Pauses other audio first, then resumes this replay unless the shared player is already
     * playing its playable.
     */
    override fun onResume() {
        super.onResume()
        LiveAudioActionHolder.instance.getOP2YYLiveAudioAction()?.pauseAudio()
        // Nothing to resume when no item was ever loaded into the view.
        if (mDataBinding?.rpPlayer == null || mDataBinding?.rpPlayer?.playable == null) {
            return
        }

        if (!PlayerStateUtils.isPlaying(
                PlayerHolder.get(),
                mDataBinding?.rpPlayer?.playable
            )
        ) {
            // A ready player is resumed with a bare play(); otherwise the playable is reloaded
            // into rpPlayer starting at mPlayPosition.
            if (PlayerStateUtils.isStateReady(PlayerHolder.get())) {
                PlayerHolder.get().play()
            } else {
                PlayerHolder.get().play(
                    "replayVideo",
                    mDataBinding?.rpPlayer?.playable,
                    mPlayPosition,
                    mDataBinding?.rpPlayer
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val player = PlayerHolder.get()
        // Read before pausing so onResume can restart from here if the player is no longer ready.
        mPlayPosition = player.currentPosition
        // Transition mode is set only when the shared player's current view is a ReplayPlayerView.
        if (player.playerView is ReplayPlayerView) {
            (player.playerView as ReplayPlayerView).setTransitionMode(true)
        }
        if (PlayerStateUtils.isPlaying(PlayerHolder.get())) {
            PlayerHolder.get().pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached before the shared player is released, then the bus observer from
        // onCreate is removed.
        PlayerHolder.get().playerView = null
        PlayerHolder.get().release()
        LiveDataBus.get().with("follow_status").removeObserver(observer)
    }

    override fun onBackPressed() {
        // Stops the shared player and calls finish before the default back handling runs.
        onReturn()
        super.onBackPressed()
    }

    private fun onReturn() {
        // The Player is shared through PlayerHolder.get(), so it is stopped explicitly before the
        // activity finishes.
        PlayerHolder.get().stop()
        finish()
    }
}

/*
 * Fragment component shown when a live broadcast ends. It shows the anchor's portrait, name and
 * sex, plus the show's duration and popularity. It reads these from the activity-scoped
 * OPLiveOverViewModel by observing two LiveData streams, and it leaves the channel once they
 * arrive. The close and back paths leave the channel, call
 * LiveStreamAddrRequester.notifyShouldShow(false) and end or pass on navigation. The "next room"
 * button asks the room stored through setLiveRoom to swap channels.
 */
package com.teldafen.mobile.heytap.liveover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.core.livestream.LiveStreamAddrRequester
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.user.Gender
import java.lang.ref.WeakReference

class OPLiveOverComponent: Component<MvpPresenter<MvpView>, MvpView>() {
    companion object {
        private const val TAG = "OPLiveOverComponent"
        /**
         * lateinit, so setLiveRoom must run before the next-room button is tapped, or reading room
         * throws. The weak reference means get() returns null once the room is collected, and then
         * the tap only leaves the channel.
         */
        lateinit var room: WeakReference<IViewingRoom<ChannelParam>>

        fun setLiveRoom(liveRoom: IViewingRoom<ChannelParam>) {
            room = WeakReference(liveRoom)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_live_over_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The broadcast is over, so the screen is allowed to turn off again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onViewCreated(view, savedInstanceState)
        OPFontUtils.setFont(view.findViewById<TextView>(R.id.tv_live_duration), true)
        OPFontUtils.setFont(view.findViewById<TextView>(R.id.tv_live_popularity), true)
        OPFontUtils.setFont(view.findViewById<TextView>(R.id.tv_live_duration_text), false)
        OPFontUtils.setFont(view.findViewById<TextView>(R.id.tv_live_popularity_text), false)
        OPFontUtils.setFont(view.findViewById<TextView>(R.id.tv_next_room), true)

        // Close leaves the channel, calls LiveStreamAddrRequester.notifyShouldShow(false) and
        // finishes the whole activity, the same steps onBackPressed takes before going back.
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CoreManager.getChannelLinkCore()?.leaveChannel()
                LiveStreamAddrRequester.notifyShouldShow(false)
                activity?.finish()
            }
        })
        view.findViewById<TextView>(R.id.tv_next_room).setOnClickListener {
            CoreManager.getChannelLinkCore()?.leaveChannel()
            room.get()?.autoSwapToNextChannel()
        }

        activity?.let {
            // Observed with this component as lifecycle owner, so updates stop when it is
            // destroyed. Each update repaints the anchor header.
            OPLiveOverViewModel.get(it).anchorInfoData.observe(this, Observer { info ->
                info?.let {
                    // A sitOwner of 0 skips the owner check below, so any profile is accepted.
                    val sitOwner = CoreManager.getChannelLinkCore().currentChannelInfo.sitOwner
                    MLog.info(TAG, "sitOwner = $sitOwner, uid = ${it.uid}")
                    // Ignore profiles that don't belong to the current channel owner
                    if (sitOwner != 0L && sitOwner != it.uid) {
                        return@Observer
                    }

                    Glide.with(view.findViewById<CircleCompatImageView>(R.id.civ_anchor_portrait))
                        .load(it.logo)
                        .error(R.drawable.ic_default_portrait)
                        .placeholder(R.drawable.ic_default_portrait)
                        .into(view.findViewById<CircleCompatImageView>(R.id.civ_anchor_portrait))

                    val cacheUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(it.uid)
                    // Name precedence: non-empty cached reserve1, then a non-empty nick from the
                    // profile, then a fixed placeholder text.
                    view.findViewById<TextView>(R.id.tv_anchor_name).setText(
                        if (!cacheUserInfo?.reserve1.isNullOrEmpty())
                            cacheUserInfo?.reserve1
                        else if (it.nick.isNotEmpty())
                            it.nick
                        else
                            "未设置昵称"
                    )
                    // Cached user info wins and only Female maps to the female icon. Without a
                    // cache entry, profile sex 0 is female and any other value is male.
                    view.findViewById<ImageView>(R.id.iv_anchor_sex).setImageResource(
                        cacheUserInfo?.let {
                            if (it.gender == Gender.Female)
                                R.drawable.ic_sex_female
                            else
                                R.drawable.ic_sex_male
                        } ?: if (it.sex == 0)
                            R.drawable.ic_sex_female
                        else
                            R.drawable.ic_sex_male
                    )

                    // Leaves the channel again on each profile update. The same call is made when
                    // the live-over hint arrives.
                    CoreManager.getChannelLinkCore()?.leaveChannel()
                }
            })

            OPLiveOverViewModel.get(it).liveOverData.observe(this, Observer { hint ->
                hint?.let {
                    // Duration is passed through toInt, so it is shown as seconds in hh:mm:ss
                    // form.
                    view.findViewById<TextView>(R.id.tv_live_duration).setText(getTimeFromSeconds(it.duration.toInt()))

                    // From 100000 up, the value is cut down to a multiple of 100 and then scaled
                    // by 10000. Example: 123456 becomes 123400, then 12.34, then "12.34万". Cutting
                    // first stops %.2f from rounding up, and 99999 is shown as "99999".
                    val popularity = if (it.popularity >= 100000) {
                        var f = it.popularity
                        f -= (f % 100)
                        String.format("%.2f万", (f / 10000.0f))
                    } else {
                        it.popularity.toString()
                    }
                    view.findViewById<TextView>(R.id.tv_live_popularity).setText(popularity)
                }
            })
        }
    }

    /**
     * Back leaves the channel and calls LiveStreamAddrRequester.notifyShouldShow(false), as close
     * does, then lets the base class handle the press.
     */
    override fun onBackPressed(): Boolean {
        CoreManager.getChannelLinkCore()?.leaveChannel()
        LiveStreamAddrRequester.notifyShouldShow(false)
        return super.onBackPressed()
    }

    /**
     * Splits seconds into h, m and s. Example: 3725 gives 1, 2 and 5, shown as "01:02:05". Hours
     * above 99 just grow past two digits.
     */
    private fun getTimeFromSeconds(seconds: Int): String {
        fun padTwoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()

        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = (seconds % 3600) % 60
        return "${padTwoDigits(h)}:${padTwoDigits(m)}:${padTwoDigits(s)}"
    }
}

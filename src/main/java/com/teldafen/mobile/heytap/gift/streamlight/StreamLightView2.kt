/*
 * Builds one gift banner view from a layout, fills it from a gift item (sender avatar, nickname,
 * gift name, number and gift icon) and opens a profile card when the avatar or nickname is tapped.
 * The constructor inflates the layout, caches its child views in a ViewHolder2 and then attaches
 * click handlers. initData has to be called afterwards and can be called again to rebind. The
 * click handlers read giftItem only when tapped, so they follow the latest binding. The layout
 * branches on grade: grade 0 shows the small light background and no count text, while other
 * grades show "x num" and may shift the SVGA background on certain screens.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.channel.core.ChannelInterceptor
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder
import com.yy.mobile.util.DisplayUtils2
import com.garvato.core.CoreManager
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.gift.GiftContainer

class StreamLightView2(private var context: Context?, private var mFragmentManager: FragmentManager?) {
    var giftItem: GiftContainer.GiftItem? = null
    /**
     * The layout is inflated with no parent, so its root layout params only take effect once a
     * caller adds mView to a container.
     */
    var mView: View = LayoutInflater.from(context).inflate(R.layout.op_streamlight_view, null)

    var mViewHolder = ViewHolder2()
    var streamLightInfo: StreamLightInfo? = null

    var animationTimes: Int = 1 // 默认播一遍

    /**
     * init() must run before listener(): the handlers are set on lateinit holder fields, and
     * reversing the calls would throw UninitializedPropertyAccessException.
     */
    init {
        init()
        listener()
    }

    fun initData(item: GiftContainer.GiftItem) {
        giftItem = item
        // The avatar is loaded only for a non-empty URL. Otherwise, on a rebind, the earlier image
        // stays in place.
        if (item.headUrl.isNotEmpty()) {
            Glide.with(context!!)
                    .load(item.headUrl)
                    .placeholder(R.drawable.ic_op_default)
                    .transform(CircleCrop())
                    .into(mViewHolder.userHeaderIv)
        }

        mViewHolder.userNickTv.setText(giftItem?.fromName)
        mViewHolder.giftInfoTv.setText(String.format("送出了%s", giftItem?.giftName))
        mViewHolder.numberNv.setImageViewNumber(getNumber().toString())
        // Grade 0 clears the count text. Any other grade shows the sent amount, for example num 5
        // gives "x 5".
        mViewHolder.sendCountTv.setText(if (giftItem?.grade == 0) "" else "x " +item.num)
        if (giftItem?.grade == 0) {
            // The cap is given in sp and converted with the system scaled density, for example 71
            // × 3.0 gives 213 px. Other grades get 85 sp instead.
            mViewHolder.userNickTv.setMaxWidth((71f * Resources.getSystem().displayMetrics.scaledDensity).toInt())
            if (mViewHolder.smallLightBgIv.getVisibility() != View.VISIBLE) {
                mViewHolder.smallLightBgIv.setVisibility(View.VISIBLE)
            }
            // addRule replaces any earlier RIGHT_OF anchor, so a rebind with a different grade
            // moves the icon to the new anchor. A failed cast to RelativeLayout params skips the
            // change.
            var params = mViewHolder.giftIcon.layoutParams as? RelativeLayout.LayoutParams
            params?.addRule(RelativeLayout.RIGHT_OF, mViewHolder.giftInfoTv.id)
        } else {
            mViewHolder.userNickTv.setMaxWidth((85f * Resources.getSystem().displayMetrics.scaledDensity).toInt())
            if (mViewHolder.smallLightBgIv.getVisibility() != View.GONE) {
                mViewHolder.smallLightBgIv.setVisibility(View.GONE)
            }
            var params = mViewHolder.giftIcon.layoutParams as? RelativeLayout.LayoutParams
            params?.addRule(RelativeLayout.RIGHT_OF, mViewHolder.sendCountTv.id)
            adjustBgSvgaMarginLeft()
        }
        // The icon path is looked up from the gift's type, and the placeholder shows while it
        // loads.
        val giftIconPath = GiftConfigParser.getInstance().getGiftIconPath(item.type)
        Glide.with(context!!)
                .load(giftIconPath)
                .placeholder(R.drawable.lr_ic_default_gift)
                .into(mViewHolder.giftIcon)
    }

    /**
     * The two checks need different screen widths (900 and 1080), so at most one of them sets the
     * margin. The negative left margin scales with density, for example −88 × 2.0 gives −176 px.
     */
    private fun adjustBgSvgaMarginLeft() {
        val screenWidth = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().getAppContext())
        val screenHeight = DisplayUtils2.getScreenHeight(BasicConfig.getInstance().getAppContext())
        // 屏幕宽高：900*1600 的需要修改
        if (ServiceLocator.currentFlavor() is Flavor245Op && screenWidth == 900 && screenHeight == 1600) {
            // If the background's params are not margin params, the safe cast yields null and the
            // margin is left unchanged.
            val bgParams = mViewHolder.bgSvgaIv.layoutParams as? ViewGroup.MarginLayoutParams
            bgParams?.leftMargin = -(88f * Resources.getSystem().displayMetrics.scaledDensity).toInt()
        }
        // 屏幕宽 1080 DPI 440的需要修改
        if (screenWidth == 1080 && Resources.getSystem().displayMetrics.densityDpi == 440) {
            val bgParams = mViewHolder.bgSvgaIv.layoutParams as? ViewGroup.MarginLayoutParams
            bgParams?.leftMargin = -(35 *  Resources.getSystem().displayMetrics.scaledDensity).toInt()
        }
    }

    /**
     * Grade 0 shows initialNum and every other grade shows combo. The result is null when no item
     * is bound.
     */
    private fun getNumber(): Int? = if (giftItem?.grade == 0) giftItem?.initialNum else giftItem?.combo

    private fun listener() {
        mViewHolder.userHeaderIv.setOnClickListener {
            // In "social" mode the card hides the treasure-love and contribution sections.
            val isTakeTurnMode = "social" == BusinessIdHolder.getCurrentBussinessId()
            val core = CoreManager.getCore(ChannelInterceptor::class.java)
            // If the channel interceptor exists and claims the tap, the default personal card is
            // not shown. Without a bound item, uid 0 and an empty URL are passed.
            if (core != null &&
                    core.isInterceptShowPersonalCard(giftItem?.fromUid ?: 0L, false, 2, mFragmentManager, false, giftItem?.headUrl ?: "")) {
                return@setOnClickListener
            }

            PersonalInfoCardBuilder(giftItem?.fromUid ?: 0L)
                    .setHasDimBehind(true)
                    .setShowTrasureLove(!isTakeTurnMode)
                    .setShowContribution(!isTakeTurnMode)
                    .setHasNoble(false)
                    .withFragmentManager(mFragmentManager)
                    .show()
        }
        // This handler repeats the avatar handler, so any change to one must be copied to the
        // other.
        mViewHolder.userNickTv.setOnClickListener {
            val isTakeTurnMode = "social" == BusinessIdHolder.getCurrentBussinessId()
            val core = CoreManager.getCore(ChannelInterceptor::class.java)
            if (core != null &&
                    core.isInterceptShowPersonalCard(giftItem?.fromUid ?: 0L, false, 2, mFragmentManager, false, giftItem?.headUrl ?: "")) {
                return@setOnClickListener
            }

            PersonalInfoCardBuilder(giftItem?.fromUid ?: 0L)
                    .setHasDimBehind(true)
                    .setShowTrasureLove(!isTakeTurnMode)
                    .setShowContribution(!isTakeTurnMode)
                    .setHasNoble(false)
                    .withFragmentManager(mFragmentManager)
                    .show()
        }
    }

    /**
     * This method fills every holder field from the inflated layout before any is used, then
     * applies fonts to three of the text views.
     */
    private fun init() {
        mViewHolder.bgSvgaIv = mView.findViewById(R.id.bgAnimatorSvgaIv)
        mViewHolder.smallLightBgIv = mView.findViewById(R.id.iv_small_light_bg)
        mViewHolder.userHeaderIv = mView.findViewById(R.id.userHeaderIv)
        mViewHolder.userNickTv = mView.findViewById(R.id.userNickTv)
        mViewHolder.giftInfoTv = mView.findViewById(R.id.giftInfoTv)
        mViewHolder.numberNv = mView.findViewById(R.id.streamLightNumber)
        mViewHolder.giftIcon = mView.findViewById(R.id.giftIcon)
        mViewHolder.sendCountTv = mView.findViewById(R.id.tv_send_count)
        OPFontUtils.setFont(mViewHolder.userNickTv, true)
        OPFontUtils.setFont(mViewHolder.giftInfoTv, false)
        OPFontUtils.setFont(mViewHolder.sendCountTv, true)
    }

    /**
     * Each lateinit field is set in init(). Reading one before that throws.
     */
    inner class ViewHolder2 {
        lateinit var bgSvgaIv: SVGAImageView
        lateinit var smallLightBgIv: ImageView
        lateinit var userHeaderIv: ImageView
        lateinit var userNickTv: TextView
        lateinit var giftInfoTv: TextView
        lateinit var numberNv: NumberView
        lateinit var giftIcon: ImageView
        lateinit var sendCountTv: TextView
    }

    companion object {
        const val TAG = "HeyTapStreamLightView"
    }
}

/*
 * Binds one fans-club medal to a list row and handles the row's two buttons. The constructor finds
 * the child views and sets their fonts, and after that fillData can be called any number of times.
 * Each fillData call styles the wear button by medal status, draws the medal, shows the expiry
 * date and the decoded name, and stores the medal in the wear button's tag. It then sets both
 * click listeners again. Wear clicks go through checks and may send a wear or unwear request to
 * FansClubCore. Renew clicks go through checks and then hand the medal to the callback set by the
 * owner.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansClubMedal
import com.yy.mobile.fansclub.core.FansClubCore
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.utils.RSFontUtil
import com.garvato.core.CoreManagerBase

import java.text.SimpleDateFormat
import java.util.Date

class FansClubMedalsItemView2(val context: Context, view: View) {

    /**
     * Only the renew listener calls this, and only after the live and validity checks pass; while
     * it is null a renew click that passes them does nothing.
     */
    var callback: ((FansClubMedal) -> Unit)? = null

    var rootView: View

    companion object {
        const val TAG = "FansClubMedalsItemView"
    }

    private lateinit var  userNameText: TextView
    private lateinit var expiredTimeText: TextView
    private lateinit var renewButton: TextView
    private lateinit var useModelButton: TextView
    private lateinit var medalView: FansMedalView
    private lateinit var avatarImage: ImageView

    /**
     * rootView has no initializer and no lateinit, so it must be assigned here; init(view) runs
     * first and fills the lateinit child views.
     */
    init {
        init(view)
        rootView  = view
    }

    private fun init(view: View) {
        avatarImage = view.findViewById(R.id.image_anchor_avatar)
        userNameText = view.findViewById(R.id.text_user_name)
        expiredTimeText =  view.findViewById(R.id.text_expired_time)
        renewButton = view.findViewById(R.id.button_renew_fans_club)
        useModelButton = view.findViewById(R.id.button_use_model)
        medalView = view.findViewById(R.id.medal_info)
        setFont()
    }

    private fun setFont() {
        RSFontUtil.setFont(userNameText,false)
        RSFontUtil.setFont(expiredTimeText,false)
        RSFontUtil.setFont(renewButton,true)
        RSFontUtil.setFont(useModelButton,true)
    }

    /**
     * Converts dp to pixels with the application context and writes the width back through
     * layoutParams; the view must already have layout params.
     */
    private fun setViewWidth(width: Float, view: View) {
        val layoutParams = view.layoutParams
        layoutParams.width = DisplayUtils2.convertDpToPixel(width, BasicConfig.getInstance().appContext).toInt()
        view.layoutParams = layoutParams
    }

    /**
     * Runs again for each medal the row shows, so everything it sets, including the listeners, is
     * replaced on each call.
     */
    fun fillData(fansClubModalBean: FansClubMedal) {
        var medalStatus = fansClubModalBean.medal_status
        // Status 2 is drawn gray like 4, and any other unlisted status is drawn like 1.
        when (medalStatus) {
            1 -> {
                setViewWidth(70f, useModelButton)
                useModelButton.text = "佩戴勋章"
                useModelButton.setBackgroundResource(R.drawable.rs_live_fansmedal_oprator_bg)
                useModelButton.setTextColor(context.resources.getColor(R.color.white))
            }
            0 -> {
                setViewWidth(70f, useModelButton)
                useModelButton.text = "取消佩戴"
                useModelButton.setBackgroundResource(R.drawable.rs_live_fansmedal_cancel_bg)
                useModelButton.setTextColor(Color.parseColor("#EA3447"))
            }
            2, 4 -> {
                setViewWidth(70f, useModelButton)
                useModelButton.text = "佩戴勋章"
                useModelButton.setTextColor(Color.parseColor("#BBC0CB"))
                useModelButton.setBackgroundResource(R.drawable.rs_live_fansmedal_gray_bg)
            }
            // These statuses get 84dp instead of 70dp because the level label is longer than the
            // other labels.
            3, 5 -> {
                setViewWidth(84f, useModelButton)
                useModelButton.text = "Lv7可佩戴"
                useModelButton.setTextColor(Color.parseColor("#BBC0CB"))
                useModelButton.setBackgroundResource(R.drawable.rs_live_fansmedal_gray_bg)
            }
            else -> {
                setViewWidth(70f, useModelButton)
                useModelButton.text = "佩戴勋章"
                useModelButton.setBackgroundResource(R.drawable.rs_live_fansmedal_oprator_bg)
                useModelButton.setTextColor(context.resources.getColor(R.color.white))
            }
        }
        medalView.textPaint.strokeWidth = DisplayUtils2.convertDpToPixel(0.15f, BasicConfig.getInstance().appContext)
        // The medal is gray when validity_overlong is 1 or the status is 4; status 2 has a gray
        // button but still draws a normal medal.
        medalView.fansMedalInfo(fansClubModalBean.club_name, fansClubModalBean.intimacy_level, if (1 == fansClubModalBean.validity_overlong || medalStatus == 4) MedalState.gray else MedalState.normal)
        // Built on each call, with the device's default locale and time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
        // expired_at is taken as seconds; multiplying by 1000L gives a Long of milliseconds for
        // Date even if the field is an Int.
        val expireTime = simpleDateFormat.format(Date(fansClubModalBean.expired_at * 1000L)) + " 到期"
        val spanString = SpannableString(expireTime)
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor("#66000000")),
            0,
            spanString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        expiredTimeText.text = spanString

        // The listeners below read the medal back from this tag, so they act on whichever medal
        // the latest fillData call bound.
        useModelButton.tag = fansClubModalBean
        Glide.with(context).load(fansClubModalBean.avatar).circleCrop()
            .placeholder(R.drawable.default_portrait).into(avatarImage)
        // screen_name comes as Base64; Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        var decode:ByteArray = Base64.decode(fansClubModalBean.screen_name, Base64.DEFAULT);
        userNameText.text = String(decode)
        // The checks run in order: no live id gives a toast, a level below 7 returns with no
        // message, and then the status picks a toast or a request.
        useModelButton.setOnClickListener {
            val fansClubBean = useModelButton.tag as FansClubMedal
            if (fansClubBean.living_id <= 0) {
                ToastCompat.makeText(context, "主播暂未开播", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (fansClubBean.intimacy_level < 7) {
                return@setOnClickListener
            }
            // status 0 means the medal is worn, so the request takes it off
            val wearEquipReq = fansClubBean.medal_status != 0
            // Statuses 4, 3 and 2 only show a toast; every other status, 0, 1 and 5 among them,
            // sends the request.
            when (fansClubBean.medal_status) {
                4 -> {
                    ToastCompat.makeText(context, "去做粉丝任务即可点亮粉丝牌哦", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                3 -> {
                    ToastCompat.makeText(context, "勋章不能佩戴", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                2 -> {
                    ToastCompat.makeText(context, "勋章已过期", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                else -> {
                    // The second argument is 1 to wear and 0 to take off; for example, status 1
                    // gives wearEquipReq true and so sends 1.
                    CoreManagerBase.getCore(FansClubCore::class.java).onPMpOptUserMedalsReq(
                        fansClubBean.id,
                        if (wearEquipReq) 1 else 0
                    )
                }
            }
        }
        renewButton.setOnClickListener {
            // The renew button keeps no tag of its own, so it reads the medal from useModelButton.
            val fansClubBean = useModelButton.tag as FansClubMedal
            if (fansClubBean.living_id <= 0) {
                ToastCompat.makeText(BasicConfig.getInstance().appContext, "主播暂未开播", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A validity_overlong value of 1 blocks renewal with a toast before the callback is
            // reached.
            if (1 == fansClubBean.validity_overlong) {
                ToastCompat.makeText(BasicConfig.getInstance().appContext, "此勋章有效期已超24个月，晚些再来续费吧~", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (callback != null ) {
                callback!!.invoke(fansClubBean)
            }
        }

    }

}

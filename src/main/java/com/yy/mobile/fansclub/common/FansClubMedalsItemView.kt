/*
 * Binds one expired fans-club medal entry to an item view. The constructor looks up the avatar,
 * name, button and medal widgets and sets their fonts. fillData then draws the medal in the gray
 * state, loads a circular avatar, decodes the name and wires the button. The button's tag holds
 * the bound entry, which the click handler passes to callback.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.ExpiredFansClubMedal
import com.yy.mobile.fansclub.bean.FansClubMedal
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.utils.RSFontUtil

class FansClubMedalsItemView(val context: Context, view: View) {

    companion object {
        const val TAG = "FansClubMedalsItemView"
    }

    private lateinit var mImageAnchorAvatar: ImageView
    private lateinit var mUserName: TextView
    private lateinit var button_use_model: TextView
    private lateinit var mFansMedalView: FansMedalView
    var rootView: View
    /**
     * Assigned by the owner; while null, clicks that pass the living check do nothing.
     */
    var callback: ((FansClubMedal) -> Unit)? = null

    init {
        init(view)
        rootView = view;
    }

    private fun init(view: View) {
        this.mImageAnchorAvatar = view.findViewById(R.id.image_anchor_avatar);
        this.mUserName = view.findViewById(R.id.text_user_name);
        this.button_use_model = view.findViewById(R.id.button_use_model);
        this.mFansMedalView = view.findViewById(R.id.medal_info);
        setFont()
    }

    private fun setFont() {
        RSFontUtil.setFont(this.mUserName, false)
        RSFontUtil.setFont(this.button_use_model, true)
    }

    fun fillData(fansClubModalBean: ExpiredFansClubMedal) {
        // The stroke width is reset on every bind to 0.15 dp, converted to pixels using the
        // application context.
        mFansMedalView.textPaint.setStrokeWidth(DisplayUtils2.convertDpToPixel(0.15f, BasicConfig.getInstance().appContext));
        mFansMedalView.fansMedalInfo(fansClubModalBean.club_name, fansClubModalBean.intimacy_level, MedalState.gray)
        button_use_model.tag = fansClubModalBean

        Glide.with(context).load(fansClubModalBean.avatar).circleCrop().placeholder(R.drawable.default_portrait).into(mImageAnchorAvatar)

        // the screen name arrives Base64-encoded
        val base64 = fansClubModalBean.screen_name
        // Base64.decode throws IllegalArgumentException on malformed input, which would abort the
        // rest of this bind.
        val decodeScreenName = Base64.decode(base64, Base64.DEFAULT)

        mUserName.text = String(decodeScreenName, Charsets.UTF_8)
        button_use_model.setOnClickListener {
            // Reading the tag rather than a captured value means a reused view acts on the entry
            // it was most recently filled with.
            val it = button_use_model.tag as ExpiredFansClubMedal
            // A living_id of zero or below shows a short toast and skips the callback.
            if (it.living_id <= 0) {
                ToastCompat.makeText(BasicConfig.getInstance().appContext, "主播暂未开播", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            callback?.invoke(it)
        }
    }
}

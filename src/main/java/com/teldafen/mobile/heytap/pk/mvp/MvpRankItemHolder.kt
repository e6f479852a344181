/*
 * Holds the views of one MVP rank row. They are looked up once when the holder is built, so the
 * adapter can fill them without repeated findViewById calls.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldafen.mobile.heytap.pk.R

class MvpRankItemHolder(val view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * Each cast to a non-null type throws at construction if the row layout lacks that id.
     */
    var mRankTop1_3: ImageView = itemView.findViewById<View>(R.id.rank_top_1_3) as ImageView
    var mUserRankTv: TextView = itemView.findViewById<View>(R.id.user_rank_tv) as TextView
    var mUserAvatarIv: ImageView = itemView.findViewById<View>(R.id.user_avatar) as ImageView
    var mUserAvatarLoop: ImageView = itemView.findViewById<View>(R.id.user_loop) as ImageView
    var mUserNameTv: TextView = itemView.findViewById<View>(R.id.userNameTv) as TextView
    var mUserSex: ImageView =
        itemView.findViewById<View>(R.id.userSex) as ImageView
    var mUserDevote: TextView = itemView.findViewById<View>(R.id.user_devote) as TextView
    var mMvpRankTag = itemView.findViewById<View>(R.id.rank_mvp_iv) as ImageView
}

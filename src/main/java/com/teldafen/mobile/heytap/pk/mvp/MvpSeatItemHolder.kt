/*
 * Holds one seat row's loop ring, avatar and rank badge ImageViews, looked up once when the holder
 * is created.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.teldafen.mobile.heytap.pk.R

class MvpSeatItemHolder(val view: View) : RecyclerView.ViewHolder(view) {

    var mvpSeatLoop: ImageView = view.findViewById(R.id.seat_loop)
    var mvpSeatAvatar: ImageView = view.findViewById(R.id.mvp_seat_avatar)
    var mvpUserRankIv: ImageView = view.findViewById(R.id.user_rank_iv)
}

/*
 * Binds PK MVP seat rank items to seat rows, each with a loop ring, a circular avatar and a rank
 * badge. setItems replaces the backing list and rebinds everything. onBindViewHolder chooses the
 * drawables from the item's mvp flag, team flag, rank and head image URL. Clicks report only the
 * clicked seat's team flag through clickCallback.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.heytap.pk.R
import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog

class MvpSeatAdapter(val context: Context) : RecyclerView.Adapter<MvpSeatItemHolder>() {

    companion object {
        const val TAG = "MvpSeatAdapter"
    }

    /**
     * Backing list for the rows; only setItems changes it, so row positions always match the last
     * list passed in.
     */
    private val items: ArrayList<PkMvpSeatRankItem> = ArrayList()

    /**
     * Receives the clicked seat's isOurTeam value; while it is null, clicks do nothing.
     */
    var clickCallback : ((Boolean) -> Unit)? = null

    /**
     * Read at bind time, so it must be set before setItems for the current rows to use it.
     */
    var isDardTheme = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MvpSeatItemHolder {
        return MvpSeatItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.op_pk_mvp_seat_item_ly, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MvpSeatItemHolder, position: Int) {
        val rankItem = items[position]
        // In dark theme, stops the system's force-dark pass from recoloring the loop image.
        if (isDardTheme) {
            holder.mvpSeatLoop.setForceDarkAllowed(false)
        }
        // An MVP seat gets the MVP badge and MVP loop here; a non-MVP seat gets a team-colored
        // loop, and its badge is chosen further down.
        if (rankItem.mvp) {
            holder.mvpUserRankIv.setImageDrawable(context.resources.getDrawable(R.drawable.op_pk_seat_mvp))
            holder.mvpSeatLoop.setImageDrawable(context.resources.getDrawable(R.drawable.op_mvp_seat_loop))
            MLog.info(TAG, "mvp loop set")
        } else {
            val loopDrawable = if (rankItem.isOurTeam) context.resources.getDrawable(R.drawable.op_mvp_left_seat_loop) else context.resources.getDrawable(R.drawable.op_mvp_right_seat_loop)
            holder.mvpSeatLoop.setImageDrawable(loopDrawable)
        }
        if (!StringUtils.isEmpty(rankItem.headImageUrl)) {
            // Holders are recycled, and an earlier empty-seat bind may have hidden the badge, so
            // visibility is restored on every bind.
            if (holder.mvpUserRankIv.visibility != View.VISIBLE) {
                holder.mvpUserRankIv.visibility = View.VISIBLE
            }
            // The MVP badge set above is kept; other seats get a badge from their team and rank.
            if (!rankItem.mvp) {
                holder.mvpUserRankIv.setImageDrawable(context.resources.getDrawable(rankIvDrawable(rankItem.isOurTeam, rankItem.rank)))
            }

            // Loads the avatar cropped to a circle, showing the default image until it arrives.
            Glide.with(context).load(rankItem.headImageUrl).apply(
                RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.drawable.ic_op_default))
                .into(holder.mvpSeatAvatar)
        } else {
            // Empty seat: hide the rank badge and show the team's placeholder avatar
            if (holder.mvpUserRankIv.visibility != View.GONE) {
                holder.mvpUserRankIv.visibility = View.GONE
            }
            val drawable = if (rankItem.isOurTeam) context.resources.getDrawable(R.drawable.op_pk_mvp_us_seat) else context.resources.getDrawable(R.drawable.op_pk_mvp_enemy_seat)
            // Cancels any pending avatar load for this recycled view, so a late image cannot
            // replace the empty-seat placeholder.
            Glide.with(context).clear(holder.mvpSeatAvatar)
            holder.mvpSeatAvatar.setImageDrawable(drawable)
        }

        // The item is stored on the view so the click handler reads the item from the most recent
        // bind, not a captured stale one.
        holder.itemView.tag = rankItem
        holder.itemView.setOnClickListener {
            val tagItem = it.tag as PkMvpSeatRankItem
            clickCallback?.invoke(tagItem.isOurTeam)
        }
    }

    /**
     * Copies the given list rather than keeping it, then redraws every row.
     */
    fun setItems(seatItems: List<PkMvpSeatRankItem>) {
        items.clear()
        items.addAll(seatItems)
        notifyDataSetChanged()
    }

    /**
     * Maps a team flag and a rank from 1 to 4 to a badge drawable; for example, our team with rank
     * 3 gives op_us_seat_top_3.
     */
    private fun rankIvDrawable(ourTeam: Boolean, rank: Int) : Int {
        when(ourTeam) {
            true -> {
                when (rank) {
                    1 -> {
                        return R.drawable.op_us_seat_top_1
                    }
                    2 -> {
                        return R.drawable.op_us_seat_top_2
                    }
                    3 -> {
                        return R.drawable.op_us_seat_top_3
                    }
                    4 -> {
                        return R.drawable.op_us_seat_top_4
                    }
                    else -> {
                        // Our team's ranks outside 1–4, such as 0 or 5, fall back to the
                        // first-place badge.
                        return R.drawable.op_us_seat_top_1
                    }
                }
            }
            false -> {
                when(rank) {
                    1 -> {
                        return R.drawable.op_enemy_seat_top_1
                    }
                    2 -> {
                        return R.drawable.op_enemy_seat_top_2
                    }
                    3 -> {
                        return R.drawable.op_enemy_seat_top_3
                    }
                    4 -> {
                        return R.drawable.op_enemy_seat_top_4
                    }
                    else -> {
                        return R.drawable.op_us_seat_top_1
                    }
                }
            }
        }
    }

}

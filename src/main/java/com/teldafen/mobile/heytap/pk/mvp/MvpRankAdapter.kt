/*
 * Shows a ranked list of users as RecyclerView rows, each with a rank number or top-three badge, a
 * circular avatar, a colored ring, a nickname and a score. setData replaces the whole list,
 * records the team side and redraws every row. setMvps only stores uids and triggers no redraw, so
 * it must run before setData, or before rows bind, for the MVP highlight to appear. Position 0 is
 * a header row, ListEndItem rows are a footer, and all other rows share one layout.
 */
package com.teldafen.mobile.heytap.pk.mvp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.heytap.pk.R
import com.teldafen.mobile.heytap.pk.util.OPFontUtil
import com.yy.mobile.channel.core.ChannelInterceptor
import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem
import com.garvato.core.CoreManager

class MvpRankAdapter(
        val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TAG = "MvpRankAdapter"
    }

    /**
     * The first item must be a RankHeaderItem or the cast throws; this is never called for an
     * empty list. Other rows get RecyclerView's default type, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                (items[position] as RankHeaderItem).itemViewType
            }
            (items[position] is ListEndItem) -> {
                (items[position] as ListEndItem).itemViewType
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    private val items: MutableList<MvpRankItem> = mutableListOf()
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    private var wMvpUid: Long = 0
    private var tMvpUid: Long = 0
    private var isOurTeam: Boolean = true

    var isDarkTheme = false

    /**
     * Header and ordinary rows both use MvpRankItemHolder and go through the same binding; the end
     * row gets MvpRankEndView, which onBindViewHolder leaves untouched.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            ListEndItem.VIEWTYPE -> {
                MvpRankEndView(mLayoutInflater.inflate(R.layout.live_listview_end_ly,
                        parent, false))
            }
            RankHeaderItem.VIEWTYPE -> {
                MvpRankItemHolder(
                        mLayoutInflater.inflate(R.layout.op_mvp_rank_header_item_ly,
                                parent, false))
            }
            else -> {
                MvpRankItemHolder(
                        mLayoutInflater.inflate(R.layout.op_mvp_rank_item_ly,
                                parent, false))
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MvpRankItemHolder) {
            val item = items[position]
            // Example: rank 7 shows the text "7", while rank 2 hides the text and shows the
            // second-place badge. Ranks of 0 or below also take the badge branch.
            if (item.rank > 3) {
                holder.mUserRankTv.show(true)
                holder.mRankTop1_3.show(false)
                OPFontUtil.setFont(holder.mUserRankTv, true)
                holder.mUserRankTv.text = item.rank.toString()
            } else {
                holder.mUserRankTv.show(false)
                holder.mRankTop1_3.show(true)
                holder.mRankTop1_3.setImageDrawable(context.resources.getDrawable(topIvResId(item.rank)))
            }

            val requestBuilder = Glide.with(context).load(item.headUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.ic_op_default)
            requestBuilder.into(holder.mUserAvatarIv)

            // Force dark is only switched off here, never back on when the theme is light.
            if (isDarkTheme) {
                holder.mUserAvatarLoop.setForceDarkAllowed(false);
            }
            // The ring is set on every bind because holders are recycled. The MVP uid gets its own
            // ring and tag, and other users get the left or right ring by team side.
            if (item.uid == wMvpUid) {
                holder.mUserAvatarLoop
                        .setImageDrawable(
                                context.resources.getDrawable(R.drawable.op_mvp_rank_loop))
                holder.mMvpRankTag.show(true)
            } else {
                holder.mMvpRankTag.show(false)
                if (isOurTeam) {
                    holder.mUserAvatarLoop
                            .setImageDrawable(
                                    context.resources.getDrawable(R.drawable.op_mvp_left_rank_loop))
                } else {
                    holder.mUserAvatarLoop
                            .setImageDrawable(
                                    context.resources.getDrawable(
                                            R.drawable.op_mvp_right_rank_loop))
                }
            }

            OPFontUtil.setFont(holder.mUserNameTv, false)
            OPFontUtil.setFont(holder.mUserDevote, false)
            holder.mUserNameTv.text = item.nick
            holder.mUserDevote.text = String.format("贡献值：%d", item.score)
            // The listener reads the item from the view's tag at click time, so a recycled holder
            // opens the card of the item bound last. The context must be a FragmentActivity or the
            // cast throws on click.
            holder.mUserAvatarIv.tag = item
            holder.mUserAvatarIv.setOnClickListener {
                (it.tag as MvpRankItem).let {
                    CoreManager.getCore(ChannelInterceptor::class.java)
                            .isInterceptShowPersonalCard(it.uid, false, 2,
                                    (context as FragmentActivity).supportFragmentManager)
                }
            }
        }
    }

    /**
     * Elements are copied into items, so later changes to the caller's list do not reach the
     * adapter.
     */
    fun setData(data: List<MvpRankItem>, isOurTeam: Boolean) {
        items.clear()
        items.addAll(data)
        this.isOurTeam = isOurTeam
        notifyDataSetChanged()
    }

    /**
     * wMvp is the uid compared during binding. Visible rows keep their old highlight until they
     * are rebound.
     */
    fun setMvps(tMvp: Long, wMvp: Long) {
        wMvpUid = wMvp
        tMvpUid = tMvp
    }

    // Badge drawable for the top three ranks; anything else falls back to the third-place badge.
    private fun topIvResId(rank: Int): Int {
        return when (rank) {
            1 -> R.drawable.op_mvp_rank_top_1
            2 -> R.drawable.op_mvp_rank_top_2
            3 -> R.drawable.op_mvp_rank_top_3
            else -> R.drawable.op_mvp_rank_top_3
        }
    }
}

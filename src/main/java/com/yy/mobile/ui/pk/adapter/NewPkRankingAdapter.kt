/*
 * Binds RankingItem rows into list cells: a rank badge styled by position, then the portrait,
 * nickname, shortened pick count and a supported icon. Holders are built from one item layout. On
 * each bind the adapter sets the portrait click listener, fills the row, and applies a DIN
 * typeface that is loaded once when the adapter is constructed. The gift flag, set by the owning
 * popup, decides which supported icon is shown.
 */
package com.yy.mobile.ui.pk.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yy.mobile.image.CircleImageView
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader2
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter.BaseAdapter
import com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter.BaseHolder
import com.yy.mobile.ui.pk.profile.PkTimeFormatter
import com.yy.mobile.ui.pk.ranking.RankingItem
import com.yy.mobile.ui.utils.FontUtils
import com.garvato.core.statistic.NewPkActivitiesStatistic

class NewPkRankingAdapter(context: Context) : BaseAdapter<RankingItem, NewPkRankingAdapter.VHolderNewPkRanking>(context) {
    private var mTypeface: Typeface? = null
    private var isNewActivitiesGift: Boolean = false

    fun setIsNewActivitiesGift(mIsNewActivitiesGift: Boolean) {
        this.isNewActivitiesGift = mIsNewActivitiesGift
    }

    init {
        // Loaded once from the application context so every holder shares the same Typeface; if it
        // is null, setTypeface leaves the fonts unchanged.
        mTypeface = FontUtils.getTypeFace(context.applicationContext, FontUtils.FontType.DIN_MITTELSCHRIFT_ALTERNATE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolderNewPkRanking {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_pk_ranking_item, parent, false)
        return VHolderNewPkRanking(itemView, parent)
    }

    override fun onBindViewHolder(holder: VHolderNewPkRanking?, position: Int, data: RankingItem?) {
        // The listener is set again on every bind, so a recycled cell opens the profile of its
        // current item and not a previous one.
        holder?.setClickListener(data)
        holder?.updateUi(data, position, isNewActivitiesGift)
        holder?.setTypeface(mTypeface)
    }

    class VHolderNewPkRanking(itemView: View?, mParent: ViewGroup?) : BaseHolder(itemView, mParent) {

        fun updateUi(ranking: RankingItem?, position: Int, isNewActivitiesGift: Boolean) {

            // Position, not rankNum, picks the badge: positions 0, 1 and 2 get gold, silver and
            // copper backgrounds with white text, and all other rows get a white background with
            // font_color_8 text. Every branch sets both the background and the colour, so a
            // recycled cell does not keep an old style.
            when (position) {
                0 -> {
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.drawable.new_pk_ranking_gold_bg)
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(itemView.context?.resources!!.getColor(R.color.white))
                }

                1 -> {
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.drawable.new_pk_ranking_silver_bg)
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(itemView.context?.resources!!.getColor(R.color.white))
                }

                2 -> {
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.drawable.new_pk_ranking_copper_bg)
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(itemView.context?.resources!!.getColor(R.color.white))
                }

                else -> {
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.color.white)
                    itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(itemView.context?.resources!!.getColor(R.color.font_color_8))
                }
            }

            // A null item gets only the position-based badge styling above.
            if (ranking != null) {
                itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.text = ranking.rankNum.toString()
                ImageLoader2.loadImage(itemView?.findViewById<CircleImageView>(R.id.iv_ranking_portrait_item), ranking.portraitUrl, R.drawable.default_portrait)
                itemView?.findViewById<TextView>(R.id.tv_ranking_nick_item)?.text = ranking.nickName

                var pickCountShow = ranking.pickCount
                val str = StringBuilder()
                // Counts above 999999 are shown in units of 10000 with 万, using integer division,
                // so 1234567 becomes 123万 while 999999 is shown in full.
                if (pickCountShow > 999999) {
                    str.append(pickCountShow / 10000).append("万")
                } else {
                    str.append(pickCountShow)
                }
                itemView?.findViewById<TextView>(R.id.tv_pick_count_item)?.text = str.toString()
                // Both branches set the visibility, so a recycled cell does not keep another row's
                // icon; INVISIBLE keeps the icon's space, so the rows stay aligned.
                if (ranking.isHasPick) {
                    // 显示已为其加油图标
                    itemView?.findViewById<RecycleImageView>(R.id.iv_is_has_pick_item)?.let { ImageLoader2.loadImage(it, if (isNewActivitiesGift) R.drawable.new_activities_gift_has_supported else R.drawable.icon_pop_official_pick_liveroom) }
                    itemView?.findViewById<RecycleImageView>(R.id.iv_is_has_pick_item)?.visibility = View.VISIBLE
                } else {
                    itemView?.findViewById<RecycleImageView>(R.id.iv_is_has_pick_item)?.visibility = View.INVISIBLE
                }

            }
        }

        fun setClickListener(ranking: RankingItem?) {
            itemView?.findViewById<CircleImageView>(R.id.iv_ranking_portrait_item)?.setOnClickListener {
                // The statistic is recorded on every tap, even when the item is null.
                NewPkActivitiesStatistic.pkResultPortraitClick()
                // 主播头像点击事件
                if (ranking != null) {
                    // Opens the profile page for the row's uid, using the cell's context.
                    PkTimeFormatter.showUserProfilePage(ranking.uid,itemView?.context!!)
                }
            }
        }

        fun setTypeface(mTypeface: Typeface?) {
            // Only the rank badge and the pick count get the custom font; the nickname keeps the
            // layout's font.
            if (mTypeface != null) {
                itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.typeface = mTypeface!!
                itemView?.findViewById<TextView>(R.id.tv_pick_count_item)?.typeface = mTypeface!!
            }
        }
    }
}

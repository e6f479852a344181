/*
 * Binds rows of the endorsement ranking that have no sharer yet. Each row reuses the ranked-row
 * layout, shows a fixed prompt text in the name field, and takes its rank from the row's adapter
 * position without reading the item's fields. onCreateViewHolder hands off to inflateViewHolder
 * and onBindViewHolder hands off to bindRank, so the cast in onBindViewHolder holds because this
 * binder created the holder.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.image.CircleImageView
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.plugin.pluginunionlive.R

import me.drakeet.multitype.ItemViewBinder

class EndorsementEmptyVB(var mContext: Context) : ItemViewBinder<PersonalInfoCardPro.ShareRankRsp.ShareRank, RecyclerView.ViewHolder>() {

    companion object {
        var TAG = "EndorsementEmptyVB"
            private set
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
        bindRank(holder as ViewHolder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, group)
    }

    protected open fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_endorsement_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * The item argument is not read; only the holder's position decides whether a medal or a
     * number is shown.
     */
    protected open fun bindRank(holder: ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
        holder.mNick.setText("虚位以待，快来分享");

        // The first three places show a medal icon, the rest show their number
        var rank = getPosition(holder)
        // Each branch sets both the text and the icon because holders are recycled: without
        // clearing mRankText, a row that moves from position 6 to position 0 would show "7" next
        // to the medal.
        when (rank) {
            0 -> {
                holder.mRankText.setText("")
                holder.mRankIcon.visibility = View.VISIBLE
                holder.mRankIcon.setImageResource(R.drawable.icon_ranked_1)
            }

            1 -> {
                holder.mRankText.setText("")
                holder.mRankIcon.visibility = View.VISIBLE
                holder.mRankIcon.setImageResource(R.drawable.icon_ranked_2)
            }
            2 -> {
                holder.mRankText.setText("")
                holder.mRankIcon.visibility = View.VISIBLE
                holder.mRankIcon.setImageResource(R.drawable.icon_ranked_3)
            }
            else -> {
                // INVISIBLE rather than GONE keeps the icon's space, so numbers line up with
                // medals; for example, position 3 shows the text "4".
                holder.mRankIcon.visibility = View.INVISIBLE
                holder.mRankText.setText(rank.plus(1).toString())
            }
        }

        holder.mPortrait.setDetachResetDrawableFlag(false)

    }

    /**
     * Child views are looked up once when the holder is created, using ids from
     * layout_endorsement_list_item, so binding does no view searches.
     */
    open class ViewHolder(
            val view: View,
            val mRankIcon: ImageView = view.findViewById(R.id.iv_rank_icon),
            val mRankText: YYTextView = view.findViewById(R.id.tv_rank_text),
            val mPortrait: CircleImageView = view.findViewById(R.id.iv_portrait),
            val mNick: TextView = view.findViewById(R.id.mNick)
    ) : RecyclerView.ViewHolder(view) {
        init {
            mPortrait.setDetachResetDrawableFlag(false)
        }
    }

}

/*
 * Binds the single-button footer row of the endorsement list. Creation inflates
 * layout_richtop_list_foot, and binding sets the button text and attaches the shared
 * FooterClickListener without using the item's data.
 */
package com.yy.mobile.ui.richtop.endorsement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro
import com.yy.mobile.memoryrecycle.views.YYButton
import com.yy.mobile.plugin.pluginunionlive.R

import me.drakeet.multitype.ItemViewBinder

class EndorsementFooterVB(var mContext: Context) : ItemViewBinder<PersonalInfoCardPro.ShareRankRsp.ShareRank, RecyclerView.ViewHolder>() {

    companion object {
        var TAG = "EndorsementEmptyVB"
            private set
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
        bindFooter(holder as ViewHolder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, group)
    }

    protected open fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_richtop_list_foot, parent, false)
        return ViewHolder(view)
    }

    protected open fun bindFooter(holder: ViewHolder, item: PersonalInfoCardPro.ShareRankRsp.ShareRank) {
        holder.mBtn.setText("快来分享")
        // FooterClickListener is a single object, so every footer row shares the same listener and
        // it holds no per-row state; setting it again on rebind just replaces it with itself.
        holder.mBtn.setOnClickListener(FooterClickListener)
    }

    /**
     * btn_reach_top is resolved once at creation and must exist in the footer layout.
     */
    open class ViewHolder(
            val view: View,
            val mBtn: YYButton = view.findViewById(R.id.btn_reach_top)
    ) : RecyclerView.ViewHolder(view)

}

/*
 * RecyclerView adapter for a paged list of fan-club medals that separates live medals from expired
 * ones. Pages arrive through addMoreDatas and are appended to mModalBeans. The first page whose
 * last medal has expired is split into live medals, a divider and expired copies; after that,
 * every later page is converted whole to expired items. Each item's view type is also the layout
 * inflated for its row, and taps from either medal view are forwarded to callBack. clealDatas
 * resets the list and the flag for a fresh load.
 */
package com.yy.mobile.fansclub.common.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.mobile.fansclub.bean.ExpiredFansClubMedal
import com.yy.mobile.fansclub.bean.FansClubMedal
import com.yy.mobile.fansclub.common.FansClubDividingLineItemType
import com.yy.mobile.fansclub.common.FansClubListEndItemType
import com.yy.mobile.fansclub.common.FansClubMedalsItemView
import com.yy.mobile.fansclub.common.FansClubMedalsItemView2
import com.yy.mobile.fansclub.common.ViewTypeProvider

internal class FansclubMedalsAdpater(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mModalBeans = mutableListOf<ViewTypeProvider>()
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val placeholderItem = FansClubDividingLineItemType()
    private val footerItem = FansClubListEndItemType()
    /**
     * Set once the divider has been inserted; it decides how each later page is handled.
     */
    private var hasExpired = false
    var callBack: ((FansClubMedal) -> Unit)? = null
    override fun getItemViewType(position: Int): Int {
        return mModalBeans[position].getItemViewType()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used directly as the layout resource, so every ViewTypeProvider must
        // return a layout id.
        val itemView: View = mLayoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            FansClubMedal.VIEWTYPE -> {
                FansclubMedalViewHolder(FansClubMedalsItemView2(context, itemView))
            }
            ExpiredFansClubMedal.VIEWTYPE ->{
                FansclubMedalExpiredViewHolder(FansClubMedalsItemView(context,itemView))
            }
            else ->{
                FansclubMedalCommonViewHodler(itemView)
            }
        }
    }

    fun addMoreDatas(datas: MutableList<ViewTypeProvider>, isEnd:Boolean) {
        if(datas.isEmpty()){
            return
        }
        // first page that reaches expired medals: live ones, then a divider, then the expired ones
        if(!hasExpired && (datas[datas.size-1] as FansClubMedal).expired_at*1000 < System.currentTimeMillis()) {
            hasExpired = true
            val liveFansClubMedals = mutableListOf<ViewTypeProvider>()
            val expiredFansClubMedals = mutableListOf<ViewTypeProvider>()
            datas.forEach {
                if ((it as FansClubMedal).expired_at*1000 < System.currentTimeMillis()) {
                    val expiredMedal = ExpiredFansClubMedal().apply {
                        isExpired = true
                    }
                    expiredMedal.changeToExpired(it)
                    expiredFansClubMedals.add(expiredMedal)
                }else{
                    liveFansClubMedals.add(it)
                }
            }
            // datas is rewritten in place, so the caller's list also ends up holding the divider
            // and the expired copies.
            datas.clear()
            datas.addAll(liveFansClubMedals)
            datas.add(placeholderItem)
            datas.addAll(expiredFansClubMedals)
            mModalBeans.addAll(datas)
        }else{
           // Once hasExpired is set, each medal is converted without its own expired_at being
           // checked.
           if(hasExpired){
               val map = datas.map { medal ->
                   ExpiredFansClubMedal().apply {
                       isExpired = true
                   }.apply {
                       changeToExpired(medal as FansClubMedal)
                   }
               }
               mModalBeans.addAll(map)
           } else {
               mModalBeans.addAll(datas)
           }
        }
        // The footer is added only on the last page and only when more than two items exist; with
        // exactly two items, no footer appears.
        if(isEnd && mModalBeans.size > 2)  mModalBeans.add(footerItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mModalBeans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (holder is FansclubMedalViewHolder) {
        // The lambda reads callBack when a tap happens, so a callBack assigned after binding still
        // receives it.
        holder.fansclubMedalView.callback = {
            callBack?.invoke(it)
        }
        holder.fansclubMedalView.fillData(mModalBeans[position] as FansClubMedal)
      }
        if(holder is FansclubMedalExpiredViewHolder){
            holder.fansclubMedalView.callback = {
                callBack?.invoke(it)
            }
            holder.fansclubMedalView.fillData(mModalBeans[position] as ExpiredFansClubMedal)
        }
    }

    /**
     * Clears and notifies the adapter, so no stale rows stay bound to the empty list.
     */
    fun clealDatas() {
        mModalBeans.clear()
        // Clearing the flag lets the next first page be split into live and expired sections
        // again.
        hasExpired = false
        notifyDataSetChanged()
    }
}

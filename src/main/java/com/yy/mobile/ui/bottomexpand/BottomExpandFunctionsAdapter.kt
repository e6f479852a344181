/*
 * Shows each BasicFunctionInfo as a row with its actionName as title, its type as icon and its
 * click listener on the row, and shows a red dot only for entries whose actionTag is in
 * showRedDotList. Every bind first calls reset, so a recycled row never keeps the previous row's
 * text, listener or dot. Subclasses can swap the row layout through getRootViewResId; any of the
 * three ids missing from it leaves that view null, and its updates are skipped by the safe calls.
 */
package com.yy.mobile.ui.bottomexpand

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo

open class BottomExpandFunctionsAdapter(private val basicFunctionList: List<BasicFunctionInfo>, private val showRedDotList: Set<String>) : RecyclerView.Adapter<BottomExpandFunctionsAdapter.FunctionViewHolder>() {
    class FunctionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var icon: ImageView? = null
        var title: TextView? = null
        var moreRed: ImageView? = null

        init {
            icon = itemView?.findViewById(R.id.bottom_expand_function_icon) as ImageView?
            title = itemView?.findViewById(R.id.bottom_expand_function_title) as TextView?
            moreRed = itemView?.findViewById(R.id.bottom_expand_function_red_dot)
        }

        /**
         * Clears state a recycled holder may carry over; the dot is made INVISIBLE rather than
         * GONE, so it still takes up its space in the row.
         */
        fun reset() {
            title?.text = ""
            itemView.setOnClickListener(null)
            moreRed?.run {
                if (visibility != View.INVISIBLE){
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(getRootViewResId(), parent, false)
        return FunctionViewHolder(itemView)
    }

    protected open fun getRootViewResId() = R.layout.item_bottom_expand_function

    override fun getItemCount() = basicFunctionList.size

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        holder.reset()
        val item = basicFunctionList[position]
        holder.title?.text = item.actionName
        // item.type is passed straight to setImageResource, so it must be a drawable resource id.
        holder.icon?.setImageResource(item.type)
        holder.itemView.setOnClickListener { item.clickListener?.onClick() }
        // No else branch is needed: reset has already hidden the dot, so it becomes visible only
        // when the tag is in the set.
        if (showRedDotList.contains(item.actionTag)) {
            holder.moreRed?.visibility = View.VISIBLE
        }
    }
}

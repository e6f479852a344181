/*
 * Base for one view type's behaviour. Only createViewHolder must be implemented; the binding and
 * recycling hooks default to doing nothing. DelegateManager calls these methods for the delegate
 * registered under the matching viewType.
 */
package com.heytap.live.business_module.home_list.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ViewTypeDelegate {
  //为每个item创建view holder
  abstract fun createViewHolder(parent: ViewGroup):ItemViewHolder

  //绑定仅需RecyclerView中的对应position的item即可实现的数据变化
  open fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: ListItem?){}

  //绑定需要Extras的的数据变化形式
  open fun bindWithExtras(holder:RecyclerView.ViewHolder,parent: ViewGroup,viewType: Int,extras:Map<String,Any>?){}

  //进行HolderView的回收
  open fun onViewRecycled(holder:RecyclerView.ViewHolder){}

}

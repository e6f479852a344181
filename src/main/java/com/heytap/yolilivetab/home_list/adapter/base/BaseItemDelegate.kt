/*
 * Defines the contract for one list item type. inflate must build the holder; onCreateViewHolder
 * runs once per new holder, onBindViewHolder runs on each bind, and onViewRecycled runs when a
 * holder is recycled. All three are optional no-ops.
 */
package com.heytap.yolilivetab.home_list.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business.commoninterface.bean.ListItem

abstract class BaseItemDelegate {

    /**
     *  须手动实现，调用[EntityHolder]构造函数，传入关联自定义view的ViewDataBinding
     */
    abstract fun inflate(parent: ViewGroup): EntityHolder

    /**
     *  子类覆写此方法，以进行数据初始化配置（item 创建时，将自动调用本方法）
     */
    open fun onCreateViewHolder(holder: RecyclerView.ViewHolder, parent: ViewGroup, viewType: Int,param:Map<String, Any>?) {}

    /**
     *  子类覆写此方法，以进行数据绑定（item 绑定数据时，将自动调用本方法）
     */
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: ListItem?) {}
    open fun onViewRecycled(holder: RecyclerView.ViewHolder){}
}

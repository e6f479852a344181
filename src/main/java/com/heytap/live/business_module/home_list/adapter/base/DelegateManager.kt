/*
 * Routes RecyclerView adapter calls to one ViewTypeDelegate per integer view type, held in a map
 * filled once during construction. Each public method looks up the delegate for the given viewType
 * and forwards the call to it. A viewType with no registered delegate throws
 * IllegalArgumentException. One shared instance is created lazily through getInstance.
 */
package com.heytap.live.business_module.home_list.adapter.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.business_module.home_list.adapter.NoMoreDataItemView
import com.heytap.live.business_module.home_list.adapter.SowingBannerViewItem
import com.heytap.live.business_module.home_list.adapter.VideoItemDelegate

/**
 * @description 利用map集中管理
 */
class DelegateManager(){
  /**
   * Lint's suggestion to use SparseArray for Int keys is suppressed, so lookups go through this
   * HashMap with boxed keys.
   */
  @SuppressLint("UseSparseArrays")
  private val map: MutableMap<Int,ViewTypeDelegate> = HashMap()
  /**
   * The delegates must be registered here, before any lookup, because an empty map makes every
   * public method throw.
   */
  init {
    registerDelegates()
  }

  private fun putDelegate(viewType: Int,delegate:ViewTypeDelegate){
    // Registering the same viewType again replaces the earlier delegate.
    map[viewType] = delegate
  }

  // 在此注册新的Delegate
  private fun registerDelegates(){
    //0:视频 1:轮播图 2:没有更多
    putDelegate(0, VideoItemDelegate())
    putDelegate(1, SowingBannerViewItem())
    putDelegate(2,NoMoreDataItemView())
  }

  fun createViewHolder(parent: ViewGroup,viewType: Int):ItemViewHolder{
    // For example, viewType 1 resolves to the SowingBannerViewItem delegate, while an unregistered
    // value such as 5 throws.
    val delegate = map[viewType] ?:throw IllegalArgumentException("unkown viewType")
    return delegate.createViewHolder(parent)
  }

  fun bindItem(holder: RecyclerView.ViewHolder,position: Int,item: ListItem?,viewType: Int){
    val delegate = map[viewType] ?:throw IllegalArgumentException("unkown viewType")
    return delegate.bindItem(holder,position,item)
  }

  fun bindWithExtras(holder: RecyclerView.ViewHolder,parent: ViewGroup,viewType: Int,extras:Map<String, Any>?){
    val delegate = map[viewType] ?:throw IllegalArgumentException("unkown viewType")
    return delegate.bindWithExtras(holder, parent, viewType, extras)
  }

  fun recycleItem(holder: RecyclerView.ViewHolder,viewType: Int){
    val delegate = map[viewType] ?: throw IllegalArgumentException("unkown viewType")
    return delegate.onViewRecycled(holder)
  }

  companion object{
    private var instance:DelegateManager? = null
    /**
     * The instance is created under a class lock on the first call, and every later call returns
     * that same instance.
     */
    fun getInstance():DelegateManager? {
      if (instance == null) {
        synchronized(DelegateManager::class.java) {
          if (instance == null) {  // 双重检查
            instance = DelegateManager()
            return instance
          }
        }
      }
      return instance
    }

  }

}

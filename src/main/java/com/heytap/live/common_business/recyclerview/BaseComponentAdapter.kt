/*
 * Base RecyclerView adapter that shows a list of Component2 items through BaseComponentViewHolder
 * subclasses built by createItemViewHolder. At creation each holder gets onViewCreated and the
 * current click and holder listeners. At bind it gets its component, and at detach onViewDetached.
 * A row's view type is the component's own position field. The list passed to the constructor is
 * kept by reference and changed in place by updateComponents and replaceComponents, so callers
 * that share it see every update.
 */
package com.heytap.live.common_business.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.TaskComponentData.TaskDailyComponentData
import com.heytap.live.common_business.componentData.TaskComponentData.TaskGradeComponentData
import com.heytap.live.common_business.componentData.TaskComponentData.TaskNewbieComponentData
import com.heytap.live.common_business.componentData.TaskComponentData.TaskWatchingLiveComponentData

abstract class BaseComponentAdapter(componentList: ArrayList<Component2>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed to each holder only when the holder is created, so setting it after rows exist does
     * not reach those holders.
     */
    var itemClickListener: ItemClickListener? = null

    /**
     * Passed to holders at creation, with the same timing as itemClickListener.
     */
    var holderListener: HolderListener? = null

    /**
     * Same instance as the constructor argument; updates clear and refill it rather than replacing
     * it.
     */
    var mComponentList = componentList

    var bottomReachedListener: BottomReachedListener? = null

    override fun getItemCount(): Int {
        return mComponentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createComponentViewHolder(parent, viewType)
    }

    open fun createComponentViewHolder(parent: ViewGroup, viewType: Int): BaseComponentViewHolder {
        val viewHolder = createItemViewHolder(parent, viewType)
        // This setup hook runs before the listeners are attached, so onViewCreated cannot see them
        // yet.
        viewHolder.onViewCreated()
        viewHolder.setClickListenerExternal(itemClickListener)
        viewHolder.setHolderListenerExternal(holderListener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindComponent(holder as BaseComponentViewHolder, position)
    }

    open fun bindComponent(holder: BaseComponentViewHolder, position: Int) {
        // An out-of-range position returns without binding, so the holder keeps its previous
        // content.
        val component = mComponentList.getOrNull(position) ?: return
        // Links the component back to the holder that now shows it.
        component.viewHolder = holder
        holder.bindComponent(component, position)

        // Matches one exact position. With 50 components the listener fires only when the holder
        // at position 30 is bound. A list of 20 gives target 0, and shorter lists give a negative
        // target that no holder has.
        if (holder.position == mComponentList.size - 20) {
            if (bottomReachedListener != null) {
                bottomReachedListener?.onBottomReached()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        detachComponentViewHolder(holder as BaseComponentViewHolder)
    }

    open fun detachComponentViewHolder(holder: BaseComponentViewHolder) {
        // Subclasses that override this must call super to keep RecyclerView's own detach
        // handling.
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseComponentViewHolder

    override fun getItemViewType(position: Int): Int {
        val itemViewType = when (position < mComponentList.size) {
            // The component's position field doubles as view type, so createItemViewHolder
            // receives it as viewType; -1 marks a missing or out-of-range component.
            true -> mComponentList.getOrNull(position)?.position
                    ?: let {
                        LogFacade.e("BaseComponentAdapter", "getItemViewType component is null at position: $position")
                        -1
                    }
            else -> {
                -1
            }
        }
        return itemViewType
    }

    fun getComponentAt(index: Int): Component2? {
        // Indices outside 0 until itemCount give null instead of throwing.
        return if (index in 0 until itemCount && mComponentList != null) {
            mComponentList?.get(index)
        } else {
            null
        }
    }

    fun updateComponents(componentList: ArrayList<Component2>){
        // The first fill skips DiffUtil and reports a single inserted range.
        if(mComponentList.size==0){
            mComponentList.addAll(componentList)
            this@BaseComponentAdapter.notifyItemRangeInserted(0,componentList.size)
            return
        }

        val callback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return mComponentList.size
            }
            override fun getNewListSize(): Int {
                return componentList.size
            }
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                // Pairs whose index lies past either list count as different items.
                return if(newItemPosition>componentList.size-1 || oldItemPosition>mComponentList.size-1){
                    false
                }else{
                    try {
                        // Items match by Component2 equality. An exception from that comparison is
                        // logged, and the pair is then treated as the same item.
                        componentList.getOrNull(newItemPosition) == mComponentList.getOrNull(oldItemPosition)
                    }catch (throwable: Throwable){
                        LogFacade.e("BaseComponentAdapter","areItemsTheSame Throwable : ${throwable.message}")
                        true
                    }


                }

            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                return if(newItemPosition>componentList.size-1 || oldItemPosition>mComponentList.size-1){
                    false
                }else{
                    val newItem = componentList.getOrNull(newItemPosition)
                    val oldItem = mComponentList.getOrNull(oldItemPosition)
                    // Contents count as unchanged unless one of the three task list checks or the
                    // grade check below finds a difference. Any other data type, or two different
                    // types, always reports equal contents.
                    var isSame = true

                    val newComponentData = newItem?.componentData
                    val oldComponentData = oldItem?.componentData

                    if(newComponentData is TaskGradeComponentData && oldComponentData is TaskGradeComponentData){
                        if(newComponentData.info.grade!==oldComponentData.info.grade){
                            isSame = false
                        }
                    }

                    if(newComponentData is TaskWatchingLiveComponentData && oldComponentData is TaskWatchingLiveComponentData){
                        val newList = newComponentData.watchingLive
                        val oldList = oldComponentData.watchingLive
                        // The lists must have equal size. Then each index pair must agree on
                        // taskStatus, taskCurrent and boxDoubling, and a new task with isNextDay
                        // set always counts as changed. Example: lists of 3 whose second tasks
                        // have taskCurrent 1 and 2 give false.
                        if(newList.size == oldList.size){
                            for(index in newList.indices){
                                val newTask = newList[index]
                                val oldTask = oldList[index]
                                if(!newTask.isNextDay
                                    &&newTask.taskStatus==oldTask.taskStatus
                                    &&newTask.taskCurrent==oldTask.taskCurrent
                                    &&newTask.boxDoubling==oldTask.boxDoubling
                                ){
                                    continue
                                }else{
                                    isSame = false
                                }
                            }
                        }else{
                            isSame = false
                        }
                    }

                    if(newComponentData is TaskDailyComponentData && oldComponentData is TaskDailyComponentData){
                        val newList = newComponentData.dailyList
                        val oldList = oldComponentData.dailyList
                        // Same per-task rule as the watching-live check, applied to the daily
                        // list.
                        if(newList.size == oldList.size){
                            for(index in newList.indices){
                                val newTask = newList[index]
                                val oldTask = oldList[index]
                                if(!newTask.isNextDay
                                    &&newTask.taskStatus==oldTask.taskStatus
                                    &&newTask.taskCurrent==oldTask.taskCurrent
                                    &&newTask.boxDoubling==oldTask.boxDoubling
                                ){
                                    continue
                                }else{
                                    isSame = false
                                }
                            }
                        }else{
                            isSame = false
                        }
                    }

                    if(newComponentData is TaskNewbieComponentData && oldComponentData is TaskNewbieComponentData){
                        val newList = newComponentData.newbieList
                        val oldList = oldComponentData.newbieList
                        // Same per-task rule, applied to the newbie list.
                        if(newList.size == oldList.size){
                            for(index in newList.indices){
                                val newTask = newList[index]
                                val oldTask = oldList[index]
                                if(!newTask.isNextDay
                                    &&newTask.taskStatus==oldTask.taskStatus
                                    &&newTask.taskCurrent==oldTask.taskCurrent
                                    &&newTask.boxDoubling==oldTask.boxDoubling
                                ){
                                    continue
                                }else{
                                    isSame = false
                                }
                            }
                        }else{
                            isSame = false
                        }
                    }

                    isSame
                }

            }
        }
        // The diff must be computed before the list is cleared, because both callbacks read
        // mComponentList as the old list.
        val diffResult = DiffUtil.calculateDiff(callback)
        mComponentList.clear()
        mComponentList.addAll(componentList)
        // Dispatched after the refill, so the adapter's item count already matches the new list
        // when RecyclerView applies the changes.
        diffResult.dispatchUpdatesTo(this@BaseComponentAdapter)
    }

    //全量更新mComponentList
    fun replaceComponents(componentList: ArrayList<Component2>){
        val size = mComponentList.size
        // Removal is notified with the old size, then insertion with the new size: 5 old and 3 new
        // items give removed(0, 5) and then inserted(0, 3).
        mComponentList.clear()
        this@BaseComponentAdapter.notifyItemRangeRemoved(0,size)
        mComponentList.addAll(componentList)
        this@BaseComponentAdapter.notifyItemRangeInserted(0,componentList.size)
    }

    /**
     * WARNING!
     * notifyComponentTypeChanged 只通知最后一个匹配该类型的组件，没有匹配时通知位置0，慎用！
     */
    fun notifyComponentTypeChanged(componentType: Int) {
        if(mComponentList.size <= 0){
            return
        }
        var notifyPosition = 0
        // Scans the whole list and keeps the last matching index: for types [1, 2, 1] and
        // componentType 1 the result is 2.
        mComponentList.forEachIndexed{
            index, component ->
            if(component.position == componentType){
                notifyPosition = index
            }
        }
        // The component goes as payload. The adapter has no payload-aware bind, so RecyclerView
        // falls back to a full bindComponent.
        notifyItemChanged(notifyPosition,mComponentList[notifyPosition])
    }


    interface ItemClickListener {
        /**
         * Called from a holder's item click with the position and component captured at its last
         * bind.
         */
        fun onItemClick(view: View, position: Int, componentData: Component2)
    }

    interface BottomReachedListener {
        fun onBottomReached()
    }

}

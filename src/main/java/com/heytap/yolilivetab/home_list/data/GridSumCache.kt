/*
 * Keeps a process-wide running count of grid items for each channel ID in a concurrent map behind
 * a lazily created singleton. The live list gets its own count, stored in the same map under a
 * reserved key.
 */
package com.heytap.yolilivetab.home_list.data

import java.util.concurrent.ConcurrentHashMap

class GridSumCache {
    companion object {
        private var instance: GridSumCache? = null
        fun getInstance(): GridSumCache? {
            if (instance == null) {
                synchronized(GridSumCache::class.java) {
                    if (instance == null) {
                        instance = GridSumCache()
                        return instance
                    }
                }
            }
            return instance
        }
    }
    private val livingKey =  "living_key"
    private var normalGridSum = 0
    private var livingGridSum = 0
    private val gridSums: MutableMap<String,Int> = ConcurrentHashMap()

    init {
        reset()
        resetLiving()
    }

    /**
     * Adds size to the channel's stored count, except on a pull-down, where getGridSum yields 0 so
     * the count restarts at size. For example, a stored 10 plus 5 becomes 15 on a pull-up but 5 on
     * a pull-down.
     */
    fun setGridSum(channelId:String,isPullDown:Boolean, size:Int){
        val tempGridSum = getGridSum(channelId,isPullDown)
        gridSums[channelId] = (tempGridSum+size)
    }

    fun setLivingGridSum(size:Int){
        val tempGridSum = getLivingGridSum()
        gridSums[livingKey] = (tempGridSum+size)
    }

    fun getLivingGridSum(): Int{
        return gridSums[livingKey]?:0
    }

    fun getGridSum(channelId:String,isPullDown:Boolean): Int {
        if (isPullDown) {
            return 0
        }
        return gridSums[channelId]?:0
    }

    fun reset(){
        normalGridSum = 0
    }
    fun resetLiving(){
        livingGridSum = 0
        gridSums[livingKey] = 0
    }
}

/*
 * Defines a timestamped, expirable cache that loads entries matching query params and records
 * timestamp, version and md5 on save. CacheDefaults supplies a factory that backs each CoreEntity
 * cache with a CloudCtrlDataStore, built from the given context, preferences, key, version and
 * md5.
 */
package com.heytap.baselib.cloudctrl.adapter

import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.bean.CoreEntity
import com.heytap.baselib.cloudctrl.bean.QueryParams
import com.heytap.baselib.cloudctrl.impl.CloudCtrlDataStore

/**
 * @desc 数据缓存保存及转换接口
 * @classification: 控制器数据处理中对上层数据的接口层封装
 *
 */
interface Cache2<T> {

    /**
     * 获取当前保存时间戳
     * @return 保存时间戳
     */
    val timestamp: Long

    /**
     * 判断数据是否过期
     * @return 是否已经过期
     */
    val isExpired: Boolean

    /**
     * 依赖特定条件加载数据
     *
     * @param params 查询条件
     * @return 返回当前加载类型的列表对象
     */
    fun load(params: QueryParams): List<T>

    /**
     * 和Cache相关的支持属性的保存操作
     *
     * @param version    模块的版本号
     * @param md5        当前内容的md5值
     * @param timestamp  模块更新的时间戳
     */
    fun save(timestamp: Long, version: Int, md5: String)

    interface CacheFactory<T> {
        // Builds a cache bound to one key, with version and md5 fixed when it is created.
        fun create(context: Context, preferences: SharedPreferences, key: Long, version: Int, md5: String):
                Cache2<T>
    }


    companion object CacheDefaults {

        /**
         * The default factory only produces caches of CoreEntity. Its argument order differs from
         * create: the data store takes key, version and md5 before preferences.
         */
        val factory: CacheFactory<CoreEntity> = object : CacheFactory<CoreEntity> {
            override fun create(context: Context, preferences: SharedPreferences, key: Long, version: Int, md5: String)
                    : Cache2<CoreEntity>
                    = CloudCtrlDataStore(context, key, version, md5, preferences)
        }
    }
}

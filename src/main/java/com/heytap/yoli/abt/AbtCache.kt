/*
 * Keeps an in-memory copy of AbtInfo rows keyed by key and backed by AbtDao. The single instance
 * fills the map once from the database on a disk-IO thread, then serves reads from memory under
 * its own lock. store writes through only on change, and getValidEntries drops expired entries and
 * deletes their rows on a work thread.
 */
package com.heytap.yoli.abt

import android.annotation.SuppressLint
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.db.AppDatabase
import io.reactivex.functions.Consumer

class AbtCache @SuppressLint("CheckResult")
private constructor() {

    companion object Holder {
        private var sInstance: AbtCache? = null

        private val TAG = AbtCache::class.java.simpleName

        /**
         * Checks once outside and once inside the class lock, so concurrent first callers share
         * one object.
         */
        val instance: AbtCache
            get() {
                if (null == sInstance) {
                    synchronized(AbtCache::class.java) {
                        if (null == sInstance) {
                            sInstance = AbtCache()
                        }
                    }
                }
                return sInstance!!
            }
    }

    /**
     * LinkedHashMap keeps insertion order, so positions reported by getValidEntries follow
     * first-insertion order; a null key is allowed.
     */
    private var cache: MutableMap<String?, AbtInfo> = LinkedHashMap()
    private val dao: AbtDao = AppDatabase.getInstance().abtDao()

    /**
     * The load is asynchronous, so getByKey can return null until it completes; errors are only
     * logged. Loaded rows overwrite entries already stored under the same key.
     */
    init {
        dao.getAllABTInfo()
                .subscribeOn(AppExecutors.DISK_IO())
                .doOnError(Consumer(::printError))
                .subscribe { list: List<AbtInfo> ->
                    synchronized(this) {
                        list.forEach {
                            cache[it.key] = it
                        }
                    }
                }
    }

    fun getByKey(key: String): AbtInfo? {
        return synchronized(this) {
            cache[key]
        }
    }

    fun getValidEntries(onIteratorListener: ((key: String?, value: String?, position: Int) -> Unit)?): Map<String?, String?> {
        val result = mutableMapOf<String?, String?>()
        val now: Long = System.currentTimeMillis()
        val removeList = mutableSetOf<AbtInfo>()
        synchronized(this) {
            val entryIterator: MutableIterator<Map.Entry<String?, AbtInfo>> = cache.iterator()
            var position = 0
            while (entryIterator.hasNext()) {
                val temp = entryIterator.next()
                val value = temp.value
                val key = temp.key
                // A null expires counts as 0 and is always expired; the test is strict, so expires
                // equal to now is kept.
                if ((value.expires ?: 0L) < now) {
                    removeList.add(value)
                    entryIterator.remove()
                } else {
                    // position counts only kept entries, advances only with a listener, and the
                    // listener runs while the lock is held.
                    if (null != onIteratorListener) {
                        onIteratorListener(key, value.value, position)
                        position++
                    }
                    result[key] = value.value
                }
            }
        }
        // Rows are deleted outside the lock. delete removes every row with each expired key.
        AppExecutors.runOnWorkThread {
            if (removeList.isNotEmpty()) {
                dao.delete(removeList.toList())
            }
        }

        return result
    }

    fun put2(abtInfo: AbtInfo) {
        store(abtInfo)
    }

    fun store(abtInfo: AbtInfo) {
        synchronized(this) {
            // An equal entry under the same key changes nothing and skips the database write.
            if (!cache.containsKey(abtInfo.key) || cache[abtInfo.key] != abtInfo) {
                cache[abtInfo.key] = abtInfo
            } else {
                return
            }
        }
        // On the main thread the update goes to the network-IO executor; elsewhere it runs
        // synchronously on the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 在主线程中运行的代码
            AppExecutors.networkIO().execute {
                dao.update(abtInfo)
            }
        } else {
            // 在工作线程中运行的代码
            dao.update(abtInfo)
        }

    }

    private fun printError(e: Throwable) {
        CommonLog.e(TAG, "", e)
    }

}

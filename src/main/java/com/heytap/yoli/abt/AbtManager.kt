/*
 * Keeps a process-wide map of AbtInfo by key, loaded from the database on a disk thread when the
 * singleton is built. Saves update the map under the instance lock and then write through the DAO.
 * getReportString returns unexpired pairs and prunes expired ones from both the map and the table.
 * Reads made before the initial load ends see only what was saved so far.
 */
package com.heytap.yoli.abt

import android.annotation.SuppressLint
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.db.AppDatabase

/**
 * abt manager
 */
class AbtManager @SuppressLint("CheckResult") private constructor() {
    /**
     * Insertion-ordered, so report order and callback indexes follow the first insertion of each
     * key.
     */
    private val infos = LinkedHashMap<String?, AbtInfo>()
    private val dao = AppDatabase.getInstance().abtDao()

    init {
        dao.getAllABTInfo()
            .subscribeOn(AppExecutors.DISK_IO())
            .doOnError { t -> printError(t) }
            .subscribe { list ->
                synchronized(this) {
                    list.forEach {
                        infos[it.key] = it
                    }
                }
            }
    }

    fun getAbtInfo(key: String): AbtInfo? {
        synchronized(this) {
            return infos[key]
        }
    }

    fun getReportString(afunction: ((String?, String?, Int) -> Unit)?): Map<String?, String?> {
        val map: MutableMap<String?, String?> = java.util.LinkedHashMap<String?, String?>()
        //上报当前时间没过期的
        val currentTime = System.currentTimeMillis()
        val needDeleteList: MutableSet<AbtInfo> = LinkedHashSet<AbtInfo>()

        synchronized(this) {
            var index = 0
            val iterator: MutableIterator<MutableMap.MutableEntry<String?, AbtInfo>> =
                infos.entries.iterator()
            while (iterator.hasNext()) {
                val me = iterator.next()
                val value = me.value
                val key = me.key
                // A null expiry counts as 0 and is always treated as expired; for example, expires
                // 1000 at time 2000 is removed from the map and queued for deletion.
                if ((value.expires ?: 0L) < currentTime) {
                    needDeleteList.add(value)
                    iterator.remove()
                } else {
                    // index counts only kept entries, so they are numbered 0, 1, 2 in map order.
                    afunction?.invoke(key, value.value, index++)
                    map[key] = value.value
                }
            }
        }
        AppExecutors.runOnWorkThread {
            if (needDeleteList.isNotEmpty()) {
                dao.delete(needDeleteList.toList())
            }
        }
        return map


    }

    fun saveInfo(abtInfo: AbtInfo) {
        updateInfoabtInfo(abtInfo)
    }

    fun updateInfoabtInfo(abtInfo: AbtInfo) {
        synchronized(this) {
            // Equality ignores id, so saving content that is already cached skips the database
            // write.
            if (infos.containsKey(abtInfo.key) && infos[abtInfo.key] == abtInfo) {
                return
            }
            infos[abtInfo.key] = abtInfo
        }
        // Room rejects main-thread queries by default, so main-thread callers hand the write to
        // the network executor, while other threads write inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppExecutors.networkIO().execute(Runnable { dao.update(abtInfo) })
        } else {
            dao.update(abtInfo)
        }
    }

    private fun printError(e: Throwable) {
        CommonLog.e(TAG, "", e)
    }

    companion object {
        private val TAG = AbtManager::class.java.simpleName
        private var instance: AbtManager? = null
        fun getInstance(): AbtManager {
            if (instance == null) {
                synchronized(AbtManager::class.java) {
                    if (instance == null) {
                        instance = AbtManager()
                    }
                }
            }
            return instance!!
        }
    }
}

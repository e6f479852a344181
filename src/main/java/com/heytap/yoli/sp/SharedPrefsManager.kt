/*
 * Keeps one MMKVWrapper per file name and hands it out as a SharedPreferences, so callers can read
 * and write typed values by file name and key. The first request for a file starts MMKV if needed,
 * caches the wrapper, and schedules a one-time background copy of the platform SharedPreferences
 * file with the same name. That copy records its completion as a boolean in the import_old_sp
 * file, keyed by the copied file's name. Methods for doubles, byte arrays and Parcelables cast the
 * cached object to MMKVWrapper, since SharedPreferences has no such types.
 */
package com.heytap.yoli.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import java.util.concurrent.ConcurrentHashMap
import com.heytap.yoli.app_instance.AppContextHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/** MMKV 管理器 */
object SharedPrefsManager {

    /**
     * This is the single monitor for both init and cache creation. It is reentrant, so building
     * one file's wrapper can open the import-flag file on the same thread without deadlock.
     */
    private val lock = Any()

    /**
     * The cache key is the file name alone. The first caller's mode is used, and later calls with
     * a different mode get the cached instance.
     */
    private val preferencesCache = ConcurrentHashMap<String, SharedPreferences>()

    /**
     * Volatile so the lock-free check in init sees a value written inside the synchronized block
     * on another thread.
     */
    @Volatile
    private var sInitialized: Boolean = false

    @JvmStatic
    fun isInitialized(): Boolean = sInitialized

    @JvmStatic
    fun init(appContext: Context) {
        if (sInitialized) {
            return
        }
        synchronized(lock) {
            // Checked again under the lock so two threads that both pass the fast check start MMKV
            // only once.
            if (!sInitialized) {
                MMKV.initialize(appContext)
                sInitialized = true
            }
        }
    }

    // The import flags live in this file, keyed by the old file name
    private const val IMPORT_OLD_SP_KEY = "import_old_sp"
    /**
     * The flag is set only after the copy finishes, so an interrupted copy runs again the next
     * time the process first opens this file. The check inside the coroutine skips the copy if
     * another coroutine has already set the flag.
     */
    private fun importFromSp(
        context: Context,
        oldSpFileName: String,
        kv: MMKVWrapper
    ) {
        if (getBoolean(IMPORT_OLD_SP_KEY, oldSpFileName, false)) {
            return
        }
        GlobalScope.launch {
            if (!getBoolean(IMPORT_OLD_SP_KEY, oldSpFileName, false)) {
                val oldSp = context.getSharedPreferences(oldSpFileName, Context.MODE_PRIVATE)
                kv.importFromSharedPreferences(oldSp)
                putBoolean(IMPORT_OLD_SP_KEY, oldSpFileName, true)
            }
        }
    }

    @JvmStatic
    fun getSharedPreferences(fileName: String): SharedPreferences {
        return getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getSharedPreferences(fileName: String, mode: Int): SharedPreferences {
        // A cache hit needs no lock. On a miss, the second lookup under the lock stops two racing
        // threads from each building a wrapper.
        var preferences: SharedPreferences? = preferencesCache[fileName]
        if (preferences == null) {
            synchronized(lock) {
                preferences = preferencesCache[fileName]
                if (preferences == null) {
                    if (!isInitialized()) {
                        init(AppContextHolder.getInstance().appContext)
                    }
                    val wrapper = MMKVWrapper(fileName, mode)
                    // The wrapper is cached before the import is scheduled. importFromSp reads its
                    // flag through this method, so for the import_old_sp file itself that lookup
                    // hits the cache and does not recurse.
                    preferences = wrapper.also { preferencesCache[fileName] = it }
                    importFromSp(AppContextHolder.getInstance().appContext, fileName, wrapper)
                }
            }
        }
        // Every path through the branches above assigns preferences, so the assertion cannot
        // throw.
        return preferences!!
    }

    @JvmStatic
    fun putBoolean(fileName: String, keyName: String, value: Boolean) {
        // Like the other put methods, this opens or creates the file's wrapper and commits with
        // apply, which does not wait for the write to finish.
        val sp = getSharedPreferences(fileName)
        sp.edit().putBoolean(keyName, value).apply()
    }

    @JvmStatic
    fun getBoolean(fileName: String, keyName: String, defValue: Boolean): Boolean {
        val sp = getSharedPreferences(fileName)
        return sp.getBoolean(keyName, defValue)
    }

    @JvmStatic
    fun putInt(fileName: String, keyName: String, value: Int) {
        val sp = getSharedPreferences(fileName)
        sp.edit().putInt(keyName, value).apply()
    }

    @JvmStatic
    fun getInt(fileName: String, keyName: String, defValue: Int): Int {
        val sp = getSharedPreferences(fileName)
        return sp.getInt(keyName, defValue)
    }

    @JvmStatic
    fun putLong(fileName: String, keyName: String, value: Long) {
        val sp = getSharedPreferences(fileName)
        sp.edit().putLong(keyName, value).apply()
    }

    @JvmStatic
    fun getLong(fileName: String, keyName: String, defValue: Long): Long {
        val sp = getSharedPreferences(fileName)
        return sp.getLong(keyName, defValue)
    }

    @JvmStatic
    fun putFloat(fileName: String, keyName: String, value: Float) {
        val sp = getSharedPreferences(fileName)
        sp.edit().putFloat(keyName, value).apply()
    }

    @JvmStatic
    fun getFlog(fileName: String, keyName: String, defValue: Float): Float {
        val sp = getSharedPreferences(fileName)
        return sp.getFloat(keyName, defValue)
    }

    @JvmStatic
    fun putString(fileName: String, keyName: String, value: String?) {
        val sp = getSharedPreferences(fileName)
        sp.edit().putString(keyName, value).apply()
    }

    @JvmStatic
    fun getString(fileName: String, keyName: String, defValue: String?): String? {
        val sp = getSharedPreferences(fileName)
        return sp.getString(keyName, defValue)
    }

    @JvmStatic
    fun putStringSet(fileName: String, keyName: String, value: Set<String>?) {
        val sp = getSharedPreferences(fileName)
        sp.edit().putStringSet(keyName, value).apply()
    }

    @JvmStatic
    fun getStringSet(fileName: String, keyName: String, defValue: Set<String>?): Set<String> {
        val sp = getSharedPreferences(fileName)
        // A null result, whether from the store or a null defValue, becomes an empty set, so the
        // return is never null.
        return sp.getStringSet(keyName, defValue) ?: emptySet()
    }

    @JvmStatic
    fun clear(fileName: String) {
        val sp = getSharedPreferences(fileName)
        sp.edit().clear().apply()
    }

    @JvmStatic
    fun remove(fileName: String, keyName: String) {
        val sp = getSharedPreferences(fileName)
        sp.edit().remove(keyName).apply()
    }

    //region  MMKV specific methods
    @JvmStatic
    fun putDouble(fileName: String, keyName: String, value: Double) {
        (getSharedPreferences(fileName) as MMKVWrapper).encode(keyName, value)
    }

    /**
     * The cast holds because the cache stores only MMKVWrapper instances.
     */
    @JvmStatic
    fun getDouble(fileName: String, keyName: String, defValue: Double): Double {
        return (getSharedPreferences(fileName) as MMKVWrapper).decodeDouble(keyName, defValue)
    }

    @JvmStatic
    fun putByteArray(fileName: String, keyName: String, value: ByteArray?) {
        (getSharedPreferences(fileName) as MMKVWrapper).encode(keyName, value)
    }

    @JvmStatic
    fun getByteArray(fileName: String, keyName: String, defValue: ByteArray?): ByteArray? {
        return (getSharedPreferences(fileName) as MMKVWrapper).decodeBytes(keyName, defValue)
    }

    @JvmStatic
    fun putParcelable(fileName: String, keyName: String, value: Parcelable) {
        (getSharedPreferences(fileName) as MMKVWrapper).encode(keyName, value)
    }

    /**
     * The return type is Parcelable? rather than T, so callers cast the result to clazz's type
     * themselves.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelable(
        fileName: String,
        keyName: String,
        clazz: Class<T>?,
        defValue: T?
    ): Parcelable? {
        return (getSharedPreferences(fileName) as MMKVWrapper).decodeParcelable(
            keyName, clazz, defValue
        )
    }
    //endregion

    /**
     * 获取SP的所有Key
     */
    @JvmStatic
    fun getAllKeys(fileName: String): Set<String>? {
        // For an MMKVWrapper, allKeys is copied into a new mutable set. Any other implementation
        // returns the key set of its all map.
        val sharedPreferences = getSharedPreferences(fileName)
        return if (sharedPreferences is MMKVWrapper) {
            sharedPreferences.allKeys()?.toMutableSet()
        } else {
            sharedPreferences.all.keys
        }
    }
}

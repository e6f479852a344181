/*
 * Serves key-value settings from MMKV through the SharedPreferences interface, keeping one MMKV
 * instance per file name in a lock-guarded cache. The first time a file is opened, it copies the
 * legacy SharedPreferences file of the same name into that instance. Typed getters and setters all
 * go through getSharedPreferences, so the first access opens the file and runs that one-time
 * import. Doubles, byte arrays and Parcelables use MMKV's own encode and decode calls. init must
 * run before any of this, because MMKV instances can only be created after MMKV.initialize.
 */
package com.heytap.yoli.migration

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.util.ArrayMap
import com.heytap.yoli.app_instance.AppContextHolder
import com.tencent.mmkv.MMKV

object AppContext {
    @JvmStatic
    fun init(appContext: Context) {
        MMKV.initialize(appContext)
    }

    private val lock = Any()
    private val preferencesCache = ArrayMap<String, SharedPreferences>()

    // Copies the legacy SharedPreferences file into MMKV once; done files are flagged in "import_old_sp".
    private fun importOldSharedPreferences(context: Context, fileName: String, mmkv: MMKV) {
        val migratedKey = "import_old_sp"
        // The flag lives in the "import_old_sp" file, keyed by the migrated file's name. Reading
        // it opens that file through getSharedPreferences. This happens on the same thread while
        // the lock is held, which JVM monitors allow because they are reentrant.
        if (!getBoolean(migratedKey, fileName, false)) {
            val preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            mmkv.importFromSharedPreferences(preferences)
            setBoolean(migratedKey, fileName, true)
        }
    }

    @JvmStatic
    fun getSharedPreferences(fileName: String): SharedPreferences {
        return getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    @JvmStatic
     fun getSharedPreferences(fileName: String, mode: Int): SharedPreferences {
        // Checked under the lock so that concurrent first calls create and import only one
        // instance per file.
        var preferences: SharedPreferences? = null
        synchronized(lock) {
            // The cache is keyed by name only. A later call with a different mode returns the
            // instance created by the first call, and its mode is ignored.
            preferences = preferencesCache[fileName]
            if (preferences == null) {
                preferences = MMKV.mmkvWithID(fileName, mode)
                // The instance must be cached before importing. When "import_old_sp" itself is
                // opened, its import check calls getBoolean("import_old_sp", "import_old_sp").
                // That call finds the cached entry instead of creating and importing the same file
                // again without end.
                preferencesCache[fileName] = preferences!!
                val appContext = AppContextHolder.getInstance().appContext
                importOldSharedPreferences(appContext, fileName, preferences!! as MMKV)
            }
        }
        // This is non-null here, because the block either found a cached instance or stored a new
        // one.
        return preferences!!
    }

    @JvmStatic
    fun setBoolean(fileName: String, keyName: String, value: Boolean) {
        getSharedPreferences(fileName).edit().putBoolean(keyName, value).apply()
    }

    @JvmStatic
    fun getBoolean(fileName: String, keyName: String, defValue: Boolean): Boolean {
        return getSharedPreferences(fileName).getBoolean(keyName, defValue)
    }

    @JvmStatic
    fun setInt(fileName: String, keyName: String, value: Int) {
        getSharedPreferences(fileName).edit().putInt(keyName, value).apply()
    }

    @JvmStatic
    fun getInt(fileName: String, keyName: String, defValue: Int): Int {
        return getSharedPreferences(fileName).getInt(keyName, defValue)
    }


    @JvmStatic
    fun setLong(fileName: String, keyName: String, value: Long) {
        getSharedPreferences(fileName).edit().putLong(keyName, value).apply()
    }

    @JvmStatic
    fun getLong(fileName: String, keyName: String, defValue: Long): Long {
        return getSharedPreferences(fileName).getLong(keyName, defValue)
    }

    @JvmStatic
    fun setFloat(fileName: String, keyName: String, value: Float) {
        getSharedPreferences(fileName).edit().putFloat(keyName, value).apply()
    }

    @JvmStatic
    fun getFloat(fileName: String, keyName: String, defValue: Float): Float {
        return getSharedPreferences(fileName).getFloat(keyName, defValue)
    }

    @JvmStatic
    fun setString(fileName: String, keyName: String, value: String?) {
        getSharedPreferences(fileName).edit().putString(keyName, value).apply()
    }

    @JvmStatic
    fun getString(fileName: String, keyName: String, defValue: String?): String? {
        return getSharedPreferences(fileName).getString(keyName, defValue)
    }

    @JvmStatic
    fun setStringSet(fileName: String, keyName: String, value: Set<String>?) {
        getSharedPreferences(fileName).edit().putStringSet(keyName, value).apply()
    }

    @JvmStatic
    fun getStringSet(fileName: String, keyName: String, defValue: Set<String>?): Set<String> {
        // If there is no stored set and defValue is null, callers get an empty set rather than
        // null.
        return getSharedPreferences(fileName).getStringSet(keyName, defValue) ?: emptySet()
    }

    @JvmStatic
    fun clear(fileName: String) {
        getSharedPreferences(fileName).edit().clear().apply()
    }

    @JvmStatic
    fun remove(fileName: String, keyName: String) {
        getSharedPreferences(fileName).edit().remove(keyName).apply()
    }

    /**
     * The cast holds because the cache only ever stores instances returned by MMKV.mmkvWithID.
     */
    private fun getMMKV(fileName: String): MMKV {
        return getSharedPreferences(fileName) as MMKV
    }

    @JvmStatic
    fun setDouble(fileName: String, keyName: String, value: Double) {
        // Doubles, byte arrays and Parcelables have no SharedPreferences editor method, so these
        // accessors call MMKV directly. Values written this way can only be read back through the
        // matching decode accessor.
        getMMKV(fileName).encode(keyName, value)
    }

    @JvmStatic
    fun getDouble(fileName: String, keyName: String, defValue: Double): Double {
        return getMMKV(fileName).decodeDouble(keyName, defValue)
    }

    @JvmStatic
    fun setBytes(fileName: String, keyName: String, value: ByteArray?) {
        getMMKV(fileName).encode(keyName, value)
    }

    @JvmStatic
    fun getBytes(fileName: String, keyName: String, defValue: ByteArray?): ByteArray? {
        return getMMKV(fileName).decodeBytes(keyName, defValue)
    }

    @JvmStatic
    fun setParcelable(fileName: String, keyName: String, value: Parcelable) {
        getMMKV(fileName).encode(keyName, value)
    }

    @JvmStatic
    fun <T : Parcelable> getParcelable(fileName: String, keyName: String, tClass: Class<T>?, defValue: T?): Parcelable? {
        return getMMKV(fileName).decodeParcelable(keyName, tClass, defValue)
    }

    @JvmStatic
    fun getAllKeys(fileName: String): Set<String>? {
        val preferences = getSharedPreferences(fileName)
        return if (preferences is MMKV) {
            // A null result from allKeys is passed through as null. Otherwise the keys are copied
            // into a new mutable set.
            preferences.allKeys()?.toMutableSet()
        } else {
            preferences.all.keys
        }
    }
}

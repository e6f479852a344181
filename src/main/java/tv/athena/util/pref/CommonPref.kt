/*
 * Keeps one process-wide wrapper around the private "CommonPref" SharedPreferences file, created
 * lazily from the app context. It adds a length check to string writes: the write always goes
 * through BasePref first, then values longer than 300 characters are reported to the monitor, if
 * one has been set.
 */
package tv.athena.util.pref

import android.content.Context
import android.content.SharedPreferences
import tv.athena.util.RuntimeInfo

private const val COMMONREF_NAME = "CommonPref"

/***
 * SharedPreference 容量限制，超过限制警告
 */
private const val maxStringLength = 300

class CommonPref private constructor(sp: SharedPreferences) : BasePref(sp) {

    companion object {
        @Volatile
        private var sInstance: CommonPref? = null

        /**
         * 实例获取函数
         *
         * @return [CommonPref]
         */
        @JvmStatic
        fun instance(): CommonPref? {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // @Volatile makes the new instance visible to other threads.
            if (sInstance == null) {
                synchronized(CommonPref::class.java) {
                    if (sInstance == null) {
                        // RuntimeInfo.sAppContext must already be set when the first call arrives.
                        sInstance = CommonPref(
                            RuntimeInfo.sAppContext.getSharedPreferences(
                                COMMONREF_NAME,
                                Context.MODE_PRIVATE
                            )
                        )
                    }
                }
            }
            return sInstance
        }
    }

    /**
     * Stays null until setCommonPrefMonitor is called, so no over-length reports are made before
     * then.
     */
    private var commonPrefMonitor: CommonPrefMonitor? = null

    /**
     * 设置SharedPreference监听
     */
    fun setCommonPrefMonitor(monitor: CommonPrefMonitor) {
        this.commonPrefMonitor = monitor
    }

    /**
     * 配置字符串形式的key-value
     */
    override fun putString(key: String, value: String) {
        super.putString(key, value)
        // For example, a 301-character value is reported and a 300-character value is not.
        if (commonPrefMonitor != null && value.length > maxStringLength) {
            val commonPrefTag = COMMONREF_NAME
            commonPrefMonitor!!.onPutOverLengthString(key, value, commonPrefTag)
        }
    }
}

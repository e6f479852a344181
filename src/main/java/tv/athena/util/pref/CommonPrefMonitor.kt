/*
 * Callback told about over-length string writes, with the key, the value and the preferences name.
 */
package tv.athena.util.pref

interface CommonPrefMonitor {
    // 超大数据统计
    fun onPutOverLengthString(key: String, value: String, pref: String)
}

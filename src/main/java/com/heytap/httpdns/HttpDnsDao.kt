/*
 * Stores HTTP DNS state in one SQLite database opened through TapDatabase: whitelist entries,
 * domain unit entries, server host entries, DNS address records and their IpInfo rows. Callers get
 * one shared instance from getDataBase; the database file name and the TapDatabase are both built
 * lazily on first use. Each write runs inside doTransaction. Each method catches Exception, logs a
 * fixed verbose message and returns an empty collection or null instead of throwing. Address
 * records and their IP rows live in separate tables linked by host, carrier and dnsType, and the
 * query methods join them by filling ipList.
 */
package com.heytap.httpdns

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import com.heytap.baselib.database.DatabaseConfig
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.TransactionCallback
import com.heytap.baselib.database.query.QueryConfig
import com.heytap.common.Logger2
import com.heytap.common.bean.DnsType
import com.heytap.common.util.stringOrEmpty
import com.heytap.httpdns.dnsList.DnsAddressInfo
import com.heytap.httpdns.domainUnit.DomainUnitEntry
import com.heytap.httpdns.serverHost.ServerHostEntry
import com.heytap.httpdns.whilteList.WhiteListEntry
import okhttp3.httpdns.IpInfo

/**
 * Only the companion's getDataBase calls the private constructor. processFlag and appIdSuffix only
 * shape the database file name.
 */
class HttpDnsDao private constructor(
    val context: Context,
    private val logger: Logger2? = null,
    private var processFlag: String? = "",
    private val appIdSuffix: String = ""
) {
    /**
     * Builds the file name once. With processFlag "push" and appIdSuffix "_a" it is
     * "net_okhttp_v2_push_a.db". With processFlag null or empty and appIdSuffix "_a" it is
     * "net_okhttp_v2_a.db", with no process segment.
     */
    private val dbNameLazy = lazy {
        if (!processFlag.isNullOrEmpty()) {
            "$DB_NAME_PREFIX${"_$processFlag${appIdSuffix}"}.db"
        } else {
            "$DB_NAME_PREFIX${appIdSuffix}.db"
        }
    }

    private val dbName by dbNameLazy

    /**
     * The first access to database creates the TapDatabase with DB_VERSION and the entity classes
     * it manages. That first access also resolves dbName.
     */
    private val databaseLazy = lazy {
        TapDatabase(
            context,
            DatabaseConfig(
                dbName,
                DB_VERSION,
                arrayOf(
                    DomainUnitEntry::class.java,
                    WhiteListEntry::class.java,
                    ServerHostEntry::class.java,
                    IpInfo::class.java,
                    DomainUnitEntry::class.java,
                    DnsAddressInfo::class.java
                )
            )
        )
    }

    val database: TapDatabase by databaseLazy

    companion object {
        const val TAG = "HttpDnsDao"
        const val DB_VERSION = 1

        const val DB_NAME_PREFIX = "net_okhttp_v2"
        @Volatile
        private var instance: HttpDnsDao? = null

        /**
         * Uses double-checked locking, so only the first successful call's context, logger,
         * processFlag and appIdSuffix take effect. Later arguments are ignored until close()
         * clears the instance.
         */
        fun getDataBase(
            context: Context,
            logger: Logger2? = null,
            processFlag: String? = "",
            appIdSuffix: String = ""
        ): HttpDnsDao {
            if (instance == null) {
                synchronized(HttpDnsDao::class.java) {
                    if (instance == null) {
                        instance = HttpDnsDao(context, logger, processFlag, appIdSuffix)
                    }
                }
            }
            return instance!!
        }

        /**
         * Closes the shared database and drops the instance, so the next getDataBase builds a new
         * one with that call's arguments.
         */
        fun close() {
            instance?.let {
                it.database.close()
            }
            instance = null
        }
    }

    fun updateWhiteDomainList(dnList: List<WhiteListEntry>) {
        try {
            // The delete and the insert share one transaction, so the whitelist table is replaced
            // as a whole. Rows keep no entries from the previous set unless dnList repeats them.
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    //先清除
                    db.delete("", WhiteListEntry::class.java)
                    //再插入
                    db.insert(
                        dnList,
                        ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT
                    )
                    return true
                }

            })
        } catch (e: Exception) {
            // Only the fixed message is logged; the exception itself is discarded and the caller
            // is not told of the failure.
            logger?.v(TAG, "updateWhiteDomainList sqlite error")
        }
    }

    fun getWhiteDomainList(): List<WhiteListEntry> {
        return try {
            // An empty QueryConfig has no selection, so every whitelist row is returned; a null
            // result becomes an empty list.
            database.query(
                QueryConfig(), WhiteListEntry::class.java
            ) ?: emptyList()
        } catch (e: Exception) {
            logger?.v(TAG, "getWhiteDomainList sqlite error")
            emptyList()
        }
    }

    /**
     * Removes whitelist rows by passing an empty selection to delete, the same call
     * updateWhiteDomainList makes before it inserts.
     */
    fun clearWhiteList() {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    db.delete("", WhiteListEntry::class.java)
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "clearWhiteList sqlite error")
        }
    }

    /**
     * 添加到数据库
     */
    fun addWhiteList(dnList: List<WhiteListEntry>) {
        // Unlike updateWhiteDomainList, nothing is deleted first. Entries that conflict with
        // existing rows replace them, and the others are added.
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    db.insert(
                        dnList,
                        ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT
                    )
                    return true
                }

            })
        } catch (e: Exception) {
            logger?.v(TAG, "addWhiteList sqlite error")
        }
    }


    /**
     * Binds host as a ? argument, so the value needs no escaping. All domain unit rows for that
     * host are returned, whatever their aug.
     */
    fun getDnUnitSet(host: String): List<DomainUnitEntry> {
        return try {
            database.query(
                QueryConfig(
                    selection = "host = ?",
                    selectionArgs = arrayOf(host)
                ), DomainUnitEntry::class.java
            ) ?: emptyList()
        } catch (e: Exception) {
            logger?.v(TAG, "getDnUnitSet sqlite error")
            emptyList()
        }
    }

    fun getAllDnUnitSet(): List<DomainUnitEntry> {
        return try {
            database.query(
                QueryConfig(), DomainUnitEntry::class.java
            ) ?: emptyList()
        } catch (e: Exception) {
            logger?.v(TAG, "getAllDnUnitSet sqlite error")
            emptyList()
        }
    }

    /**
     * A null or empty aug deletes every row for the host. Otherwise only rows that match both host
     * and aug are removed.
     */
    fun dropDnUnit(host: String, aug: String?) {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    //刪除
                    if (aug.isNullOrEmpty()) {
                        // Values go into the delete clause as text through sqlValue, unlike the
                        // queries, which bind ? arguments.
                        db.delete(
                            "host = ${sqlValue(host)}",
                            DomainUnitEntry::class.java
                        )
                    } else {
                        db.delete(
                            "host=${sqlValue(host)} and aug=${sqlValue(aug)}",
                            DomainUnitEntry::class.java
                        )
                    }
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "dropDnUnit sqlite error")
        }
    }

    /**
     * Empties the whole domain unit table in one transaction.
     */
    fun dropAllUnitData() {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    db.delete("", DomainUnitEntry::class.java)
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "dropAllUnitData sqlite error")
        }
    }

    /**
     * Chooses between the two delete clauses by whether stringOrEmpty(aug) is empty. The count of
     * deleted rows, i, is only logged.
     */
    fun clearDnUnitSet(host: String, aug: String) {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    //刪除
                    val i = if (stringOrEmpty(aug).isEmpty()) {
                        db.delete(
                            "host = ${sqlValue(host)}",
                            DomainUnitEntry::class.java
                        )
                    } else {
                        db.delete(
                            "host=${sqlValue(host)} and aug=${sqlValue(aug)}",
                            DomainUnitEntry::class.java
                        )
                    }
                    logger?.d(TAG, "updateDnUnitSet del $host: $i")
                    return true
                }

            })
        } catch (e: Exception) {
            logger?.v(TAG, "clearDnUnitSet sqlite error")
        }
    }

    /**
     * Deletes the old rows and then inserts setInfo in one transaction. Readers therefore never
     * see the host with its old rows removed and the new one not yet written. An empty aug clears
     * every row for the host before the insert.
     */
    fun updateDnUnitSet(setInfo: DomainUnitEntry) {
        try {
            val host = setInfo.host
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    //刪除
                    val i = if (stringOrEmpty(setInfo.aug).isEmpty()) {
                        db.delete(
                            "host = ${sqlValue(host)}",
                            DomainUnitEntry::class.java
                        )
                    } else {
                        db.delete(
                            "host=${sqlValue(host)} and aug=${sqlValue(setInfo.aug)}",
                            DomainUnitEntry::class.java
                        )
                    }
                    // ls holds what insert returns; only its first element is logged.
                    val ls =
                        db.insert(
                            listOf(setInfo),
                            ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT
                        )
                    logger?.d(TAG, "updateDnUnitSet del $setInfo: $i and insertRet:${ls?.firstOrNull()}")
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "updateDnUnitSet sqlite error")
        }
    }

    /**
     * Loads every address record, then runs one IpInfo query per record, keyed by its host,
     * dnsType (through DnsType.typeOf) and carrier. Returns null on any exception.
     */
    fun queryAddressInfoAll(): List<DnsAddressInfo>? {
        try {
            val infoList =
                database.query(
                    QueryConfig(), DnsAddressInfo::class.java
                )

            infoList?.forEach {
                val queryIpInfoList =
                    queryIpInfoList(it.host, DnsType.typeOf(it.dnsType), it.carrier)
                if (!queryIpInfoList.isNullOrEmpty()) {
                    // addAll appends to the ipList the record already has, without clearing it
                    // first. A null or empty IP query leaves that list as it was.
                    it.ipList.addAll(queryIpInfoList)
                }
            }
            return infoList

        } catch (e: Exception) {
            logger?.v(TAG, "queryAddressInfoAll sqlite error")
            return null
        }
    }

    /**
     * Returns only the first record matching host, dnsType and carrier. dnsType is bound as the
     * string form of dnsType.value().
     */
    fun queryAddressInfoList(
        host: String,
        dnsType: DnsType,
        carrier: String
    ): DnsAddressInfo? {
        try {
            val infoList =
                database.query(
                    QueryConfig(
                        selection = "host = ? AND dnsType = ? AND carrier = ?",
                        selectionArgs = arrayOf(host, dnsType.value().toString(), carrier)
                    ), DnsAddressInfo::class.java
                )

            val firstOrNull = infoList?.firstOrNull()
            // This query runs even when no address record matched, but its result is only used
            // when one did.
            val queryIpInfoList = queryIpInfoList(host, dnsType, carrier)
            // The loaded ipList is swapped for the IpInfo rows only when the IP query returns
            // non-null. If it fails and returns null, the list is kept as loaded.
            firstOrNull?.ipList?.let {
                if (queryIpInfoList != null) {
                    it.clear()
                    it.addAll(queryIpInfoList)
                }
            }
            return firstOrNull

        } catch (e: Exception) {
            logger?.v(TAG, "queryAddressInfoList sqlite error")
            return null
        }
    }

    /**
     * Rewrites one address group atomically: its DnsAddressInfo row first, then its IpInfo rows.
     * Both deletes key on host, carrier and dnsType.
     */
    fun updateAddressInfos(addressInfo: DnsAddressInfo) {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    // sqlValue turns each value into quoted SQL text, so dnsType is compared as
                    // its toString form. For example, host a'b becomes 'a''b'.
                    db.delete(
                        "host = ${sqlValue(addressInfo.host)} " +
                            "AND carrier = ${sqlValue(addressInfo.carrier)} AND dnsType = ${sqlValue(addressInfo.dnsType)}",
                        DnsAddressInfo::class.java
                    )
                    db.insert(listOf(addressInfo),
                        ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)

                    db.delete(
                        "host = ${sqlValue(addressInfo.host)} AND carrier = ${sqlValue(addressInfo.carrier)} AND " +
                            "dnsType = ${sqlValue(addressInfo.dnsType)}",
                        IpInfo::class.java
                    )
                    // An empty ipList leaves the group with no IP rows after the delete above.
                    db.insert(addressInfo.ipList,
                        ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "updateAddressInfos sqlite error")
        }
    }

    /**
     * All deletes run before the single insert. With two IpInfo items for the same host, carrier
     * and dnsType, both old-row deletes happen first and both new items are then inserted. Groups
     * not named in ipList are left untouched.
     */
    fun insertOrReplaceIpInfo(ipList: MutableList<IpInfo>) {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    // This deletes every stored row of the item's group, not just the matching ip,
                    // so rows absent from ipList vanish.
                    ipList.forEach {
                        db.delete(
                            "host = ${sqlValue(it.host)} " +
                                "AND carrier = ${sqlValue(it.carrier)} AND dnsType = ${sqlValue(it.dnsType)}",
                            IpInfo::class.java
                        )
                    }
                    db.insert(ipList, ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
                    return true
                }

            })
        } catch (e: Exception) {
            logger?.v(TAG, "insertOrReplaceIpInfo sqlite error")
        }
    }

    /**
     * Writes only the failure fields. Every other column of the matched rows stays as stored, and
     * nothing is inserted when no row matches.
     */
    fun updateIpInfo(ipList: List<IpInfo>) {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    ipList.forEach {
                        // Matching on six columns (host, carrier, dnsType, ip, port and
                        // dn_unit_set) limits the update to the one endpoint row the item
                        // describes. The per-item row count is logged, and 0 means nothing
                        // matched.
                        val contentValues = ContentValues()
                        contentValues.put("failCount", it.failCount)
                        contentValues.put("failTime", it.failTime)
                        contentValues.put("failMsg", it.failMsg)
                        val updateCount = db.update(
                            contentValues,
                            "host = ${sqlValue(it.host)} AND carrier = ${sqlValue(it.carrier)} AND dnsType = ${sqlValue(it.dnsType)}" +
                                " AND ip = ${sqlValue(it.ip)} AND port = ${sqlValue(it.port)} AND dn_unit_set = ${sqlValue(it.dnUnitSet)}",
                            IpInfo::class.java
                        )
                        logger?.v(TAG, "updateIpInfo $it result $updateCount")
                    }
                    return true
                }

            })
        } catch (e: Exception) {
            logger?.v(TAG, "updateIpInfo sqlite error")
        }
    }

    /**
     * Returns null on error but passes the library's result through otherwise.
     * queryAddressInfoList treats null as "keep the current list".
     */
    fun queryIpInfoList(host: String, dnsType: DnsType, carrier: String): List<IpInfo>? {
        try {
            return database.query(
                QueryConfig(
                    selection = "host = ? AND dnsType = ? AND carrier = ?",
                    selectionArgs = arrayOf(host, dnsType.value().toString(), carrier)
                ), IpInfo::class.java
            )
        } catch (e: Exception) {
            logger?.v(TAG, "queryIpInfoList sqlite error")
            return null
        }
    }

    /**
     * Fetches every IpInfo row of one DNS type in a single query.
     */
    fun queryIpInfoByType(dnsType: DnsType): Map<String, List<IpInfo>> {
        try {

            val ipInfoResult = database.query(
                QueryConfig(
                    selection = "dnsType = ?",
                    selectionArgs = arrayOf(dnsType.value().toString())
                ), IpInfo::class.java
            )
            // The key joins host and carrier with no separator, so host "a.com" with carrier "x"
            // gives "a.comx". A null result or an exception yields an empty map.
            return ipInfoResult?.groupBy {
                "${it.host}${it.carrier}"
            } ?: emptyMap()
        } catch (e: Exception) {
            logger?.v(TAG, "queryIpInfoByType sqlite error")
            return emptyMap()
        }
    }

    /**
     * Clears only the address table; IpInfo rows stay until clearIpInfolist runs.
     */
    fun clearAddressInfoList() {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    db.delete("", DnsAddressInfo::class.java)
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "clearAddressInfoList sqlite error")
        }
    }

    /**
     * Empties the IpInfo table in one transaction, independently of the address records.
     */
    fun clearIpInfolist() {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    db.delete("", IpInfo::class.java)
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "clearIpInfolist sqlite error")
        }
    }

    /**
     * Returns every server host row, or null on failure rather than an empty list.
     */
    fun queryServerHostList(): List<ServerHostEntry>? {
        return try {
            database.query(
                QueryConfig(), ServerHostEntry::class.java
            )
        } catch (e: Exception) {
            logger?.v(TAG, "queryServerHostList sqlite error")
            null
        }
    }

    /**
     * Filters on presetHost, the same column that updateServerHostList replaces by.
     */
    fun queryServerListByHost(host: String): List<ServerHostEntry>? {
        return try {
            database.query(
                QueryConfig(
                    selection = "presetHost = ?",
                    selectionArgs = arrayOf(host)
                ), ServerHostEntry::class.java
            )
        } catch (e: Exception) {
            logger?.v(TAG, "queryServerListByHost sqlite error")
            null
        }
    }

    /**
     * Removes all server host rows, whatever their presetHost or carrier.
     */
    fun dropServerList() {
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    db.delete("", ServerHostEntry::class.java)
                    return true
                }
            })
        } catch (e: Exception) {
            logger?.v(TAG, "dropServerList sqlite error")
        }
    }

    /**
     * 先清除相同presetHost的数据，再插入
     */
    fun updateServerHostList(
        presetHost: String,
        carrier: String?,
        list: List<ServerHostEntry>
    ) {
        // The delete keys on presetHost alone, so rows stored under any carrier for that host are
        // replaced.
        try {
            database.doTransaction(object : TransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    db.delete(
                        "presetHost = ${sqlValue(presetHost)}",
                        ServerHostEntry::class.java
                    )
                    // Writes the carrier into the caller's own entry objects before the insert, so
                    // the caller's list changes too. Every inserted row gets the same carrier.
                    list.forEach {
                        it.carrier = stringOrEmpty(carrier)
                    }
                    db.insert(
                        list,
                        ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT
                    )
                    return true
                }

            })
        } catch (e: Exception) {
            logger?.v(TAG, "updateServerHostList sqlite error")
        }
    }

    /**
     * DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles embedded quotes.
     * Because Kotlin renders null as "null", a null value becomes the quoted text 'null', not SQL
     * NULL.
     */
    private fun sqlValue(value: Any?): String = DatabaseUtils.sqlEscapeString(value.toString())
}

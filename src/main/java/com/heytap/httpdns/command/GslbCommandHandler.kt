/*
 * Executes commands that arrive in a header value for a URL's host, off the caller's thread.
 * runningCommands lets only one batch per host run at a time. Each batch is parsed, sorted by
 * version and filtered through a CommandTracker seeded with the versions and force-local flag
 * stored in spConfig. Global commands then run before host commands. A new version is persisted
 * only after its action reports success, except for force/resume, which persist immediately.
 * getVersionForHeader reports the stored versions so they can be sent back.
 */
package com.heytap.httpdns.command

import android.content.SharedPreferences
import android.net.Uri
import com.heytap.common.bean.DnsType
import com.heytap.common.util.TimeUtil
import com.heytap.common.util.intOrZero
import com.heytap.common.util.stringOrEmpty
import com.heytap.httpdns.HttpDnsManager
import java.util.concurrent.ConcurrentHashMap

class GslbCommandHandler(val httpDnsCore: HttpDnsManager) {

    companion object {
        private const val TAG = "Glsb Command Handler"

        private const val CMD_SEPARATOR = ";"
        private const val ARG_SEPARATOR = ","

        private const val KEY_FORCE_LOCAL_DNS = "gslb_force_local_dns_"

         val KEY_GSLB_CMD_VER_GLOBAL_EXEC_TIME = "gslb_cmd_ver_global_exec_time"

        val KEY_GSLB_CMD_VER_GLOBAL = "gslb_cmd_ver_global"

        val KEY_GSLB_CMD_VER_HOST = "gslb_cmd_ver_host_"

        private fun cmdToString(cmd: Int): String {
            return when (cmd) {
                CommandTypes.CMD_RESET_DN_UNIT_SET -> "CMD_RESET_DN_UNIT_SET_1"
                CommandTypes.CMD_FORCE_LOCAL_DNS -> "CMD_FORCE_LOCAL_DNS_2"
                CommandTypes.CMD_RESET_IP_LIST -> "CMD_RESET_IP_LIST_3"
                CommandTypes.CMD_DIRECT_DN_UNIT_SET -> "CMD_DIRECT_DN_UNIT_SET_4"
                CommandTypes.CMD_RESET_DN_LIST -> "CMD_RESET_DN_LIST_5"
                CommandTypes.CMD_RESUME_HTTP_DNS -> "CMD_RESUME_HTTP_DNS_6"

                else -> cmd.toString()
            }
        }
    }

    private val deviceResource = httpDnsCore.deviceResource

    private val logger = deviceResource.logger

    private val executor = deviceResource.ioExecutor

    /**
     * Maps host to the header value currently being processed; entries exist only while a batch
     * runs.
     */
    private val runningCommands = ConcurrentHashMap<String, String>()

    private val spConfig = deviceResource.spConfig

    /**
     * Serialises global commands, since batches for different hosts may run concurrently on the
     * executor.
     */
    private val lock = Any()

    fun handleCommandAsync(url: Uri, headerValue: String) {
        val host = url.host?.let { it } ?: ""
        val gslbCommands = headerValue.split(CMD_SEPARATOR)
        if (gslbCommands.isEmpty() || host.isEmpty()) {
            logger.d(TAG, "gslb headerValue or host is null or empty ")
            return
        }

        // Fast rejection before queueing; the putIfAbsent below is the real guard against two
        // queued tasks for the same host.
        if (runningCommands.containsKey(host)) {
            val cmd = runningCommands[host]
            logger.d(TAG, "$host gslb cmd:$cmd is running")
            return
        }

        executor.execute {
            val isAbsent = runningCommands.putIfAbsent(host, headerValue)
            // Runs only when no batch was registered for this host, or the registered value is an
            // empty string.
            if (isAbsent == null || isAbsent.isEmpty()) {
                handleCommandLocked(url, gslbCommands)
                // Clears the marker so the next header for this host can be processed.
                runningCommands.remove(host)
            }
        }
    }

    private fun handleCommandLocked(url: Uri, gslbCommands: List<String>) {
        // Non-null here because handleCommandAsync returns early on an empty or missing host.
        val host = url.host!!
        val forceLocalDns = spConfig.getBoolean(KEY_FORCE_LOCAL_DNS + host, false)
        logger.d(TAG, "origin commands is $gslbCommands")
        logger.d(TAG, "forceLocalDns status: ${forceLocalDns}, hostVersion:${hostVersion(host)}, global version:${globalVersion()}")
        val mergeCommands = CommandTracker(
            hostVersion = hostVersion(host),
            globalVersion = globalVersion(),
            host = host,
            lastOpenHttpDns = !forceLocalDns
        )

        // 每条命令格式: cmd,version[,args...]
        val commands = gslbCommands.mapNotNull { content ->
            val args = content.split(ARG_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }
            // Example: "3,12,a,b" gives cmd 3, version 12, args [a, b]; trailing empty fields were
            // already dropped, so "3,12," gives empty args.
            val cmd = args.getOrNull(0)?.toIntOrNull()
            val version = args.getOrNull(1)?.toLongOrNull()
            // Entries with a non-numeric code or version are skipped rather than failing the
            // batch.
            when (args.size < 2 || cmd == null || version == null) {
                true -> null
                else -> CommandInfo(
                    cmd = cmd,
                    version = version,
                    args = args.toMutableList().apply {
                        // Two removals strip the code and version, leaving only the command
                        // arguments.
                        removeAt(0)
                        removeAt(0)
                    }
                )
            }
        }.sortedBy { it.version }

        // Only updates the tracker's in-memory versions; persisted versions are written by the
        // process methods after each action.
        commands.forEach(mergeCommands::addCmdByUniq)

        mergeCommands.getGlobalCommands().apply {
            logger.d(TAG, "available global commands is $this")
            forEach { cmd ->
                processGlobalCommand(host, cmd)
            }
        }

        mergeCommands.getCommands().apply {
            logger.d(TAG, "available host commands is $this")
            forEach { cmd ->
                processHostCmd(host, cmd)
            }
        }
    }


    /**
     * Example: host version 7 and global version 3 give TAP-GSLB "7,3"; LOCAL-DNS "1" is added
     * only while local DNS is forced for the host.
     */
    fun getVersionForHeader(host: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["TAP-GSLB"] = ""
        val hostVersion = hostVersion(host)
        val version = hostVersion.toString() + ARG_SEPARATOR +  globalVersion().toString()
        map["TAP-GSLB"] = version
        val forceLocalDns = spConfig.getBoolean(KEY_FORCE_LOCAL_DNS + host, false)
        if (forceLocalDns) {
            map["LOCAL-DNS"] = "1"
        }
        return map
    }

    fun globalVersion(): Long {
        // Defaults to 0 when nothing is stored, so any positive command version is accepted.
        return spConfig.getLong(KEY_GSLB_CMD_VER_GLOBAL, 0)
    }

    fun hostVersion(host: String): Long {
        return spConfig.getLong(KEY_GSLB_CMD_VER_HOST + host, 0)
    }

    /**
     * Member extensions, usable only inside this class; apply() writes asynchronously.
     */
    fun SharedPreferences.globalVersion(newVersion: Long) {
        edit().putLong(KEY_GSLB_CMD_VER_GLOBAL, newVersion).apply()
    }

    fun SharedPreferences.hostVersion(host: String, newVersion: Long) {
        edit().putLong(KEY_GSLB_CMD_VER_HOST + host, newVersion).apply()
    }

    /**
     * Resetting to 0 makes the next global command with a positive version run again.
     */
    fun clearGlobalVersion() {
        spConfig.edit().putLong(KEY_GSLB_CMD_VER_GLOBAL, 0).apply()
    }

    fun clearHostVersion(host: String) {
        spConfig.edit().putLong(KEY_GSLB_CMD_VER_HOST + host, 0).apply()
    }


    private fun processGlobalCommand(host: String, info: CommandInfo) {
        logger.d(TAG, "execute Global Command:${cmdToString(info.cmd)} info:$info")
        synchronized(lock) {
            when (info.cmd) {
                CommandTypes.CMD_RESET_DN_LIST -> {
                    // The version is stored only on success, so a failed refresh is retried when
                    // the same command is received again.
                    val refreshWhiteList = httpDnsCore.refreshWhiteList(put = true, newUserReq = true)
                    if (refreshWhiteList) {
                        spConfig.globalVersion(info.version)
                    }
                }
            }
        }
    }


    private fun processHostCmd(host: String, info: CommandInfo) {
        // Hosts outside the white list run no host command and their version is not advanced.
        if (!httpDnsCore.inWhiteList(host)) {
            logger.d(TAG, "ignore host cmd by not in the white list")
            return
        }
        logger.d(TAG, "will execute host cmd:${cmdToString(info.cmd)} info:$info")
        when (info.cmd) {
            CommandTypes.CMD_RESET_DN_UNIT_SET -> {
                if (httpDnsCore.refreshDnUnitSet(host, true)) {
                    spConfig.hostVersion(host, info.version)
                }
            }

            CommandTypes.CMD_DIRECT_DN_UNIT_SET -> {
                // Requires at least three arguments but only the first is used, as the unit set
                // value.
                if (info.args?.size.intOrZero() >= 3) {
                    val dU = info.args!!.get(0).stringOrEmpty()
                    // Expiry is one hour (3,600,000 ms) from now.
                    val timeOut = 60 * 60 * 1000 + TimeUtil.timeMillis()
                    val type = DnsType.TYPE_HTTP.value().toString()
                    val save = httpDnsCore.saveDnUnitSet(host, dU, timeOut, type, true)
                    if (save) {
                        spConfig.hostVersion(host, info.version)
                    }
                }
            }

            CommandTypes.CMD_RESET_IP_LIST -> {
                val result = httpDnsCore.updateDnsList(host, true)
                if (result) {
                    spConfig.hostVersion(host, info.version)
                }
            }

            CommandTypes.CMD_FORCE_LOCAL_DNS -> {
                // Force and resume persist both the flag and the version without any success
                // check; the flag is what seeds the next tracker and the LOCAL-DNS header.
                spConfig.edit().putBoolean(KEY_FORCE_LOCAL_DNS + host, true).apply()
                spConfig.hostVersion(host, info.version)
            }

            CommandTypes.CMD_RESUME_HTTP_DNS -> {
                spConfig.edit().putBoolean(KEY_FORCE_LOCAL_DNS + host, false).apply()
                spConfig.hostVersion(host, info.version)
            }


        }
    }
}

/*
 * Merges one batch of commands into what should actually run, comparing each against the last
 * applied host or global version. Global commands (only CMD_RESET_DN_LIST) go to their own list,
 * while host commands are kept only while openHttpDnsStatus is true. CMD_FORCE_LOCAL_DNS turns
 * that status off and CMD_RESUME_HTTP_DNS turns it back on. Callers feed commands in ascending
 * version order through addCmdByUniq, then read copies via getCommands and getGlobalCommands.
 */
package com.heytap.httpdns.command

/**
 * @Description: 合并command列表
 */
class CommandTracker(
    var hostVersion: Long,
    var globalVersion: Long,
    val host: String,
    lastOpenHttpDns: Boolean = true
) {

    /**
     * Starts from the persisted force-local flag, inverted, and is flipped by commands within the
     * batch.
     */
    var openHttpDnsStatus = lastOpenHttpDns

    private val commands = arrayListOf<CommandInfo>()

    private val globalCommands = arrayListOf<CommandInfo>()

    /**
     * Versions advance even when the command itself is then dropped. Example: with hostVersion 5,
     * feeding FORCE_LOCAL_DNS v6 then RESET_IP_LIST v7 leaves commands = [FORCE v6], status false
     * and hostVersion 7.
     */
    fun addCmdByUniq(commandInfo: CommandInfo) {

        val cmd = commandInfo.cmd
        val version = commandInfo.version
        val args = commandInfo.args
        if (CommandTypes.isGlobalCmd(cmd)) {
            // A version equal to or older than the last one seen is ignored, so input must be
            // sorted ascending or later-listed older commands are lost.
            if (version <= globalVersion) {
                return
            }
            globalVersion = version
        } else {
            if (version <= hostVersion) {
                return
            }
            hostVersion = version
        }
        when (cmd) {
            CommandTypes.CMD_FORCE_LOCAL_DNS -> {
                openHttpDnsStatus = false
                // Forcing local DNS discards every host command queued earlier in this batch.
                commands.clear()
                commands.add(CommandInfo(cmd, version, args))
            }
            CommandTypes.CMD_RESUME_HTTP_DNS -> {
                openHttpDnsStatus = true
                commands.add(CommandInfo(cmd, version, args))
            }
            CommandTypes.CMD_RESET_DN_UNIT_SET -> {
                if (openHttpDnsStatus) {
                    commands.add(CommandInfo(cmd, version, args))
                }
            }
            CommandTypes.CMD_RESET_IP_LIST -> {
                if (openHttpDnsStatus) {
                    // Versions only increase here, so this keeps just the newest RESET_IP_LIST;
                    // RESET_DN_UNIT_SET above is not deduplicated.
                    commands.removeAll { it.cmd == cmd && it.version <= version }
                    commands.add(CommandInfo(cmd, version, args))
                }
            }
            CommandTypes.CMD_DIRECT_DN_UNIT_SET -> {
                if (openHttpDnsStatus) {
                    commands.removeAll { it.cmd == cmd && it.version <= version }
                    commands.add(CommandInfo(cmd, version, args))
                }
            }
            CommandTypes.CMD_RESET_DN_LIST -> {
                // Not gated by openHttpDnsStatus, unlike the host commands.
                globalCommands.removeAll { it.cmd == cmd && it.version <= version }
                globalCommands.add(CommandInfo(cmd, version, args))
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the tracker's list.
     */
    fun getCommands(): List<CommandInfo> {
        return commands.toList()
    }

    fun getGlobalCommands(): List<CommandInfo> {
        return globalCommands.toList()
    }
}

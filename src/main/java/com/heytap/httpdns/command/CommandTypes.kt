/*
 * Integer codes for the commands carried in the GSLB header, plus the rule splitting them into
 * global and per-host ones.
 */
package com.heytap.httpdns.command

object CommandTypes {

    /**
     * 重设断联探测
     **/
    const val CMD_RESET_DN_UNIT_SET = 1

    /**
     * 停止httpdns下发
     **/
    const val CMD_FORCE_LOCAL_DNS = 2

    /**
     * 重新拉取ip
     **/
    const val CMD_RESET_IP_LIST = 3

    /**
     * 直接注入断联探测, 参数个数不少于 3
     **/
    const val CMD_DIRECT_DN_UNIT_SET = 4

    /**
     * 重新拉取dns
     **/
    const val CMD_RESET_DN_LIST = 5

    /**
     * 恢复httpdns下发
     **/
    const val CMD_RESUME_HTTP_DNS = 6

    /**
     * Only CMD_RESET_DN_LIST is versioned globally; every other code is versioned per host.
     */
    fun isGlobalCmd(cmd : Int) = cmd == CMD_RESET_DN_LIST
}

package com.heytap.mid_kit.common.bean

/**
 * description : push 渠道
 */
enum class PushChannel {
    /**
     * 0. opush app
     */
    OPUSH_APP,

    /**
     * 1. opush spt
     */
    OPUSH_SPT
}

/*
 * Maps each server card style to its integer style code.
 */
package com.heytap.yolilivetab.home_list.adapter.base

/**
 * 卡片服务端样式
 */
enum class IStyleServerType( val styleType: Int) {
    VIDEO(48),
    SOWING_BANNER(100001),
    NO_MORE(100002),
    SUBSCRIBE_LIVING(100003)
}

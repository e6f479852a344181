package com.garvato.core.vip.dressup

/**
 * 装扮类型: sent as the request's dressType and used as the prefix of a config key
 * ("type_dressupId"). Bubble and head follow the privilege types of VipBubbleChangeNotify
 * (priTypeTwo, priTypeThree).
 */
enum class DressupType(val type: String) {
    BUBBLE("2"),
    HEAD("3"),
    ENTERSHOW("4"),
    INFOCARD("5")
}

/*
 * Declares two Tlove auto-renewal operations: starting an auto-renewal request and querying the
 * signed-anchor count.
 */
package com.yy.mobile.ui.shortcutRecharge.core

interface TloveAutoRenewal {
    /**
     * 1、 发起Tlove自动续费
     * @param type 协议类型
     */
    fun requestAutoRenewal(type: Int, map: HashMap<String, String>, extendInfo: HashMap<String, String>)

    /**
     * 2、 查询Tlove签约人数
     */
    fun queryTloveSignedAnchorNum()
}

/*
 * Holds whether a name change succeeded and its message; toString labels it ModifyNameResultBean.
 */
package com.heytap.live.business_module.home_list.bean

data class ModifyNameResult (
    var result: Boolean = false,
    var resultMsg: String? = ""
) {
    override fun toString(): String {
        return "ModifyNameResultBean(result=$result, resultMsg=$resultMsg)"
    }
}

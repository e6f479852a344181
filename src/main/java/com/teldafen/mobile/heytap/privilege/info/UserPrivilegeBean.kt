/*
 * Response wrapper holding a code, a message and an optional DataBean.
 */
package com.teldafen.mobile.heytap.privilege.info

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class UserPrivilegeBean {
    var code = 0
    var msg: String? = ""
    var data: DataBean? = null

    @DontProguardClass
    class DataBean {
        /**
         * exp maps string keys to UserBean grades. Either collection may be null.
         */
        var exp: Map<String, UserBean>? = null
        var privilege: List<PrivilegeBean>? = null
    }
}

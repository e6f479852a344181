/*
 * Holds the query-parameter key that names the verification type.
 */
package com.heytap.live.business_module.verified

class VerifiedConstants {
    companion object{
        const val TYPE:String = "type"//实名认证类型
    }
}

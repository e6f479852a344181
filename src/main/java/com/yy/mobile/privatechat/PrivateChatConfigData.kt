/*
 * Plain holder for an id, a message and a uid; unset values stay -1, empty and 0.
 */
package com.yy.mobile.privatechat

class PrivateChatConfigData {
    var id:Int = -1
    var msg:String = ""
    var uid:Long = 0

    override fun toString(): String {
        return "PrivateChatConfigData(id=$id, msg='$msg', uid=$uid)"
    }
}

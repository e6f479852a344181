/*
 * Holds one fan's avatar string, which defaults to empty.
 */
package com.yy.mobile.fansclub.bean

class FanAvatar {

    var avatar:String = ""
}

/*
 * Holds the list identifier constant that LiveListInfo uses as its default fromId.
 */
package com.heytap.live.business.commoninterface.a

class ListIds {
    interface ListIdHolder {
        companion object ListIdValues {
            val LIVE_LIST = "10001"
        }
    }
}

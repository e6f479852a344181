/*
 * Lists entry points with integer ids; the ids are not contiguous and jump from 3 to 7.
 */
package com.coloros.yoli.detail.ui.ad

/**
 * @package:com.coloros.yoli.detail.ui.ad
 * @description:EnterId
 */
enum class EnterId(val enterId: Int) {

    ENTER_ID_IFLOW_LIST(1),
    ENTER_ID_IFLOW_INFO(2),
    ENTER_ID_RELATED_VIDEO(3),
    ENTER_ID_IFLOW_DEEP_LINK(7),
    ENTER_ID_OPEN_APP_MAIN(8),
    ENTER_ID_OPEN_INSTANT_APP(9),
}

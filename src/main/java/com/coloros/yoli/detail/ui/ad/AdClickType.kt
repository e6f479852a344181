/*
 * Maps each ad click target to a position id string; several targets share an id, such as AD_IMAGE
 * and AD_RELATIVE_NON_BUTTON.
 */
package com.coloros.yoli.detail.ui.ad

/**
 * @package:com.coloros.yoli.detail.ui.ad
 * @description:Ad click type
 */
enum class AdClickType(val posId: String) {

    AD_TITLE("265_299_300_1138"),
    AD_IMAGE("265_299_300_302"),
    AD_VIEW_BTN("265_299_300_301"),
    AD_BRANCH_LABEL("265_299_300_25500"),
    AD_RELATIVE_NON_BUTTON("265_299_300_302"),
    AD_RELATIVE_BUTTON("265_299_300_301")
}

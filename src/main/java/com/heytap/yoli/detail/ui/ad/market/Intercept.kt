/*
 * Three values: not yet decided, intercept, or do not intercept.
 */
package com.heytap.yoli.detail.ui.ad.market

enum class Intercept {
    UNDEFINED,
    INTERCEPT,
    NO_INTERCEPT
}

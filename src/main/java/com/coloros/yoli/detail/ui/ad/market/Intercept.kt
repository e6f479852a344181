/*
 * Declares a three-state flag with an explicit undefined state.
 */
package com.coloros.yoli.detail.ui.ad.market

enum class Intercept { UNDEFINED, INTERCEPT, NO_INTERCEPT }

/*
 * Mutable holder for one uid's big-customer flags; every field is nullable, so missing values stay
 * null.
 */
package com.garvato.core.bigcustomer

data class BigCustomerStatus(var uid: Long?, var vipLevel: Int?, var isPersonalCenter: Boolean?, var isShowNew: Boolean?, var isShowRedSpot: Boolean?)

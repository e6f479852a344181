/*
 * Carries a recharge's success flag through the EventBus.
 */
package com.yy.mobile.pay

class RechargeResultEvent(val result: Boolean) {
}

/*
 * Holds a mutable payment outcome: a success flag and its order ID.
 */
package com.heytap.live.business_module.pay.result

class PayResult(var isSuccess: Boolean, var orderId: String)

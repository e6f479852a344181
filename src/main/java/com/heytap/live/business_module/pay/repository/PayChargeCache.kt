/*
 * Caches recharge amounts as strings, filled from the server setting's charge list and read
 * through getChargeAmounts.
 */
package com.heytap.live.business_module.pay.repository

object PayChargeCache {
    @Volatile
    private var mList = mutableListOf<String>()

    /**
     * @description 初始化数据
     */
    fun fetchRechargeSettings() {
        PayServiceClient().fetchRechargeMoney()?.subscribe({ result ->
            result.second?.run {
                if (data != null && data.chargeList.isNotEmpty()) {
                    val newList = mutableListOf<String>()
                    data.chargeList.forEach { item ->
                        newList.add(item.amount.toString())
                    }
                    // Swapping the reference means lists returned earlier keep the old amounts,
                    // while empty or missing data leaves the cache as it was.
                    mList = newList
                }
            }
        }, {
        })
    }

    fun getChargeAmounts(): MutableList<String> {
        return mList
    }

    fun setServerMoney(mist: List<String>) {
        // Clears and refills in place, so lists already returned see the new amounts.
        mList.clear()
        mList.addAll(mist)
    }
}

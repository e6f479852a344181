package com.heytap.live.business_module.pay.repository

object PayChargeCache {
    private var mList = mutableListOf<String>()

    /**
     * @description 初始化数据
     */
    fun fetchRechargeSettings() {
        PayServiceClient().fetchRechargeMoney()?.subscribe({ result ->
            result.second?.run {
                if (data != null && data.chargeList.isNotEmpty()) {
                    mList.clear()
                    data.chargeList.forEach { item ->
                        mList.add(item.amount.toString())
                    }
                }
            }
        }, {
        })
    }

    fun getChargeAmounts(): MutableList<String> {
        return mList
    }

    fun setServerMoney(mist: List<String>) {
        mList.clear()
        mList.addAll(mist)
    }
}

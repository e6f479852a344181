package com.yy.mobile.baseapi

interface YY2OPQueryBalanceCallBack {
    /**
     * @param resultCode 0 on success
     * @param balance current account balance
     */
    fun onResult(resultCode: Int, balance: Long)
}

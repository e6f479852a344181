package com.garvato.core.bigcustomer

/**
 * Contract for querying a uid's big-customer status, reading the latest result, and toggling the
 * personal-center red dot.
 */
interface BigCustomerCore {
    fun queryBigCustomerStatus(uid: Long)
    val bigCustomerStatus: BigCustomerStatus?

    /**
     * 设置“个人中心”小红点是否显示
     */
    fun setPersonalCenterReddot(isShow: Boolean)

}

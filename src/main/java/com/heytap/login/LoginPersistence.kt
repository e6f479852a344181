package com.heytap.login

/**
 * This interface is the [UserInfo2] persistence profile.
 * <br></br>
 * Note: All data in LoginPersistence are global public data
 */
interface LoginPersistence<T: UserInfo2> {

    /**
     * Reading data may be synchronized operation,
     * reading database or disk IO time-consuming operation is recommended to put into asynchronous thread
     *
     * If read is null or cache does not exist, return [emptyUserInfo]
     *
     * @return UserInfo data information that can not be null
     */
    fun getUserInfo(): T

    /**
     * Generate empty user information
     *
     * @return UserInfo data information that can not be null
     */
    fun emptyUserInfo(): T


    /**
     * Deposit data may be synchronous operation,
     * database or disk IO time-consuming operation is recommended to be processed in asynchronous thread
     *
     * @param userInfo Persistence UserInfo data
     */
    fun save(userInfo: T)


    /**
     * Clean persisted user information
     */
    fun clear()

}

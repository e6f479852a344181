package com.yy.mobile.laotie.api

/**
 * Opens the page where the user manages whom they follow.
 */
interface Laotie2YYManageFollowAction {

    fun enterManageFollow()
}

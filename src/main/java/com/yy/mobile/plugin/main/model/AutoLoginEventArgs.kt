/*
 * Auto-login event data; if omitted, the flag defaults to false and the user id to zero.
 */
package com.yy.mobile.plugin.main.model

data class AutoLoginEventArgs(val autoLogin: Boolean = false,
                              val userId: Long = 0);

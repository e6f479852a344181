/*
 * Holds only a private tag string, visible nowhere outside this object.
 */
package com.heytap.yoli.push

object PushServiceLog {

    private const val TAG = "Push-Service"
}

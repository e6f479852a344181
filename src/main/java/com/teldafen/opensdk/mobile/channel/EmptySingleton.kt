/*
 * Declares an object with no members, so it holds no state or behavior.
 */
package com.teldafen.opensdk.mobile.channel

object EmptySingleton {

}

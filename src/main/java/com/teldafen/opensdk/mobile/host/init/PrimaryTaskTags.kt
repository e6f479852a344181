/*
 * Declares a log tag constant visible only inside this file.
 */
package com.teldafen.opensdk.mobile.host.init

private const val TAG = "PrimaryTask"

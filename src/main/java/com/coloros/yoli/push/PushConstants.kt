/*
 * Holds the push-service log tag, visible only within this file.
 */
package com.coloros.yoli.push

private const val TAG = "Push-Service"

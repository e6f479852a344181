/*
 * Contract for sending a named event with string key-value details.
 */
package com.heytap.abt.api

import android.content.Context

/**
 *  reports events
 */
interface EventReporter {

    fun report(context: Context, eventID:String, requestInfo: Map<String, String>)
}

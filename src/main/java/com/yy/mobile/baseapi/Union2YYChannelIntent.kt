/*
 * Only joinChannel does not return the builder, so it is what ends a chain of builder calls.
 */
package com.yy.mobile.baseapi

import android.app.Activity

/**
 * Builds a channel join: instance(sid, ssid) gives a builder whose setters chain and whose
 * joinChannel starts it.
 */
interface Union2YYChannelIntent {
    fun instance(sid: Long, ssid: Long): ChannelIntentBuilder

    interface ChannelIntentBuilder {
        fun templateId(templateId: String): ChannelIntentBuilder

        /**
         * templateId is overloaded, taking either a String or a Long id.
         */
        fun templateId(templateId: Long): ChannelIntentBuilder

        fun token(token: String): ChannelIntentBuilder

        fun recommend(recommend: Int): ChannelIntentBuilder

        fun anchorUid(anchorUid: Long): ChannelIntentBuilder

        fun thumb(screenShotUrl: String): ChannelIntentBuilder

        fun from(from: Int): ChannelIntentBuilder

        /**
         * Both extendInfo and unionExtendInfo take a HashMap of string pairs rather than a
         * read-only Map.
         */
        fun extendInfo(extendInfo: HashMap<String, String>): ChannelIntentBuilder

        fun unionExtendInfo(extendInfo: HashMap<String, String>): ChannelIntentBuilder

        /**
         * This returns nothing and accepts a null Activity, so the outcome of a join is not
         * reported through this interface.
         */
        fun joinChannel(activity: Activity?)
    }
}

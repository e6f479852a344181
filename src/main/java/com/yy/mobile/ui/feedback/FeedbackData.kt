/*
 * Holds the values for one feedback submission (app and user ids, message, contact info, image
 * paths, upload target) along with an optional listener for progress, completion and failure.
 * FeedbackDataBuilder gathers these values: its constructor takes the app id, numeric uid and
 * message, and each chainable setter ignores null or empty strings so the builder's defaults
 * survive. create() then copies the builder's current values into a new FeedbackData, turning the
 * uid into a string.
 */
package com.yy.mobile.ui.feedback

import android.text.TextUtils

class FeedbackData {
    var appId: String = ""
    var imagePathlist: List<String>? = null
    var marketChannel: String = ""
    var contactInfo: String = ""
    var feedbackMsg: String = ""
    var guid: String = ""
    var yyId: String = ""
    var contentType: String? = null
    var uploadUrl: String? = null
    var uid: String = ""
    /**
     * Null unless a listener was passed to the builder, so code that reports status has to handle
     * its absence.
     */
    var statusListener: FeedbackStatusListener? = null

    interface FeedbackStatusListener {
        fun onFailure(failReason: FailReason)
        fun onComplete()
        fun onProgressChange(progress: Int)

        /**
         * The two failure cases that onFailure can be given.
         */
        enum class FailReason {
            CollectLogFail, UploadFail
        }
    }

    class FeedbackDataBuilder {
        internal var appId: String = ""
        internal var imagePathlist: List<String>? = null
        internal var marketChannel: String = ""
        internal var contactInfo: String = ""
        internal var feedbackMsg: String = ""
        internal var guid: String = ""
        /**
         * Defaults to "0" here while FeedbackData defaults to "", so a built object carries "0"
         * unless setYYId received a non-empty value.
         */
        internal var yyId: String = "0"
        internal var contentType: String? = null
        internal var uploadUrl: String? = null
        /**
         * Kept as a Long until create() converts it to a decimal string; for example 12345L
         * becomes "12345".
         */
        internal var uid: Long = 0
        internal var feedbackStatusListener: FeedbackStatusListener? = null

        /**
         * An empty appId or feedbackMsg leaves the empty-string default in place.
         */
        constructor(appId: String, uid: Long, feedbackMsg: String) {
            if (!TextUtils.isEmpty(appId)) {
                this.appId = appId
            }

            this.uid = uid

            if (!TextUtils.isEmpty(feedbackMsg)) {
                this.feedbackMsg = feedbackMsg
            }
        }

        fun setMarketChannel(marketChannel: String?): FeedbackData.FeedbackDataBuilder {
            if (!TextUtils.isEmpty(marketChannel)) {
                // The non-null assertion cannot throw here because TextUtils.isEmpty returns true
                // for null.
                this.marketChannel = marketChannel!!
            }
            return this
        }

        fun setContactInfo(contactInfo: String?): FeedbackData.FeedbackDataBuilder {
            if (!TextUtils.isEmpty(contactInfo)) {
                this.contactInfo = contactInfo!!
            }
            return this
        }

        /**
         * Unlike the string setters there is no emptiness check, so an empty list is stored.
         * create() passes on this same list reference, so later changes to a mutable list show up
         * in the built object.
         */
        fun setImagePathlist(imagePathlist: List<String>): FeedbackData.FeedbackDataBuilder {
            this.imagePathlist = imagePathlist
            return this
        }

        fun setGuid(guid: String?): FeedbackData.FeedbackDataBuilder {
            if (!TextUtils.isEmpty(guid)) {
                this.guid = guid!!
            }
            return this
        }

        /**
         * A null or empty yyId keeps the default "0".
         */
        fun setYYId(yyId: String?): FeedbackData.FeedbackDataBuilder {
            if (!TextUtils.isEmpty(yyId)) {
                this.yyId = yyId!!
            }
            return this
        }


        fun setContentType(contentType: String?): FeedbackData.FeedbackDataBuilder {
            if (!TextUtils.isEmpty(contentType)) {
                this.contentType = contentType
            }
            return this
        }

        fun setUploadUrl(uploadUrl: String?): FeedbackData.FeedbackDataBuilder {
            if (!TextUtils.isEmpty(uploadUrl)) {
                this.uploadUrl = uploadUrl
            }
            return this
        }

        fun setFeedbackStatusListener(feedbackStatusListener: FeedbackStatusListener?): FeedbackData.FeedbackDataBuilder {
            this.feedbackStatusListener = feedbackStatusListener
            return this
        }

        /**
         * Safe to call more than once, because each call builds a new FeedbackData from the
         * builder's values at that moment.
         */
        fun create(): FeedbackData {
            val feedbackData = FeedbackData()
            feedbackData.imagePathlist = imagePathlist
            feedbackData.appId = appId
            feedbackData.uid = uid.toString()
            feedbackData.contactInfo = contactInfo
            feedbackData.feedbackMsg = feedbackMsg
            feedbackData.guid = guid
            feedbackData.marketChannel = marketChannel
            feedbackData.yyId = yyId
            feedbackData.contentType = contentType
            feedbackData.uploadUrl = uploadUrl
            feedbackData.statusListener = feedbackStatusListener
            return feedbackData
        }


    }

}

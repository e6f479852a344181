/*
 * Builds a Bundle that carries an H5 URL and a JSON string for the command popup, and separately
 * pulls a marked-off substring out of the clipboard. from runs a Builder init block and wraps the
 * builder, and toBundle copies its two values under the YYCommandInfo keys. analyze reads the
 * clipboard text and matches it against a non-greedy pattern. It then passes the matcher through
 * MatchFinder and GroupExtractor, so it emits the first captured group or completes empty.
 */
package com.yy.mobile.ui.home.command

import android.os.Bundle
import android.text.TextUtils
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ClipboardUtil
import io.reactivex.Maybe
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.regex.Matcher
import java.util.regex.Pattern

class CommandBundle private constructor(private val builder: Builder) {
    /**
     * Reads both lateinit fields, so h5Url and jsonData must be assigned in the init block before
     * this runs, or the property access throws.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString(YYCommandInfo.H5_URL, builder.h5Url)
        putString(YYCommandInfo.JSON, builder.jsonData)
    }

    class Builder private constructor() {
        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        lateinit var h5Url: String
        lateinit var jsonData: String

        fun h5Url(init: Builder.() -> String) = apply {
            h5Url = init()
        }

        /**
         * Sets jsonData from the block's result and returns the builder, so calls can be chained.
         */
        fun jasonData(init: Builder.() -> String) = apply {
            jsonData = init()
        }

        fun build(): CommandBundle {
            return CommandBundle(this)
        }
    }

    companion object factory {
        fun from(init: Builder.() -> Unit) = Builder(init).build()

        // Reads the clipboard and emits the text found between the two marker characters, if any.
        fun analyze(): Maybe<String> {
            val ctx = BasicConfig.getInstance().appContext
            val text = ClipboardUtil.getText(ctx)
            return if (TextUtils.isEmpty(text))
                Maybe.empty<String>()
            else {
                // The filter must run before the map because find() advances the matcher, and
                // group(1) only works after a successful find. For text shaped marker, a, marker,
                // b, marker, the lazy .*? emits just a, and the dot does not match across line
                // breaks.
                Maybe.just(
                        Pattern.compile("\u4e2b(.*?)\u4e2b")
                                .matcher(text)
                )
                        .filter(MatchFinder.MATCHER)
                        .map(GroupExtractor.GROUP_EXTRACTOR)
            }
        }

        private class MatchFinder : Predicate<Matcher> {
            override fun test(it: Matcher): Boolean {
                return it.find()
            }

            companion object {
                val MATCHER = MatchFinder()
            }
        }

        private class GroupExtractor : Function<Matcher, String> {
            override fun apply(it: Matcher): String {
                // Capture group 1 is the text between the first pair of markers that find()
                // located.
                return it.group(1)
            }

            companion object {
                val GROUP_EXTRACTOR = GroupExtractor()
            }
        }
    }
}

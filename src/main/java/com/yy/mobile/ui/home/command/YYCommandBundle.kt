/*
 * Packs an H5 URL and a JSON string, set through a builder block, into an Android Bundle under
 * YYCommandInfo keys. It also pulls a command wrapped in 丫 marks out of the clipboard text. Both
 * builder fields are lateinit, so each must be assigned inside the create block before toBundle
 * runs.
 */
package com.yy.mobile.ui.home.command

import android.os.Bundle
import android.text.TextUtils
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ClipboardUtil
import io.reactivex.Maybe
import java.util.regex.Pattern

/**
 * 口令弹出框所需的 Bundle
 */
class YYCommandBundle private constructor(builder: Builder) {
    private val mBuilder: Builder

    class Builder private constructor() {
        /**
         * The lambda gets this builder, and whatever it returns becomes h5Url; returning the
         * builder allows chaining with withJsonData.
         */
        fun withH5Url(init: (builder: Builder) -> String): Builder {
            h5Url = init(this)
            return this
        }

        fun withJsonData(init: (builder: Builder) -> String): Builder {
            jsonData = init(this)
            return this
        }

        lateinit var h5Url: String
        lateinit var jsonData: String

        /**
         * Runs the caller's block on a fresh builder; create relies on this.
         */
        constructor(init: Builder.() -> Unit) : this() {
            init(this)
        }

        fun build(): YYCommandBundle {
            return YYCommandBundle(this)
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if either field was never set, since build does
     * not check them.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(YYCommandInfo.H5_URL, mBuilder.h5Url)
        bundle.putString(YYCommandInfo.JSON, mBuilder.jsonData)
        return bundle
    }

    init {
        this.mBuilder = builder
    }

    companion object {
        fun create(
            init: Builder.() -> Unit
        ): YYCommandBundle {
            return Builder(init).build()
        }

        /**
         * 提取文字中夹着的“丫XXXXX丫”字符串
         */
        fun extractCommand(): Maybe<String> {
            val command = ClipboardUtil.getText(
                BasicConfig.getInstance().appContext
            )
            // Null or empty clipboard text gives an empty Maybe rather than an error.
            if (TextUtils.isEmpty(command)) {
                return Maybe.empty()
            }
            // The lazy group takes the first shortest pair. For "a丫xy丫b丫z丫", find() yields "xy",
            // and "丫丫" yields an empty string. Text with no pair is filtered out.
            return Maybe.just(Pattern.compile("\u4e2b(.*?)\u4e2b").matcher(command))
                // 目标字符串是否在正则范围内
                .filter { it.find() }
                // 提取两个“丫”之间的字符串
                .map { it.group(1) }
        }
    }

}

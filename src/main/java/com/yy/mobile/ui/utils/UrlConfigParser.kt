/*
 * Splits a URL at '?' into its base and its query. It then reads the w and h parameters as dp
 * values, converts them to pixels through the app context, and stores them in a UrlEntity. Other
 * parameters, broken pairs and text after a second '?' are ignored. Sizes not given stay 0.
 */
package com.yy.mobile.ui.utils

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils
import java.util.regex.Pattern

/**
 * 解析 xxxxx?w=100&h=100
 */
class UrlConfigParser(private var url: String) {
    /**
     * Requires the whole item to have '=' and no whitespace. For example, w=100 matches but 'w =
     * 100' does not.
     */
    private val reg = "[^\\s]*=[^\\s]*"
    private val pattern = Pattern.compile(reg)
    fun parserUrlConfig(): UrlEntity {
        val urlEntity = UrlEntity()
        // dropLastWhile removes trailing empty parts. So 'a.png?' gives only ['a.png'] and the
        // query is skipped, and an empty url gives no parts, which returns the default entity.
        val strings = url.split("[?]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (strings.isNotEmpty()) {
            urlEntity.url = strings[0]
            if (1 < strings.size) {
                val paramStr = strings[1]
                val params = paramStr.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (itemStr in params) {
                    val matcher = pattern.matcher(itemStr)
                    if (matcher.matches()) {
                        //符合规则
                        val tmpStr = itemStr.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // 'w=' splits to ['w'] once the trailing empties are dropped, so it is
                        // skipped. 'w=1=2' still reads 1.
                        if (tmpStr.size < 2) continue
                        if (tmpStr[0] == "w") {
                            //w
                            val w = StringUtils.safeParseInt(tmpStr[1]).toFloat()
                            urlEntity.width = DisplayUtils2.convertDpToPixel(w, BasicConfig.getInstance().appContext).toInt()
                        } else if (tmpStr[0] == "h") {
                            val h = StringUtils.safeParseInt(tmpStr[1]).toFloat()
                            urlEntity.height = DisplayUtils2.convertDpToPixel(h, BasicConfig.getInstance().appContext).toInt()
                        }
                    }
                }
            }
        }
        return urlEntity
    }
}

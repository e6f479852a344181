/*
 * Keeps one lazily created manager that recognises half-window actions, opens HalfWindowDialog
 * through its ARouter route, and parses the size parameters the dialog reads in onCreate.
 * openHalfWindow passes the url as the route's "url" extra. The dialog injects that extra and
 * feeds it back into parserUrlConfig.
 */
package com.yy.mobile.ui.common.halfwindow

import androidx.fragment.app.FragmentManager

import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.StringUtils

import java.util.regex.Pattern

import kotlin.LazyThreadSafetyMode

class HalfWindowDialogMgr {

    companion object {
        const val TAG = "HalfWindowDialogMgr"

        const val ROUTE_PATH= "/HalfWindow/openMPHalfWindow"

        val instance : HalfWindowDialogMgr by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HalfWindowDialogMgr()
        }
    }

    /**
     * Matches a whole arg with no whitespace that contains '=', so a bare "flag" is skipped.
     */
    private var reg = "[^\\s]*=[^\\s]*"

    private var pattern : Pattern = Pattern.compile(reg)

    fun isHalfWindow(action : String) : Boolean {
        // This is a plain substring test, so the path anywhere inside action counts.
        return action.contains(ROUTE_PATH)
    }

    fun openHalfWindow(fragmentManager: FragmentManager, url: String) {
        val bcDialog =
            ARouter.getInstance().build(ROUTE_PATH).withString("url", url).navigation()
        // navigation() may return null, and then nothing is shown; a non-null result is cast to
        // HalfWindowDialog.
        if (bcDialog != null) {
            (bcDialog as HalfWindowDialog).show(
                fragmentManager,
                HalfWindowDialog.TAG
            )
        }

    }

    // Reads the w and h query parameters (in dp, anything after '#' ignored) and converts them to pixels.
    fun parserUrlConfig(url:String) : UrlEntity {
        val urlEntry : UrlEntity = UrlEntity()
        urlEntry.url = url
        // Only the text between the first and second '?' is parsed; "a?w=300&h=200" yields
        // "w=300&h=200".
        val split = url.split("[?]".toRegex()).dropLastWhile { it.isEmpty() }
        if (split.size > 1) {
            val args = split[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }
            args.forEach { arg ->
                if (pattern.matcher(arg).matches()) {
                    val m = arg.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    // "h=" splits to ["h"] once the trailing empty part is dropped, so it is
                    // skipped.
                    if (m.size < 2) return@forEach
                    if (m[0] == "w") {
                        var wPx = 0f
                        // With '#', only the part before it is parsed, and as a float: "200#x"
                        // gives 200f. Without '#', the value is parsed as an int.
                        if (m[1].contains("#")) {
                            wPx = StringUtils.safeParseFloat(m[1].split("#".toRegex()).dropLastWhile { it.isEmpty() }[0])
                        } else {
                            wPx = StringUtils.safeParseInt(m[1]).toFloat()
                        }
                        // If w or h appears more than once, the last occurrence wins; the
                        // converted value is truncated by toInt().
                        urlEntry.w =
                            DisplayUtils2.convertDpToPixel(wPx, BasicConfig.getInstance().appContext)
                                .toInt()
                    } else if (m[0] == "h") {
                        var hPx = 0f
                        if (m[1].contains("#")) {
                            hPx = StringUtils.safeParseFloat(m[1].split("#".toRegex()).dropLastWhile { it.isEmpty() }[0])
                        } else {
                            hPx = StringUtils.safeParseInt(m[1]).toFloat()
                        }
                        urlEntry.h =
                            DisplayUtils2.convertDpToPixel(hPx, BasicConfig.getInstance().appContext)
                                .toInt()
                    }
                }
            }
        }

        return urlEntry
    }
}

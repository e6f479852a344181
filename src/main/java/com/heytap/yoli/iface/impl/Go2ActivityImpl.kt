/*
 * Resolves a page name string into a concrete Activity class and launches it, so callers that hold
 * only the IGo2Activity interface can open screens without referencing their classes. The
 * map-based overloads first turn their extras into a new Intent through mapToIntent and then join
 * the Intent-based overloads. Those use findClass to set the component and the private go2Activity
 * to choose between startActivity and startActivityForResult by request code. The five-argument
 * go2Activity is a separate path: it requires an Activity context, sets the class itself from a
 * much larger set of names, and reads typed values straight from its map for pages that take
 * arguments rather than Intent extras.
 */
package com.heytap.yoli.iface.impl

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import com.heytap.mid_kit.common.ad.ResultCallback
import com.heytap.mid_kit.common.ad.patch.CallbackData
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo
import com.heytap.mid_kit.common.bean.AutoPlayConfig
import com.heytap.yoli.awards.AwardHtmlActivity
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN
import com.heytap.yoli.detail.ui.ad.patch.PatchAdFullScreenActivity
import com.heytap.yoli.feature.album.ui.AlbumActivity
import com.heytap.yoli.feature.pushlandingpage.ui.PushLandingPageActivity
import com.heytap.yoli.feature.topic.ui.TopicActivity
import com.heytap.yoli.info.ui.HtmlDetailActivityN
import com.heytap.yoli.maintab.ui.variety.more.DetailVarietyActivity
import com.heytap.yoli.mine.information.InformationActivity
import com.heytap.yoli.mine.setting.MorePageActivity
import com.heytap.yoli.mine.setting.SettingActivity
import com.heytap.yoli.mine.ui.ReportActivity
import com.heytap.yoli.mine.ui.UserPrivacyActivity
import com.heytap.yoli.plugin.maintabact.MainTabActivity
import com.heytap.yoli.plugin.mine.ui.CollectActivity
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity
import com.heytap.yoli.plugin.searchvideo.HotSpotActivity
import com.heytap.yoli.plugin.searchvideo.SearchActivity
import com.heytap.yoli.pluginmanager.plugin_api.api.IGo2Activity
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType
import com.heytap.yoli.pocket.ui.PocketBoyActivity
import com.heytap.yoli.publish.ui.PublisherHomeActivity
import com.heytap.yoli.small.detail.ui.SmallVideoDetailActivityN

import java.io.Serializable

/**
 * Go Activity Api實現
 *
 */
class Go2ActivityImpl : IGo2Activity {

    /**
     * Passes request code 0, so the private go2Activity always takes the plain startActivity path
     * here; findClass throws for any name other than HtmlDetailActivityN or
     * PlaybackDetailActivityN.
     */
    override fun go2Activity(from: Context, who: String, intent: Intent?) {
        val realIntent: Intent = findClass(from, intent, who)
        go2Activity(from, 0, realIntent)
    }

    /**
     * @param from 當前的context
     * @param who 目標頁面
     * @param extra 傳遞的參數
     */
    override fun go2Activity(from: Context, who: String, extra: Map<String, Any?>?) {
        val intent: Intent? = null
        // The intent passed in is null, so mapToIntent always builds a new Intent; null map values
        // are dropped, and an unsupported value type throws IllegalArgumentException before
        // anything is launched.
        val realIntent: Intent? = mapToIntent(intent, extra)
        go2Activity(from, who, realIntent)
    }

    override fun go2ActivityForResult(
        from: Context,
        who: String,
        reqCode: Int,
        intent: Intent?
    ) {
        val realIntent: Intent = findClass(from, intent, who)
        // reqCode must be positive to get a result back; 0 or a negative code falls through to
        // startActivity, and a positive code with a non-Activity context throws.
        go2Activity(from, reqCode, realIntent)
    }

    override fun go2ActivityForResult(
        from: Context,
        who: String,
        reqCode: Int,
        extra: Map<String, Any?>?
    ) {
        val intent: Intent? = null
        // Same extras conversion as the map-based go2Activity, and the request code is then
        // carried through unchanged.
        val realIntent: Intent? = mapToIntent(intent, extra)
        go2ActivityForResult(from, who, reqCode, realIntent)
    }

    /**
     * The suppressed unchecked-cast warning comes from reading the generic ResultCallback out of
     * the untyped map in the patch ad branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun go2Activity(from: Context, who: String, intent: Intent?, requestCodeOpt: Int, map: Map<String, Any?>?) {
        // Every branch needs an Activity, so any other Context is rejected up front; a who value
        // that matches no branch does nothing and returns quietly.
        if (from is Activity) {
            when (who) {
                "MainTabActivity" -> {
                    // Most branches retarget the caller's own intent with setClass and start it,
                    // keeping whatever extras the caller already put on it.
                    intent?.setClass(from, MainTabActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToSearchActivity" -> {
                    intent?.setClass(from, SearchActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToHotSpotActivity" -> {
                    intent?.setClass(from, HotSpotActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToAlbumActivity" -> {
                    intent?.setClass(from, AlbumActivity::class.java)
                    from.startActivity(intent)
                    // After the album page is started, the value returned by ismIsAutoPlay is
                    // copied into setmScrollAutoPlay on the shared AutoPlayConfig singleton, so
                    // every later reader of that setting sees the change.
                    AutoPlayConfig.getInstance().setmScrollAutoPlay(
                        AutoPlayConfig.getInstance().ismIsAutoPlay())
                }
                "jumpToSmallActivity" -> {
                    intent?.setClass(from, SmallVideoDetailActivityN::class.java)
                    // -1 means no result is wanted; any other value, including 0, launches for
                    // result, e.g. requestCodeOpt 5 delivers the result to from's onActivityResult
                    // with code 5.
                    if(requestCodeOpt == -1){
                        from.startActivity(intent)
                    } else {
                        (from as Activity)!!.startActivityForResult(intent, requestCodeOpt)
                    }
                }
                "PlaybackDetailActivityN" -> {
                    // This branch always uses startActivityForResult; with a negative
                    // requestCodeOpt such as -1, Android treats the call like a plain start and
                    // returns no result.
                    intent?.setClass(from, PlaybackDetailActivityN::class.java)
                    (from as Activity)!!.startActivityForResult(intent, requestCodeOpt)
                }
                "jumpToMorePageActivity" -> {
                    intent?.setClass(from, MorePageActivity::class.java)
                    from.startActivity(intent)
                }
                "HtmlDetailActivityN_from_AD" -> {
                    // Both HtmlDetailActivityN names open the same Activity with the caller's
                    // intent, changing only its class.
                    intent?.setClass(from, HtmlDetailActivityN::class.java)
                    from.startActivity(intent)
                }
                "HtmlDetailActivityN" -> {
                    intent?.setClass(from, HtmlDetailActivityN::class.java)
                    from.startActivity(intent)
                }
                "jumpToPushLandingPageActivity" -> {
                    intent?.setClass(from, PushLandingPageActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToAwardHtmlActivity" -> {
                    intent?.setClass(from, AwardHtmlActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToDetailVarietyActivity" -> {
                    intent?.setClass(from, DetailVarietyActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpPocketboyActivity" -> {
                    intent?.setClass(from, PocketBoyActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToPocketboyActivity2" -> {
                    // This variant ignores the passed intent and starts the pocket page with a
                    // new, empty Intent, so caller extras are not carried over.
                    val pocketIntent = Intent()
                    pocketIntent.setClass(from, PocketBoyActivity::class.java)
                    from.startActivity(pocketIntent)
                }
                "jumpToSettingActivity" -> {
                    intent?.setClass(from, SettingActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToReportActivity" -> {
                    intent?.setClass(from, ReportActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToInformationActivity" -> {
                    intent?.setClass(from, InformationActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToUserPrivacyActivity" -> {
                    intent?.setClass(from, UserPrivacyActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToTopicActivity" -> {
                    intent?.setClass(from, TopicActivity::class.java)
                    from.startActivity(intent)
                }
                "jumpToHistoryActivity" -> {
                    // The history and collect pages are opened by their own static starters; the
                    // intent and map are not used.
                    HistoryActivity.startHistory(from)
                }
                "jumpToCollectActivity" -> {
                    CollectActivity.startCollectAct(from)
                }
                "jumpToPublisherHomeActivity" -> {
                    // map must be non-null and must hold every key below with exactly the cast
                    // type; a missing key or null value makes the cast throw instead of opening
                    // the page.
                    val id = map?.get("id") as String
                    val pageEnterType = map!!["pageEnterType"] as PageEnterType
                    val publisherName = map["publisherName"] as String
                    val docID = map["docID"] as String
                    val fromID = map["fromID"] as String
                    val channelName = map["channelName"] as String
                    val mediaSource = map["mediaSource"] as String
                    PublisherHomeActivity.enterWithId(from, id, pageEnterType, publisherName, docID, fromID, channelName, mediaSource)
                }
                "jumpToPatchAdFullScreenActivity" -> {
                    // Same contract as the publisher branch: view, currentTime (an Int, so a boxed
                    // Long fails the cast), adInfo, callBack and pageId must all be present with
                    // these types.
                    var viewGroup = map?.get("view") as ViewGroup
                    var currentTime = map!!["currentTime"] as Int
                    var adInfo = map["adInfo"] as PatchAdInfo
                    var callBack = map["callBack"] as ResultCallback<CallbackData, Void?>
                    var pageID = map["pageId"] as String
                    PatchAdFullScreenActivity.fullScreen(from, viewGroup, currentTime, adInfo, callBack, pageID)
                }
            }
        } else {
            throw IllegalArgumentException("from context must be Activity")
        }
    }

    /**
     * Available types of value are as follows:
     * all primitive types - usage example `putExtra(String, Char)`
     * all primitive array types - usage example `putExtra(String, CharArray)`
     * String
     * CharSequence
     * Bundle
     * Parcelable
     * Serializable
     */
    @Throws(IllegalArgumentException::class)
    private fun mapToIntent(intent: Intent?, extra: Map<String, Any?>?): Intent {
        // A passed-in intent is filled in place and returned; for null, a new Intent is created.
        var realIntent = intent ?: Intent()
        extra?.apply {
            for (entry in entries) {
                val key = entry.key
                // Null values are skipped, so a map of "a" to 1 and "b" to null yields an Intent
                // with only the Int extra a.
                val value = entry.value ?: continue
                // Branch order decides which putExtra overload is used. String must come before
                // CharSequence, and Bundle before Parcelable. All primitives and primitive arrays
                // must come before Serializable, because boxed primitives and arrays are also
                // Serializable. A value that is both Parcelable and Serializable is stored as
                // Parcelable.
                when (value) {
                    is Bundle -> {
                        realIntent.putExtra(key, value)
                    }
                    is Boolean -> {
                        realIntent.putExtra(key, value)
                    }
                    is BooleanArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is Byte -> {
                        realIntent.putExtra(key, value)
                    }
                    is ByteArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is Char -> {
                        realIntent.putExtra(key, value)
                    }
                    is CharArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is String -> {
                        realIntent.putExtra(key, value)
                    }
                    is CharSequence -> {
                        realIntent.putExtra(key, value)
                    }
                    is Double -> {
                        realIntent.putExtra(key, value)
                    }
                    is DoubleArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is Float -> {
                        realIntent.putExtra(key, value)
                    }
                    is FloatArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is Int -> {
                        realIntent.putExtra(key, value)
                    }
                    is IntArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is Long -> {
                        realIntent.putExtra(key, value)
                    }
                    is LongArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is Short -> {
                        realIntent.putExtra(key, value)
                    }
                    is ShortArray -> {
                        realIntent.putExtra(key, value)
                    }
                    is Parcelable -> {
                        realIntent.putExtra(key, value)
                    }
                    is Serializable -> {
                        realIntent.putExtra(key, value)
                    }
                    else -> {
                        // Any value that is neither Parcelable nor Serializable nor one of the
                        // listed types aborts the whole conversion; extras already copied stay on
                        // the intent, but nothing is launched.
                        throw IllegalArgumentException("Not support $value type ${value.javaClass}..")
                    }
                }
            }
        }
        return realIntent
    }

    private fun go2Activity(from: Context, reqCode: Int, intent: Intent) {
        // Only a strictly positive code launches for result; 0 is the value the non-result public
        // overloads pass to mean a plain start.
        if (reqCode > 0) {
            if (from is Activity) {
                from.startActivityForResult(intent, reqCode)
            } else {
                throw IllegalArgumentException("startActivityForResult context must be a activity".toString())
            }
        } else {
            from.startActivity(intent)
        }
    }

    /**
     * 根据传入参数，返回目标Class
     *
     * @param from context
     * @param intent intent
     * @param who 代表跳转目标 Activity
     *
     * @return Intent
     */
    @Throws(IllegalArgumentException::class)
    private fun findClass(from: Context, intent: Intent?, who: String): Intent {
        // The given intent is modified in place and its component is overwritten, e.g. who =
        // "PlaybackDetailActivityN" targets PlaybackDetailActivityN within from's package.
        var realIntent = intent ?: Intent()
        when (who) {
            "HtmlDetailActivityN" -> realIntent.component =
                ComponentName(from, HtmlDetailActivityN::class.java)
            "PlaybackDetailActivityN" -> realIntent.component =
                ComponentName(from, PlaybackDetailActivityN::class.java)
            else -> {
                // Only the two names above are supported on this path; the larger set of names
                // handled by the five-argument go2Activity is not recognised here.
                throw IllegalArgumentException("can not find activity class : $who")
            }
        }
        return realIntent
    }

}

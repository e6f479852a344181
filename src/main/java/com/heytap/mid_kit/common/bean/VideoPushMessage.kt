/*
 * Models a video push message that is built from a JSON payload, stored as a Room row in
 * push_message and passed between Android components as a Parcelable. The JSON constructor sets
 * the channel, request code, global id, rule and type, and keeps them again in a PushMetaData. It
 * then fills the display and behaviour fields from the payload's keys, using defaults for missing
 * ones. The parcel constructor and writeToParcel must handle the same fields in the same order.
 * rowId, channel, metaData, receiveTime, expiredTime, force, exposed, the bitmaps, pushMsgExtend
 * and weightValue are not carried through a parcel. The unique index on globalId allows at most
 * one row per global id.
 */
package com.heytap.mid_kit.common.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.heytap.yoli.utils.JsonUtils
import org.json.JSONObject

/**
 * Video push message model
 *
 */
@Entity(tableName = "push_message",
        indices = [Index(value = ["globalId"], name = "index_push_message_globalId", unique = true)])
class VideoPushMessage() : Parcelable {
    /**
     * Android uses this factory to rebuild messages through the parcel constructor; newArray
     * returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<VideoPushMessage> {
        override fun createFromParcel(source: Parcel): VideoPushMessage = VideoPushMessage(source)
        override fun newArray(size: Int): Array<VideoPushMessage?> = arrayOfNulls(size)
    }

    /**
     * Room treats 0 as unset and assigns a new id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0L

    @Ignore
    var channel: PushChannel? = null

    @Ignore
    var metaData: PushMetaData? = null

    var requestCode = 0
    var globalId: String = ""
    var rule: String? = null
    var title: String? = null
    var largeIcon: String? = null
    var bigPicture: String? = null
    var showSmallIcon: Boolean? = null
    var content: String? = null
    var url: String? = null
    var backUrl: String? = null
    var level = 0
    var style = 0
    var targetUrl: String? = null
    var type = 0
    var taskID: String? = null
    /**
     * Defaults to 24; the JSON constructor replaces it with the payload's timeout key, again
     * falling back to 24.
     */
    var timeoutHour = 24
    @Ignore
    var bmpLargeIcon: Bitmap? = null
    @Ignore
    var bmpBigPicture: Bitmap? = null

    var label: String? = null
    var appPushStyle = 0

    var autoDismissTime = 0

    var appPushImageUrl: String? = null

    var receiveTime: Long = 0

    var expiredTime: Long = 0
    var showBadge: Int = 0

    // 1:未读状态，进工具栏，非1：静默状态，不进工具栏
    var showInBar = 1
    /**
     * Only an integer force value of exactly 1 in the payload makes this true.
     */
    var force: Boolean = false

    var isolated: Int = 0

    @Ignore
    var exposed: Boolean = false

    var occasion: Int = 0

    var highestPriority: Int = 0

    @Ignore
    var originService: String? = ""

    var pushType: String? = ""

    var pushMsgExtend: String? = ""
    var weightValue = 0

    /**
     * content must be valid JSON. Otherwise JSONObject throws, and by then channel, the ids and
     * metaData are already set.
     */
    constructor(channel: PushChannel, requestCode: Int, globalId: String, rule: String, content: String, type: Int) : this() {
        this.channel = channel
        this.requestCode = requestCode
        this.globalId = globalId
        this.rule = rule
        this.type = type
        metaData = PushMetaData(requestCode, globalId, rule, content, type)
        // The initializer has just set receiveTime to 0, so this always stamps the current
        // wall-clock time in milliseconds.
        receiveTime = if (receiveTime == 0L) System.currentTimeMillis() else receiveTime
        val msgCenterJson = JSONObject(content)
        // A rule key in the payload overrides the rule argument already assigned above; without
        // the key, the argument stays.
        if (msgCenterJson.has("rule")) {
            this.rule = JsonUtils.getString(msgCenterJson, "rule")
        } else {
            this.rule = rule
        }
        timeoutHour = JsonUtils.getInt(msgCenterJson, "timeout", 24)
        // Title and content go through convertToEmoji so that doubled backslashes from the payload
        // come out single.
        title = JsonUtils.getString(msgCenterJson, "title").convertToEmoji()
        largeIcon = JsonUtils.getString(msgCenterJson, "largeIcon")
        bigPicture = JsonUtils.getString(msgCenterJson, "bigPicture")
        showSmallIcon = JsonUtils.getBoolean(msgCenterJson, "showSmallIcon", false)
        this.content = JsonUtils.getString(msgCenterJson, "content").convertToEmoji()
        url = JsonUtils.getString(msgCenterJson, "deepLinkUrl")
        label = JsonUtils.getString(msgCenterJson, "label")

        targetUrl = JsonUtils.getString(msgCenterJson, "targetUrl")
        level = JsonUtils.getInt(msgCenterJson, "level")
        style = JsonUtils.getInt(msgCenterJson, "style")
        pushType = JsonUtils.getString(msgCenterJson, "pushType")
        backUrl = JsonUtils.getString(msgCenterJson, "backUrl")
        expiredTime = JsonUtils.getLong(msgCenterJson, "expiredTime")
        appPushStyle = JsonUtils.getInt(msgCenterJson, "appPushStyle")
        autoDismissTime = JsonUtils.getInt(msgCenterJson, "autoDismissTime")
        appPushImageUrl = JsonUtils.getString(msgCenterJson, "appPushImageUrl")
        force = JsonUtils.getInt(msgCenterJson, "force") == 1
        // When the key is absent this falls back to 1, the unread state that puts the message in
        // the bar.
        showInBar = JsonUtils.getInt(msgCenterJson, "showInBar", 1)
        showBadge = JsonUtils.getInt(msgCenterJson, "showBadge")
        isolated = JsonUtils.getInt(msgCenterJson, "isolated", 0)
        occasion = JsonUtils.getInt(msgCenterJson, "occasion", 0)
        highestPriority = JsonUtils.getInt(msgCenterJson, "highestPriority", 0)
        originService = JsonUtils.getString(msgCenterJson, "originService", "")
        pushMsgExtend = JsonUtils.getString(msgCenterJson, "pushMsgExtend", "")
        weightValue = JsonUtils.getInt(msgCenterJson, "weightValue", 0)
    }

    /**
     * Replaces each pair of backslashes with one, so the characters a\\b become a\b. A null
     * receiver gives an empty string, and if replace throws, the original text is returned or an
     * empty string for null.
     */
    private fun String?.convertToEmoji(): String {
        return try {
            this?.replace("\\\\", "\\") ?: ""
        } catch (e: Exception) {
            this ?: ""
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. showSmallIcon uses
     * readValue so that a null Boolean survives, and a null globalId becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        requestCode = parcel.readInt()
        globalId = parcel.readString() ?: ""
        rule = parcel.readString()
        title = parcel.readString()
        largeIcon = parcel.readString()
        bigPicture = parcel.readString()
        showSmallIcon = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        content = parcel.readString()
        url = parcel.readString()
        backUrl = parcel.readString()
        level = parcel.readInt()
        style = parcel.readInt()
        pushType = parcel.readString()
        targetUrl = parcel.readString()
        type = parcel.readInt()
        taskID = parcel.readString()
        timeoutHour = parcel.readInt()
        label = parcel.readString()
        appPushStyle = parcel.readInt()
        autoDismissTime = parcel.readInt()
        appPushImageUrl = parcel.readString()
        showInBar = parcel.readInt()
        showBadge = parcel.readInt()
        isolated = parcel.readInt()
        occasion = parcel.readInt()
        highestPriority = parcel.readInt()
        originService = parcel.readString()
    }

    /**
     * Each write here must line up with the read at the same position in the parcel constructor. A
     * field added to only one side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        dest.writeString(globalId)
        dest.writeString(rule)
        dest.writeString(title)
        dest.writeString(largeIcon)
        dest.writeString(bigPicture)
        dest.writeValue(showSmallIcon)
        dest.writeString(content)
        dest.writeString(url)
        dest.writeString(backUrl)
        dest.writeInt(level)
        dest.writeInt(style)
        dest.writeString(pushType)
        dest.writeString(targetUrl)
        dest.writeInt(type)
        dest.writeString(taskID)
        dest.writeInt(timeoutHour)
        dest.writeString(label)
        dest.writeInt(appPushStyle)
        dest.writeInt(autoDismissTime)
        dest.writeString(appPushImageUrl)
        dest.writeInt(showInBar)
        dest.writeInt(showBadge)
        dest.writeInt(isolated)
        dest.writeInt(occasion)
        dest.writeInt(highestPriority)
        dest.writeString(originService)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * trimMargin strips leading whitespace up to each | margin, which leaves a multi-line dump of
     * the main fields.
     */
    override fun toString(): String {
        return """VideoPushMessage(channel=$channel, requestCode=$requestCode, globalId=$globalId,
            | rule=$rule, title=$title, largeIcon=$largeIcon, bigPicture=$bigPicture
            | showSmallIcon=$showSmallIcon, content=$content, url=$url, targetUrl=$targetUrl,
            |  backUrl=$backUrl,
            | taskID=$taskID,
            | timeout = $timeoutHour
            |  appPushStyle = $appPushStyle
            |  autoDismissTime = $autoDismissTime
            |  appPushImageUrl = $appPushImageUrl
            | expiredTime = $expiredTime
            | showBadge = $showBadge
            | showInBar=$showInBar
            | force = $force
            | isolated=$isolated
            | occasion=$occasion
            | highestPriority=$highestPriority
            | originService=$originService
            |   style=$style, level=$level)""".trimMargin()
    }

    /**
     * Both flags count as on only for the exact value 1; for example, a showBadge of 2 gives
     * false.
     */
    fun showBadge() = showBadge == 1
    fun showInBar() = showInBar == 1
    /**
     * A message is an assistant push when appPushStyle equals the style value of AppPushStyle.TEXT
     * or AppPushStyle.IMAGE.
     */
    fun isAssistantPush() = appPushStyle == AppPushStyle.TEXT.style || appPushStyle == AppPushStyle.IMAGE.style
}

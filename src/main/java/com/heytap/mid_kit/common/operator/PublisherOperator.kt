/*
 * Converts publisher data between PublisherInfo beans, the protobuf messages PbFeedList.Medium and
 * PbPublisherInfo.VideoMediaInfo, and a compact JSON string. Both toJsonString overloads write the
 * same six keys: hasSubscribed as 1 or 0, avatar, name, id, desc and mediaSource. parseFromString
 * reads back every key except hasSubscribed, so a round trip keeps identity and text fields but
 * resets subscription state and counters. createDefault gives an all-empty bean for callers that
 * need a non-null value.
 */
package com.heytap.mid_kit.common.operator

import android.text.TextUtils

import com.heytap.login.cookie.JsonUtils
import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.mid_kit.common.network.pb.PbPublisherInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

class PublisherOperator {

    companion object CONVERTER {
        fun toJsonString(medium: PublisherInfo?): String? {
            var jsonString = ""

            // A null bean gives null, but a bean with an empty id gives an empty string, so
            // callers must check for both.
            if (medium == null) {
                return null
            }

            try {
                // With hasSubscribed true and id "m1", the output holds "hasSubscribed":1 and
                // "id":"m1" alongside avatar, name, desc and mediaSource.
                if (!TextUtils.isEmpty(medium.id)) {
                    jsonString = JSONStringer().`object`()
                        .key("hasSubscribed").value(if (medium.hasSubscribed) 1 else 0)
                        .key("avatar").value(medium.avatarUrl)
                        .key("name").value(medium.name)
                        .key("id").value(medium.id)
                        .key("desc").value(medium.desc)
                        .key("mediaSource").value(medium.mediaSource).endObject().toString()
                }
            } catch (e: JSONException) {
            }
            // A JSONException skips the assignment and leaves the empty string, so a failure looks
            // the same as an empty id.
            return jsonString
        }

        fun toJsonString(medium: PbFeedList.Medium): String? {
            var jsonString = ""
            try {
                // Keyed on mediaNo, which becomes id. followStatus, avatar and summary map to
                // hasSubscribed, avatar and desc, and an empty mediaNo gives an empty string.
                if (!TextUtils.isEmpty(medium.mediaNo)) {
                    jsonString = JSONStringer().`object`()
                        .key("hasSubscribed").value(if (medium.followStatus) 1 else 0)
                        .key("avatar").value(medium.avatar)
                        .key("name").value(medium.name)
                        .key("id").value(medium.mediaNo)
                        .key("desc").value(medium.summary)
                        // the feed's Medium message carries no media source
                        .key("mediaSource").value("").endObject().toString()
                }
            } catch (e: JSONException) {
            }
            return jsonString
        }

        /**
         * Builds the same six-key object from fixed literal values instead of any input; id, desc
         * and mediaSource are empty.
         */
        fun toJsonStringTest(): String? {
            var jsonString = ""
            try {
                jsonString = JSONStringer().`object`()
                    .key("hasSubscribed").value(0)
                    .key("avatar").value("dddd")
                    .key("name").value("主播昵称")
                    .key("id").value("")
                    .key("desc").value("")
                    .key("mediaSource").value("").endObject().toString()
            } catch (e: JSONException) {
            }
            return jsonString
        }

        /**
         * cover, publishUrl and interestId are set empty; the message's mediaId goes to id, not to
         * interestId.
         */
        fun parseFrom(videoMediaInfo: PbPublisherInfo.VideoMediaInfo?): PublisherInfo? {
            // A null message gives null; otherwise the counters come from followers, videos, views
            // and shares.
            if (videoMediaInfo != null) {
                return PublisherInfo(
                    subscribeCount = videoMediaInfo.followers,
                    publishCount = videoMediaInfo.videos,
                    cover = "",
                    publishUrl = "",
                    interestId = "",
                    hasSubscribed = videoMediaInfo.followStatus,
                    avatarUrl = videoMediaInfo.image,
                    name = videoMediaInfo.name,
                    desc = videoMediaInfo.summary,
                    id = videoMediaInfo.mediaId,
                    off = videoMediaInfo.off,
                    verify = videoMediaInfo.verify,
                    playCount = videoMediaInfo.views,
                    shareCount = videoMediaInfo.shares
                )
            }
            return null
        }

        fun parseFromString(json: String?): PublisherInfo? {
            return try {
                // Any exception from parsing, for example on malformed JSON, is caught below and
                // gives null rather than a default bean.
                val jsonObject = JSONObject(json)
                // Each key is read with an empty string passed as the default. hasSubscribed is
                // not read, so it always comes back false even when it was written as 1.
                val avatar = JsonUtils.getString(jsonObject, "avatar", "")
                val name = JsonUtils.getString(jsonObject, "name", "")
                val desc = JsonUtils.getString(jsonObject, "desc", "")
                val id = JsonUtils.getString(jsonObject, "id", "")
                val mediaSource = JsonUtils.getString(jsonObject, "mediaSource", "")
                PublisherInfo(
                    subscribeCount = 0,
                    publishCount = 0,
                    cover = "",
                    publishUrl = "",
                    interestId = "",
                    hasSubscribed = false,
                    avatarUrl = avatar,
                    name = name,
                    desc = desc,
                    id = id,
                    off = false,
                    verify = "",
                    playCount = 0,
                    shareCount = 0,
                    mediaSource = mediaSource
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Every string is empty, every count is 0 and every flag is false.
         */
        fun createDefault(): PublisherInfo {
            return PublisherInfo(
                subscribeCount = 0,
                publishCount = 0,
                cover = "",
                publishUrl = "",
                interestId = "",
                hasSubscribed = false,
                avatarUrl = "",
                name = "",
                desc = "",
                id = "",
                off = false,
                verify = "",
                playCount = 0,
                shareCount = 0,
                mediaSource = ""
            )
        }
    }
}

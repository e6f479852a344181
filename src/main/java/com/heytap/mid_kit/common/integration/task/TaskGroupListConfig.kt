/*
 * Holds the task-group rule page URL and status flags, built from the protobuf TaskGroupList and
 * round-tripped through JSON strings.
 */
package com.heytap.mid_kit.common.integration.task

import android.net.Uri
import com.heytap.mid_kit.common.integration.model.datasource.pb.PbIntegration
import com.heytap.yoli.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

data class TaskGroupListConfig(

    // "任务规则" 入口对应的云控 url
    val rulePageUrl: String?,

    val status: Int,

    // "任务预览" 模块的云控
    val taskPreviewStatus: Int
) {
    /**
     * Writes the three fields as a JSON object under the same keys that fromJson reads back.
     */
    fun toJsonString(): String {
        return JSONStringer().`object`()
            .key("rulePageUrl").value(rulePageUrl)
            .key("status").value(status)
            .key("taskPreviewStatus").value(taskPreviewStatus)
            .endObject()
            .toString()
    }


    companion object {
        /**
         * A non-empty rule URL is percent-encoded and embedded as the url query parameter of a
         * fixed h5 deep link; a null or empty one becomes the empty string.
         */
        fun fromProto(group: PbIntegration.TaskGroupList): TaskGroupListConfig {
            val url = if (group.rulePageUrl != null && group.rulePageUrl.isNotEmpty()) {
                Uri.parse("demo://video.example/demo/h5?url=${Uri.encode(group.rulePageUrl)}").toString()
            } else {
                ""
            }
            return TaskGroupListConfig(url, group.status, group.taskPreviewStatus)
        }

        @Throws(JSONException::class)
        fun toJson(config: PbIntegration.TaskGroupList): String {
            return JSONStringer().`object`()
                .key("rulePageUrl").value(config.rulePageUrl)
                .key("status").value(config.status)
                .key("taskPreviewStatus").value(config.taskPreviewStatus)
                .endObject()
                .toString()
        }

        /**
         * Returns null when the text is not a parseable JSON object; reading each key is left to
         * JsonUtils.
         */
        fun fromJson(json: String?): TaskGroupListConfig? {
            return try {
                with(JSONObject(json)) {
                    TaskGroupListConfig(
                        JsonUtils.getString(this, "rulePageUrl"),
                        JsonUtils.getInt(this, "status"),
                        JsonUtils.getInt(this, "taskPreviewStatus")
                    )
                }
            } catch (e: JSONException) {
                null
            }
        }
    }
}

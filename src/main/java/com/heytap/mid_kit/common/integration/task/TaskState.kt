/*
 * Holds the saved progress of one task and converts lists of entries to and from a JSON object
 * whose "tasks" array holds one object per entry. toJson writes every field, and fromJson reads
 * them back. copyFrom and reset change progress in place. Because the fields are mutable in a data
 * class, equals and hashCode change as an entry is updated.
 */
package com.heytap.mid_kit.common.integration.task

import com.heytap.yoli.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

data class TaskState(
    val type: Int,
    var current: Int,
    var data: String?,
    var version: Int,
    var taskId: Int,
    var condition: Int,
    var status: Int,
) {
    companion object {
        fun createDefault(type: Int): TaskState {
            // A fresh entry has no progress: current 0, empty data, version 1, taskId -1,
            // condition 0, and the default status.
            return TaskState(type, 0, "", 1, -1, 0, TaskStatus.DEFAULT.status)
        }

        @Throws(JSONException::class)
        fun toJson(list: List<TaskState>): String {
            // `object`(), array() and the other builder calls return the same stringer. So every
            // nested run works on one buffer, and the final toString returns the whole text.
            return JSONStringer().run {
                `object`().run {
                    key("tasks").array()
                    for (entry in list) {
                        `object`().run {
                            key("type").value(entry.type)
                            key("current").value(entry.current)
                            // data is nullable and is passed to value() as it is.
                            key("data").value(entry.data)
                            key("version").value(entry.version)
                            key("taskId").value(entry.taskId)
                            key("status").value(entry.status)
                            key("condition").value(entry.condition)
                            endObject()
                        }
                    }
                    // endArray and endObject must close in the reverse order they were opened.
                    // JSONStringer throws JSONException on a mismatch, which toJson declares.
                    endArray()
                    endObject()
                }
                toString()
            }
        }

        fun fromJson(data: String): MutableList<TaskState> {
            return try {
                val tasks = JSONObject(data)
                val list = mutableListOf<TaskState>()
                val taskArray = JsonUtils.getJSONArray(tasks, "tasks")
                taskArray.apply {
                    // Reads array elements by index from 0 to length() - 1, building one TaskState
                    // per element in array order.
                    repeat(length()) {
                        JsonUtils.getJSONObject(this, it).run {
                            val entry = TaskState(
                                type = JsonUtils.getInt(
                                    this,
                                    "type"
                                ), current = JsonUtils.getInt(
                                    this,
                                    "current"
                                ), data = JsonUtils.getString(
                                    this,
                                    "data"
                                ), version = JsonUtils.getInt(
                                    this,
                                    "version"
                                ), taskId = JsonUtils.getInt(
                                    this,
                                    "taskId"
                                ), condition = JsonUtils.getInt(
                                    this,
                                    "condition"
                                ), status = JsonUtils.getInt(
                                    this,
                                    "status"
                                )
                            )
                            list.add(entry)
                        }

                    }
                }
                list
            } catch (ignore: JSONException) {
                mutableListOf()
            }
        }
    }

    /**
     * Copies only the progress fields; type, version, taskId and condition keep this entry's
     * values.
     */
    fun copyFrom(entry: TaskState) {
        this.current = entry.current
        this.data = entry.data
        this.status = entry.status
    }

    /**
     * Clears progress. For example, reset() or reset(null) keeps the version, while reset(3) sets
     * it to 3.
     */
    fun reset(version: Int? = -1) {
        this.current = 0
        this.data = ""
        this.status = 0
        if (version != null && version != -1) {
            this.version = version
        }
    }

    /**
     * True only when condition is -1.
     */
    fun isDefault(): Boolean {
        return this.condition == -1
    }
}

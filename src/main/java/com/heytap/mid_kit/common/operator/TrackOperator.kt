/*
 * Turns protobuf tracking entries into Track beans, decoding each entry's urls field from a JSON
 * array string.
 */
package com.heytap.mid_kit.common.operator

import com.heytap.mid_kit.common.network.pb.PbFeedList
import com.heytap.yoli.pluginmanager.plugin_api.bean.Track

import org.json.JSONArray
import org.json.JSONException

class TrackOperator {

    companion object CONVERTER {
        fun parseFrom(list: MutableList<PbFeedList.Track>): List<Track> {
            val output: MutableList<Track> = ArrayList()
            // Each input track yields one Track, so the output's length and order match the input.
            list.forEach { track ->
                parseFrom(track)?.let { output.add(it) }
            }
            return output
        }

        private fun parseFrom(track: PbFeedList.Track): Track {
            val output = Track()
            output.type = track.type
            try {
                // For urls ["a","b"], urls becomes an array of "a" and "b". An empty array leaves
                // urls as Track() set it. A JSONException is only printed, so elements past the
                // failing one stay empty strings.
                val urlJsonArray = JSONArray(track.urls)
                if (urlJsonArray.length() > 0) {
                    output.urls = Array(urlJsonArray.length()) { "" }
                    (0 until urlJsonArray.length()).forEach {
                        output.urls[it] = urlJsonArray.getString(it)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return output
        }
    }
}

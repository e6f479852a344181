/*
 * Describes one downloadable Flutter package and converts it to and from a JSONObject with the
 * same ten keys. toJson writes every property, so fromJson(toJson()) gives back the same values.
 * autoInstall is written as a boolean, which optBoolean reads as true. toString shows the id with
 * versionName, for logs.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import org.json.JSONObject

class FlutterPackage(
    val id: String,
    val name: String = "",
    val version: Int,
    val platformVersion : Int = 1000,
    val buildSHA : String = "",
    val downloadUrl : String,
    val entranceRoute : String = "",
    val autoInstall: Boolean = false,
    val abTestCategory: String = DEFAULT_CATEGORY,
    val abTestDescription: String = "") {

    /**
     * Computed once at construction from version, so it cannot drift from version because version
     * is read-only.
     */
    val versionName = version.toVersionName()

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        json.put("name", name)
        json.put("version", version)
        json.put("platformVersion", platformVersion)
        json.put("buildSHA", buildSHA)
        json.put("downloadUrl", downloadUrl)
        json.put("entranceRoute", entranceRoute)
        json.put("autoInstall", autoInstall)
        json.put("abTestCategory", abTestCategory)
        json.put("abTestDescription", abTestDescription)
        return json
    }

    override fun toString(): String {
        return "${id}(${versionName})"
    }

    companion object {
        /**
         * This is only the constructor default. A package read through fromJson gets an empty
         * category when the key is absent.
         */
        const val DEFAULT_CATEGORY = "Default"

        /**
         * Absent keys come back as "" or 0, not the constructor defaults: a missing
         * platformVersion gives 0, not 1000. autoInstall is true when its value is the boolean true
         * or reads as the integer 1.
         */
        fun fromJson(json: JSONObject) = FlutterPackage(
            json.optString("id"),
            json.optString("name"),
            json.optInt("version"),
            json.optInt("platformVersion"),
            json.optString("buildSHA"),
            json.optString("downloadUrl"),
            json.optString("entranceRoute"),
            json.optBoolean("autoInstall") || json.optInt("autoInstall") == 1,
            json.optString("abTestCategory"),
            json.optString("abTestDescription"))
    }
}

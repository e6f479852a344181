/*
 * Builds a JSON reply with code, msg and a nested data object. create() starts one, the setters
 * chain, and build() returns the same root object.
 */
package com.heytap.webview.extension.protocol

import org.json.JSONObject

class ResponseBuilder private constructor() {

    private val root: JSONObject = JSONObject()

    private val data: JSONObject = JSONObject()

    init {
        // data is attached to root once here, so every later putData call shows up in the built
        // result without being re-added.
        root.put("data", data)
    }

    fun setCode(code: Int): ResponseBuilder {
        root.put("code", code)
        return this
    }

    fun setMsg(msg: String): ResponseBuilder {
        root.put("msg", msg)
        return this
    }

    fun putData(name: String, any: Any): ResponseBuilder {
        data.put(name, any)
        return this
    }

    fun build(): Any {
        return root
    }

    companion object {
        @JvmStatic
        fun create(): ResponseBuilder {
            return ResponseBuilder()
        }
    }
}

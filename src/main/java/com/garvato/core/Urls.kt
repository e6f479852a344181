/*
 * Builds the app's web URLs from one of two host sets, Product or Test, picked from EnvUriSetting.
 * Env holds a page host and a report host for each set; uriSetting and env are each resolved once,
 * on first read, and the URL values then read them. http() assembles an http URL from a host, a
 * path and an optional query map.
 */
package com.garvato.core

object Urls {

    enum class Env {
        Product {
            override val pageDomain = "page.app.example"
            override val reportDomain = "mobile.report.app.example:8098"
        },
        Test {
            override val pageDomain = "page-test.app.example"
            override val reportDomain = "203.0.113.144:8098"
        },
        ;

        abstract val pageDomain: String
        abstract val reportDomain: String
    }

    /**
     * The URL vals below are built during object init, so EnvUriSetting.getUriSetting runs when Urls is first
     * touched.
     */
    private val uriSettingLazy = lazy { EnvUriSetting.getUriSetting() }

    private val envLazy = lazy {
        // Any setting other than EnvUriSetting.Product falls back to the Test hosts.
        if (uriSetting == EnvUriSetting.Product) Env.Product else Env.Test
    }

    val uriSetting: EnvUriSetting get() = uriSettingLazy.value
    val env get() = envLazy.value

    //以http开头
    val GAME_ENTRY = "http://${uriSetting.dataDomain}/gameEntry/list"

    //以http开头
    val PAYONE_REPORT = "http://${env.reportDomain}/reportSubmit.action"

    //以https开头
    val PAYONE_MY_STAR_CARD = "https://${env.pageDomain}/play_together/mycard.html"
    val PAYONE_CARD_ILLUSTRATE = "https://${env.pageDomain}/play_together/about.html"

    //以http开头
    val REDPACKET_MY_DISCIPLE = "http://${env.pageDomain}/qatask/#/disciple"
    val PERSON_TASK_LIST = "http://${env.pageDomain}/qatask/#/task"
    //以http开头

    fun http(domain: String, path: String, param: Map<String, String>? = null): String {
        val sb = StringBuilder()
        sb.append("http://")
        sb.append(domain)
        sb.append(path)
        // With a null map nothing follows the path; an empty map still appends a lone '?'.
        if (param != null) {
            sb.append('?')
            var first = true
            param.forEach {
                if (!first) sb.append('&')
                first = false
                sb.append(it.key)
                sb.append('=')
                // Keys and values are appended exactly as given.
                sb.append(it.value)
            }
        }
        return sb.toString()
    }
}

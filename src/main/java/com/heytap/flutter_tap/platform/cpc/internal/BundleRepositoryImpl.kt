/*
 * Serves package matching, the download decision and downloads by calling the matching MockConfig
 * handler when it is set and the BundleApiClient otherwise. Handlers run on the IO dispatcher.
 * Match sends the queries as a JSON array string and parses the reply into FlutterPackage objects.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import com.heytap.flutter_tap.platform.cpc.MockConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uses the handlers set in [config] when present and falls back to [source] otherwise.
 */
class BundleRepositoryImpl(
    private val source: BundleApiClient,
    private val config: MockConfig
) : FlutterPackageSource {
    override suspend fun match(queries: List<BundleApiClient.Query2>): List<FlutterPackage> {
        val matchFuc = config.match ?: return source.match(queries)
        return withContext(Dispatchers.IO) {
            val payload = queries.toJsonArray { query -> query.toJson() }.toString()
            // The handler's reply must be a JSON array of objects. A missing key or a wrong type
            // in any entry makes the getters throw JSONException, which fails the whole match.
            matchFuc(payload)
                .let(::JSONArray)
                .toList { item ->
                    val json = item as JSONObject
                    FlutterPackage(
                        id = json.getString("bundleId"),
                        name = json.getString("bundleName"),
                        version = json.getInt("bundleVersion"),
                        platformVersion = json.getInt("lowHostVersion"),
                        buildSHA = json.getString("gitSha") ?: "",
                        downloadUrl = json.getString("bundleUrl"),
                        entranceRoute = json.getString("mainComponentName"),
                        autoInstall = json.getBoolean("autoInstall"),
                        abTestCategory = json.getString("categoryId"),
                        abTestDescription = json.getString("categoryName")
                    )
                }
        }
    }

    override suspend fun downloadJudgement(): Boolean {
        val judgement = config.downloadJudgement ?: return source.downloadJudgement()
        return withContext(Dispatchers.IO) {
            judgement()
        }
    }

    override suspend fun download(url: String, to: File): File {
        // The client is called only when no download handler is set. Either way the method returns
        // the given target file.
        config.download?.also { download ->
            withContext(Dispatchers.IO) {
                download(url, to)
            }
        } ?: source.download(url, to)
        return to
    }
}

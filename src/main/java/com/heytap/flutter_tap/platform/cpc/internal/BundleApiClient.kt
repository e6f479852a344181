/*
 * Fetches Flutter bundle metadata and files over HTTP for a FlutterPackageSource. match posts all
 * queries as one JSON array and turns each returned object into a FlutterPackage,
 * downloadJudgement asks the judge endpoint for a boolean, and download streams any URL into a
 * file. Each call switches to Dispatchers.IO and blocks on OkHttp's execute there. The two API
 * calls share baseUrl(), where a test override takes precedence over env, and getResult(), which
 * unwraps "result" only when "ret" is 0.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import androidx.annotation.VisibleForTesting
import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.platform.cpc.FlutterTapConfig
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 一个访问Api的客户端
 */
class BundleApiClient constructor(
    private val httpClient: OkHttpClient = DEFAULT_OKHTTP,
    private val env: Int) : FlutterPackageSource{

    companion object {
        const val TAG = "FlutterTap.Service"

        /**
         * Used when no client is passed in; both the connect and read timeouts are 10 seconds.
         */
        val DEFAULT_OKHTTP: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        const val BASE_URL_RELEASE = "https://bundle-mgr.cpc.example/"
        const val BASE_URL_DEV = "http://i.test.browserproxy.example/"
        const val BATCH_MATCH_PATH = "bundle/management/batchMatch"
        const val JUDGE_PATH = "download/judge"
        /**
         * A package auto-installs only when the server's autoInstall equals 2; a missing field
         * reads as 0 and gives false.
         */
        const val AUTO_INSTALL_VALUE = 2
    }

    /**
     * When non-null, this replaces the env-based URL for match and downloadJudgement; only
     * setTestBaseURL assigns it.
     */
    private var cachedBaseUrl: String? = null

    @VisibleForTesting
    internal fun setTestBaseURL(baseURL:String){
        cachedBaseUrl = baseURL
    }

    data class Query2(
        val systemId: String,
        val appId: String,
        val current: Int,
        val minPkgVersion: Int,
        val abTestCategory: String) {

        /**
         * Renames fields for the server: appId goes to bundleId, abTestCategory to categoryId,
         * current to hostVersion and minPkgVersion to bundleVersion.
         */
        fun toJson(): JSONObject {
            return JSONObject()
                .put("systemId", systemId)
                .put("bundleId", appId)
                .put("categoryId", abTestCategory)
                .put("hostVersion", current)
                .put("bundleVersion", minPkgVersion)
        }
    }

    override suspend fun match(queries: List<Query2>): List<FlutterPackage> =
        withContext(Dispatchers.IO) {

            val bodyJson = queries.toJsonArray { it.toJson() }.toString()

            val request = Request.Builder()
                .url("${baseUrl()}$BATCH_MATCH_PATH")
                .post(RequestBody.create(MediaType.parse("application/json"), bodyJson))
                .build()
            CommonLog.v(TAG, "match request: $request")
            CommonLog.v(TAG, "match body: $bodyJson")

            // A null body becomes an IOException; the HTTP status is not checked, so an error page
            // with a body reaches getResult and fails there as JSON parsing or a non-zero ret.
            val response = httpClient.newCall(request).execute()
                .body()?.string() ?: throw IOException("Response return null Body")

            CommonLog.v(TAG, "match result $response")
            val arr = getResult<JSONArray>(response)
            arr.toList { item ->
                val j = item as JSONObject
                // optString and optInt return empty or 0 for missing keys, so a partial item still
                // yields a FlutterPackage instead of throwing.
                FlutterPackage(
                    id = j.optString("bundleId"),
                    name = j.optString("bundleName"),
                    version = j.optInt("bundleChildVersion"),
                    platformVersion = j.optInt("bundleVersion"),
                    buildSHA = j.optString("gitSha"),
                    downloadUrl = j.optString("bundleUrl"),
                    entranceRoute = j.optString("mainComponentName"),
                    autoInstall = j.optInt("autoInstall") == AUTO_INSTALL_VALUE,
                    abTestCategory = j.optString("categoryId"),
                    abTestDescription = j.optString("categoryName"))
            }
        }

    override suspend fun downloadJudgement(): Boolean = withContext(Dispatchers.IO) {
        // A plain GET with no body, unlike the POST in match.
        val request = Request.Builder()
            .url("${baseUrl()}$JUDGE_PATH")
            .build()
        val response = httpClient.newCall(request).execute()
            .body()?.string() ?: throw IOException("Response return null Body")
        CommonLog.v(TAG, "match result $response")
        getResult<Boolean>(response)
    }

    override suspend fun download(url: String, to: File): File =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url).build()
            val response = httpClient.newCall(request).execute()
            // Closing before throwing releases the connection; code() still works after close.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("download failed, code(${response.code()})")
            }
            val responseBody = response.body()
            val responseStream =
                if (responseBody != null) {
                    responseBody.byteStream()
                } else {
                    throw IOException("response body is null")
                }
            // use closes the stream whether toFile succeeds or throws; a null result from toFile
            // is reported as a missing body.
            responseStream.buffered().use { it.toFile(to, this) }
                ?: throw IOException("response body is null")
        }

    private fun baseUrl(): String {
        if (cachedBaseUrl != null) {
            return cachedBaseUrl as String
        }
        // An env other than the two config values fails at request time, not at construction.
        return when (env) {
            FlutterTapConfig.ENV_DEV -> BASE_URL_DEV
            FlutterTapConfig.ENV_RELEASE -> BASE_URL_RELEASE
            else -> throw IllegalArgumentException("wrong env")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getResult(json: String): T {
        val root = JSONObject(json)
        // For {"ret":0,"result":true} the value true is returned; {"ret":5} throws IOException
        // with code(5); a missing ret throws JSONException.
        if (root.getInt("ret") != 0)
            throw IOException("server return error, code(${root.getInt("ret")})")
        // The cast is unchecked because T is erased, so a wrongly typed result fails only where
        // the caller uses it.
        return root.get("result") as T
    }
}

/*
 * Suspending entry points that create an ApiService through ApiConfig, await the Deferred response
 * and return only its result payload, dropping ret and version.
 */
package com.heytap.abt.logicmanager.net

import com.heytap.abt.api.bean.BundleInfo
import com.heytap.abt.logicmanager.plan.BundleLogger

object BundleRepository {
    
    /**
     * Check if bundle needs to be downloaded
     */
    suspend fun judgeDownload(): Boolean {
        return ApiConfig.createService(ApiService::class.java).judgeDownload().await().result
    }
    
    /**
     * Batch match bundle info
     */
    suspend fun matchBundles(bundleIds: List<BundleLogger>): List<BundleInfo> {
        // The body holds one JSON object per logger entry.
        val requestBody = BundleRequestBuilder.buildRequestBody(bundleIds)
        return ApiConfig.createService(ApiService::class.java).batchMatch(requestBody).await().result
    }
}

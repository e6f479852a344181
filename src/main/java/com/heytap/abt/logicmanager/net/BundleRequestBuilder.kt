/*
 * Turns a list of bundle loggers into the JSON array body sent to the batch match endpoint. Each
 * element combines the SDK system id, the bundle and category ids read from the logger, a host
 * version value, and the bundle version that BaseVersionManager holds for that bundle id.
 */
package com.heytap.abt.logicmanager.net

// The SDK-wide config; aliased because this package has its own network ApiConfig.
import com.heytap.abt.api.ApiConfig as SdkConfig
import com.heytap.abt.logicmanager.BaseVersionManager
import com.heytap.abt.logicmanager.plan.BundleLogger
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

object BundleRequestBuilder {
    
    val systemId: String = SdkConfig.SYSTEM_ID
    
    /**
     * Build batch match request body
     */
    fun buildRequestBody(bundleIds: List<BundleLogger>?): RequestBody {
        val requestsArray = JSONArray()
        
        // A null or empty list gives an empty array, which is sent as "[]".
        bundleIds?.forEach { bundleId ->
            val requestObj = JSONObject().apply {
                put("systemId", systemId)
                put("bundleId", bundleId.getBundleId())
                put("categoryId", bundleId.getCategoryId())
                put("hostVersion", getHostVersion())
                put("bundleVersion", getBundleVersion(bundleId.getBundleId()))
            }
            requestsArray.put(requestObj)
        }
        
        // The media type is application/json with no charset, and the array is sent in its compact
        // string form.
        return RequestBody.create(MediaType.parse("application/json"), requestsArray.toString())
    }
    
    /**
     * Get host version
     */
    private fun getHostVersion(): Int {
        return SdkConfig.retryCount
    }
    
    /**
     * Get bundle version
     */
    fun getBundleVersion(packageId: String): Long {
        return BaseVersionManager.getInstance().getVersion(packageId)
    }
}

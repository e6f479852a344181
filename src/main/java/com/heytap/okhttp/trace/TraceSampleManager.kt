/*
 * Supplies trace sampling settings from a cloud configuration client. The constructor builds that
 * client from the product id, the area code and a module reader that points the service at the
 * trace config id. It then reads the current settings once and subscribes to later updates. Both
 * paths write the shared sampleRatio and uploadAddresses fields that the TraceSampler getters
 * return. The client's HTTP traffic goes through the IRequestHandler service obtained from
 * HeyCenter.
 */
package com.heytap.okhttp.trace

import android.content.Context
import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.adapter.ModuleInfoReader
import com.heytap.baselib.cloudctrl.database.AreaCode
import com.heytap.baselib.net.HttpClient
import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.net.HttpResponse
import com.heytap.common.Logger2
import com.heytap.common.iinterface.IRequestHandler
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.trace.AppTraceConfig
import com.heytap.trace.TraceSampler

class TraceSampleManager constructor(val context: Context,
                                     val appId: Long,
                                     cloudAreaCode: AreaCode,
                                     val traceConfig: AppTraceConfig,
                                     val logger: Logger2?,
                                     val isDebug: Boolean = false)
    : TraceSampler {

    /**
     * Stays 0 until cloud settings arrive; a zero ratio is skipped on the startup fetch but
     * applied when observed.
     */
    private var sampleRatio: Int = 0
    private var uploadAddresses: List<String> = mutableListOf()

    private val cloudClient: CloudConfig

    init {
        // A null result from getService makes this cast throw, so construction fails.
        val requestHandler = HeyCenter.getService(IRequestHandler::class.java) as IRequestHandler
        val okHttpClient = RequestHandlerAdapter(requestHandler)
        val moduleInfoReader = object : ModuleInfoReader {
            // Any requested service maps to the trace config id paired with -1.
            override fun readModuleInfo(service: Class<*>) = Pair(traceConfig.traceConfigId,
                -1)
        }
        val configBuilder = CloudConfig.Builder()
                .setAreaCode(cloudAreaCode)
                .setProductId(appId)
        // Must run before build so the built client uses the test environment.
        if (isDebug) {
            configBuilder.setTestEnv()
        }
        cloudClient = configBuilder
                .addServices(arrayOf(CloudSettingApi::class.java), moduleInfoReader)
                .setHttpClient(okHttpClient)
                .build(context)

        val observeService = cloudClient.create(CloudSettingApi::class.java)
        // Synchronous read on the constructing thread; null or a zero ratio leaves the defaults of
        // 0 and an empty list.
        val validSettings = observeService.fetchSettings()
        if (validSettings != null && validSettings.sampleRatio != 0) {
            setSampleRatio(validSettings.sampleRatio)
            uploadAddresses = mutableListOf(validSettings.uploadUrl)
            logger?.info(
                "TraceSetting",
                "set sample setting ratio $sampleRatio, upload address is $uploadAddresses"
            )
        }
        // Each emitted setting overwrites both fields, including when its ratio is 0.
        observeService.observeSettings().subscribe { realSettings ->
            setSampleRatio(realSettings.sampleRatio)
            uploadAddresses = mutableListOf(realSettings.uploadUrl)
            logger?.info(
                "TraceSetting",
                "update sample setting ratio $sampleRatio, upload address is $uploadAddresses"
            )
        }
    }

    override fun getSamplingRate() = sampleRatio

    override fun getUploadAddresses(): List<String> = uploadAddresses

    override fun setSampleRatio(sampleRatio: Int) {
        this.sampleRatio = sampleRatio
    }

    override fun setUploadAddresses(others: List<String>?) {
        // Null clears the addresses to an empty list.
        uploadAddresses = others ?: mutableListOf()
    }

    fun getCloudHeaders(): Map<String, String>? {
        return cloudClient.getVersions()
    }

    fun setUploadPeriod(productId: Long,
                        moduleId: Int) {
        // Only an update for this manager's own appId reaches notifyUpdate; other product ids are
        // ignored.
        if (appId == productId) {
            cloudClient.notifyUpdate(moduleId)
        }
    }

    /**
     * Sends the cloud configuration's HTTP requests through the request handler.
     */
    private class RequestHandlerAdapter constructor(
        private val requestHandler: IRequestHandler) : HttpClient {

        override fun execute(request: HttpRequest): HttpResponse {
            return requestHandler.handle(request)
        }

    }
}

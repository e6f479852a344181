/*
 * Downloads one cloud config database file, verifies its signature and keeps the verified payload
 * as a temporary file. process saves the HTTP body to a temp .gz file. It then reads a header and
 * signature from that file and checks the remaining bytes against publicKey. If the check passes,
 * those bytes go to a second temp file. execute and enqueue delegate to an AbstractCloudTask
 * wrapper whose input is configItem. A failure in either step is reported to taskStats and yields
 * an invalid result with no path.
 */
package com.heytap.baselib.cloudctrl.database

import android.content.Context
import com.heytap.baselib.cloudctrl.bean.UpdateConfigItem
import com.heytap.baselib.cloudctrl.process.CloudUtils
import com.heytap.baselib.cloudctrl.process.ProcessNameUtils
import com.heytap.baselib.cloudctrl.stat.DownloadStat
import com.heytap.baselib.net.HttpClient
import com.heytap.baselib.net.HttpRequest
import com.heytap.baselib.utils.SecurityUtils
import java.io.File
import okio.buffer
import okio.sink
import okio.source

/**
 * 下载云控db文件的task
 */

class NetSourceDownCloudTask(
    private val context: Context,
    private val client: HttpClient,
    private val taskStats: DownloadStat? = null,
    private val configItem: UpdateConfigItem,
    private val publicKey: String = "") : CloudTask<UpdateConfigItem, NetSourceDownResult> {

    /**
     * The directory is named from the md5 of the current process name, so each process gets its
     * own private temp directory.
     */
    private val tempDir by lazy {
        context.getDir("${CloudUtils.md5(ProcessNameUtils.getProcessName(context).orEmpty())}_cloud_temp", Context.MODE_PRIVATE)
    }

    /**
     * Makes sure the temp directory exists before any download writes into it.
     */
    init {
        if (!tempDir.exists()) {
            tempDir.mkdir()
        }
    }

    private val logic by lazy {
        object : AbstractCloudTask<UpdateConfigItem, NetSourceDownResult>(this) {
            override val inData: UpdateConfigItem
                get() = this@NetSourceDownCloudTask.configItem
        }
    }

    override fun configId(): String = configItem.id.toString()

    fun execute(): NetSourceDownResult {
        return logic.execute().data
    }

    fun enqueue(callback: ResultCallback<NetSourceDownResult>) {
        logic.enqueue(callback)
    }

    /**
     * 真正处理task的地方
     * */
    override fun process(inData: UpdateConfigItem): ResultWrapper<NetSourceDownResult> {
        // A null path from a failed download makes checkAndCopyDB return false to null.
        val (isValid, tempFile) = checkAndCopyDB(downloadFile())
        return ResultWrapper(NetSourceDownResult(isValid, tempFile, configItem))
    }

    //下载文件
    private fun downloadFile(): String? {
        try {
            configItem.url?.let {
                // Marks step 0 on taskStats before the request; verification marks step 1.
                taskStats?.setTaskStep(0)
                val request = HttpRequest.Builder().url(it).build()
                val response = client.sendRequest(request)
                if (response.isSuccess) {
                    val outputFilePath = "$tempDir${File.separator}temp_file_${System.currentTimeMillis()}_${configItem.id}.gz"
                    val sink = File(outputFilePath).sink().buffer()
                    response.body()?.let { sink.write(it) }
                    sink.flush()
                    sink.close()
                    return outputFilePath
                }
            }
        } catch (e: Exception) {
            taskStats?.onException(e)
        }
        // A null url or a non-success response also ends here with null.
        return null
    }

    //校验cloudDb的正确性
    private fun checkAndCopyDB(filePath: String?): Pair<Boolean, String?> {
        var isValid = false
        if (filePath != null) {
            try {
                taskStats?.setTaskStep(1)
                val buffer = File(filePath).source().buffer()
                // The file is read in this order: an int length, a long config id, an int that is
                // skipped, then length minus 12 bytes of signature, and all remaining bytes as the
                // database payload.
                val length = buffer.readInt()
                val configId = buffer.readLong()
                buffer.readInt()
                val signatureBody = buffer.readByteArray(length - 12L)
                val dbValue = buffer.readByteArray()
                buffer.close()
                // Only the payload is verified against the signature. If verification fails,
                // nothing is written and false to null is returned.
                isValid = SecurityUtils.SignatureHolder.instance.verify(dbValue, signatureBody, publicKey)
                if (isValid) {
                    // The name uses the config id read from the file header, not configItem.id.
                    val outputFilePath = "$tempDir${File.separator}temp_db_${System.currentTimeMillis()}_${configId}.gz"
                    val sink = File(outputFilePath).sink().buffer()
                    sink.write(dbValue)
                    sink.flush()
                    sink.close()
                    File(filePath).delete()
                    return true to outputFilePath
                }
            } catch (e: Exception) {
                taskStats?.onException(e)
            }
        }
        return false to null
    }
}

/*
 * Unpacks a gzip-compressed downloaded database into the app's database directory and then checks
 * that it opens, reporting each stage to the optional stat recorder. process runs decompress and
 * then onConfigure, and returns the database name. execute and enqueue pass the work to a lazily
 * built AbstractCloudTask wrapper. The isInitializing flag links the two steps: decompress sets it
 * when it starts unpacking, and it is cleared when unpacking fails or after the file opens.
 */
package com.heytap.baselib.cloudctrl.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.heytap.baselib.cloudctrl.stat.DownloadStat
import java.io.File
import android.database.SQLException
import java.util.concurrent.atomic.AtomicBoolean
import okio.BufferedSink
import okio.GzipSource
import okio.buffer
import okio.gzip
import okio.sink
import okio.source

class DatabaseHandleCloudTask(
    private val context: Context,
    private val inData: NetSourceDownResult,
    private val statRecorder: DownloadStat? = null,
    private val paramMd5: String = "heytap"
) : CloudTask<NetSourceDownResult, String> {

    /**
     * Once set and not yet cleared, later runs reuse the existing file instead of unpacking again.
     */
    private val isInitializing = AtomicBoolean(false)

    private val configItem by lazy { inData.updateConfig }

    private fun databaseName() = databaseName(configItem, paramMd5)

    /**
     * Built on first use and given this task; its inData reads through to this class's inData.
     */
    private val logic by lazy {
        object : AbstractCloudTask<NetSourceDownResult, String>(this) {
            override val inData: NetSourceDownResult
                get() = this@DatabaseHandleCloudTask.inData
        }
    }

    override fun configId(): String = configItem.id.toString()

    fun execute(): String {
        // Throws NullPointerException if the wrapped result carries no data.
        return logic.execute().data!!
    }

    fun enqueue(callback: ResultCallback<String>) {
        logic.enqueue(callback)
    }

    override fun process(inData: NetSourceDownResult): ResultWrapper<String> {
        decompress(inData)
        onConfigure(inData)
        // The result is the database name, which getDatabasePath resolves inside the app's
        // database directory.
        return ResultWrapper(sourcePath)
    }

    val sourcePath: String
        get() {
            return databaseName()
        }


    private fun decompress(inData: NetSourceDownResult) {
        // When the download is not marked valid, nothing is unpacked or deleted here.
        if (inData.isDBValid) {
            statRecorder?.setTaskStep(2)
            // The file is unpacked if this instance has not started an unpack yet, or if the file
            // is missing even though one started; otherwise only the temporary file is removed.
            if (isInitializing.compareAndSet(false, true) || !context.getDatabasePath(databaseName()).exists()) {
                try {
                    // 解压临时数据库文件
                    val unzipFile: BufferedSink = context.getDatabasePath(databaseName()).sink().buffer()
                    unzipFile.use {
                        // Throws if tempDBFile is null, and that exception goes through the
                        // cleanup below.
                        val gzipSource: GzipSource = File(inData.tempDBFile!!).source().gzip()
                        gzipSource.use {
                            unzipFile.writeAll(gzipSource)
                            unzipFile.flush()
                        }
                    }
                    File(inData.tempDBFile).delete()
                } catch (e: Exception) {
                    // Failures are recorded and rethrown after the partial file is removed, so
                    // the download counts as failed and a later run unpacks again.
                    statRecorder?.onException(e)
                    context.getDatabasePath(databaseName()).delete()
                    // Clearing the flag lets compareAndSet succeed on the next run.
                    isInitializing.set(false)
                    throw e
                }
            } else {
                //数据库已存在，删除临时文件
                File(inData.tempDBFile).takeIf { it.exists() }?.delete()
            }
        }
    }

    private fun onConfigure(inData: NetSourceDownResult) {
        val databasePath = context.getDatabasePath(databaseName())
        // If no file exists, nothing is checked and process still returns the name.
        if (databasePath.exists()) {
            statRecorder?.setTaskStep(3)
            try {
                databasePath.setWritable(true)
                // The file is opened read-only only to confirm that it is a usable SQLite
                // database, and it is closed right away.
                val database = SQLiteDatabase.openDatabase(
                    databasePath.absolutePath, null, SQLiteDatabase.OPEN_READONLY
                )
                isInitializing.set(false)
                if (database.isOpen) {
                    database.close()
                    statRecorder?.setTaskStep(4)
                }
            } catch (e: SQLException) {
                statRecorder?.onException(e)
            }
        }

    }

}

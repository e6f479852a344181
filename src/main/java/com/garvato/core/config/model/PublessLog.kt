/*
 * Adapts Publess's ILog. Info and error output goes through a BaseLogger tagged "Publess", while
 * debug messages go to Android Log at info level under the same tag.
 */
package com.garvato.core.config.model

import android.util.Log
import com.example.configcenter.ILog
import com.yy.mobile.util.log.BaseLogger

class PublessLog : ILog {

    private val logger: BaseLogger = BaseLogger("Publess")

    override fun i(info: String) {
        logger.i { info }
    }

    override fun d(info: String) {
        Log.i("Publess", info)
    }

    override fun e(error: Throwable) {
        logger.e(error = error)
    }

    fun getLogger(): BaseLogger {
        return logger
    }

}

/*
 * Forwards a log post to VideoLogNetwork.log, passing the LogArg, the LiveData meant for the
 * BaseResult and the Throwable consumer through without change.
 */
package com.heytap.yoli.iface.impl

import androidx.lifecycle.MutableLiveData

import com.heytap.mid_kit.common.video_log.VideoLogNetwork
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.pluginmanager.plugin_api.api.ILogReport
import com.heytap.yoli.pluginmanager.plugin_api.bean.LogArg

import io.reactivex.functions.Consumer

//post log
class LogReportImpl : ILogReport{

    override fun log(
        arg: LogArg,
        to: MutableLiveData<BaseResult<Boolean>>,
        error: Consumer<Throwable>
    ) {
        VideoLogNetwork.log(arg, to, error)
    }
}

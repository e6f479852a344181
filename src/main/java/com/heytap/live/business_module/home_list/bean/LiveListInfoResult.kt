/*
 * Wraps a list of LiveListInfo with its ResultInfo through BaseResult, and carries a module id, an
 * offset, the request parameters and a result code and message beside it.
 */
package com.heytap.live.business_module.home_list.bean

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.struct.webservice.opb.ResultInfo

class LiveListInfoResult(first: ResultInfo?, second: List<LiveListInfo>?) :
    BaseResult<List<LiveListInfo>>(first, second) {
    var moduleId: String? = null
    var offset: Int = 0
    var requestParam: QueryParam? = null
    var resultCode: Int = 0
    var resultMsg: String = ""

}

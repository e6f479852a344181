/*
 * Carries one page of live-list items along with the paging offset, the query that produced it, a
 * module ID, and a separate result code and message.
 */
package com.heytap.yolilivetab.home_list.bean

import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.struct.webservice.opb.ResultInfo
import com.heytap.yolilivetab.base.QueryParam

class LiveListInfoResult(resultInfo: ResultInfo?, items: MutableList<out LiveListInfo>?) :
    BaseResult<MutableList<out LiveListInfo>>(resultInfo, items) {
    var offset = 0
    var requestParam: QueryParam? = null
    var moduleId: String? = null
    var resultCode = 0
    var resultMsg: String = ""
}

/*
 * A BaseLiveDataLoader subclass that fetches the live room list over the network and turns the
 * protobuf response into a LiveListInfoResult. initialize creates the service client that
 * requestRemote uses, so it has to run first. buildResult maps a successful response through
 * LiveListMapper and wraps a failed one with its code and message. Local saving and notification
 * are switched off: shouldSave and shouldNotify return false, and requestData returns null.
 */
package com.heytap.yolilivetab.home_list.repository

import android.content.Context
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.BaseLiveDataLoader
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.yolilivetab.home_list.bean.LiveListInfoResult
import com.heytap.yolilivetab.home_list.data.LiveListMapper
import com.heytap.yolilivetab.home_list.webservice.LiveListService
import com.heytap.yolilivetab.net.LiveDomains
import com.heytap.yolilivetab.pb.PbLiveRoomList
import io.reactivex.Single

class LiveListRepository(context: Context?): BaseLiveDataLoader(context) {

    /**
     * This is lateinit, so calling requestRemote before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mService: LiveListService

    override fun initialize(context: Context?) {
        mService = LiveDomains.getClient(true)
            .service(LiveListService::class.java)
    }

    override fun requestRemote(param: QueryParam?): Single<BaseResult<PbLiveRoomList.LiveRoomList>> {
        return mService.getLiveList(param)
    }

    override fun handleData(data: Any?, param: QueryParam?) {
        onListLoaded(data as List<LiveListInfo>?, param)
    }

    override fun requestData(param: QueryParam?): Single<List<LiveListInfo>>? {
        return null
    }

    override fun mapToResult(data: Any?): BaseResult<*>? {
        // Wraps an already mapped list, with no response header attached.
        return wrapList(data as MutableList<LiveListInfo>?)
    }

    override fun buildResult(result: BaseResult<PbLiveRoomList.LiveRoomList>?, param: QueryParam?): BaseResult<*>? {
        return convertResult(result, param)
    }

    fun onListLoaded(list: List<LiveListInfo>?, param: QueryParam?) {

    }

    override fun saveData(param: QueryParam?) {

    }

    override fun shouldSave(param: QueryParam?): Boolean {
        return false
    }

    override fun shouldNotify(param: QueryParam?): Boolean {
        return false
    }

    fun convertResult(result: BaseResult<PbLiveRoomList.LiveRoomList>?, param: QueryParam?): LiveListInfoResult? {
        val resultInfo = (result?.first)
        val pbResult = (result?.second)

        // Success needs a non-null header with ret 0 and a non-null protobuf body with code 0;
        // every other combination goes to the error branch.
        if (resultInfo != null && resultInfo.ret == 0 && pbResult != null && pbResult.code == 0) {
            val mapHandler = LiveListMapper.Companion
            return mapHandler.convert(pbResult, resultInfo, param)
        } else {
            // The error result carries no list but keeps the request param; a null header leaves
            // the code and message unset.
            val listResult = LiveListInfoResult(resultInfo, null)
            listResult.requestParam = param
            //处理错误码和提示语
            if (resultInfo != null) {
                listResult.resultCode = (resultInfo.ret)
                listResult.resultMsg = (resultInfo.msg)
            }
            return listResult
        }
    }

    fun wrapList(list: MutableList<LiveListInfo>?): LiveListInfoResult? {
        return LiveListInfoResult(null, list)
    }

}

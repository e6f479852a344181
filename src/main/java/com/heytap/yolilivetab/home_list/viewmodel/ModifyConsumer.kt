/*
 * Adapts the nickname response to NicknameCallback. The unchecked cast expects T to be a
 * BaseResult of ModifyUsername. A null result or missing data is reported as a failure with null
 * message and username.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.live.pb.PbModifyUsername
import io.reactivex.functions.Consumer

internal class ModifyConsumer<T>(private val iNickname: NicknameModifier.NicknameCallback) : Consumer<T> {

    override fun accept(result: T) {
        onModifyResult(result as BaseResult<PbModifyUsername.ModifyUsername>?)
    }

    private fun onModifyResult(result: BaseResult<PbModifyUsername.ModifyUsername>?) {
        if (result?.second?.data != null) {
            iNickname.onResult(result.second.data.result, result.second.data.message, result.second.data.username)
        } else {
            iNickname.onResult(false, null, null)
        }
    }
}

package com.garvato.core.live.basedata

import com.google.gson.annotations.SerializedName
import com.yy.mobile.util.DontProguardClass

/**
 * 基础网络数据实体
 */
@DontProguardClass
class BaseNetData<T> {

    /**
     * response code
     */
    @SerializedName("code")
    var code = 0

    /**
     * response message
     */
    @SerializedName("message")
    var message = ""

    /**
     * too match many dynamic type
     * convert response data
     * can use two method convert generic type data
     * method 1: annotation TypeToken
     * @sample
     * ```Kotlin
     * val type = object : TypeToken<BaseNetData<AnchorInfo>>() {}.type
     * val result: BaseNetData<AnchorInfo> = gson.fromJson(responseStr, type)
     * ```
     * method 2: extension function
     * @sample
     * ```Kotlin
     * responseStr.parseJsonAuto<AnchorInfo>()
     * ```
     */
    @SerializedName("data")
    var data: T? = null
}

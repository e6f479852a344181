/*
 * Carries one advert's identifiers, position, display counters and load or open state between
 * Android components as a Parcelable. writeToParcel flattens the fields into a Parcel, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order, so the two
 * sequences must stay in step. isDetailPage, statValue and adCode are neither written nor read, so
 * an instance rebuilt from a parcel holds their declared defaults.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean

import android.os.Parcel
import android.os.Parcelable

class Advert() : Parcelable {

    // 渠道ID －－fromId
    var fromId: String? = null
    // 广告ID adId
    var adId: String? = null
    // 埋点透传字段 transparent
    var transparent: String? = null
    // 进入ID，默认 1
    var enterId: Int = 1
    // 在内容流中的广告位置 adPos
    var adPos: Int = 0
    // 广告数据内部位置
    private var adPosInner: Int = 0
    // 父渠道ID
    var parFromId: String? = null
    // 展示次数
    var count: Int = 0
    // 展示天数
    var dayNums: Int = 0
    // 广告代码
    var adCode: String = ""
    var adMultiThirdpartyExposeUrl: String? = null
    var adMultiThirdpartyclickUrl: String? = null
    // 广告来源
    var source: String? = null
    // 广告位ID
    var posId: String? = null
    // 广告类型， 用于统计标识
    var statName: String? = null
    // 是否处于视频详情页 true - 是
    var isDetailPage: Boolean = false
    // 用于记录当前的广告位置的标示值
    var statValue: String? = null
    // 广告类型
    private var advertType: Int = 0
    // 是否打开成功
    private var openSuccess: Boolean = false
    // 是否加载成功
    private var loadSuccess: Boolean = false
    // DPL deep link 结果
    var dplResult: Int? = null
    // 跳转url
    var url: String? = ""

    /**
     * Reads each value in exactly the order writeToParcel wrote it; a parcel carries no field
     * names, so adding or moving a field on only one side shifts every later read onto the wrong
     * data.
     */
    constructor(parcel: Parcel) : this() {
        fromId = parcel.readString()
        adId = parcel.readString()
        transparent = parcel.readString()
        enterId = parcel.readInt()
        adPos = parcel.readInt()
        adPosInner = parcel.readInt()

        parFromId = parcel.readString()
        count = parcel.readInt()
        dayNums = parcel.readInt()
        adMultiThirdpartyExposeUrl = parcel.readString()
        adMultiThirdpartyclickUrl = parcel.readString()

        source = parcel.readString()
        posId = parcel.readString()
        statName = parcel.readString()
        advertType = parcel.readInt()
        // url starts as an empty string, but if null was written, readString gives null back.
        url =  parcel.readString()
        // Booleans travel as ints, and only 1 becomes true, so 0 or any other value reads as
        // false.
        openSuccess = parcel.readInt() == 1
        loadSuccess = parcel.readInt() == 1
        // The safe cast leaves dplResult null when null was written, rather than throwing.
        dplResult = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Builds a one-line summary for logs; it leaves out adPosInner, posId, url and the two success
     * flags.
     */
    fun toDebugString(): String {
        return "Advert:{, fromId:$fromId, adId:$adId, transparent:$transparent, enterId:$enterId," +
                " adPos:$adPos, parFromId:$parFromId, count:$count, dayNums:$dayNums," +
                " adMultiThirdPartyExposeUrl:$adMultiThirdpartyExposeUrl," +
                " adMultiThirdPartyClickUrl:$adMultiThirdpartyclickUrl," +
                " source:$source, statName:$statName, advertType:$advertType," +
                " dplResult:$dplResult" +
                "}"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromId)
        dest.writeString(adId)
        dest.writeString(transparent)
        dest.writeInt(enterId)
        dest.writeInt(adPos)
        dest.writeInt(adPosInner)

        dest.writeString(parFromId)
        dest.writeInt(count)
        dest.writeInt(dayNums)
        dest.writeString(adMultiThirdpartyExposeUrl)
        dest.writeString(adMultiThirdpartyclickUrl)

        dest.writeString(source)
        dest.writeString(posId)
        dest.writeString(statName)
        dest.writeInt(advertType)
        dest.writeString(url)
        // Encodes each boolean as 1 for true and 0 for false, matching the check the constructor
        // decodes.
        dest.writeInt(if (openSuccess) 1 else 0)
        dest.writeInt(if (loadSuccess) 1 else 0)
        // dplResult is written as a value, so a null value keeps its place in the parcel.
        dest.writeValue(dplResult)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild a Parcelable, and naming the
     * companion CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<Advert> {
        override fun createFromParcel(parcel: Parcel): Advert {
            return Advert(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Advert?> {
            return arrayOfNulls(size)
        }
    }

}

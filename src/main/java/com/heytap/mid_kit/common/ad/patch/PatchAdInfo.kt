package com.heytap.mid_kit.common.ad.patch

import com.heytap.browser.common.log.CommonLog
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdOwnerVideoInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.AdType
import org.json.JSONArray

/**
 * 片尾贴片广告 中间层使用的广告信息类
 *
 * @property id String? 贴片广告唯一标识
 * @property bizType Int 广告业务类型（001-信息流全屏页/大图广告；002-创意广告；005-视频广告）
 * @property brandName String? 开发者名称/品牌名
 * @property clickUrls List<String>? 点击监测链接列表，无则空
 * @property copyWriter String? 贴片顶部文本描述（开屏广告为null）
 * @property dplUrl String? 应用深度链接地址
 * @property isNotAd Int 是否为伪装的非广告，0-无效，1-有效
 * @property posId String? 广告位id
 * @property specCode Int 样式编号：0：视频广告ICON展示位置在评论区、点赞、转发下方；1：视频广告ICON展示在视频右下角、底栏上方
 * @property targetUrl String? 广告目标页地址，仅在广告落地页类型时存在
 * @property transparent String? 广告穿透参数
 * @property typeCode Int 广告详情类型(1004003:deeplink;1004007:应用下载;)
 * @property updateTime Long 更新时间
 * @property validTime Int 素材有效期的时间戳
 * @property picUrls List<MatInfo> 图片素材列表
 * @property backUpIds String 底图素材Id（预留，当前为空）
 * @property btnCopywriter String 按钮描述（开屏广告为null）
 * @property pkg String 应用包名
 * @property satCode String 广告冗余字段
 * @property exposeUrls List<String> 统一曝光监测链接列表
 * @property videoDuration Int 贴片视频的长度（单位：毫秒）
 * @property videoUrl String 视频url
 * @property tracking List<TrackInfo> 打点监测列表
 * @property videoConfig List<String>? 贴片配置
 * @property fromId String? 用于统计视频专辑ID，通过父视频的id来判断
 * @property adSource String 数据大类，0-代表外商，1-代表安卓商店，3-代表聚合
 * @property traceId String? 透传参数
 * @param visibleTrack 是否有贴片展示打点，0代表无展示打点，1代表有展示打点
 * @param tkCon String? 维度关键词
 * @param tkRef String? 维度引用
 * @property adOwner AdOwnerVideoInfo? PatchAdInfo-》AdOwnerVideoInfo
 */
data class PatchAdInfo(
    val id: String?,
    val bizType: Int,
    val brandName: String?,
    val clickUrls: List<String>?,
    val copyWriter: String?,
    val dplUrl: String?,
    val isNotAd: Int,
    val posId: String?,
    val specCode: Int,
    val targetUrl: String?,
    val transparent: String?,
    val typeCode: Int,
    val updateTime: Long,
    val validTime: Int,
    val picUrls: List<MatInfo>,
    val backUpIds: String,
    val btnCopywriter: String,
    val pkg: String,
    val satCode: String,
    val exposeUrls: List<String>,
    val videoDuration: Int,
    val videoUrl: String,
    val tracking: List<TrackInfo>,
    val videoConfig: List<String>?,
    val fromId: String? = "",
    val adSource: String = "", //广告平台
    val traceId: String? = "", //广告请求id
    val visibleTrack: Int = 0,
    val tkCon: String? = "",
    val tkRef: String? = ""
) {
    /**
     * Computed once, which holds because typeCode is read-only.
     */
    val isAppType: Boolean by lazy {
        AdType.APP.type == typeCode
    }

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts with null.
     */
    var adOwner: AdOwnerVideoInfo? = null

    /**
     * Built once on first read and cached. For example, ["a","b"] becomes the JSON text ["a","b"].
     */
    val exposeUrlsJson: String by lazy {
        var result = ""
        // An empty list gives "" rather than "[]", the same result as a failed conversion.
        if (exposeUrls.isNotEmpty()) {
            try {
                // If conversion throws, the failure is only logged and the value stays "" for the
                // life of this object.
                result = JSONArray(exposeUrls).toString()
            } catch (e: Exception) {
                CommonLog.d("PatchVideoBusiness", "transform expose lists fail")
            }
        }
        result
    }

    val clickUrlsJson: String by lazy {
        var result = ""
        // Null and empty click lists both give "".
        if (!clickUrls.isNullOrEmpty()) {
            try {
                result = JSONArray(clickUrls).toString()
            } catch (e: Exception) {
                CommonLog.d("PatchVideoBusiness", "transform click lists fail")
            }
        }
        result
    }
}

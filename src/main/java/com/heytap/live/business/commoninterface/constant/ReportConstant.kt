/*
 * Groups the string codes used when reporting analytics events into nested objects by role: report
 * code, module name, action, source and event ids. Each value is a compile-time String constant,
 * so callers pass it straight into a report call instead of building it. The number at the end of
 * a name is only an ordinal and does not follow the value. Several names also share one value.
 */
package com.heytap.live.business.commoninterface.constant

/**
 * 数据打点对应的常量
 */
class ReportConstant {

    /**
     * CODE_1 to CODE_3 map to the consecutive values 7004 to 7006.
     */
    object CodeConstant{
        //打点需要的常量
        //code相关
        const val CODE_1 = "7004"
        const val CODE_2 = "7005"
        const val CODE_3 = "7006"
    }

    object ModuleConstant{
        //打点需要的常量
        //模块id 都是 live
        const val MODULE_NAME = "live"
    }

    /**
     * Values repeat here: ACTION_ID_1, _5, _6 and _8 are all "10051", and _3 and _9 are both
     * "10053", so a value cannot be traced back to a single name.
     */
    object ActionIdConstant{
        //打点需要的常量
        const val ACTION_ID_1= "10051"
        const val ACTION_ID_2= "10052"
        const val ACTION_ID_3= "10053"
        const val ACTION_ID_4= "10054"
        const val ACTION_ID_5= "10051"
        const val ACTION_ID_6= "10051"
        const val ACTION_ID_7 = "10005"
        const val ACTION_ID_8 = "10051"
        const val ACTION_ID_9 = "10053"
    }


    /**
     * Suffix order differs from value order: SOURCE_ID_3 is "10004" while SOURCE_ID_4 is "10003".
     */
    object SourceIdConstant{
        //打点需要的常量
        //sourceid相关
        //首页的轮播banner
        const val SOURCE_ID_1 = "10001"
        //小窗暂停弹窗的banner
        const val SOURCE_ID_5 = "10005"
        //订阅tab
        const val SOURCE_ID_2 = "10002"
        //精品限免
        const val SOURCE_ID_3 = "10004"
        //历史记录
        const val SOURCE_ID_4 = "10003"
        //个人中心 作品列表
        const val SOURCE_ID_6 = "10007"
    }

    /**
     * Several pairs share one value, for example EVENT_ID_01 and _24, _03 and _18, and _08 and
     * _20, so a lookup from value to name cannot tell them apart.
     */
    object EventIdConstant{
        //打点需要的常量
        //item/button 等的编号
        const val EVENT_ID_01 = "20185021" //topic
        const val EVENT_ID_02 = "20185022" //button
        const val EVENT_ID_03 = "20185031" //item
        const val EVENT_ID_04 = "20185032" //tab
        const val EVENT_ID_05 = "20185033" //热播剧场
        const val EVENT_ID_06 = "20185034" //限免
        const val EVENT_ID_07 = "20185035" //福利
        const val EVENT_ID_08 = "20185154"
        const val EVENT_ID_09 = "20185158"
        const val EVENT_ID_10 = "20185070" // 轮播图
        const val EVENT_ID_11 = "20185071" // item点击
        const val EVENT_ID_12 = "20185072" // 全部直播间
        const val EVENT_ID_13 = "20185025" //分享
        const val EVENT_ID_14 = "20185026" //播放暂停
        const val EVENT_ID_15 = "20185027" //关注
        const val EVENT_ID_16 = "20185028" //购买
        const val EVENT_ID_17 = "20185029" //更多
        const val EVENT_ID_18 = "20185031" //作品
        const val EVENT_ID_19 = "20185033" //播出历史
        const val EVENT_ID_20 = "20185154" //关注用户id
        const val EVENT_ID_21 = "20185041" //banner
        const val EVENT_ID_22 = "20185042" //topic(标签)
        const val EVENT_ID_23 = "20185043" //关注
        const val EVENT_ID_24 = "20185021" //点topic跳转
        const val EVENT_ID_25 = "20185022" //点button跳转
        const val EVENT_ID_26 = "20185008" //保存至本地成功
        const val EVENT_ID_27 = "20185009" //分享成功
        const val EVENT_ID_28 = "20185014" //下载
        const val EVENT_ID_29 = "20185006" //取消下载
        const val EVENT_ID_30 = "20180173" //匿名第一次
        const val EVENT_ID_31 = "20180174" //匿名第二次
        const val EVENT_ID_32 = "20185023" //换一换
        const val EVENT_ID_33 = "20185024" //播出提醒
        const val EVENT_ID_34 = "20185062" //点击上传头像
        const val EVENT_ID_35 = "20185063" //点击修改昵称
        const val EVENT_ID_36 = "20185064" //点击选择头像
        const val EVENT_ID_37 = "20185065" //点击照相
        const val EVENT_ID_38 = "20185066" //点击从相册选择

    }

}

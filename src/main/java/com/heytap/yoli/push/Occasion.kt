package com.heytap.yoli.push

/**
 * 推送消息场景 (push_key_extra_occasion): a notification of a lower value is revoked before one
 * of a higher value; activity and manual operation pushes rank alike.
 */
enum class Occasion(val v: Int) {
    YUNYINGSUANFA(1), //运营算法
    YUNYINGRENGONG(2), //运营人工
    HUODONG(2), //活动
    YONGHUGERENXINXI(3) //用户个人信息
}

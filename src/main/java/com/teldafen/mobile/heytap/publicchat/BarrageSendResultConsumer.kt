/*
 * Turns the reply to a barrage send request into a short toast chosen by its result code.
 * OppoChatEmotionComponent.sendBarrage subscribes this object as the success consumer, after
 * switching to the main thread.
 */
package com.teldafen.mobile.heytap.publicchat

import android.widget.Toast

import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

/**
 * A stateless singleton, so one instance serves every send. It is typed Consumer<Any> and relies
 * on the stream emitting Danmu.SendDanmuResp.
 */
internal object BarrageSendResultConsumer : Consumer<Any> {
    /*
     * 1-发送失败 4-暂停使用 5-需要绑定手机号码 6-消耗完了
     * 500、2、3 同样提示发送失败
     */
    override fun accept(any: Any){
        // An unchecked cast: if any other type is emitted, a ClassCastException is thrown here and
        // no toast appears.
        val response = any as Danmu.SendDanmuResp
        MLog.info(
            OppoChatEmotionComponent.TAG, "sendBarrage response " + response
        )
        // Codes 500, 1, 2 and 3 all show the same generic failure text. Codes 4, 5 and 6 each show
        // their own message: paused, bind a phone first, or today's quota is used up. Any other
        // code, such as 0, falls into the empty else and shows nothing.
        when (response.result) {
            500 -> Toast.makeText(
                BasicConfig.getInstance().appContext,
                "弹幕发送失败",
                Toast.LENGTH_SHORT
            ).show()
            1 -> Toast.makeText(
                BasicConfig.getInstance().appContext,
                "弹幕发送失败",
                Toast.LENGTH_SHORT
            ).show()
            2 -> Toast.makeText(
                BasicConfig.getInstance().appContext,
                "弹幕发送失败",
                Toast.LENGTH_SHORT
            ).show()
            3 -> Toast.makeText(
                BasicConfig.getInstance().appContext,
                "弹幕发送失败",
                Toast.LENGTH_SHORT
            ).show()
            4 -> Toast.makeText(
                BasicConfig.getInstance().appContext,
                "暂停使用",
                Toast.LENGTH_SHORT
            ).show()
            5 -> Toast.makeText(
                BasicConfig.getInstance().appContext,
                "发送弹幕需要先绑定手机号哦~",
                Toast.LENGTH_SHORT
            ).show()
            6 -> Toast.makeText(
                BasicConfig.getInstance().appContext,
                "今日弹幕已用完，明天再试试吧",
                Toast.LENGTH_SHORT
            ).show()
            else -> {
            }
        }
    }

}

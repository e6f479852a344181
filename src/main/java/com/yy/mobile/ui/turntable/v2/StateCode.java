package com.yy.mobile.ui.turntable.v2;

/**
 * Result codes of the turntable's replies and the keys of the big winner push that the wheel
 * reads. A lottery reply's non-zero result indexes ERROR_MESSAGES.
 */
public class StateCode {
    /** Draws made so far towards the lucky-lottery nodes (push iParam). */
    public static final String PROGRESS_KEY = "progress";
    /** The lucky-lottery nodes, a JSON array of [draws, gift id, count] (push sParam). */
    public static final String LUCKY_CFG_KEY = "lucky_cfgs";

    public static final String[] ERROR_MESSAGES = {
            "网络繁忙，请稍后再试",
            "抽奖失败，请稍后再试",
            "请先登录",
            "参数错误",
            "转盘服务暂时关闭",
            "抽奖太频繁了，请稍后再试",
            "余额不足",
            "扣费失败，请稍后再试",
            "奖品已发完",
            "今日抽奖次数已用完",
            "活动未开始",
            "活动已结束",
            CodeMessage.lotteryResult_12.getMessage()
    };

    public enum CodeMessage {
        /** Not enough lottery coupons: the user is offered the coupon page. */
        lotteryResult_12(12, "抽奖券不足");

        private final int code;
        private final String message;

        CodeMessage(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int code() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}

/*
 * Lottery operations that each send one request; replies arrive later through
 * IDeviceLotteryCoreImpl.onReceive, not as return values.
 */
package com.garvato.core.channel.devicelottery;

public interface IDeviceLotteryCore {
    public void queryDeviceState();

    public void queryLotteryState();

    public void queryLotteryResult();

    public void queryLotteryResultByUserInfo(String userName, String realName, String cardId, String phone);

    public void queryLotteryHistoryByUser();
}

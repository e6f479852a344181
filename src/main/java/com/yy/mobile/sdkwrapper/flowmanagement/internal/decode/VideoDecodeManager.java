package com.yy.mobile.sdkwrapper.flowmanagement.internal.decode;

/**
 * Chooses hardware or software video decoding for the audience player.
 */
public interface VideoDecodeManager {

    /**
     * 获取是否支持硬件解码的结果
     */
    boolean isSupportHwDecode();

    /**
     * 设置是否使用硬解
     *
     * @param hwDecode true-硬件解码；false-软件解码
     */
    void enableHwDecode(boolean hwDecode);

    /**
     * 是否已设置使用硬解
     *
     * @return 是否已设置使用硬解
     */
    boolean isHwDecodeEnabled();

    /**
     * 使用硬件解码
     */
    void useHardDecode();

    /**
     * 使用软件解码
     */
    void useSoftDecode();

    /**
     * 使用默认解码方式
     */
    void useDefaultDecode();

}

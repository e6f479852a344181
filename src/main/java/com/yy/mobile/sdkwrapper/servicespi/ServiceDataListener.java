package com.yy.mobile.sdkwrapper.servicespi;

/**
 * <p> 协议信令层数据的回调.<br>
 */
public interface ServiceDataListener {

    /**
     * 空闲状态，未初始化
     */
    int STATE_IDLE = 0;

    /**
     * 正在连接
     */
    int STATE_CONNECTING = 1;

    /**
     * 连接成功但未经验证
     */
    int STATE_READY = 2;

    /**
     * 连接断开，正在重连
     */
    int STATE_RECONNECTING = 3;

    /**
     * 连接发生错误
     */
    int STATE_ERROR = 4;

    /**
     * 连接成功已经经验证
     */
    int STATE_CONNECTED = 5;

    /**
     * 数据返回回调
     *
     * @param code 标识
     * @param data 返回的数据
     */
    void onDateReceive(int code, byte[] data);

    /**
     * 网络状态回调
     *
     * @param state 连接状态
     */
    void onChannelState(int state);

    /**
     * 连接服务的AP ip地址
     */
    void onServiceApIp(String apIp);
}

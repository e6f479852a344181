package com.yy.abtest;

/**
 * AB测试接口
 * */
public interface DeprecatedABTestClient extends ABTestClient {

    /**
     * 获取实验数据
     *
     * @param expId 实验Id
     * @return 数据
     */
    @Deprecated
    public String getConfigNotReportHido(String expId);

    /**
     * 获取实验数据,并调用hido
     *
     * @param expId 实验id
     * @return 数据
     */
    @Deprecated
    public String getConfigAndReportHido(String expId);

    /**
     * 获取实验数据,并调用hido
     *
     * @param expId
     * @param hidoCallback
     */
    @Deprecated
    public void getConfigAndReportHido(String expId, HidoCallback hidoCallback);

    /**
     *  数据上报
     * @param expId
     */
    @Deprecated
    public void reportEvent(String expId);

}

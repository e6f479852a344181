package com.yy.abtest;

import com.yy.abtest.model.ExptConfig;

/**
 * Contract for one cached experiment table: load from local storage, look up by key, refresh from
 * the network.
 */
public interface ExperimentManager {

    /**
     * 实验初始化
     */
    public void init();

    /**
     * 获取数据库实验配置
     *
     * @param key  实验key
     * @return  实验配置
     */
    public ExptConfig getExperiment(String key);

    /**
     * 获取实验配置
     */
    public void getExperimentConfig();

}

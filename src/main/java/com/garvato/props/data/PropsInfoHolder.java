/*
 * Bundles four string maps of props data that are passed in together. The constructor stores the
 * given maps without copying, and each getter returns that same instance. A change made through
 * either side is therefore seen by every holder of the map, and null maps stay null.
 */
package com.garvato.props.data;

import java.util.Map;

public class PropsInfoHolder {

    private Map<String,String> propsInfoArray;//道具信息
    private Map<String,String> togetPropsInfoArray;//组合礼物配置信息
    private Map<String,String> countDownArray;//组合礼物倒计时信息
    private Map<String,String> extData;//扩展数据

    public PropsInfoHolder(Map<String, String> propsInfoArray, Map<String, String> togetPropsInfoArray, Map<String, String> countDownArray, Map<String, String> extData) {
        this.propsInfoArray = propsInfoArray;
        this.togetPropsInfoArray = togetPropsInfoArray;
        this.countDownArray = countDownArray;
        this.extData = extData;
    }

    public Map<String, String> getPropsInfoArray() {
        return propsInfoArray;
    }

    public Map<String, String> getTogetPropsInfoArray() {
        return togetPropsInfoArray;
    }

    public Map<String, String> getCountDownArray() {
        return countDownArray;
    }

    public Map<String, String> getExtData() {
        return extData;
    }
}

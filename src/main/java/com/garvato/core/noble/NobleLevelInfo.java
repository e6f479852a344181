/*
 * Holds a noble level and vulgar level; createObject returns a new NobleTaskBean.
 */
package com.garvato.core.noble;

/**
 * 贵族的档位信息
 */
public class NobleLevelInfo {

    public int nobleLevel;
    public int vulgarLevel;

    public NobleTaskBean createObject() {
        NobleTaskBean mNobleTaskBeanObj = new NobleTaskBean();
        return mNobleTaskBeanObj;
    }
}

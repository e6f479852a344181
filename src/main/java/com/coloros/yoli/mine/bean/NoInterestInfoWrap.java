/*
 * A Serializable wrapper around one list of NoInterestInfo items. The getter and setter neither
 * copy nor check the list.
 */
package com.coloros.yoli.mine.bean;

import java.io.Serializable;
import java.util.List;

public class NoInterestInfoWrap implements Serializable {

    private List<NoInterestInfo> list;

    public List<NoInterestInfo> getList() {
        return list;
    }

    public void setList(List<NoInterestInfo> list) {
        this.list = list;
    }
}

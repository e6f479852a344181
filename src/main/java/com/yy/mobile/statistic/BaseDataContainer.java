/*
 * Shared base for containers that keep statistic models in one flat list. It supplies the list and
 * a Gson builder; every DataContainer method here is a no-op or returns null until a subclass
 * overrides it.
 */
package com.yy.mobile.statistic;

import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据存储基类,用来存储类库(数据领域)的数据(StatisticDataModelBase)
 */
public class BaseDataContainer implements DataContainer {

    /**
     * Copy-on-write list, so loops over it see a snapshot and subclasses may add or remove entries
     * while another loop is running.
     */
    protected List<StatisticDataModelBase> dataList;
    protected GsonBuilder gson = new GsonBuilder();

    public BaseDataContainer(){
        // Only fields marked with Gson's @Expose are serialized, so fields without it, such as
        // owner and sent, stay out of the JSON.
        gson.excludeFieldsWithoutExposeAnnotation();
        dataList = new CopyOnWriteArrayList<StatisticDataModelBase>();
    }

    @Override
    public String serialize(Object owner, UidProvider uidProvider) {
        return null;
    }

    @Override
    public void upload(Object owner, String url, String json) {

    }

    @Override
    public void addData(StatisticDataModelBase data) {

    }

    @Override
    public void removeByOwner(Object owner) {

    }

    @Override
    public void markUnsent(Object owner) {

    }

    @Override
    public void clear() {

    }
}

/*
 * Base for statistic models. It carries the owner and sent flags that containers use, and it
 * queues a copy of itself into the StatisticDataContainer singleton so the live model can be
 * reused for the next run.
 */
package com.yy.mobile.statistic;

import com.yy.mobile.util.log.MLog;

/**
 * 数据领域模型基类
 */
public abstract class StatisticDataModelBase implements Cloneable {
    private static final String TAG = "StatisticDataModelBase";

    protected Object owner = null;
    protected boolean sent = false;

    protected void reset() {
        owner = null;
        sent = false;
    }

    protected void sendToContainer() {
        try {
            // Object.clone makes a shallow copy, so reference fields are shared between the live
            // model and the queued copy.
            StatisticDataContainer.getInstance().addData(clone());
        } catch (CloneNotSupportedException e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    protected StatisticDataModelBase clone() throws CloneNotSupportedException {
        return (StatisticDataModelBase) super.clone();
    }

    protected abstract String getActionName();
}

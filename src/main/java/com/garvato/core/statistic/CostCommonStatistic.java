/*
 * Times one event and reports its key, user id, network name, cost and event time. begin()
 * restarts the timer with a 30000 ms timeout, end() fills the fields and sends a record, and
 * cancel() stops the timer with nothing sent. Subclasses override getKey() to name the event.
 */
package com.garvato.core.statistic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.statistic.DurationStatisticDataModel;
import com.yy.mobile.statistic.StatisticNewDataContainer;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;

/**
 * 抽象封装一个持续一段时间的统计－比如启动时间，分享时间等,不包含channel信息
 */
public class CostCommonStatistic extends DurationStatisticDataModel {

    private final static String TAG = "CostCommonOptionSampling";


    public static final long DEFAULT_TIMEOUT = 1000 * 30;

    /**
     * 请求成功状态
     */
    public static final int SUCCESS = 1;

    /**
     * 请求失败状态
     */
    public static final int FAIL = 0;

    /**
     * 请求无错误
     */
    public static final int ERROR_NONE = 0;

    /**
     * 请求超时
     */
    public static final int TIME_OUT = 1002;

    /**
     * 用户id
     */
    @SerializedName("uid")
    @Expose
    private long uid;

    /**
     * 键值 内部自动产生
     */
    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("network")
    @Expose
    private String networkName;

    /**
     * 耗时
     */
    @SerializedName("cost")
    @Expose
    private long cost;

    /**
     * 事件时间戳
     */
    @SerializedName("eventtime")
    @Expose
    private long eventTime;


    protected String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void begin() {
        // A timing that is already running is ended without being reported before the restart.
        if(isRunning()) {
            onEventEnd();
        }

        cost = 0;
        super.onEventBegin(DEFAULT_TIMEOUT, true);
    }

    /**
     * 此接口用来结束得到结果
     */
    public void end() {
        if(!isRunning()) {
            return;
        }
        // Copying getKey() into the field makes an overriding subclass's constant the serialized
        // key.
        key = getKey();
        networkName = NetworkUtils2.getNetworkName(BasicConfig.getInstance().getAppContext());
        eventTime = System.currentTimeMillis();
        cost = onEventEnd();
        sendToContainer();
    }

    /**
     * 此接口用来取消计时
     */
    public void cancel() {
        onEventEnd();
    }

    @Override
    protected long onTimeout() {
        if (!isRunning()) {
            return 0;
        }

        key = getKey();
        networkName = NetworkUtils2.getNetworkName(BasicConfig.getInstance().getAppContext());
        eventTime = System.currentTimeMillis();
        // The elapsed time is kept in cost and 0 is returned; this path does not call
        // sendToContainer().
        cost = super.onTimeout();
        return 0;
    }

    @Override
    protected String getActionName() {
        return "CommonOptionSampling";
    }

    @Override
    protected void sendToContainer() {
        try {
            // The user id is read at send time, not at begin().
            uid = LoginUtil.getUid();
            MLog.info("Stub", getKey()+" end timecost="+cost);
            // Only costs strictly between 0 and 30000 are sent: 1500 goes out, while 0, or 30000
            // and above, is dropped.
            if(0< cost && cost< DEFAULT_TIMEOUT) {
                StatisticNewDataContainer container = StatisticManager.getInstance().getStatistic( StatisticNewDataContainer.class);
                if (container != null) {
                    // A clone is queued rather than this instance, which the next begin() reuses.
                    container.addData(this.clone());
                } else {
                    MLog.error(TAG, "sendToContainer: StatisticNewDataContainer is null");
                }
            }
        } catch (CloneNotSupportedException e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    public String toString() {
        return " key =" + key+
                " uid =" + uid+
                " network =" + networkName+
                " cost =" + cost+
                " eventtime =" + eventTime;
    }
}

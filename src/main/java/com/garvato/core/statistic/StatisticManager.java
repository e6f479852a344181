/*
 * Keeps one shared registry of statistic objects, cached by string key or by class. getInstance
 * creates the singleton on its first call. getSampling and getStatistic each create an entry on
 * first request and return that same object afterwards. All three methods are synchronized.
 */
package com.garvato.core.statistic;

import com.yy.mobile.statistic.BaseDataContainer;
import com.yy.mobile.statistic.StatisticDataModelBase;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class StatisticManager {

    private static StatisticManager instance;

    private Map<String, StatisticDataModelBase> map = new HashMap<String, StatisticDataModelBase>();

    private Map<Class<? extends BaseDataContainer>, BaseDataContainer> statisticsByClass =
            new HashMap<Class<? extends BaseDataContainer>, BaseDataContainer>();

    public static synchronized StatisticManager getInstance() {
        if (instance == null) {
            instance = new StatisticManager();
        }
        return instance;
    }

    private StatisticManager() {
    }

    /**
     * Only this method fills map, always with a plain CostCommonStatistic, so subclasses such as
     * MainPageLoadCost never come from here.
     */
    public synchronized CostCommonStatistic getSampling(String key) {
        if (!map.containsKey(key)) {
            CostCommonStatistic dataModellam = new CostCommonStatistic();
            dataModellam.setKey(key);
            map.put(key, dataModellam);
        }
        //noinspection unchecked
        return (CostCommonStatistic) map.get(key);
    }

    /**
     * clazz needs an accessible no-argument constructor; if newInstance throws, the error is
     * logged, nothing is cached and null is returned, so the next call tries again.
     */
    public synchronized <T extends BaseDataContainer> T getStatistic(Class<T> clazz) {
        if (!statisticsByClass.containsKey(clazz)) {
            try {
                statisticsByClass.put(clazz, clazz.newInstance());
            } catch (Exception e) {
                MLog.error("wallen", "register  " + e.toString());
            }
        }
        //noinspection unchecked
        return (T) statisticsByClass.get(clazz);
    }
}

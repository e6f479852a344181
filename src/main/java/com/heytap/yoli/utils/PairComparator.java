package com.heytap.yoli.utils;

/**
 * Compares items of two different types. The sign must follow the order in which both lists are
 * sorted.
 */
public interface PairComparator<T, H> {
    /**
     * 给定两个对象，判断对象的大小。
     *
     * @param t 对象1。
     * @param h 对象2。
     * @return 负数表示第一个对象较小，0表示相等，正数表示第一个对象较大。
     * */
    int compare(T t, H h);
}

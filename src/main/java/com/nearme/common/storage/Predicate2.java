package com.nearme.common.storage;

/**
 * 过滤器
 */
public interface Predicate2<T> {
    /**
     * 过滤条件 true 满足条件 false 不满足条件
     */
    boolean accept(T object);
}

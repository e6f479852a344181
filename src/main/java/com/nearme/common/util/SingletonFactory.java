package com.nearme.common.util;

/**
 * The Singleton that ToastUtil keeps its one instance in.
 */
public abstract class SingletonFactory<T, P> extends Singleton<T, P> {
}

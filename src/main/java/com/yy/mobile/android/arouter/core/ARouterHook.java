/*
 * Reconfigures ARouter's global state: changeImplement points ARouter at the app's shared IO
 * thread pool and replaces Warehouse's interceptor index and list with new containers. The index
 * is a map whose put throws on a repeated key, so two interceptors declaring the same priority
 * fail at registration instead of one silently replacing the other.
 */
package com.yy.mobile.android.arouter.core;

import androidx.annotation.NonNull;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.util.taskexecutor.TaskExecutors;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ARouter hook
 */
public class ARouterHook {


    // 替换掉原来的线程池为yyMobile自己的，进行统一控制
    public static void changeImplement() {

        // 使用统一的线程池
        ARouter.setExecutor(TaskExecutors.INSTANCE.getIOThreadPool());

        // 拦截器重复优先级异常
        Warehouse.interceptorsIndex = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");
        // Both Warehouse fields are reassigned, so entries added before this call are no longer
        // reachable through them.
        Warehouse.interceptors = new CopyOnWriteArrayList<>();
    }

    /**
     * A map that rejects duplicate keys
     *
     * @param <K> key
     * @param <V> object
     */
    public static class UniqueKeyTreeMap<K, V> extends ConcurrentHashMap<K, V> {

        /**
         * Format pattern with one %s, filled with the repeated key.
         */
        private String tipText;

        public UniqueKeyTreeMap(String tip) {
            tipText = tip;
        }

        @Override
        public V put(@NonNull K key, @NonNull V value) {
            // For example, putting priority 5 a second time throws with the message naming [5].
            if (containsKey(key)) {
                throw new RuntimeException(String.format(tipText, key));
            } else {
                return super.put(key, value);
            }
        }
    }
}

/*
 * Maps an integer id to a MedalModel subclass and hands out one cached instance per id. The
 * instance is built with the class's no-arg constructor on the first lookup. injectMedalModel must
 * run for an id before getSpannableModelInstance can return anything for it. Every failure is
 * logged and returns null rather than throwing.
 */
package com.garvato.core.medal;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * MedalModel 工厂，按勋章id注册并懒加载实例。
 */
public class MedalModelFactory {
    private static final String TAG = "MedalModelFactory";
    /**
     * Holds the instances created so far, one per registered id. Both maps are concurrent so
     * lookups from several threads don't need a lock.
     */
    private ConcurrentHashMap<Integer,MedalModel> modelInstances = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, Class<? extends MedalModel>> modelClasses = new ConcurrentHashMap<>();

    /**
     * 注入 MedalModel model
     *
     * @param key   对应数据
     * @param value MedalModal
     */
    public void injectMedalModel(Integer key, Class<? extends MedalModel> value) {

        // The first class registered for a key wins, and any later call with the same key is
        // ignored rather than replacing it.
        if (!modelClasses.containsKey(key)) {
            modelClasses.put(key, value);
        }
    }


    /**
     *
     * @param id 对应传输的各种类型的id
     * @return MedalModal  (懒加载)
     */
    public MedalModel getSpannableModelInstance(Integer id) {
        if (modelClasses == null) {
            MLog.error(TAG, "mModelRegisterList == null ");
            return null;
        }

        try {
            Class<? extends MedalModel> modelClazz = modelClasses.get(id);
            if (modelClazz != null) {
                // Double-checked creation: the map is read again inside the lock so that two
                // threads racing on the same id create only one instance. The lock is on the
                // class, so it is shared by every factory object.
                if (modelInstances.get(id) == null) {
                    synchronized (MedalModelFactory.class) {
                        MedalModel result = modelInstances.get(id);
                        if (result == null) {
                            // Needs an accessible no-arg constructor. If construction throws,
                            // nothing is cached, the catch below returns null, and the next call
                            // tries again.
                            result = modelClazz.newInstance();
                            modelInstances.put(id, result);
                        }
                        return result;
                    }
                } else {
                    return modelInstances.get(id);
                }
            } else {
                MLog.error(TAG, "No registerMedalModelClass for: " + id);
                return null;
            }
        } catch (Throwable th) {
            MLog.error(TAG, "getSpannableModelInstance error == " + th);
            return null;
        }
    }


}

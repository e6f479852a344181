/*
 * Keeps a static, thread-safe registry from integer ids to ListTypeView classes and builds a fresh
 * instance by reflection on request. Callers register a class under an id first. getListTypeView
 * then looks the class up and instantiates it, returning null when the id is null, is
 * unregistered, or instantiation fails. Entries can be removed one at a time, and the registry's
 * size and key set can be read.
 */
package com.yy.mobile.ui.common.listtype;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName ListTypeFactory
 * @Description ListType的工厂，包含所有的ListType类型
 */

public class ListTypeFactory {
    private final static String TAG = "ListTypeFactory";
    /**
     * Shared by every static method; ConcurrentHashMap lets registration and lookup run from
     * different threads without an outer lock.
     */
    @SuppressWarnings("rawTypes")
    private final static Map<Integer, Class<? extends ListTypeView>> listTypeViews = new ConcurrentHashMap<>();


    /**
     * 注册ListTypeView
     * @param id
     * @param iListTypeView
     */
    public static void registerListTypeViewClass(Integer id, @SuppressWarnings("rawTypes") Class<? extends ListTypeView> iListTypeView) {
        if (listTypeViews != null && iListTypeView != null && id != null) {
            // Registering an id again replaces the earlier class; a null id or null class is only
            // logged and not stored.
            listTypeViews.put(id, iListTypeView);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "registerListTypeViewClass class " + iListTypeView.getName());
            }
        } else {
            MLog.error(TAG, "registerListTypeViewClass class  listTypeViews == null || iListTypeView == null || id == null");
        }
    }

    /**
     * 根据id创建对应的ListTypeView实例，未注册或创建失败时返回null
     */
    public static <T extends ListTypeView> T getListTypeView(Integer id) {
        if (id == null || listTypeViews == null) {
            MLog.error(TAG, "getListTypeView id == null || listTypeViews == null ");
            return null;
        }
        try {
            Class<? extends ListTypeView> iClass = listTypeViews.get(id);
            if (iClass != null) {
                synchronized (ListTypeFactory.class) {
                    // newInstance needs an accessible no-argument constructor. Each call yields a
                    // new object, and any exception it throws lands in the catch below, so the
                    // method returns null.
                    return (T) iClass.newInstance();
                }
            }
            MLog.error(TAG, "No registerListTypeViewClass for: " + id);
        } catch (Throwable e) {
            MLog.error(TAG, "getListTypeView error == " + e);
        }
        return null;
    }

    /**
     * 清除ListTypeViews
     */
    private static void removeListTypeViews(){
        if (listTypeViews!=null){
            listTypeViews.clear();
            MLog.info(TAG,"removeListTypeViews call");
        }
    }

    /**
     * 根据id清除ListTypeViews
     */
    public static synchronized void removeTypeViewById(Integer id){
        if (listTypeViews!=null){
            listTypeViews.remove(id);
            MLog.info(TAG,"removeTypeViewById call id =="+id);
        }
    }

    public static int getListTypeViewsSize(){
        return listTypeViews.size();
    }

    @SuppressWarnings("rawTypes")
    public static Set<Integer> getListTypeKey(){
        // Returns the map's live key view, so later registrations and removals show through it.
        return listTypeViews.keySet();
    }
}

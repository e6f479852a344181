/*
 * Keeps a static set of weak references to ModuleManager instances and routes supplement requests
 * to those attached to a given component name. Only code in this package can add or remove
 * entries, since register and unregister are package-private. The public applySupplement and
 * cancelSupplement walk the set, skip managers already collected, and stop at the first matching
 * manager that reports success.
 */
package com.yy.live.basic.module.management;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 注册已有的Component
 */
public class SupplementRegistry {

    /**
     * WeakReference does not override equals, so the set compares by identity, and registering the
     * same manager twice stores two entries.
     */
    private static final Set<WeakReference<ModuleManager>> registeredComponents = new HashSet<WeakReference<ModuleManager>>();

    static void register(ModuleManager moduleManager){
        registeredComponents.add(new WeakReference<>(moduleManager));
    }

    static void unregister(ModuleManager moduleManager){
        Iterator<WeakReference<ModuleManager>> it = registeredComponents.iterator();
        while (it.hasNext()){
            WeakReference<ModuleManager> ref = it.next();
            // Every entry pointing at the given manager is removed, so duplicates from repeated
            // register calls all go in one pass.
            if(ref == null || ref.get()==moduleManager){
                it.remove();
            }
        }
    }

    /**
     *
     * @param targetComponent 目标
     * @param supplementInfo 桩
     * @return 桩的执行结果，-1未执行桩
     */
    public static int applySupplement(@NotNull String targetComponent, @NotNull String supplementInfo){
        for(WeakReference<ModuleManager> ref: registeredComponents){
            ModuleManager moduleManager = ref.get();
            if(moduleManager!=null && targetComponent.equals(moduleManager.getAttachedComponentName())){
                // A manager returning -1 did not run the supplement, so the loop moves on to other
                // managers with the same component name. Which one answers first follows HashSet
                // order, which is not defined.
                int result = moduleManager.applySupplement(supplementInfo);
                if(result!=-1){
                    return result;
                }
            }
        }
        return -1;
    }

    public static boolean cancelSupplement(@NotNull String targetComponent, int targetID){
        for(WeakReference<ModuleManager> ref: registeredComponents){
            ModuleManager moduleManager = ref.get();
            if(moduleManager!=null && targetComponent.equals(moduleManager.getAttachedComponentName())){
                // A false result lets later managers for the same component try the cancel too;
                // false overall means none accepted it.
                if(moduleManager.cancelSupplement(targetID)){
                    return true;
                }
            }
        }
        return false;
    }
}

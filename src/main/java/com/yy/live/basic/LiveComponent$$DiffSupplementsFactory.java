/*
 * Looks up a SupplementDiff by class name and component name; the current body ignores both
 * arguments and returns null for every pair.
 */
package com.yy.live.basic;

import com.yy.live.basic.module.management.a.SupplementDiff;
import com.yy.mobile.util.DontProguardClass;

import java.util.LinkedList;

/**
 * Live组件差分补充工厂。
 *
 * @see SupplementDiff
 */
@DontProguardClass
public final class LiveComponent$$DiffSupplementsFactory {
    /**
     * Either argument may be null or empty, because neither one is read.
     */
    public static SupplementDiff getDiffSupplement(String className, String componentName) {
        LinkedList<String> noMoreDiffModuleNames = new LinkedList<>();
        LinkedList<String> olDiffSoundEffectModuleNames = new LinkedList<>();
        // 默认应返回null，即使用默认实现。
        return null;
    }
}

/*
 * Same contract as the Live component factory: it takes a class name and a component name and, in
 * the current body, returns null whatever they are.
 */
package com.yy.live.basic;

import com.yy.live.basic.module.management.a.SupplementDiff;
import com.yy.mobile.util.DontProguardClass;

import java.util.LinkedList;

@DontProguardClass
public final class OPLiveComponent$$DiffSupplementsFactory {
    public static SupplementDiff getDiffSupplement(String className,
                                                   String componentName) {
        LinkedList<String> noMoreDiffModuleNames = new LinkedList<>();
        LinkedList<String> difflessModuleNames = new LinkedList<>();
        // 默认返回null，即使用默认实现。
        return null;
    }
}

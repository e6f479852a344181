/*
 * Exposes a static lookup from a source and destination name to a SupplementDiff; as written,
 * getDiffSupplement returns null for every argument pair, so callers must handle null.
 */
package com.yy.live.basic;

import com.yy.mobile.util.DontProguardClass;
import com.yy.live.basic.module.management.diff.SupplementDiff;

import java.util.LinkedList;

@DontProguardClass
public final class OppoLiveComponent$$DiffSupplementsFactory {

    public static SupplementDiff getDiffSupplement(String src, String dst) {
        LinkedList<Class<? extends ELModule>> orderList = new LinkedList<>();
        LinkedList<Class<? extends ELModule>> set = new LinkedList<>();
        return null;
    }
}

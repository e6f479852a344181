/*
 * Holds a list of BusinessTypeInfo in a public final field, storing the list reference rather than
 * a copy.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.business.BusinessTypeInfo;

import java.util.List;

public final class BusinessTypeListEvent {

    public final List<BusinessTypeInfo> typeList;

    public BusinessTypeListEvent(List<BusinessTypeInfo> typeList) {
        this.typeList = typeList;
    }
}

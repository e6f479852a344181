package com.garvato.core.business;

import com.yy.mobile.util.DontProguardClass;

/**
 * A goods item named only by its mall and id, as the new goods operation sends and answers them.
 */
@DontProguardClass
public class BusinessSimpleGoodsInfo {
    public String itemId = "";
    public int mallType;

    @Override
    public String toString() {
        return "BusinessSimpleGoodsInfo{itemId=" + itemId + ", mallType=" + mallType + '}';
    }
}

/*
 * Declares one conversion that turns a DLInfoEntity into a DLResultEntity.
 */
package com.ixtavio.acs.api;

import com.ixtavio.acs.entity.DLInfoEntity;
import com.ixtavio.acs.entity.DLResultEntity;

public interface AdEntityConverter {

    /**
     * 将DLInfoEntity转换成DLResultEntity
     */
    DLResultEntity convert(DLInfoEntity dlInfoEntity);
}

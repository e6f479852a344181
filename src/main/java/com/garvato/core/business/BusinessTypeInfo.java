package com.garvato.core.business;

import com.yy.mobile.util.DontProguardClass;

/**
 * One entry of the goods type list; the list is only handed on (BusinessTypeListEvent,
 * getTypeList), no field of an entry is read.
 */
@DontProguardClass
public class BusinessTypeInfo {
}

/*
 * Factory contract that supplies an EntRequestService for a given EntV2Api.
 */
package com.garvato.core.ent.v2;

/**
 * 用于提供Mapper的工厂接口.
 */
public interface MapperProvider {
	public EntRequestService getMapper(EntV2Api entV2Api);
}

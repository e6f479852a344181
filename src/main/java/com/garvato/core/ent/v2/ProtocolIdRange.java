package com.garvato.core.ent.v2;

/**
 * 协议返回id范围接口
 */
public interface ProtocolIdRange {

	/**
	 * 返回协议的最小id
	 */
	public long getMinId();

	/**
	 * 返回协议的最大id
	 */
	public long getMaxId();

}

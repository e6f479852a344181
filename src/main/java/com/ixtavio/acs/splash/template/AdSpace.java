/*
 * Ad display area, parsed and scaled exactly as a plain ViewElement.
 */
package com.ixtavio.acs.splash.template;

/**
 * 广告展示区域，数据模块只对其进行位置的转化（比例转化）。
 **/
@SuppressWarnings("unused")
public class AdSpace extends ViewElement {

	public AdSpace() {
		super();
	}

}

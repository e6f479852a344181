/*
 * Declares a single no-argument method, createNobleShouting, for implementers to supply.
 */
package com.yy.live.module.noble;

public interface NobleShoutingCreator {
	public void createNobleShouting();
}

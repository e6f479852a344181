/*
 * Fixed Uint32 message type constants, each a single shared instance; the values run 1, 2, 4, 5,
 * 6, 7 and 9.
 */
package com.garvato.core.ent.constants;

import com.yy.mobile.yyprotocol.core.Uint32;

public interface MessageTypes {
	/**
	 * Names give the numeric value only.
	 */
	public static final Uint32 typeOne = new Uint32(1);
	public static final Uint32 typeTwo = new Uint32(2);
	public static final Uint32 typeFour = new Uint32(4);
	public static final Uint32 typeFive = new Uint32(5);
	public static final Uint32 typeSix = new Uint32(6);
	public static final Uint32 typeSeven = new Uint32(7);
	public static final Uint32 typeNine = new Uint32(9);
}

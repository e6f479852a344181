/*
 * Integer codes naming the strong and weak task effects.
 */
package com.yy.mobile.ui.startask;

public class TaskEffectType {

	public final static int STRONG_EFFECT = 1;
	public final static int WEAK_EFFECT = 2;

}

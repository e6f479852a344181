/*
 * Has no state of its own; only the type of an instance tells anything.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyMarkerThree { }

/*
 * Immutable pair of a long id and a boolean binding flag, both fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

public final class BindingInfo {
	private final long yyId;
	private final boolean binding;

	public BindingInfo(long yyId, boolean binding) {
		this.yyId = yyId;
		this.binding = binding;
	}

	public long getYyId() {
		return yyId;
	}

	public boolean getBinding() {
		return binding;
	}
}

/*
 * Pairs an optional array of stream visibility rules with the viewer's own uid, and prints both
 * for logging.
 */
package com.yy.yylivekit.audience.monitor;

import com.yy.c.b.proto.ChannelProto;
import com.yy.yylivekit.utils.DebugPrinter;

public class AcceptanceRules {

	public final ChannelProto.StreamVisibilityRule[] visibilityRules;
	public final long selfUid;

	public AcceptanceRules(ChannelProto.StreamVisibilityRule[] visibilityRules, long selfUid) {
		this.visibilityRules = visibilityRules;
		this.selfUid = selfUid;
	}
	
	/**
	 * Gives rules with a null rule array and the given uid, as UpdateStreamInfoOperation uses when
	 * parsing its replies.
	 */
	public static AcceptanceRules bypassingRules(long selfUid) {
		return new AcceptanceRules(null, selfUid);
	}

	@Override
	public String toString() {
		return "AcceptanceRules{" +
				"visibilityRules=" + DebugPrinter.printRules(visibilityRules) +
				", selfUID=" + selfUid +
				"}";
	}
}

/*
 * Declares the answer-card operations on top of CoreService: reading and querying card state,
 * share reporting, handling close and reset, and requesting a user's invite image, which returns a
 * boolean.
 */
package com.garvato.core.pullperson;

import com.garvato.core.CoreService;

public interface AnswerCardService extends CoreService {
	public AnswerCardEntity getAnswerCardState();
	public int getState();
	public void cancelShowAnswerCardShare();
	public void queryAnswerCardState();
	public void requestShareSuccessReport(String url);
	public void onAnswerCardClosed();
	public void resetState();
	boolean requestUserInviteImage(long uid);
}

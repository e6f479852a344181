/*
 * Declares two report requests: the answer-card login report and a share-success report for a URL.
 */
package com.garvato.core.pullperson;

public interface AnswerCardReporter {
	public void requestAnswerCardLoginReport();
	public void requestShareSuccessReport(String url);
}

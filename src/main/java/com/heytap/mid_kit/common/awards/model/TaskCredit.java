/*
 * One entry of a credit table: the task id and credit amount recorded for a play, plus a minimum
 * and maximum credit value carried over from the server config.
 */
package com.heytap.mid_kit.common.awards.model;

public class TaskCredit {

  String taskId;
  int credits;
  int minCredits;
  int maxCredits;

  public TaskCredit() {
  }

  /**
   * Arguments map in order to taskId, credits, minCredits and maxCredits.
   */
  public TaskCredit(String tmpTaskId, int tmpCredits, int tmpMinCredits,
      int tmpMaxCredits) {
    this.taskId = tmpTaskId;
    this.credits = tmpCredits;
    this.minCredits = tmpMinCredits;
    this.maxCredits = tmpMaxCredits;
  }

  public String getTaskId() {
    return taskId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public int getCredits() {
    return credits;
  }

  public void setCredits(int credits) {
    this.credits = credits;
  }

  public int getMinCredits() {
    return minCredits;
  }

  public void setMinCredits(int minCredits) {
    this.minCredits = minCredits;
  }

  public int getMaxCredits() {
    return maxCredits;
  }

  public void setMaxCredits(int maxCredits) {
    this.maxCredits = maxCredits;
  }
}

/*
 * Plain holder of a result flag, a credit amount and a times count.
 */
package com.heytap.mid_kit.common.awards.model;

public class CreditResult {
  public boolean result;
  public int credits;
  public int times;

  public CreditResult(boolean res, int tmp1, int tmp2) {
    this.result = res;
    this.credits = tmp1;
    this.times = tmp2;
  }
}

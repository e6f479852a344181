/*
 * Plain holder of six long scores in public fields, each 0 by default, with no methods or checks.
 */
package com.yy.mobile.channelpk.coremodule.seat;

public class PkScoreData
{
  public long score1;
  public long score2;
  public long score3;
  public long score4;
  public long score5;
  public long score6;
}

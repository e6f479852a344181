/*
 * Timing fields for one request, each -1 until recorded.
 */
package com.ixtavio.acs.base.core.model;

public class RequestTimes
{
  public long netTime = -1L;
  public long sendTime = -1L;
  public long receiveTime = -1L;
  public long totalTime = -1L;
}

/*
 * Holds a request's response, code and message; code starts at 10000, message empty.
 */
package com.ixtavio.acs.base.core.model;

import com.ixtavio.cmn.an.net.NetResponse;

public class NetResult
{
  public NetResponse response;
  public int code;
  public String message;

  public NetResult()
  {
    this.response = null;
    this.code = 10000;
    this.message = "";
  }
}

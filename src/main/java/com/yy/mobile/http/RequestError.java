/*
 * Exception for a failed request. It can carry the NetworkResponse that failed and a map of
 * diagnostic values. The four public string constants are the keys that toString reads from
 * extendMsg.
 */
package com.yy.mobile.http;

import java.util.HashMap;
import java.util.Map;

public class RequestError extends Exception {
    public static final String localIP = "localIP";
    public static final String serverIP = "serverIP";
    public static final String localDNS = "localDNS";
    public static final String requestUrl = "requestUrl";
    /**
     * Mutable per-error map; entries under keys other than the four constants are kept, but
     * toString does not print them.
     */
    public Map<String,Object> extendMsg =new HashMap<String, Object>();
    /**
     * Response
     */
    public final NetworkResponse responseData;

    public RequestError() {
        responseData = null;
    }

    public RequestError(NetworkResponse response) {
        this.responseData = response;
    }

    public RequestError(String exceptionMessage) {
        super(exceptionMessage);
        this.responseData = null;
    }

    public RequestError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        this.responseData = null;
    }

    public RequestError(Throwable cause) {
        super(cause);
        this.responseData = null;
    }

    @Override
    public String toString(){
        // Missing keys print as null. For example: error:com.yy.mobile.http.RequestError: timeout
        // localIP:null localDNS:null serverIP:null requestUrl:null, ending in a space.
        return "error:" + super.toString()+" "+localIP+":"+extendMsg.get(localIP)+" "+localDNS+":"+extendMsg.get(localDNS)+" "+serverIP+":"+extendMsg.get(serverIP)+ " "+requestUrl+":"+extendMsg.get(requestUrl)+" ";
    }
}

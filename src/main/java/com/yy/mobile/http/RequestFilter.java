/*
 * One-method hook that is given a Request2 and answers true or false.
 */
package com.yy.mobile.http;

public interface RequestFilter {
    public boolean apply(Request2 request);
}

/*
 * A config request's result: its status code and body text.
 */
package com.yy.abtest.http;

public interface HttpResponse2 {
    int getCode();

    String getBody();
}

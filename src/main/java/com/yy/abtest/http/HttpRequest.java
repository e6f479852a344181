/*
 * Gives the HttpClient the address a config request fetches.
 */
package com.yy.abtest.http;

public interface HttpRequest {
    String getUrl();
}

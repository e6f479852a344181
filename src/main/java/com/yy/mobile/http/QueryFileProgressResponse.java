/*
 * Carries either a progress value or a request error: the progress constructor leaves requestError
 * null, and the error constructor leaves progress at 0.
 */
package com.yy.mobile.http;

/**
 * Query file progress response.
 *
 */
public class QueryFileProgressResponse
{
    public int progress;

    public RequestError requestError;

    public QueryFileProgressResponse(int progress) {
        this.progress = progress;
    }

    public QueryFileProgressResponse(RequestError requestError) {
        this.requestError = requestError;
    }

    @Override
    public String toString() {
        return "QueryFileProgressResponse{" +
                "progress=" + progress +
                ", requestError=" + requestError +
                '}';
    }
}

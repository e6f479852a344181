/*
 * Callback that receives a file request's result, typed as T.
 */
package com.yy.mobile.file;

public interface FileSuccessListener<T> {

    void onResponse(T response);
}

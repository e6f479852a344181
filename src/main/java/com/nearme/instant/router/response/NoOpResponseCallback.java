package com.nearme.instant.router.response;

/**
 * Discards every response; RouterResponseCallback substitutes it when it is given a null next
 * callback.
 */
public class NoOpResponseCallback extends ResponseCallback {
    @Override
    public void onResponse(Response response) {

    }
}

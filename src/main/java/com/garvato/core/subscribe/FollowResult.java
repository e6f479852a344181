package com.garvato.core.subscribe;

/**
 * What a page gets back from a follow request: result 1 when followed, 0 with the reason in error
 * when not.
 */
public class FollowResult {
    public int result;
    public String error;
}

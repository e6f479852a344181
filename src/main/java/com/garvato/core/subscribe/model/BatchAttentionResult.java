package com.garvato.core.subscribe.model;

/**
 * Result of a batch follow of users: whether it succeeded, and the uid that sent it.
 */
public class BatchAttentionResult {

    public BatchAttentionResult(boolean success, long uid) {
        this.success = success;
        this.uid = uid;
    }

    public boolean success;
    public long uid;
}

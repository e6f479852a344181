package com.garvato.core.ent;

import com.garvato.core.ent.protos.TypeRangeProvider;

/**
 * The request used up its retries.
 */
public class MaxRetryReachError extends EntError {
    public MaxRetryReachError(String message, Throwable cause, TypeRangeProvider protocol) {
        super(message, cause);
    }
}

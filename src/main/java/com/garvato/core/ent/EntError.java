package com.garvato.core.ent;

/**
 * Failure of an ent protocol request; RetryPolicy rethrows it once no retries remain.
 */
public class EntError extends Exception {

    public EntError() {
        super();
    }

    public EntError(String message) {
        super(message);
    }

    public EntError(Throwable cause) {
        super(cause);
    }

    public EntError(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.oppo.oppoplayer.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the types that carry a player error code (Report, and causes that give their own reason
 * through ErrorReasonSource).
 */
public interface ErrorCode {

    /**
     * Marks an int that holds an error reason.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrorReason {
    }
}

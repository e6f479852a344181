/*
 * A DefaultRetryPolicy with zero max retries, so the first retry rethrows its error.
 */
package com.garvato.core.ent;

public class NoRetryPolicy extends DefaultRetryPolicy {
    public NoRetryPolicy() {
        super(DEFAULT_TIMEOUT, 0, DEFAULT_BACKOFF_MULTIPLIER, true);
    }
}

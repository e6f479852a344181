package com.yy.yylivekit.services.policy;

/**
 * Describe a policy of how a repeatable action works.
 *
 */

public interface IntervalPolicy {

    /**
     * @return millis seconds between each repeat actions
     */
    long intervalMillis();

    /**
     * Check if it's remaining times to do actions, consume a action once.
     *
     * @return `true` if it's remaining times to do actions, consume a action once
     * `false` if it's no remaining times remains.
     */
    boolean consumeOnce();
}

/*
 * Checks the retry budgets of two policies. The default policy allows one retry, growing the
 * timeout to 7500 and counting it, then rethrows on the second retry. NoRetryPolicy rethrows at
 * the first.
 */
package com.garvato.core.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DefaultRetryPolicyTest {

    @Test
    public void retriesGrowTheTimeoutUntilTheBudgetIsSpent() throws EntError {
        RetryPolicy policy = new DefaultRetryPolicy();
        EntError timeout = new EntTimeoutError("timeout");

        policy.retry(timeout);
        assertEquals(1, policy.getCurrentRetryCount());
        assertEquals(7500, policy.getCurrentTimeout());
        try {
            policy.retry(timeout);
            fail("the second retry is over the budget");
        } catch (EntError e) {
            // assertSame shows that the policy rethrows the very error it was given, not a
            // wrapper.
            assertSame(timeout, e);
        }
    }

    @Test
    public void noRetryPolicyGivesUpAtOnce() {
        EntError error = new EntNoConnectionError("network not available");
        try {
            new NoRetryPolicy().retry(error);
            fail("no retry allowed");
        } catch (EntError e) {
            // The same identity check applies when no retry is allowed at all.
            assertSame(error, e);
        }
    }
}

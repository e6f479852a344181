/*
 * Feeds JSON responses straight into PayReceiver.onReceive and reads what it published on the
 * shared LiveDataBus channel. Each receive call idles the main looper, so a value posted to the
 * channel is delivered before getValue reads it.
 */
package com.heytap.live.business_module.pay.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.heytap.live.business_module.pay.model.PaymentState;
import com.heytap.mid_kit.common.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay app's result broadcast is posted on the "pay_state" channel as a PaymentState. */
@RunWith(RobolectricTestRunner.class)
public class PayReceiverTest {

    private PaymentState receive(String response) {
        Context context = RuntimeEnvironment.getApplication();
        new PayReceiver().onReceive(context, new Intent().putExtra("response", response));
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects a PaymentState on the channel, and a value of any other type fails here
        // with ClassCastException.
        return (PaymentState) LiveDataBus.get().with("pay_state").getValue();
    }

    @Test
    public void successCodeIsPaidWithItsOrderAndOtherCodesAreNot() {
        PaymentState paid = receive("{\"code\":1001,\"order\":\"A42\"}");
        assertTrue(paid.getPaySuccess());
        assertEquals("A42", paid.getOrderId());

        // The second response overwrites the channel's value, so refused reflects only code 1004
        // and its own order.
        PaymentState refused = receive("{\"code\":1004,\"order\":\"A43\"}");
        assertFalse(refused.getPaySuccess());
        assertEquals("A43", refused.getOrderId());
    }
}

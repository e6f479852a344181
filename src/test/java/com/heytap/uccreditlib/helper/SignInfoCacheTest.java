/*
 * Parses a full sign-info JSON reply, saves it for user "u1" through SPreferenceCommonHelper, and
 * reads it back. It checks nested fields down to the first rule's credits and end day, then checks
 * that user "u2" gets null. The reply's currentTime is the system clock when the test starts, so
 * the saved reply is from today.
 */
package com.heytap.uccreditlib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.heytap.uccreditlib.parser.GetSignInfoProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign page's cache: today's sign-info reply, saved for a user, reads back whole for that
 * user only.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInfoCacheTest {

    @Test
    public void todaysSignInfoReadsBackForItsUser() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        String reply = "{\"result\":10000,\"resultMsg\":\"ok\",\"data\":{\"amount\":120,"
                + "\"nextRoundCredit\":5,\"todayStatus\":1,\"currentTime\":" + now + ","
                + "\"continuousTimes\":3,\"continuousDate\":[1,2,3],"
                + "\"ruleEntities\":[{\"startDay\":1,\"endDay\":7,\"credits\":5}]}}";
        GetSignInfoProtocol.GetSignInfoResult result = GetSignInfoProtocol.GetSignInfoResult.fromJson(reply);

        // The reply is turned back into JSON with toJson and stored along with the user id and its
        // currentTime. The reads below look it up by context and user id only.
        SPreferenceCommonHelper.setSignInfoResult(context,
                GetSignInfoProtocol.GetSignInfoResult.toJson(result), "u1", result.getData().getCurrentTime());

        GetSignInfoProtocol.SignInfoResultData cached = SPreferenceCommonHelper.getSignInfoResult(context, "u1").getData();
        assertEquals(120, cached.getAmount());
        assertEquals(1, cached.getTodayStatus());
        assertEquals(3, cached.getContinuousDate().size());
        assertEquals(5, cached.getRuleEntities().get(0).getCredits());
        assertEquals(7, cached.getRuleEntities().get(0).getEndDay());
        assertNull(SPreferenceCommonHelper.getSignInfoResult(context, "u2"));
    }
}

package com.yy.mobile.ui.home;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * An action written to JSON through its Gson adapter is read back as the same kind of action.
 */
public class MenuInfoParserTest {

    @Test
    public void anOtherActionSurvivesAJsonRoundTrip() {
        Gson gson = new Gson();
        String json = gson.toJson(new OtherActionInfo(), ActionInfo.class);

        assertTrue(gson.fromJson(json, ActionInfo.class) instanceof OtherActionInfo);
    }
}

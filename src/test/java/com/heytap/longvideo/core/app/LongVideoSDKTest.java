/*
 * Initializes LongVideoSDK with the application, then opens "videodetail?linkValue=1" through
 * LongVideoCommand.openLongVideo from a resumed plain Activity. It reads the Intent that was
 * started: the query value and the extra map both arrive as string extras.
 */
package com.heytap.longvideo.core.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.heytap.longvideo.api.command.LongVideoCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * A long-video page opened through the command after initialize carries the caller's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class LongVideoSDKTest {

    @Test
    public void openingThroughTheCommandPassesTheParametersToThePage() {
        LongVideoSDK.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> param = new HashMap<>();
        param.put("k", "v");

        LongVideoCommand.openLongVideo(activity, "videodetail?linkValue=1", param);

        // getNextStartedActivity takes the earliest recorded start and is null if nothing was
        // started, which fails on the next line.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("linkValue"));
        assertEquals("v", started.getStringExtra("k"));
    }
}

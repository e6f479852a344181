/*
 * Feeds mainEntry two action intents that lack a needed extra: a channel join without join info,
 * and a batch anchor query without a uid list. There are no assertions; each test passes if
 * mainEntry returns without throwing.
 */
package com.yy.mobile.plugin.pluginunionmain;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginEntryPointTest {

    @Test
    public void aJoinChannelIntentWithoutJoinInfoJoinsNothing() {
        Intent intent = new Intent("TASK_JOIN_CHANNEL").putExtra("sid", 1L);

        PluginEntryPoint.INSTANCE.mainEntry(intent, null, null);
    }

    @Test
    public void aBatchAnchorQueryWithoutUidListQueriesNothing() {
        Intent intent = new Intent("QUERY_BOOK_ANCHOR_BATCH_REQ").putExtra("userId", 1L);

        PluginEntryPoint.INSTANCE.mainEntry(intent, null, null);
    }
}

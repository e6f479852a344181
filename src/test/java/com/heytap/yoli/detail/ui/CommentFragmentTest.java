/*
 * Attaches the comment fragment to a bare FragmentActivity, sends a comment with no video info,
 * and reads the last JavaScript that the fragment evaluated in its web view.
 */
package com.heytap.yoli.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.yoli.App;
import com.heytap.yoli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The comment page gets the comment that the user sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CommentFragmentTest {

    @Test
    public void aCommentSentWithoutVideoInfoStillReachesThePage() {
        YoliLoginManager.Companion.getInstance(); // the login manager that the page's bridge asks
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentFragment comments = new CommentFragment();
        // commitNow adds the fragment at once, so its view and its web view exist before the
        // comment is sent.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, comments).commitNow();

        // The third argument, null, is the missing video info that the test is about.
        comments.sendComment("7", "A comment that is long enough", null);

        WebView page = comments.getView().findViewById(R.id.webview);
        // The evaluated call carries only the id and the text, each as a quoted string, in that
        // order.
        assertEquals("javascript:OppoFeeds.sendComment(\"7\",\"A comment that is long enough\")",
                shadowOf(page).getLastEvaluatedJavascript());
    }
}

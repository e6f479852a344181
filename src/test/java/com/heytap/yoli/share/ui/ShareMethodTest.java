/*
 * Runs ShareMethod against a bare FragmentActivity with a share link placed in its arguments, then
 * finds the sheet it adds under the tag topic_album and clicks its copy link button.
 */
package com.heytap.yoli.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.heytap.yoli.R;
import com.heytap.yoli.feature.topic.ui.TopicDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The /yoli/share route opens the topic share sheet, whose "copy link" copies the given link. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareMethodTest {

    @Test
    public void shareRouteOpensSheetThatCopiesTheLink() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareMethod method = new ShareMethod();
        Bundle args = new Bundle();
        // The key ARouter keeps a route's raw address under; RouteMethod reads it back.
        args.putString("NTeRQWvye18AkPd6G", "yoli://yoli.com/yoli/share?title=T&desc=D"
                + "&icon=http%3A%2F%2Fimg.test%2Fi.png&link=http%3A%2F%2Fvideo.test%2Fv1&comeFrom=2");
        method.setArguments(args);

        method.invokeMethod(activity);
        // The main looper is idled so any posted fragment transaction has run before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("topic_album");
        assertTrue(sheet instanceof TopicDialogFragment);
        // performClick runs the copy_link listener directly, with no layout or touch events
        // needed.
        sheet.getView().findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 of the primary clip must be the link itself, not the title T or the description
        // D.
        assertEquals("http://video.test/v1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

package com.heytap.yoli.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The detail page of a video from the started app's feed, for a signed-in user: its comment
 * button opens the comments, and the send button hands the typed comment to the comment page; its
 * collect button keeps the video among the user's favourites, and its share button opens the share panel.
 */
@RunWith(ContentServerTestRunner.class)
// the signed-in tests' sandbox (see MineTabServerTest), on a phone's screen, where the page's
// player, list and bars fit
@Config(application = App.class, instrumentedPackages = "signedin", qualifiers = "w360dp-h640dp")
public class DetailCommentServerTest {

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
    }

    @Test
    public void sendButtonSendsTheTypedCommentToTheCommentPage() {
        PlaybackDetailActivityN detail = firstVideosDetail();

        ScreenSteps.tap(detail.findViewById(R.id.normal_comment));
        EditText input = detail.findViewById(R.id.comment_input);
        AppStart.idleUntil("the comments", () -> input.isShown() && detail.findViewById(R.id.main_container).isShown());
        input.setText("Best cat ever");
        ScreenSteps.tap(detail.findViewById(R.id.comment_send));
        WebView comments = AppStart.find(detail.getWindow().getDecorView(), WebView.class, v -> true);
        AppStart.idleUntil("the comment sent", () -> shadowOf(comments).getLastEvaluatedJavascript() != null);
        assertEquals("javascript:OppoFeeds.sendComment(\"\",\"Best cat ever\")",
                shadowOf(comments).getLastEvaluatedJavascript());
    }

    @Test
    public void collectAndShareButtonsDoWhatTheySay() {
        PlaybackDetailActivityN detail = firstVideosDetail();
        View collect = detail.findViewById(R.id.normal_collect);

        ScreenSteps.tap(collect);
        AppStart.idleUntil("the favourite kept", collect::isSelected);
        ScreenSteps.tap(detail.findViewById(R.id.normal_share));
        AppStart.idleUntil("the share panel", () -> detail.getSupportFragmentManager().findFragmentByTag("fullscreenshare") != null);
    }

    /** From the start, signed in, the first feed video's detail page. */
    private static PlaybackDetailActivityN firstVideosDetail() {
        MainTabActivity main = ScreenSteps.startSignedIn();
        View root = main.getWindow().getDecorView();
        AppStart.idleUntil("the feed", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView feed = AppStart.find(root, RecyclerView.class, v -> v.getAdapter() instanceof VideoListAdapterMultiItem);
        ((MainTabVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder) feed
                .findViewHolderForAdapterPosition(0)).getBinding()).shadowView.performClick();
        PlaybackDetailActivityN detail = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                ScreenSteps.nextStarted(main)).setup().get();
        View page = detail.getWindow().getDecorView();
        AppStart.idleUntil("the page", () -> AppStart.texts(page).contains("Dog opens the fridge"));
        return detail;
    }
}

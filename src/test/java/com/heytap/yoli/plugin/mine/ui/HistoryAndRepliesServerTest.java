package com.heytap.yoli.plugin.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.heytap.longvideo.api.command.LongVideoCommand;
import com.heytap.longvideo.core.ui.detail.DetailActivity;
import com.heytap.longvideo.core.ui.history.HistoryRequestFields;
import com.heytap.longvideo.core.video.VideoPlayer;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.mine.information.InformationActivity;
import com.heytap.yoli.mine.information.PraiseAdapter;
import com.heytap.yoli.mine.information.ReplyAdapter;
import com.heytap.yoli.mine.information.ReplyFragment;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.mine.adapter.LongHistoryAdapter;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityMimeHistoryBinding;
import com.heytap.yoli.plugin.mine.databinding.MineTabItemLongHistoryInfoBinding;
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity;
import com.heytap.yoli.small.detail.ui.SmallVideoDetailActivityN;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * A signed-in user's long-video history and replies, from the started app through the stand-in
 * server: the episodes watched are in the history's long-video tab, and one deleted there is gone
 * from the server too; a reply sent from the messages page is kept with its video's comments, and
 * the notices' video titles open their videos.
 */
@RunWith(ContentServerTestRunner.class)
// the signed-in tests' sandbox (see MineTabServerTest)
@Config(application = App.class, instrumentedPackages = "signedin")
public class HistoryAndRepliesServerTest {

    /** The history rows' titles: the series and its episode. */
    private static final String HARBOUR_LIGHTS_2 = "Harbour Lights  Lamp oil";
    private static final String MOUNTAIN_POST_1 = "Mountain Post  The pass";

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
        System.clearProperty("longvideo.history.des_key");
    }

    @Test
    public void watchedEpisodesAreInTheLongVideoHistoryAndOneIsDeleted() throws Exception {
        // the history server's key (README, section 5): with it a signed-in user's history is kept there
        System.setProperty("longvideo.history.des_key", "history-key");
        // on Wi-Fi, where the episodes play without asking
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainTabActivity main = ScreenSteps.startSignedIn();
        watch("lv01", "lv01e2");
        watch("lv02", "lv02e1");

        HistoryActivity.startHistory(main);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, ScreenSteps.nextStarted(main))
                .setup().get();
        MineTabActivityMimeHistoryBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0));
        // the long-video tab
        ScreenSteps.tap(ScreenSteps.find(page.tabLayout, history.getString(R.string.mine_tab_mine_history_longvideo)));
        AppStart.idleUntil("the watched episodes", () -> list(history) != null
                && ScreenSteps.row(list(history), HARBOUR_LIGHTS_2) != null
                && ScreenSteps.row(list(history), MOUNTAIN_POST_1) != null);
        RecyclerView list = list(history);
        // the episode's length (s), the row's progress bar's whole
        assertEquals(1380, DataBindingUtil.<MineTabItemLongHistoryInfoBinding>getBinding(
                ScreenSteps.row(list, MOUNTAIN_POST_1)).getMode().duration);

        ScreenSteps.tap(page.historyHeader.editHistory);
        ScreenSteps.tapRow(list, MOUNTAIN_POST_1);
        ScreenSteps.tapRow(list, MOUNTAIN_POST_1); // the wrong row, taken back: nothing to delete
        assertFalse(page.historyDel.isEnabled());
        ScreenSteps.tapRow(list, HARBOUR_LIGHTS_2);
        ScreenSteps.tap(page.historyDel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.idleUntil("the deleted row", () -> ScreenSteps.row(list, HARBOUR_LIGHTS_2) == null);
        assertNotNull(ScreenSteps.row(list, MOUNTAIN_POST_1));
        Map<String, Map<String, Object>> kept = ScreenSteps.server().state("longVideoHistory", HashMap::new);
        assertEquals(Collections.singleton("lv02"), kept.get(HistoryRequestFields.getUserId()).keySet());
    }

    /**
     * Opens the episode's page as the history page does, and leaves it once the episode plays.
     */
    private static void watch(String sid, String eid) {
        LongVideoCommand.openLongVideo(RuntimeEnvironment.getApplication(),
                "videodetail?linkValue=" + sid + "&videoEid=" + eid, new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        VideoPlayer player = AppStart.find(detail.get().getWindow().getDecorView(), VideoPlayer.class, view -> true);
        AppStart.idleUntil("the episode to play", player::isInitVideoStart);
        detail.pause().stop().destroy();
    }

    private static RecyclerView list(HistoryActivity history) {
        return AppStart.find(history.getWindow().getDecorView(), RecyclerView.class,
                view -> view.getAdapter() instanceof LongHistoryAdapter);
    }

    @Test
    public void aReplyFromTheMessagesPageIsKeptWithTheVideosComments() throws Exception {
        MainTabActivity main = ScreenSteps.startSignedIn();
        RecyclerView mine = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        Intent open = ScreenSteps.tapRowToOpen(main, mine, main.getString(R.string.mine_tab_mine_message));
        InformationActivity messages = Robolectric.buildActivity(InformationActivity.class, open).setup().get();
        AppStart.drawFrame();
        // the shared header's Edit shows only on the pages that edit (history, favourites)
        assertFalse(messages.findViewById(R.id.edit_history).isShown());
        ((ViewPager) messages.findViewById(R.id.viewpager)).setCurrentItem(1); // the Reply tab
        AppStart.idleUntil("the replies", () -> replies(messages) != null
                && ScreenSteps.find(replies(messages), "The crunchy kind!") != null);
        View reply = ScreenSteps.find(replies(messages), "The crunchy kind!");
        // its row shows the video the user's comment was on
        View row = reply;
        while (row.getParent() != replies(messages)) {
            row = (View) row.getParent();
        }
        assertNotNull(ScreenSteps.find(row, "Cat meets cucumber"));

        reply.performClick();
        View page = messages.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ReplyFragment).findFirst().get().getView();
        EditText input = page.findViewById(R.id.input_edit);
        input.setText("   ");
        page.findViewById(R.id.action_button).performClick();
        // a blank reply is not sent: the reply bar stays open
        assertEquals(View.VISIBLE, page.findViewById(R.id.content_layout).getVisibility());
        input.setText("Thanks, Mia!");
        page.findViewById(R.id.action_button).performClick();
        AppStart.idleUntil("the reply", () -> main.getString(R.string.reply_suc).equals(ScreenSteps.latestToast()));
        assertTrue(comments("v01").contains("Thanks, Mia!"));

        // a notice's video title opens its video: a normal one's detail page, a small one's small-video page
        assertEquals(PlaybackDetailActivityN.class.getName(), openTitle(messages, replies(messages), "Cat meets cucumber"));
        ((ViewPager) messages.findViewById(R.id.viewpager)).setCurrentItem(2); // the Like tab
        AppStart.idleUntil("the likes", () -> likes(messages) != null
                && ScreenSteps.row(likes(messages), "Kitten's first jump") != null);
        assertEquals(SmallVideoDetailActivityN.class.getName(), openTitle(messages, likes(messages), "Kitten's first jump"));
    }

    /** Taps the video title on the notice's row: the page that opened, once the video's info came. */
    private static String openTitle(InformationActivity messages, RecyclerView list, String title) throws Exception {
        // the app takes no tap within a moment of the one before
        Thread.sleep(1600);
        while (shadowOf(messages).getNextStartedActivity() != null) {
            // the requests started before (a permission's)
        }
        ScreenSteps.find(list, title).performClick();
        AppStart.idleUntil("the page of " + title, () -> shadowOf(messages).peekNextStartedActivity() != null);
        return ScreenSteps.nextStarted(messages).getComponent().getClassName();
    }

    private static RecyclerView likes(InformationActivity messages) {
        return AppStart.find(messages.getWindow().getDecorView(), RecyclerView.class,
                view -> view.getAdapter() instanceof PraiseAdapter);
    }

    private static RecyclerView replies(InformationActivity messages) {
        return AppStart.find(messages.getWindow().getDecorView(), RecyclerView.class,
                view -> view.getAdapter() instanceof ReplyAdapter);
    }

    /** The video's comment page (its articles' cmtUrl), as the server serves it. */
    private static String comments(String docid) throws Exception {
        try (InputStream in = new URL(System.getProperty("yoli.server") + "video/comments?docid=" + docid).openStream();
                Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return all.next();
        }
    }
}

package com.heytap.yoli.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsJsInterface;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsViewModel;
import com.heytap.player.PlayerHolder;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.plugin.maintab.adapter.VideoListAdapterMultiItem;
import com.heytap.yoli.plugin.maintab.databinding.MainTabVideoListItemBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The task centre of a signed-in user, opened from the started app's mine tab: its awards config
 * and tasks come from the catalogue through the stand-in server, a task done shows its done toast,
 * and the page's claims reach the server, which refuses a task not done and credits one done.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (the instrumentedPackages entry, a package of no classes), shared by the
// signed-in tests: the app's login manager keeps its user for as long as its sandbox lives
@Config(application = App.class, instrumentedPackages = "signedin")
public class TaskCentreServerTest {

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
    }

    @Test
    public void aTaskNotDoneIsRefusedAndOneDoneIsCredited() throws Exception {
        // a user of their own, whom no other test had like anything
        MainTabActivity main = signIn("Grace");
        AwardHtmlActivity page = openTaskCentre(main);
        WebView web = page.findViewById(R.id.web_detail);
        AwardsJsInterface bridge = (AwardsJsInterface) shadowOf(web).getJavascriptInterface("heytapVideoAward");

        // the awards config: the float and its play credits as the catalogue sets them
        JsonObject centre = AppStart.catalogue().getAsJsonObject("taskCentre");
        AwardsViewModel awards = HeytapViewModelProviders.of(page).get(AwardsViewModel.class);
        AppStart.idleUntil("the awards config", () -> awards.getAwardActivityConfig() != null);
        assertTrue(bridge.isFloatEntry());
        assertEquals(centre.getAsJsonObject("playCredits").getAsJsonArray("shortVideo").size(),
                awards.getAwardActivityConfig().getConfig().getShortVideoTimes());

        // the page's script asks for the tasks
        String tasks = pageCall(web, "javascript:WebInterface.taskListCallback(", bridge::getTaskList);
        for (JsonElement task : centre.getAsJsonArray("tasks")) {
            assertTrue(tasks, tasks.contains(task.getAsJsonObject().get("name").getAsString()));
        }
        JsonObject like = task(18);

        // it claims the like task before any like: refused, as the server answers
        String refused = claim(web, bridge, like);
        assertTrue(refused, refused.contains("\"result\":false") && refused.contains("\"maxCount\":12004"));

        // on the home tab the user likes as many videos as the task asks, with their like buttons,
        // and the claim is credited
        RecyclerView feed = homeFeed(main);
        Map<String, Set<String>> liked = ScreenSteps.server().state("liked", ConcurrentHashMap::new);
        int likes = like.get("condition").getAsInt();
        for (int i = 0; i < likes; i++) {
            View button = card(feed, i).praiseView;
            button.performClick();
            if (!button.isSelected()) {
                // the app takes no tap within half a second of the one before (by the wall clock)
                Thread.sleep(600);
                button.performClick();
            }
        }
        AppStart.idleUntil("the likes", () -> liked.getOrDefault(LoginManager.getInstance().getSession(),
                Collections.emptySet()).size() == likes);
        String credited = claim(web, bridge, like);
        assertTrue(credited, credited.contains("\"earnedCount\":" + like.get("credits").getAsInt())
                && credited.contains("\"result\":true"));
        assertEquals(page.getString(R.string.awards_add_credits_success), ScreenSteps.latestToast());
    }

    @Test
    public void theWatchTaskIsDoneOnceAsManyVideosArePlayed() throws Exception {
        JsonObject watch = task(15);
        int videos = watch.get("condition").getAsInt();
        // the feed's first videos last 2 s each
        for (int i = 0; i < videos; i++) {
            ShadowMediaMetadataRetriever.addMetadata(url(i), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }
        MainTabActivity main = signIn("Wes");
        AwardHtmlActivity page = openTaskCentre(main);
        WebView web = page.findViewById(R.id.web_detail);
        AwardsJsInterface bridge = (AwardsJsInterface) shadowOf(web).getJavascriptInterface("heytapVideoAward");

        // a claim before any play is refused
        String refused = claim(web, bridge, watch);
        assertTrue(refused, refused.contains("\"result\":false") && refused.contains("\"maxCount\":12004"));

        // on the home tab the user plays the feed's first videos, each to its end, and goes back
        RecyclerView feed = homeFeed(main);
        VideoPlayer2 player = PlayerHolder.get();
        for (int i = 0; i < videos; i++) {
            feed.scrollToPosition(i);
            int card = i;
            AppStart.idleUntil("card " + i, () -> feed.findViewHolderForAdapterPosition(card) != null);
            card(feed, i).shadowView.performClick();
            ActivityController<PlaybackDetailActivityN> detail = Robolectric.buildActivity(
                    PlaybackDetailActivityN.class, ScreenSteps.nextStarted(main)).setup();
            String url = url(i);
            AppStart.idleUntil("the end of " + url, () -> player.getPlayable() != null
                    && url.equals(player.getPlayable().getPlayUrl()) && player.getPlayerState() == 5);
            detail.get().onBackPressed();
            detail.pause().stop().destroy();
        }
        // the play that did the task showed its done toast
        String doneText = watch.get("doneText").getAsString();
        AppStart.idleUntil("the done toast", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> AppStart.texts(dialog.getWindow().getDecorView()).contains(doneText)));

        // the plays reached the server, and the task centre shows the task done: the claim is credited
        String uid = LoginManager.getInstance().getUid();
        Map<String, Set<String>> watched = ScreenSteps.server().state("watched", ConcurrentHashMap::new);
        AppStart.idleUntil("the plays", () -> watched.getOrDefault(uid + "@" + LocalDate.now(),
                Collections.emptySet()).size() == videos);
        String tasks = pageCall(web, "javascript:WebInterface.taskListCallback(", bridge::getTaskList);
        boolean done = false;
        JsonObject list = JsonParser.parseString(tasks.substring(tasks.indexOf('{'), tasks.lastIndexOf('}') + 1))
                .getAsJsonObject();
        for (JsonElement record : list.getAsJsonArray("localRecords")) {
            done |= record.getAsJsonObject().get("eventType").getAsInt() == 15
                    && record.getAsJsonObject().get("current").getAsInt() == videos;
        }
        assertTrue(tasks, done);
        String credited = claim(web, bridge, watch);
        assertTrue(credited, credited.contains("\"earnedCount\":" + watch.get("credits").getAsInt())
                && credited.contains("\"result\":true"));
    }

    /** Starts the app for the user, signed in, up to the main tab. */
    private static MainTabActivity signIn(String name) {
        ScreenSteps.signInToTheAccountApp(name);
        MainTabActivity main = AppStart.toMainTab().get();
        LoginManager.getInstance().updateUserInfo();
        AppStart.idleUntil("the sign-in", () -> name.equals(LoginManager.getInstance().getNickname()));
        return main;
    }

    /** The mine tab's task centre row opens the task centre page. */
    private static AwardHtmlActivity openTaskCentre(MainTabActivity main) throws InterruptedException {
        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        String taskCentre = main.getString(R.string.mine_tab_mine_task_center);
        AppStart.idleUntil("the task centre row", () -> ScreenSteps.row(list, taskCentre) != null);
        return Robolectric.buildActivity(AwardHtmlActivity.class,
                ScreenSteps.tapRowToOpen(main, list, taskCentre)).setup().get();
    }

    /** The home tab's feed, once its first page shows. */
    private static RecyclerView homeFeed(MainTabActivity main) {
        View root = ScreenSteps.openTab(main, "homepage").getView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        return AppStart.find(root, RecyclerView.class, view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
    }

    private static MainTabVideoListItemBinding card(RecyclerView feed, int position) {
        return (MainTabVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder)
                feed.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /** The catalogue's task of the type. */
    private static JsonObject task(int type) throws Exception {
        for (JsonElement task : AppStart.catalogue().getAsJsonObject("taskCentre").getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("type").getAsInt() == type) {
                return task.getAsJsonObject();
            }
        }
        throw new AssertionError("no task of type " + type);
    }

    /** The media url of the catalogue's video at the position. */
    private static String url(int position) throws Exception {
        return AppStart.catalogue().getAsJsonArray("videos").get(position).getAsJsonObject().get("url").getAsString();
    }

    /** The page claims the task: the app's answer to its script. */
    private static String claim(WebView web, AwardsJsInterface bridge, JsonObject task) throws Exception {
        String claim = URLEncoder.encode("{\"type\":\"task\",\"taskIds\":[{\"taskId\":\""
                + task.get("id").getAsString() + "\"}]}", "utf-8");
        return pageCall(web, "javascript:setReceiveStatus(", () -> bridge.receive(claim));
    }

    /** What the app hands the page's script in its next call of the function: the call, decoded. */
    private static String pageCall(WebView web, String function, Runnable ask) throws Exception {
        web.loadUrl("about:blank");
        ask.run();
        AppStart.idleUntil(function, () -> shadowOf(web).getLastLoadedUrl().startsWith(function));
        return URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "utf-8");
    }
}

package com.heytap.yoli.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsJsInterface;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsViewModel;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * The task centre of a signed-in user, opened from the started app's mine tab: its awards config
 * and tasks come from the catalogue through the stand-in server, and its page's claims reach the
 * server, which refuses a task not done and credits one done.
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
        ScreenSteps.signInToTheAccountApp("Grace");
        MainTabActivity main = AppStart.toMainTab().get();
        LoginManager.getInstance().updateUserInfo();
        AppStart.idleUntil("the sign-in", () -> "Grace".equals(LoginManager.getInstance().getNickname()));

        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        String taskCentre = main.getString(R.string.mine_tab_mine_task_center);
        AppStart.idleUntil("the task centre row", () -> ScreenSteps.row(list, taskCentre) != null);
        AwardHtmlActivity page = Robolectric.buildActivity(AwardHtmlActivity.class,
                ScreenSteps.tapRowToOpen(main, list, taskCentre)).setup().get();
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
        JsonObject like = null;
        for (JsonElement task : centre.getAsJsonArray("tasks")) {
            assertTrue(tasks, tasks.contains(task.getAsJsonObject().get("name").getAsString()));
            like = task.getAsJsonObject().get("type").getAsInt() == 18 ? task.getAsJsonObject() : like;
        }
        String claim = URLEncoder.encode("{\"type\":\"task\",\"taskIds\":[{\"taskId\":\""
                + like.get("id").getAsString() + "\"}]}", "utf-8");

        // it claims the like task before any like: refused, as the server answers
        String refused = pageCall(web, "javascript:setReceiveStatus(", () -> bridge.receive(claim));
        assertTrue(refused, refused.contains("\"result\":false") && refused.contains("\"maxCount\":12004"));

        // the user likes as many videos as the task asks, and the claim is credited
        for (int i = 0; i < like.get("condition").getAsInt(); i++) {
            FeedsVideoInterestInfo video = new FeedsVideoInterestInfo();
            video.setArticleId(AppStart.catalogue().getAsJsonArray("videos").get(i).getAsJsonObject().get("id").getAsString());
            video.setSource("contentserver");
            MutableLiveData<Boolean> liked = new PraiseRepo().praise(video);
            AppStart.idleUntil("the like", () -> Boolean.TRUE.equals(liked.getValue()));
        }
        String credited = pageCall(web, "javascript:setReceiveStatus(", () -> bridge.receive(claim));
        assertTrue(credited, credited.contains("\"earnedCount\":" + like.get("credits").getAsInt())
                && credited.contains("\"result\":true"));
        assertEquals(page.getString(R.string.awards_add_credits_success), ScreenSteps.latestToast());
    }

    /** What the app hands the page's script in its next call of the function: the call, decoded. */
    private static String pageCall(WebView web, String function, Runnable ask) throws Exception {
        web.loadUrl("about:blank");
        ask.run();
        AppStart.idleUntil(function, () -> shadowOf(web).getLastLoadedUrl().startsWith(function));
        return URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "utf-8");
    }
}

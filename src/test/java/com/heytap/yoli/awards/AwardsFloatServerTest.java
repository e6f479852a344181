package com.heytap.yoli.awards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsJsInterface;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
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

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.Duration;

/**
 * The awards float of a signed-in user on a video's detail page, from the app's start: its ring
 * counts the play time the catalogue's play credits ask, and the play is then credited by the
 * server. A sandbox of its own (the awards model is shared by every page, and a page of another
 * test left resumed would count the same play first).
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class, instrumentedPackages = "awardsfloat")
public class AwardsFloatServerTest {

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
    }

    @Test
    public void aPlayingVideoFillsTheAwardsFloatAndThePlayIsCredited() throws Exception {
        JsonObject play = AppStart.catalogue().getAsJsonObject("taskCentre").getAsJsonObject("playCredits");
        SignInAccount account = new SignInAccount();
        account.isLogin = true;
        account.token = "token-of-Ada";
        account.userInfo = new BasicUserInfo();
        account.userInfo.userName = "Ada";
        account.userInfo.accountName = "Ada";
        account.jsonString = "{\"userName\":\"Ada\",\"accountName\":\"Ada\"}";
        AccountAgent.setSignedInAccountForTest(account);
        ActivityController<MainTabActivity> start = AppStart.toMainTab();
        MainTabActivity main = start.get();
        LoginManager.getInstance().updateUserInfo();
        AppStart.idleUntil("the sign-in", () -> "Ada".equals(LoginManager.getInstance().getNickname()));
        View root = main.getWindow().getDecorView();
        AppStart.idleUntil("the first page", () -> AppStart.texts(root).contains("Cat meets cucumber"));
        RecyclerView feed = AppStart.find(root, RecyclerView.class,
                view -> view.getAdapter() instanceof VideoListAdapterMultiItem);
        ((MainTabVideoListItemBinding) ((VideoListAdapterMultiItem.ViewHolder)
                feed.findViewHolderForAdapterPosition(0)).getBinding()).shadowView.performClick();
        // the main tab goes to the back as on a device, and its home page float stops counting
        start.pause();
        PlaybackDetailActivityN detail = Robolectric.buildActivity(PlaybackDetailActivityN.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        start.stop();
        LottieAnimationView ring = detail.findViewById(R.id.awards_progress);
        View toReceive = detail.findViewById(R.id.iv_awards_to_be_receive);
        AppStart.idleUntil("the float's ring to turn", () -> ring.isShown() && ring.getProgress() > 0);

        // the ring turns with the play; once round, the play's credits wait to be received
        for (int s = 0; s < 60 && !toReceive.isShown(); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(toReceive.isShown());

        // a tap on the float opens the task centre, whose page claims the play: the server credits it
        ring.performClick();
        AwardHtmlActivity page = Robolectric.buildActivity(AwardHtmlActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_detail);
        AwardsJsInterface bridge = (AwardsJsInterface) shadowOf(web).getJavascriptInterface("heytapVideoAward");
        String claim = URLEncoder.encode("{\"type\":\"play\",\"taskIds\":[]}", "utf-8");
        web.loadUrl("about:blank");
        bridge.receive(claim);
        AppStart.idleUntil("the claim's answer",
                () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setReceiveStatus("));
        String credited = URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "utf-8");
        // the credits of the rounds played, the catalogue's first, second, ... play
        boolean asPlayed = false;
        int earned = 0;
        for (JsonElement credit : play.getAsJsonArray("shortVideo")) {
            earned += credit.getAsJsonObject().get("credits").getAsInt();
            asPlayed |= credited.contains("\"earnedCount\":" + earned + ",");
        }
        assertTrue(credited, asPlayed && credited.contains("\"result\":true"));
    }
}

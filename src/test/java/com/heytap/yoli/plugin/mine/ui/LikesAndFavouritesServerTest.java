package com.heytap.yoli.plugin.mine.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.mid_kit.common.network.repo.FavoriteRepo;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityCollectBinding;
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityLikeBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in user's likes and favourites pages, opened from the started app's mine tab, list
 * the videos that the user liked and kept through the stand-in server.
 */
@RunWith(ContentServerTestRunner.class)
// a sandbox of its own (the instrumentedPackages entry, a package of no classes), shared by the
// signed-in tests: the app's login manager keeps its user for as long as its sandbox lives
@Config(application = App.class, instrumentedPackages = "signedin")
public class LikesAndFavouritesServerTest {

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
    }

    /** A catalogue video as the app's lists carry it. */
    private static FeedsVideoInterestInfo video(String id) {
        FeedsVideoInterestInfo video = new FeedsVideoInterestInfo();
        video.setArticleId(id);
        video.setSource("contentserver");
        return video;
    }

    private static void done(String what, MutableLiveData<Boolean> posted) {
        AppStart.idleUntil(what, () -> Boolean.TRUE.equals(posted.getValue()));
    }

    /** Opens the mine tab's row with the label, and the screen it starts. */
    private static <T extends android.app.Activity> T openFromMineTab(MainTabActivity main, int label, Class<T> screen)
            throws InterruptedException {
        RecyclerView list = ScreenSteps.openTab(main, "myentry").getView().findViewById(R.id.mine_list);
        Intent next = ScreenSteps.tapRowToOpen(main, list, main.getString(label));
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void likesPageListsTheLikedVideos() {
        MainTabActivity main = ScreenSteps.startSignedIn();
        done("the like", new PraiseRepo().praise(video("v13")));

        // the mine tab's list makes no likes row (its adapter has only the handler): the page opens
        // as that handler opens it
        LikeActivity.startLikeActivity(main);
        Intent open = ScreenSteps.nextStarted(main);
        assertEquals(LikeActivity.class.getName(), open.getComponent().getClassName());
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class, open).setup().get();
        MineTabActivityLikeBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) likes.findViewById(android.R.id.content)).getChildAt(0));
        AppStart.idleUntil("the liked video", () -> ScreenSteps.row(page.likeRecycler, "Sunrise over the dunes") != null);
    }

    @Test
    public void favouritesPageListsTheKeptVideosAndDeletesThem() throws InterruptedException {
        MainTabActivity main = ScreenSteps.startSignedIn();
        done("the favourite", new FavoriteRepo().collect(video("v14")));

        CollectActivity favourites = openFromMineTab(main, R.string.mine_tab_mine_collect, CollectActivity.class);
        MineTabActivityCollectBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) favourites.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = page.recyclerView.getRecyclerView();
        AppStart.idleUntil("the kept video", () -> ScreenSteps.row(list, "Night market food tour") != null);

        // edit, select all, delete, and confirm: the server drops it and the list is empty
        ScreenSteps.tap(page.header.editHistory);
        ScreenSteps.tap(page.header.selectallHistory);
        page.emptyText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.idleUntil("the empty page", () -> list.getAdapter().getItemCount() == 0
                && page.emptyLayout.getVisibility() == View.VISIBLE);
    }
}

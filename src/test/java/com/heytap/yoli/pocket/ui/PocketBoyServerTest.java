/*
 * Drives the pocket page end to end under ContentServerTestRunner. open brings up the main tab,
 * sends the pocket link through MCSBridgeActivity, catches the Activity start that follows and
 * builds PocketBoyActivity from it. Each test then waits with AppStart.idleUntil for the list,
 * playback or server state. shown reads the player's position and duration by reflection, item
 * maps a pager page to its binding, swipeUp feeds a synthetic drag, and idle advances the main
 * looper's clock. Each test ends by pausing, stopping and destroying the page it opened.
 */
package com.heytap.yoli.pocket.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.R;
import com.heytap.yoli.ScreenSteps;
import com.heytap.yoli.databinding.ItemPocketBoyBinding;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yoli.pocket.adapter.PocketBoyAdapter;
import com.heytap.yoli.push.MCSBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pocket page from the app's start: a pocket link opens it on the catalogue's pocket videos,
 * the linked one first, and it plays them through its own player.
 */
@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class PocketBoyServerTest {

    @Test
    public void aPocketLinkOpensThePageThatPlaysTheLinkedVideoLikesItAndSwipesToTheNext() throws Exception {
        ActivityController<PocketBoyActivity> opened = open(true);
        PocketBoyActivity page = opened.get();
        ViewPager2 pager = page.findViewById(R.id.viewpagerItem);
        PocketBoyAdapter list = (PocketBoyAdapter) pager.getAdapter();

        // the linked video first, then the catalogue's next pocket videos
        AppStart.idleUntil("the list", () -> list.getItemCount() > 0);
        // The count of 3 and the ids come from the content server's catalogue, so changing its
        // pocket entries means changing these expected values.
        assertEquals(3, list.getItemCount());
        assertEquals("k01", list.getItem(0).getArticleId());
        assertEquals("k02", list.getItem(1).getArticleId());
        // it plays, its time bar showing the catalogue's 14 s and a place that keeps the clock's pace
        ItemPocketBoyBinding first = item(pager, 0);
        // Playback starts asynchronously, so the test waits until the time bar's position is above
        // 0 before it reads the duration.
        AppStart.idleUntil("the video to play", () -> shown(first, "position") > 0);
        assertEquals(14_000, shown(first, "duration"));
        // The clock is read right before the position, so after idling 3000 ms the expected
        // position is the old place plus the elapsed uptime. For example, place 400 with 3000 ms
        // elapsed expects 3400, within the 1000 ms tolerance.
        long clock = SystemClock.uptimeMillis();
        long place = shown(first, "position");
        idle(3000);
        assertEquals(place + SystemClock.uptimeMillis() - clock, shown(first, "position"), 1000);

        // the like button likes it: selected, the count one higher, and the server holds the like
        Map<String, Integer> likes = ScreenSteps.server().state("likes", ConcurrentHashMap::new);
        // The baseline is read before the tap, so the wait below checks for exactly one more like
        // and not an absolute count, which lets the test run against a server that already holds
        // likes.
        int liked = likes.getOrDefault("k01", 0);
        // This is the on-screen count before the tap; the check after the tap expects count + 1 in
        // the same text view.
        int count = Integer.parseInt(first.commentText.getText().toString());
        ScreenSteps.tap(first.praiseView);
        AppStart.idleUntil("the like to reach the server", () -> likes.getOrDefault("k01", 0) == liked + 1);
        assertTrue(first.praiseView.isSelected());
        assertEquals(String.valueOf(count + 1), first.commentText.getText().toString());

        // a swipe up brings the next video, which plays
        swipeUp(page, pager);
        // The test waits on both the current item and item 1's position, so the duration check
        // does not read a page that is not yet current and playing.
        AppStart.idleUntil("the next video to play",
                () -> pager.getCurrentItem() == 1 && shown(item(pager, 1), "position") > 0);
        assertEquals(11_000, shown(item(pager, 1), "duration"));
        // The controller is walked through pause, stop and destroy so the page does not outlive
        // the test.
        opened.pause().stop().destroy();
    }

    @Test
    public void itsShareIconOpensTheSharePanelAndItsCommentIconTheComments() throws Exception {
        ActivityController<PocketBoyActivity> opened = open(true);
        PocketBoyActivity page = opened.get();
        ViewPager2 pager = page.findViewById(R.id.viewpagerItem);
        AppStart.idleUntil("the list", () -> pager.getAdapter().getItemCount() > 0);
        ItemPocketBoyBinding first = item(pager, 0);
        ScreenSteps.tap(first.moreButton);
        // The share panel is the fragment tagged "transmit". It is dismissed, with a 500 ms idle
        // for the dismissal to take effect, before the comment icon on the page beneath is tapped.
        AppStart.idleUntil("the share panel", () -> page.getSupportFragmentManager().findFragmentByTag("transmit") != null);
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("transmit")).dismiss();
        idle(500);
        ScreenSteps.tap(first.thumbnailIcon);
        // isShown is true only when the view and all its ancestors are visible, so this waits for
        // the comment panel to actually appear.
        AppStart.idleUntil("the comments", () -> page.findViewById(R.id.comment_container).isShown());
        opened.pause().stop().destroy();
    }

    @Test
    public void onMobileDataItAsksFirstInTheMiddleOfTheVideoAndContinuePlaysIt() throws Exception {
        // open(false) reports a mobile connection, which is what makes the page show its data-use
        // tip before playing.
        ActivityController<PocketBoyActivity> opened = open(false);
        PocketBoyActivity page = opened.get();
        ViewPager2 pager = page.findViewById(R.id.viewpagerItem);
        // The null check comes first because findViewById returns null until the page has inflated
        // the tip.
        AppStart.idleUntil("the mobile data tip", () -> page.findViewById(R.id.network_tip_continue) != null
                && page.findViewById(R.id.network_tip_continue).isShown());
        // Drawing a frame lays out the views, so getLeft, getTop and the sizes hold real values
        // for the centring checks below.
        AppStart.drawFrame();
        View tip = page.findViewById(R.id.group_network_tip);
        // The tip's centre must be within 2 px of the pager's centre on each axis; for example, a
        // 1080 px wide pager needs the tip's centre between 538 and 542.
        assertEquals(pager.getWidth() / 2, tip.getLeft() + tip.getWidth() / 2, 2);
        assertEquals(pager.getHeight() / 2, tip.getTop() + tip.getHeight() / 2, 2);
        ScreenSteps.tap(page.findViewById(R.id.network_tip_continue));
        AppStart.idleUntil("the video to play", () -> shown(item(pager, 0), "position") > 0);
        opened.pause().stop().destroy();
    }

    /** From the start, on Wi-Fi or mobile data, the pocket link opened while the app runs, as Android opens its page. */
    private static ActivityController<PocketBoyActivity> open(boolean wifi) {
        // on Wi-Fi the page plays without asking
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected NetworkInfo of Wi-Fi or mobile type becomes the active network that the app
        // sees through ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The main tab is started first so the link arrives while the app is already running,
        // which is the path this test covers through the bridge.
        ActivityController<MainTabActivity> start = AppStart.toMainTab();
        // the link, opened while the app runs, goes through the bridge and the router
        Robolectric.buildActivity(MCSBridgeActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("yoli://yoli.com/yoli/small_video?typeTag=pocketboy&id=k01&source=contentserver"))).create();
        // A one-slot array lets the lambda pass the Intent it finds back out, because a local
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        AppStart.idleUntil("the page to open", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null; // not a permission request
        });
        assertEquals(PocketBoyActivity.class.getName(), next[0].getComponent().getClassName());
        // Pausing the main tab before the pocket page is set up, and stopping it afterwards,
        // follows the order Android uses when one activity covers another.
        start.pause();
        ActivityController<PocketBoyActivity> opened = Robolectric.buildActivity(PocketBoyActivity.class, next[0]).setup();
        start.stop();
        return opened;
    }

    private static ItemPocketBoyBinding item(ViewPager2 pager, int position) {
        // ViewPager2's first child is its internal RecyclerView. A null holder means the page at
        // that position is not bound, and the assertion fails right there.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return (ItemPocketBoyBinding) ((PocketBoyAdapter.Myholder) holder).getmBinding();
    }

    /** The position or duration that the page's player view shows on its time bar. */
    private static long shown(ItemPocketBoyBinding item, String what) {
        // getField reads the field named by what from the exo_progress_ex view, so the result is
        // whatever that view last recorded.
        return ReflectionHelpers.getField(item.getRoot().findViewById(R.id.exo_progress_ex), what);
    }

    /** A finger from below the middle of the view up past it, step by step. */
    private static void swipeUp(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // The finger starts at 80% of the height and moves up 6% per step over ten steps, ending
        // at 20%; with a 1000 px view, y goes 800, 740, … down to 200.
        float y = at[1] + view.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            // Step 0 is the press, step 10 the release, and the steps between are moves; every
            // event shares the same down time, so they form one gesture.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    x, y - step * view.getHeight() * 0.06f, 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
            // Idling 50 ms after each event moves uptime forward, so event times rise and the
            // pager sees a drag over time rather than one instant jump.
            idle(50);
        }
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's fake clock and runs the tasks due in that span, which
        // is why SystemClock.uptimeMillis moves along with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

/*
 * Three independent checks around the treasure chest. ChestScreen is a fake view that records each
 * visibility change and reports a settable paused flag; the module is tested against it for
 * chat-input switches. The timer test runs a countdown on a TestScheduler with main-thread work
 * trampolined, pausing it before its first tick. The last test recreates an activity holding an
 * ObtainTicketDialog.
 */
package com.yy.mobile.ui.treasurechest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The chat input hides the treasure chest and shows it again when it closes, while the chest's
 * screen is not paused; a paused screen keeps the chest as it is. A countdown paused and resumed
 * goes on from where it was. The ticket dialog comes back when its screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureChestModuleTest {

    /**
     * Every method is a no-op except context, pause and visibility, which are all the tests read.
     */
    static class ChestScreen implements TreasureChestView {
        boolean paused;
        final List<Boolean> visibility = new ArrayList<>();

        @Override public Context getMContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showH5Dialog(String action) { }
        @Override public void showIntroduceDialog(String action) { }
        @Override public void showUnfinishedDialog(String action, boolean hasSubscribed) { }
        @Override public void showRollResultDialog(String action) { }
        @Override public void navigation(String action) { }
        /**
         * Both overloads append to the same list, so the test holds whichever one the module
         * calls.
         */
        @Override public void setComponentVisibility(boolean visible, boolean enableAnimation) { visibility.add(visible); }
        @Override public void setComponentVisibility(boolean visible) { visibility.add(visible); }
        @Override public void setTimerVisibility(boolean visible) { }
        @Override public void startTreasureAnimation() { }
        @Override public void updateTimerView(String time) { }
        @Override public void stopTreasureAnimation() { }
        @Override public boolean isLandScape() { return false; }
        @Override public boolean isPaused() { return paused; }
        @Override public void showToast(String msg) { }
        @Override public void showObtainTicketDialog() { }
        @Override public void setIntercept(boolean intercept) { }
    }

    @Test
    public void chatInputHidesTheChestOnlyWhileTheScreenRuns() {
        final ChestScreen screen = new ChestScreen();
        // The instance initializer attaches the fake screen while the presenter is built, before
        // the module receives it.
        TreasureChestPresenter presenter = new TreasureChestPresenter() {
            {
                attachView(screen);
            }
        };
        TreasureChestModule module = new TreasureChestModule(presenter);

        // While paused, a chat-input switch must make no visibility call at all.
        screen.paused = true;
        module.onChatInputSwitch(new ChatInputSwitchEvent(true));
        assertEquals(0, screen.visibility.size());

        screen.paused = false;
        // Opening then closing the chat input gives [false, true]: hidden, then shown again.
        module.onChatInputSwitch(new ChatInputSwitchEvent(true));
        module.onChatInputSwitch(new ChatInputSwitchEvent(false));
        assertEquals(2, screen.visibility.size());
        assertEquals(false, screen.visibility.get(0));
        assertEquals(true, screen.visibility.get(1));
        module.onDestroy();
    }

    @Test
    public void countdownPausedBeforeItsFirstTickResumesFromItsStart() {
        // The io hook is set before the timer starts, so its ticks wait for io, and trampolining
        // the main thread delivers each tick on the test thread at once.
        final TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            final List<Long> shown = new ArrayList<>();
            TreasureChestTimer timer = new TreasureChestTimer() {
                @Override void onStart() { }
                @Override void onTick(long count) { shown.add(count); }
                @Override void onFinish() { }
                @Override void onDispose() { }
            };
            timer.setTime(30);
            // Starting, pausing before any tick and starting again is the case in the test name.
            timer.start();
            timer.pause();
            timer.start();
            // One virtual second brings the first tick, which must still be 30, so neither the
            // pause nor the restart used up any time.
            io.advanceTimeBy(1, TimeUnit.SECONDS);
            assertEquals(Long.valueOf(30), shown.get(0));
            timer.stop();
        } finally {
            // Both hooks are reset in finally so the fake schedulers don't reach other tests.
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void ticketDialogComesBackWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ObtainTicketDialog dialog = new ObtainTicketDialog();
        dialog.setOnGoRollClick(v -> { });
        // showNow commits at once, so the dialog is in the fragment manager before the recreate.
        dialog.showNow(screen.get().getSupportFragmentManager(), "ObtainTicketDialog");

        // recreate replaces the activity, and screen.get() afterwards returns the new instance,
        // whose fragment manager restores the dialog by its tag.
        screen.recreate();

        // A non-null view shows that the restored dialog built its layout again, not just that it
        // was re-added.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("ObtainTicketDialog").getView());
    }
}

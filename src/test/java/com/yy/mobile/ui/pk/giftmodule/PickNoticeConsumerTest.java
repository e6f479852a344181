/*
 * Checks how a pick notice moves from the wire into the shared pick state and into the gift
 * panel's countdown. The first test serializes a notice into PackBytes and reads it back, so the
 * consumer sees a decoded copy. It then reads the AnchorPickState singleton rather than the
 * presenter. The second test swaps the computation scheduler for a TestScheduler and attaches a
 * proxy view that records each countDownShow text. It then steps virtual time and the main looper
 * by hand to see when each second appears.
 */
package com.yy.mobile.ui.pk.giftmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvato.core.anchorpk.AnchorPickState;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.ui.pk.profile.PkTimeFormatter;
import com.yy.mobile.yyprotocol.core.PackBytes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A draft-PK pick notice, as it comes off the wire, sets the shared pick state that the gift panel
 * reads: the red dot shows for the left anchor and not for the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class PickNoticeConsumerTest {

    @Test
    public void draftPickNoticeSetsTheGiftPanelPickState() {
        // Only the right anchor gets a nick, so the nick assertion shows that anchorTwo lands in
        // the right slot, while aids 11 and 22 tell the two red dots apart.
        Activity.ActPickNotice sent = new Activity.ActPickNotice();
        sent.type = 4;
        sent.status = 2;
        sent.leftTime = 30;
        sent.anchorOne = new Activity.AnchorPickInfo();
        sent.anchorOne.aid = 11;
        sent.anchorTwo = new Activity.AnchorPickInfo();
        sent.anchorTwo.aid = 22;
        sent.anchorTwo.nick = "right";
        // The round trip means any field the marshaller drops or misorders would fail the
        // assertions below, not just a consumer bug.
        PackBytes wire = new PackBytes();
        sent.toString(wire);
        Activity.ActPickNotice received = new Activity.ActPickNotice();
        received.unString(wire);

        NewPkActivitiesGiftPresent present = new NewPkActivitiesGiftPresent();
        new PickNoticeConsumer(new INewPkActivitiesCoreImpl(), present).accept(received);
        // Destroying the presenter right away still leaves the assertions valid, because they read
        // the AnchorPickState singleton the consumer wrote into.
        present.onDestroy();

        AnchorPickState state = AnchorPickState.Companion.getInstance();
        assertEquals("right", state.getMRightInfo().nick);
        assertTrue(state.isDotShow(11));
        assertFalse(state.isDotShow(22));
    }

    @Test
    public void pickCountdownShowsEachSecondForAFullSecond() {
        // The handler is consulted each time the computation scheduler is fetched, so it must be
        // set before the consumer starts the countdown; time then moves only when clock is
        // advanced.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        List<String> shown = new ArrayList<>();
        NewPkActivitiesGiftPresent present = new NewPkActivitiesGiftPresent();
        // Returning null from the handler is fine for void or reference returns, but a view method
        // with a primitive return would throw NullPointerException on unboxing.
        present.attachView((PkGiftView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PkGiftView.class},
                (proxy, method, args) -> {
                    if ("countDownShow".equals(method.getName())) {
                        shown.add((String) args[0]);
                    }
                    return null;
                }));
        Activity.ActPickNotice notice = new Activity.ActPickNotice();
        notice.type = 4;
        notice.status = 2;
        // Three seconds left means the texts expected are getMinuteTime(3) at once and
        // getMinuteTime(2) one second later.
        notice.leftTime = 3;
        try {
            new PickNoticeConsumer(new INewPkActivitiesCoreImpl(), present).accept(notice);
            // Idling the main looper runs anything the countdown posted there, so the list
            // reflects every emission due by 999 ms.
            clock.advanceTimeBy(999, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one entry at 999 ms: the start value shows immediately and the next has not
            // come yet.
            assertEquals(Arrays.asList(PkTimeFormatter.INSTANCE.getMinuteTime(3)), shown);
            // The 1000th millisecond brings the second tick, 3 then 2, so each value stays for
            // exactly one second.
            clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PkTimeFormatter.INSTANCE.getMinuteTime(2), shown.get(1));
        } finally {
            // Resetting in finally keeps the TestScheduler hook from leaking into later tests even
            // when an assertion fails.
            present.onDestroy();
            RxJavaPlugins.reset();
        }
    }
}

/*
 * Sets up the app context, ARouter and a Darts table holding only the popup manager, then binds
 * the shared RedPacketController to a real activity's content view. A helper gives each grab reply
 * a treasure-box packet and delivers it straight to the controller. It then flushes fragment work
 * and the main looper and reads the popup's text. Removing the popup each time lets the next call
 * find its own. The second test only builds GrabRedPacketInfo from a raw reply.
 */
package com.yy.mobile.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent;
import com.garvato.core.redpacket.GetPacketInfo;
import com.garvato.core.popupmanager.PopupManagerCore;
import com.garvato.core.popupmanager.PopupManagerCoreImpl;
import com.garvato.core.redpacket.GrabRedPacketInfo;
import com.garvato.core.redpacket.RedPacketProtocols;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.redpacket.ui.RedPacketGetComponet;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RedPacketControllerTest {

    @Test
    public void aGrabbedTreasureBoxShowsTheAmountAndAnExpiredOneSaysSo() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // These are set before the controller is created or initialised, so any popup it raises
        // can reach the popup manager.
        ARouter.init(RuntimeEnvironment.getApplication());
        // The popup gate that the core Darts table registers at start.
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                PopupManagerCore.class, new Darts<PopupManagerCore>(true, PopupManagerCoreImpl::new))));
        // A fully set-up activity gives the controller a working fragment manager and a real
        // content view to attach to.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The instance is shared; init binds it to this activity for every grab below.
        RedPacketController controller = RedPacketController.getInstatnce();
        controller.init(activity, (ViewGroup) activity.findViewById(android.R.id.content));

        // Result 0 with money 88 is a successful grab whose text ends with the amount.
        assertTrue(grabTreasureBox(controller, activity, "box-1", 0, 88).endsWith("88"));
        // Result 5 gives the expired wording whatever the money, here 0.
        assertTrue(grabTreasureBox(controller, activity, "box-2", 5, 0).startsWith("宝箱已过期"));
        // An expired box whose reply names no grab user.
        assertTrue(grabTreasureBox(controller, activity, "box-3", 5, -1).startsWith("宝箱已过期"));
    }

    @Test
    public void aFailedGrabWithACodeOutsideTheTableKeepsTheSystemErrorText() {
        RedPacketProtocols.GrabRedPacketRsp rsp = new RedPacketProtocols.GrabRedPacketRsp();
        // The code is wrapped in Uint32 as it comes on the wire, and 4 falls outside the error
        // table, so errorMsg keeps its default system-error text.
        rsp.result = new Uint32(4);
        assertEquals("系统错误", new GrabRedPacketInfo(rsp).errorMsg);
    }

    /**
     * Answers a grab of a treasure box (user type 6), with no grab user when money is negative,
     * and returns what its outcome popup says.
     */
    private static String grabTreasureBox(RedPacketController controller, FragmentActivity activity, String id,
                                          int result, long money) {
        // packetInfo is a static field, so each call replaces what the previous grab set, and the
        // controller reads this one.
        Map<String, String> item = new HashMap<>();
        item.put("userType", "6");
        RedPacketGetComponet.packetInfo = new GetPacketInfo(id, item);
        GrabRedPacketInfo info = new GrabRedPacketInfo();
        info.redPacketId = id;
        info.result = result;
        // A negative money value leaves grabUser null, which is the no-grab-user case.
        if (money >= 0) {
            info.grabUser = new GrabRedPacketInfo.RedPacketUser();
            info.grabUser.money = money;
        }
        // Calling the handler directly skips the event bus, so the reply is handled right here.
        controller.onGrabRedPacketRsp(new GrabRedPacketDoneEvent(info));
        // Pending transactions and then the main looper must both be drained before the popup can
        // be found by its tag; otherwise popup is null and the text lookup throws.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment popup = activity.getSupportFragmentManager().findFragmentByTag("GrabTreasureBoxPopcomponent");
        String text = ((TextView) popup.getView().findViewById(R.id.grab_treasure_box_text)).getText().toString();
        // Removing the popup at once means a later call with the same tag cannot read a stale
        // popup's text.
        popup.getParentFragmentManager().beginTransaction().remove(popup).commitNow();
        return text;
    }
}

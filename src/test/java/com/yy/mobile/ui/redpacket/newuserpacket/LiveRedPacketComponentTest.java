package com.yy.mobile.ui.redpacket.newuserpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvato.core.popupmanager.PopupManagerCore;
import com.garvato.core.popupmanager.PopupManagerCoreImpl;
import com.garvato.core.redpacket.homereward.HomeRewardApi;
import com.garvato.core.redpacket.newuserpacket.LiveRewardCore;
import com.garvato.core.redpacket.newuserpacket.LiveRewardCoreImp;
import com.garvato.core.redpacket.newuserpacket.RewardCoreImpl;
import com.garvato.core.redpacket.newuserpacket.result.NewUserPacketResult;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;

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
public class LiveRedPacketComponentTest {

    @Test
    public void aFailedNewUserPacketShowsItsMessageWithoutTheClaimButtons() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Map<Class, Darts> cores = new HashMap<>();
        // The popup gate every popup component asks before it shows.
        cores.put(PopupManagerCore.class, new Darts<PopupManagerCore>(true, PopupManagerCoreImpl::new));
        cores.put(HomeRewardApi.class, new Darts<HomeRewardApi>(true, RewardCoreImpl::new));
        cores.put(LiveRewardCore.class, new Darts<LiveRewardCore>(true, LiveRewardCoreImp::new));
        DartsApi.init(Collections.singletonList(cores));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LiveRedPacketComponent.showNewinstance(activity, new NewUserPacketResult(false, null, "红包已领完"));
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("LiveRedPacketComponent");
        View view = dialog.getView();
        assertEquals("红包已领完", ((TextView) view.findViewById(R.id.live_redpacket_tipmsg)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.live_redpacket_login).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.live_redpacket_packetcontainer).getVisibility());
    }
}

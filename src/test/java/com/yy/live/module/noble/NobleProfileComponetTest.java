package com.yy.live.module.noble;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleProtocols2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The noble tab of the personal page shows the logged-in noble's growth card: name, honour level,
 * honour progress and the upgrade icon.
 */
@RunWith(RobolectricTestRunner.class)
public class NobleProfileComponetTest {

    @Test
    public void headerShowsTheNoblesGrowth() {
        EntIdentity.NobleGrowthInfo info = new EntIdentity.NobleGrowthInfo();
        info.nick = "n1";
        info.nobleLevel = 3;
        info.honourLevel = 5;
        info.curHonour = 350;
        info.goalHonour = 1000;
        info.isFengDingUp = true;
        EntIdentity.myNobleInfo = info;
        NobleProtocols2.NobleActFlashLightRsp otherUser = new NobleProtocols2.NobleActFlashLightRsp();
        otherUser.result = new Uint32(1);
        EntIdentity.nobleInfoCache = otherUser;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        NobleProfileComponet page = new NobleProfileComponet();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View root = page.getView();
        assertEquals("n1", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("LV5", ((TextView) root.findViewById(R.id.tv_jingqi)).getText().toString());
        assertEquals("35.0/100.0", ((TextView) root.findViewById(R.id.tv_honor)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.icon_update).getVisibility());
    }
}

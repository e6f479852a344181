package com.heytap.yolilivetab;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.yoli.App;
import com.heytap.yoli.AppStart;
import com.heytap.yoli.ContentServerTestRunner;
import com.heytap.yoli.plugin.maintabact.MainTabActivity;
import com.heytap.yolilivetab.home_list.adapter.LiveListMultiItemAdapter;
import com.heytap.yolilivetab.home_list.view.TabLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ContentServerTestRunner.class)
@Config(application = App.class)
public class LiveTabServerTest {

    @Test
    public void liveTabListsTheCataloguesRooms() {
        MainTabActivity main = AppStart.toMainTab().get();
        TabLiveFragment tab = new TabLiveFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppStart.idleUntil("the live list", () -> {
            RecyclerView shown = tab.getView().findViewById(R.id.recyclerview);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 3;
        });
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        LiveListInfo first = ((LiveListMultiItemAdapter) list.getAdapter()).getListItem(0);
        assertEquals("Evening talk with Mia", first.getTitle());
    }
}

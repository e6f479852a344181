/*
 * Registers a proxy IMicBaseBehavior with DartsApi so the mic-queue adapters can be built, then
 * runs the same check on the base MicOrderAdapter and the live subclass. Each adapter gets two
 * empty mic entries. The view type of position 0 must create a HeadViewHolder, and that of
 * position 1 a holder of some other kind.
 */
package com.yy.mobile.ui.mic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.mic.uicore.IMicBaseBehavior;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.live.module.miclist.LiveMicOrderAdapter;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * The mic-queue list makes each row's holder from the view type that getView passes in: the
 * header row gets the header layout and a queue row the row layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MicOrderAdapterTest {

    @Test
    public void theHeaderRowGetsTheHeaderHolderAndAQueueRowTheRowHolder() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        Object behaviour = Proxy.newProxyInstance(IMicBaseBehavior.class.getClassLoader(),
                new Class<?>[]{IMicBaseBehavior.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == long.class ? 0L : type == boolean.class ? false : type == int.class ? 0 : null;
                });
        // The single map links IMicBaseBehavior to a supplier of the proxy, and it is registered
        // before any adapter is built.
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                IMicBaseBehavior.class, new Darts<>(true, () -> behaviour))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = new ListView(activity);

        // The live adapter is held as a MicOrderAdapter, so the loop checks that it keeps the base
        // class's mapping from view type to holder.
        MicOrderAdapter[] adapters = {
                new MicOrderAdapter(activity.getSupportFragmentManager(), activity),
                new LiveMicOrderAdapter(activity.getSupportFragmentManager(), activity, false, false, false)};
        for (MicOrderAdapter adapter : adapters) {
            // Two entries are added straight to mMicList so that positions 0 and 1 both exist.
            adapter.mMicList.add(new MicInfo());
            adapter.mMicList.add(new MicInfo());
            assertTrue(adapter.onCreateViewHolder(list, adapter.getItemViewType(0)) instanceof MicOrderAdapter.HeadViewHolder);
            assertFalse(adapter.onCreateViewHolder(list, adapter.getItemViewType(1)) instanceof MicOrderAdapter.HeadViewHolder);
        }
    }
}

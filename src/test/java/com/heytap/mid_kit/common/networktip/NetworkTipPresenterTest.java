package com.heytap.mid_kit.common.networktip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.heytap.browser.video.common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The mobile-data tip in front of a play request: on mobile data the request waits behind the tip,
 * and "continue" runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTipPresenterTest {

    @Test
    public void mobileDataHoldsRequestUntilContinue() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        List<Integer> actions = new ArrayList<>();
        NetworkTipPresenter presenter = new NetworkTipPresenter(activity, new NetworkTipPresenter.NetworkTipCallback() {
            @Override
            public void onTipPrepared() {
            }

            @Override
            public void onRequestAction(int requestCode) {
                actions.add(requestCode);
            }

            @Override
            public void onRequestConfirmed(int requestCode) {
            }
        }, "2001");
        FrameLayout container = new FrameLayout(activity);

        presenter.checkNetCondition(container, 7, false, true, 0);

        assertTrue(actions.isEmpty());
        View continueButton = container.findViewById(R.id.network_tip_continue);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        continueButton.performClick();
        assertEquals(Collections.singletonList(7), actions);
    }
}

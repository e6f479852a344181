package com.heytap.browser.video.common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The client push popup is inflated through DataBindingUtil, which finds its binding by the module's mapper. */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowClientPushBindingTest {

    @Test
    public void inflatedPopupBindsThePushModel() {
        PopupWindowClientPushBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.popup_window_client_push, null, false);
        assertTrue(binding instanceof PopupWindowClientPushBindingImpl);

        ClientPushInfo push = new ClientPushInfo();
        push.setTitle("New videos");
        push.setContent("Three new episodes");
        binding.setClientPushModel(push);
        binding.executePendingBindings();

        assertEquals("New videos", binding.titleText.getText().toString());
        assertEquals("Three new episodes", binding.subtitleText.getText().toString());
        // No button text: the action text is hidden, as is the icon row without an icon.
        assertEquals(View.GONE, binding.actionText.getVisibility());
        assertEquals(View.GONE, binding.contentLayout.getVisibility());
    }
}

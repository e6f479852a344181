package com.yy.mobile.ui.programinfo;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garvato.core.im.event.RequestUserNickNameByIMEvent;
import com.yy.mobile.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The nickname that IM answers for the shown official anchor reaches the program-info name, through
 * the component's event binder on the main bus. A schedule reply that lands after the next-live
 * preview was destroyed is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialProgramInfoComponentTest {

    @Test
    public void imNicknameOfTheShownAnchorIsShown() {
        OfficialProgramInfoComponent component = OfficialProgramInfoComponent.newInstance();
        component.nickName = new TextView(RuntimeEnvironment.getApplication());
        component.mUid = 42L;
        OfficialProgramInfoComponent$$EventBinder binder = new OfficialProgramInfoComponent$$EventBinder();
        binder.bindEvent(component);

        EventBus.getDefault().post(new RequestUserNickNameByIMEvent(7L, "other"));
        EventBus.getDefault().post(new RequestUserNickNameByIMEvent(42L, "anchor"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("anchor", component.nickName.getText().toString());
        binder.unBindEvent();
    }

    @Test
    public void scheduleReplyAfterDestroyIsIgnored() {
        OfficialPrevAnimManager manager = new OfficialPrevAnimManager(RuntimeEnvironment.getApplication(), null, null, null);
        manager.onDestroy();
        manager.new NextLiveInfoListener().onResponse(
                "{\"code\":\"0\",\"data\":{\"name\":\"n\",\"uid\":\"7\",\"timeLeft\":30,\"timeInterval\":10}}");
    }
}

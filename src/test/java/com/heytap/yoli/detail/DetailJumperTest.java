package com.heytap.yoli.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.heytap.yoli.detail.ui.PlaybackDetailActivityN;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A feed video's comment button opens the detail page at the comments, with the video and where it came from. */
@RunWith(RobolectricTestRunner.class)
public class DetailJumperTest {

    @Test
    public void commentButtonOpensDetailPageAtComments() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setArticleId("a1");
        info.setVideoUrl("http://127.0.0.1/a1.mp4");

        DetailJumper.jumpToNormalDetailActivity(activity, info, ComeFromType.COME_FROM_TYPE_HISTORY, true, true,
                new SourcePageInfo("page", 0, "m", 2, 0));

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals(PlaybackDetailActivityN.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("a1", ((FeedsVideoInterestInfo) started.intent.getSerializableExtra("video_info")).getArticleId());
        assertEquals(true, started.intent.getBooleanExtra("comment", false));
        assertEquals(ComeFromType.COME_FROM_TYPE_HISTORY.getNum(), started.intent.getIntExtra("from", -1));
    }
}

/*
 * Hosts a fullscreen player fragment for an online video URL taken from the launching intent. When
 * the video was not opened from a channel (VIDEO_FROM is set to something other than "CHANNEL"),
 * onCreate leaves the current live channel and stores its ids. onDestroy then uses those ids to
 * rejoin. Extra bundle arguments from the intent are merged into the fragment's arguments before
 * it is added.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 显示sharp美女视频 </p>
 *
 */
public class SharpGirlDisplayActivity extends BaseActivity {

    private static final String TAG = "SharpGirlDisplayActivity";

    /**
     * Lets an existing fragment be found again after the activity is recreated, instead of adding
     * a second one.
     */
    private static final String YY_PLAY_VIDEO_FRAGMENT_TAG = "com.yy.yyent.tag.yyplayVideoFragment";

    /**
     * Intent key for a Bundle whose entries are copied into the video fragment's arguments.
     */
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";

    /**
     * 视频url
     */
    public static final String ONLINE_VIDEO_URL = "ONLINE_VIDEO_URL";
    /**
     * 视频链接来源
     */
    public static final String VIDEO_FROM = "VIDEO_FROM";

    /**
     * 视频 Fragment
     */
    private VLCVideoSimpleFragment mVideoFragment;

    /**
     * 视频url
     */
    private String mVideoUrl = "";

    /**
     * 视频链接来源
     */
    private String mFrom = "";

    /**
     * Holds "topSid" and "subSid" of the channel left in onCreate; it is filled by
     * leaveLiveChannel and emptied by joinChannel.
     */
    private Map<String, Long> channleInfoMap = new HashMap<String, Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_sharp_girl_display);

        // 播放时保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /* 视频url */
        mVideoUrl = getIntent().getStringExtra(ONLINE_VIDEO_URL);
        mFrom = getIntent().getStringExtra(VIDEO_FROM);
        // A null source neither leaves the channel nor, in onDestroy, rejoins it.
        if (mFrom != null && !mFrom.equals("CHANNEL")) {
            leaveLiveChannel();
        }

        if (mVideoFragment == null) {
            // The fragment manager may already hold the fragment restored from saved state; only
            // when none exists is a new one created.
            mVideoFragment = (VLCVideoSimpleFragment) getSupportFragmentManager().findFragmentByTag(YY_PLAY_VIDEO_FRAGMENT_TAG);
            if (mVideoFragment == null) {
                // The boolean flag is true only for the "CHANNEL" source; null or any other source
                // gets false.
                if (mFrom != null && mFrom.equals("CHANNEL")) {
                    mVideoFragment = VLCVideoSimpleFragment.newInstance(mVideoUrl, true);
                } else {
                    mVideoFragment = VLCVideoSimpleFragment.newInstance(mVideoUrl, false);
                }
                // Arguments are merged before the transaction so the fragment sees them when it is
                // created.
                addExtraBundle(mVideoFragment);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.video_view_container, mVideoFragment, YY_PLAY_VIDEO_FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * The ids are read before leaving, while getCurrentChannelInfo still describes the channel
     * being left.
     */
    private void leaveLiveChannel() {
        if (CoreManager.getBaseChannelCore().getChannelState() == ChannelState.In_Channel) {
            ChannelInfo channelInfo = CoreManager.getBaseChannelCore().getCurrentChannelInfo();
            if (channelInfo != null) {
                if (channleInfoMap != null) {
                    channleInfoMap.put("topSid", channelInfo.topSid);
                    channleInfoMap.put("subSid", channelInfo.subSid);
                }
            }
          CoreManager.getBaseChannelCore().leaveChannel();
        }
    }

    /**
     * Rejoins only when the client is in no channel and both ids were recorded, so nothing happens
     * if the user joined elsewhere meanwhile.
     */
    private void joinChannel() {
        if (CoreManager.getBaseChannelCore().getChannelState() == ChannelState.No_Channel) {
            if (channleInfoMap != null && !channleInfoMap.isEmpty()
                    && channleInfoMap.containsKey("topSid")
                    && channleInfoMap.containsKey("subSid")) {
                final HashMap<String, String> extendInfoMap = CoreManager.getBaseChannelCore().getExtendInfo();
                // The extend info map from the channel core is given a "channel_from" entry before
                // being passed to joinChannel.
                extendInfoMap.put("channel_from", "90003");
                CoreManager.getBaseChannelCore().joinChannel(channleInfoMap.get("topSid"),
                        channleInfoMap.get("subSid"),
                        CoreManager.getBaseChannelCore().getTemplateId(),
                        extendInfoMap);

                // Clearing the ids stops a later call from rejoining the same channel again.
                channleInfoMap.clear();
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Rejoin errors are logged and swallowed so super.onDestroy still runs.
            if (mFrom != null && !mFrom.equals("CHANNEL")) {
                joinChannel();
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        super.onDestroy();
    }

    /**
     * Does nothing when the intent has no EXTRA_BUNDLE; otherwise creates an arguments Bundle if
     * the fragment has none.
     */
    private void addExtraBundle(Fragment fragment) {
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle == null || fragment == null) {
            return;
        }
        Bundle argument = fragment.getArguments();
        if (argument == null) {
            argument = new Bundle();
            fragment.setArguments(argument);
        }
        // putAll overwrites any existing argument with the same key, such as the URL set by
        // newInstance.
        argument.putAll(bundle);
    }
}

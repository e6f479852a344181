/*
 * Drives BaseSmallVideoPlayer by handing messages straight to mYYHandler.handleMessage, so no
 * looper is involved and each step takes effect before the next assertion. The first test sends a
 * stream-info message with what 1006, then state-change messages with what 1000. It checks the
 * stream id, whether mPlayer has an existing video view, and the first and last callback names.
 * The second test checks that a view exists again when a play state follows an end.
 */
package com.yy.mobile.sdkwrapper.player.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Message;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A small-video stream that arrives and starts playing gets a video view in the player's
 * YYVideoView; at the end of the video the view is taken away again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSmallVideoPlayerTest {

    @Test
    public void aPlayingStreamGetsAVideoViewThatTheEndRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        BaseSmallVideoPlayer player = new BaseSmallVideoPlayer(context);
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for PlayerCallback and records the name of each method called
        // on it, so the test lists no interface methods itself.
        player.setPlayerCallback((PlayerCallback) Proxy.newProxyInstance(
                PlayerCallback.class.getClassLoader(), new Class<?>[]{PlayerCallback.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                        calls.add(method.getName());
                        return null;
                    }
                }));

        VideoSdkInfos.VodVideoStreamInfo arrive = new VideoSdkInfos.VodVideoStreamInfo();
        arrive.status = 3;
        arrive.groupId = 7;
        arrive.streamId = 9;
        // Message.obtain with a null target is enough here, because handleMessage is called
        // directly rather than through a send.
        player.mYYHandler.handleMessage(Message.obtain(null, 1006, arrive));
        // mStreamId must take the info's streamId of 9; groupId 7 is set as well but not checked.
        assertEquals(9, player.mStreamId);

        VideoSdkInfos.VodStateChangeInfo playing = new VideoSdkInfos.VodStateChangeInfo();
        playing.state = 2;
        player.mYYHandler.handleMessage(Message.obtain(null, 1000, playing));
        assertNotNull(player.mPlayer.getExistingView());

        VideoSdkInfos.VodStateChangeInfo end = new VideoSdkInfos.VodStateChangeInfo();
        end.state = 3;
        player.mYYHandler.handleMessage(Message.obtain(null, 1000, end));
        assertNull(player.mPlayer.getExistingView());
        // Only the first and last recorded names are fixed, so other callbacks may come in
        // between.
        assertEquals("onVideoPlayStart", calls.get(0));
        assertEquals("onPlayEnd", calls.get(calls.size() - 1));
    }

    @Test
    public void aStreamPlayingAgainAfterTheEndGetsANewVideoView() {
        Context context = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(context);
        BaseSmallVideoPlayer player = new BaseSmallVideoPlayer(context);
        VideoSdkInfos.VodStateChangeInfo playing = new VideoSdkInfos.VodStateChangeInfo();
        playing.state = 2;
        VideoSdkInfos.VodStateChangeInfo end = new VideoSdkInfos.VodStateChangeInfo();
        end.state = 3;
        player.mYYHandler.handleMessage(Message.obtain(null, 1000, playing));
        player.mYYHandler.handleMessage(Message.obtain(null, 1000, end));
        // Play, end, play on one player: after the end has taken the view away, the second play
        // state must yield a view again.
        player.mYYHandler.handleMessage(Message.obtain(null, 1000, playing));
        assertNotNull(player.mPlayer.getExistingView());
    }
}

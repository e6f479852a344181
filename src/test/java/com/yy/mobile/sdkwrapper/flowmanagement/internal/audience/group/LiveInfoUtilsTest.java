/*
 * Builds two LiveInfo entries, each with a single stream whose mixed-video layout has one params
 * entry carrying the owner's uid. Checks that getUidByMicNo from both the group and the liveinfo
 * packages returns the uid of the entry that comes first in the list.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

import static org.junit.Assert.assertEquals;

import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LiveInfoUtilsTest {

    /**
     * Each call makes an independent LiveInfo whose stream name, owner and layout entry all come
     * from the given uid.
     */
    private static LiveInfo mixWithMic1(long uid) {
        MixVideoLayout layout = new MixVideoLayout(null,
                Collections.singletonList(new MixVideoLayout.Params(0, 0, 0, 0, 1, uid)));
        VideoInfo video = new VideoInfo(1, "s" + uid, 0, false, 0, 0, 0, 0, 0, 0, null, layout, true, null,
                new HashMap<Integer, Integer>(), null);
        return new LiveInfo(uid, 1, 0, Collections.singletonList(new StreamInfo(video, null, 0)), true);
    }

    @Test
    public void theFirstMixedMatchOfAMicNumberWins() {
        List<LiveInfo> infos = Arrays.asList(mixWithMic1(100), mixWithMic1(200));
        // Both entries match mic 1; 100 comes first in the list, so 200 must not win.
        assertEquals(100, LiveInfoUtils.getUidByMicNo(infos, 1));
        assertEquals(100, com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils
                .getUidByMicNo(infos, 1));
    }
}

/*
 * Puts two byte-keyed entries into a PubStreamInfo's metaDatas map and checks that the
 * VideoStreamInfo constructor reads them into bitRate and micPos.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import static org.junit.Assert.assertEquals;

import com.norletix.video.MediaEvents;

import org.junit.Test;

public class VideoStreamInfoTest {

    @Test
    public void metadataKeyedByByteIsRead() {
        MediaEvents.PubStreamInfo pub = new MediaEvents.PubStreamInfo();
        pub.metaDatas.put((byte) MediaEvents.MetaDataKey.BIT_RATE, 1500);
        pub.metaDatas.put((byte) MediaEvents.MetaDataKey.MIC_POS, 2);
        VideoStreamInfo info = new VideoStreamInfo(pub);
        assertEquals(1500, info.bitRate);
        assertEquals(2, info.micPos);
    }
}

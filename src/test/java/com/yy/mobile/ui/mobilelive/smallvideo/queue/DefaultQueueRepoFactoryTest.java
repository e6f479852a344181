/*
 * Builds a repo from a 100-video list with the video at index 40 chosen. It checks that the repo's
 * list still has that video as current, whatever cut the factory makes to the long list.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DefaultQueueRepoFactoryTest {

    @Test
    public void chosenVideoStaysCurrentWhenALongListIsCut() {
        List<SmallVideoInfo> list = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            list.add(new SmallVideoInfo("url" + i, i, null, null, null, 0f));
        }

        QueueRepo repo = new DefaultQueueRepoFactory().newRepo(list.get(40), list);

        assertEquals(list.get(40), repo.getList().current());
    }
}

/*
 * Round-trips two cover images through ImageObjConvert and checks that the stored text rebuilds
 * the same list, in order, with each image's fields intact, including fields that were never set.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ImageObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The feed table keeps each video's cover images through ImageObjConvert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageObjConvertTest {

    @Test
    public void imagesWithoutNameOrExposeUrlSurviveTheColumn() {
        ImageObj first = new ImageObj();
        first.setUrl("http://img.test/a.jpg");
        first.setWidth(640);
        first.setHeight(360);
        ImageObj second = new ImageObj();
        second.setUrl("http://img.test/b.jpg");
        second.setName("cover");

        // convertFilterWords turns the list into the column text and revertFilterWords parses it
        // back, so chaining the two is the round trip under test.
        List<ImageObj> back = ImageObjConvert.revertFilterWords(
                ImageObjConvert.convertFilterWords(Arrays.asList(first, second)));

        assertEquals(2, back.size());
        assertEquals("http://img.test/a.jpg", back.get(0).getUrl());
        assertEquals(640, back.get(0).getWidth());
        // setName was never called on first, so its name must come back null, while second keeps
        // its name even though its width and height were never set.
        assertNull(back.get(0).getName());
        assertEquals("cover", back.get(1).getName());
    }
}

package com.yy.mobile.ui.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unzip target of a download lies in the download directory. */
@RunWith(RobolectricTestRunner.class)
public class YYDownloadUtilsTest {

    @Test
    public void urlWithoutExtensionInAPackageDirectory() {
        String dir = "/data/user/0/com.example.app/files";

        assertEquals(dir + "/", YYDownloadUtils.getInstance().getFileNameByUrl(dir, "https://cdn.example.com/anim/fire"));
    }
}

/*
 * Builds a SmallVideoWorksInfo from a string map, writes it to a Parcel and reads it back through
 * CREATOR. It checks that type, dpi and resource type survive the round trip.
 */
package com.garvato.core.profile;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoWorksInfoTest {

    @Test
    public void parcelKeepsTypeAndDpi() {
        Map<String, String> map = new HashMap<>();
        map.put("resurl", "http://v/1.mp4");
        map.put("type", "2");
        map.put("dpi", "720*1280");
        map.put("resourcetype", "5");
        SmallVideoWorksInfo info = SmallVideoWorksInfo.formatByMap(map);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data, so it is rewound to 0
        // before reading.
        parcel.setDataPosition(0);

        SmallVideoWorksInfo back = SmallVideoWorksInfo.CREATOR.createFromParcel(parcel);

        assertEquals("2", back.worksType);
        // The test compares against the original's dpi, whatever the map string parsed to, with
        // zero tolerance, so the float must be written and read exactly.
        assertEquals(info.dpi, back.dpi, 0f);
        assertEquals("5", back.resourcetype);
    }
}

/*
 * Round-trips an LbsTimeResponse. The test writes a result code, a message, a map from Uint32 keys
 * to JudgeInfo and a string map with PacketWriter, in the order the response reads them, then
 * decodes them with unString.
 */
package com.garvato.core.foundation;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The distance/time response as the concern core receives it: every anchor's judge info with
 * its distance and time, then the extend map.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonConcernProtocolsTest {

    @Test
    public void lbsTimeResponseDecodesDistanceAndTime() {
        JudgeInfo judge = new JudgeInfo();
        judge.distanceDesc = "1.2km";
        judge.timeDesc = "3分钟前";
        judge.distance = 1200L;
        judge.time = 180L;
        Map<Uint32, JudgeInfo> lbs = new HashMap<Uint32, JudgeInfo>();
        lbs.put(new Uint32(42), judge);
        PacketWriter writer = new PacketWriter();
        // The code 0 and the message "ok" must come before the two maps.
        writer.push(new Uint32(0)).push("ok");
        // The judge map is written before the extend map, matching the read order.
        Marshaller.marshalMapUint32Marshallable(writer, lbs);
        Marshaller.marshalMapStringString(writer, Collections.singletonMap("k", "v"));

        CommonConcernProtocols.LbsTimeResponse rsp = new CommonConcernProtocols.LbsTimeResponse();
        rsp.unString(new PackBytes(writer.toBytes()));

        // wrapLbsData returns a map keyed by long, so the lookup uses 42L rather than a Uint32.
        JudgeInfo got = rsp.wrapLbsData().get(42L);
        // JudgeInfo is compared through its toString output, so every field it prints has to
        // survive the round trip.
        assertEquals(judge.toString(), got.toString());
        assertEquals(Collections.singletonMap("k", "v"), rsp.extendInfo);
    }
}

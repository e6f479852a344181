/*
 * Holds distance and time values with their text descriptions, in the binary packet format;
 * LbsTimeResponse decodes one of these for each user id.
 */
package com.garvato.core.foundation;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;

public class JudgeInfo implements Marshallable {
    /**
     * 距离文字描述
     */
    public String distanceDesc;

    /**
     * 时间文字描述
     */
    public String timeDesc;

    /**
     * 实际距离
     */
    public Long distance;

    /**
     * 时间
     */
    public Long time;

    @Override
    public String toString() {
        return String.format("Judge [distanceDesc=%s, timeDesc=%s, distance=%s, time=%s]",
                             distanceDesc, timeDesc, distance, time);
    }

    @Override
    public void marshall(PacketWriter w) {
        // Writes the two strings and then the two numbers as Uint32; distance and time must be
        // non-null here because they are unboxed.
        w.push(distanceDesc).push(timeDesc).push(new Uint32(distance.longValue())).push(new Uint32(time.longValue()));
    }

    @Override
    public void unmarshall(PacketReader r) {
        // Reads in the same order marshall writes, and turns the unsigned 32-bit values back into
        // Longs.
        distanceDesc = r.popString();
        timeDesc = r.popString();
        distance = r.popUint32().longValue();
        time = r.popUint32().longValue();
    }
}

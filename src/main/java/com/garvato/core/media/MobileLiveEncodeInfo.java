/*
 * Plain data holder for mobile live encoding: an encode id, expected to be one of the EncodeId
 * constants, and an optional parameter string, with a readable toString.
 */
package com.garvato.core.media;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class MobileLiveEncodeInfo {
    /**
     * encode id, see {@link EncodeId}
     */
    public int encodeId;

    /**
     * encode params, default null
     */
    public String param;

    public static class EncodeId {
        public static final int ENCODE_200 = 200;
        public static final int ENCODE_201 = 201;
        public static final int ENCODE_220 = 220;
        public static final int ENCODE_221 = 221;

    }

    @Override
    public String toString() {
        return "MobileLiveEncodeInfo{" +
                "encodeId=" + encodeId +
                ", param=" + param +
                '}';
    }
}

/*
 * Holds SessMicInfo, a SidStateInfo record that, after the base fields, reads a uid, two byte
 * arrays via popBytes32, a sign flag, an area and an isp, in that order.
 */
package com.bratevik.message;

import com.bratevik.base.SidStateInfo;
import com.bratevik.log.Logger2;

public class SessMicInfoHolder
{
    public final static int MIC_FLAG = 1;

    public static class SessMicInfo extends SidStateInfo
    {
        public int mUid;
        public byte[] mSha1A;
        public byte[] mSha1B;
        public int mSignFlag;
        public int mArea;
        public int mIsp;

        public SessMicInfo()
        {
        }

        @Override
        public void unmarshall(byte[] data)
        {
            // Buffers under 10 bytes are skipped entirely, base parse included, so every field
            // keeps its previous value.
            if (data.length < 10)
                return;

            super.unmarshall(data);
            try
            {
                mUid = this.popInt();
                mSha1A = this.popBytes32();
                mSha1B = this.popBytes32();
                mSignFlag = this.popInt();
                mArea = popInt();
                mIsp = popInt();
            }
            catch (Exception e)
            {
                Logger2.error("YYSDK", "exception on SessMicInfo.unmarshall e=%s", e.toString());
            }
        }

    }

}

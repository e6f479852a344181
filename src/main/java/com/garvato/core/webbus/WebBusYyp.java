/*
 * Generic protocol messages whose types are chosen at run time; sendYYP uses them. WebBusYypReq
 * takes its max and min types from its constructor and encodes only its string payload.
 * WebBusYypRsp decodes one string and reports its max and min types from plain int fields, which
 * stay 0 until assigned.
 */
package com.garvato.core.webbus;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.TypeRangeProvider;

public class WebBusYyp {

    /**
     * Request whose types the caller supplies; rspMax and rspMin are kept for the caller and are
     * never written to the packet.
     */
    public static class WebBusYypReq implements TypeRangeProvider {
        private Uint32 max;
        private Uint32 min;
        private String mData;
        public int rspMax;
        public int rspMin;

        public WebBusYypReq(int max, int min, int rspMax, int rspMin, String mData) {
            this.max = new Uint32(max);
            this.min = new Uint32(min);
            this.mData = mData;
            this.rspMax = rspMax;
            this.rspMin = rspMin;
        }

        @Override
        public Uint32 getMaxType() {
            return max;
        }

        @Override
        public Uint32 getMinType() {
            return min;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // A null payload pushes nothing, so the packet body is empty.
            if (mData != null) {
                pw.push(mData);
            }
            packBytes.setBytes(pw.toBytes());
        }

    }

    /**
     * Reply whose type methods build a new Uint32 from max and min on every call, so they reflect
     * later assignments to those fields.
     */
    public static class WebBusYypRsp implements TypeRangeProvider {
        public String mData;


        //因为需要获取到请求参数，所以重新赋值给此
        public int max;

        //同理
        public int min;


        @Override
        public Uint32 getMaxType() {
            return new Uint32(max);
        }

        @Override
        public Uint32 getMinType() {
            return new Uint32(min);
        }

        @Override
        public String toString() {
            return "WebBusYYPRsp{" +
                    "data='" + mData + '\'' +
                    ", max=" + max +
                    ", min=" + min +
                    '}';
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads a single string into mData.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            mData = pr.popString();

        }

        @Override
        public void toString(PackBytes packBytes) {
        }
    }

}

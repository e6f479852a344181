/*
 * Decodes the video servers' protobuf reply envelope by hand with CodedInputStream, without a
 * generated message class. Both public parseFrom overloads feed one loop that copies each known
 * field into a Response and skips unknown ones. The getters then report absent strings and reqGap
 * as empty or 0, and the has methods tell absence apart from an empty value.
 */
package com.heytap.struct.webservice.opb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * The protobuf envelope around every reply of the video servers: 1 ret, 2 version, 3 errmsg,
 * 4 result (the payload message's bytes), 5 feedssession, 6 reqGap (seconds), 7 terminatedReason.
 */
public final class OPbResponse {

    private OPbResponse() {
    }

    public static final class Response {
        private static final int RET = 1, VERSION = 2, ERRMSG = 3, RESULT = 4, FEEDSSESSION = 5,
                REQ_GAP = 6, TERMINATED_REASON = 7;

        private int ret;
        private int version;
        private String errmsg;
        /**
         * Starts as EMPTY, so getResult never returns null even when field 4 is missing.
         */
        private ByteString result = ByteString.EMPTY;
        private String feedssession;
        /**
         * Boxed so that an absent reqGap (null) differs from a sent 0.
         */
        private Integer reqGap;
        private String terminatedReason;

        public static Response parseFrom(InputStream input) throws IOException {
            return parseFrom(CodedInputStream.newInstance(input));
        }

        public static Response parseFrom(byte[] data) throws IOException {
            return parseFrom(CodedInputStream.newInstance(data));
        }

        private static Response parseFrom(CodedInputStream in) throws IOException {
            Response r = new Response();
            int tag;
            // readTag returns 0 at the end of the input, which ends the loop. A field sent twice
            // keeps its last value.
            while ((tag = in.readTag()) != 0) {
                // The low three bits of a tag hold the wire type. For example, tag 34 gives 34 >>>
                // 3 = 4 (RESULT) with wire type 2.
                switch (tag >>> 3) { // the field number
                    case RET:
                        r.ret = in.readInt32();
                        break;
                    case VERSION:
                        r.version = in.readInt32();
                        break;
                    case ERRMSG:
                        r.errmsg = in.readString();
                        break;
                    case RESULT:
                        r.result = in.readBytes();
                        break;
                    case FEEDSSESSION:
                        r.feedssession = in.readString();
                        break;
                    case REQ_GAP:
                        r.reqGap = in.readInt32();
                        break;
                    case TERMINATED_REASON:
                        r.terminatedReason = in.readString();
                        break;
                    default:
                        // skipField returns false on an end-group tag; parsing then stops and
                        // returns the fields read so far.
                        if (!in.skipField(tag)) {
                            return r;
                        }
                        break;
                }
            }
            return r;
        }

        public int getRet() {
            return ret;
        }

        public int getVersion() {
            return version;
        }

        public boolean hasErrmsg() {
            return errmsg != null;
        }

        public String getErrmsg() {
            return errmsg == null ? "" : errmsg;
        }

        public ByteString getResult() {
            return result;
        }

        public boolean hasFeedssession() {
            return feedssession != null;
        }

        public String getFeedssession() {
            return feedssession == null ? "" : feedssession;
        }

        public boolean hasReqGap() {
            return reqGap != null;
        }

        public int getReqGap() {
            return reqGap == null ? 0 : reqGap;
        }

        public boolean hasTerminatedReason() {
            return terminatedReason != null;
        }

        public String getTerminatedReason() {
            return terminatedReason == null ? "" : terminatedReason;
        }
    }
}

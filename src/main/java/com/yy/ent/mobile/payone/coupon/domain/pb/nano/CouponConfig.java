/*
 * Defines protobuf-nano wire messages for coupon lookups: two request/response pairs, and each
 * response carries nested coupon messages. Every message class follows the same cycle. clear sets
 * wire defaults. writeTo emits only non-default fields in field-number order and then calls the
 * base class. computeSerializedSize mirrors writeTo so the predicted byte count matches what is
 * written. mergeFrom reads tags until the input ends, and clear resets the inherited cachedSize.
 * Each class also keeps one lazily built, shared zero-length array guarded by the nano runtime's
 * common lock.
 */
package com.yy.ent.mobile.payone.coupon.domain.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

/**
 * Serves only as a container: classes declared inside an interface are implicitly public and
 * static, so each message is used as CouponConfig.HomeCouponReq and so on, with no enclosing
 * instance needed.
 */
public interface CouponConfig {

    /**
     * Request message with a 64-bit coupon id as field 1 and a 32-bit config id as field 2, both
     * varint-encoded.
     */
    final class HomeCouponReq extends EntMessageBase {

        /**
         * Holds the single shared zero-length array; volatile so a thread that reads it as
         * non-null also sees the fully constructed array.
         */
        private static volatile HomeCouponReq[] _emptyArray;

        /**
         * Returns the same empty array to every caller, created on first use by double-checked
         * locking. The unsynchronized check skips the lock after the first call. The lock object
         * comes from the nano runtime and is shared across message classes.
         */
        public static HomeCouponReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Re-checks under the lock because another thread may have set the field
                    // between the first check and acquiring the lock; without it two racing
                    // threads could each create an array.
                    if (_emptyArray == null) {
                        _emptyArray = new HomeCouponReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 卡券id
         */
        public long couponId;

        /**
         * Sent as field 2; 0 means unset and writeTo does not emit it.
         */
        public int configId;

        /**
         * Calls clear so a fresh instance starts with exactly the same defaults as a reset one.
         */
        public HomeCouponReq() {
            clear();
        }

        /**
         * Resets every field to its wire default and returns this, so an instance can be reused
         * before another mergeFrom and calls can chain.
         */
        public HomeCouponReq clear() {
            couponId = 0L;
            configId = 0;
            // Marks the cached serialized size as unknown, so the next size request recomputes it
            // instead of returning a value from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order and skips any field at its default. A 0 is therefore
         * indistinguishable on the wire from an absent field, and a reader starting from clear()
         * gets 0 back either way. The base class's writeTo runs last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.couponId != 0L) {
                output.writeInt64(1, this.couponId);
            }
            if (this.configId != 0) {
                output.writeInt32(2, this.configId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's size so the total covers what super.writeTo appends.
            // Each condition below must match its counterpart in writeTo, or the predicted size
            // and the bytes written will disagree.
            int size = super.computeSerializedSize();
            if (this.couponId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.couponId);
            }
            if (this.configId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.configId);
            }
            return size;
        }

        /**
         * Reads tags until the input ends and assigns each known field. Fields absent from the
         * input keep their current values, so merging into an instance that was not cleared
         * overlays values. A tag is the field number shifted left three bits plus the wire type,
         * so field 1 varint is 8 and field 2 varint is 16.
         */
        @Override
        public HomeCouponReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends parsing normally.
                    case 0:
                        return this;
                    case 8: {
                        this.couponId = input.readInt64();
                        break;
                    }
                    case 16: {
                        this.configId = input.readInt32();
                        break;
                    }
                    // Skips a field this message does not know, so input with extra fields still
                    // parses. A false result, as for an end-group tag, stops parsing and returns
                    // what was read so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static final int none = 0;

        /**
         * min and max are passed to the base class through getMinType and getMaxType. max is 7117
         * in all four top-level messages here, while min differs per message.
         */
        public static final int min = 5087;
        public static final int max = 7117;

        /**
         * Wraps max as an unsigned 32-bit value for the base class.
         */
        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }


        /**
         * Uses the base class's text when it gives one; on null or empty it falls back to the bare
         * class name.
         */
        @Override
        public String toString() {
            String objString = super.toString();
            return null == objString || objString.isEmpty() ? "HomeCouponReq" : objString;
        }
    }

    /**
     * Response message with an int32 result code, a message string and an optional nested coupon,
     * as fields 1 to 3.
     */
    final class HomeCouponResp extends EntMessageBase {

        /**
         * Same lazily created shared empty array scheme as HomeCouponReq, with its own field.
         */
        private static volatile HomeCouponResp[] _emptyArray;

        public static HomeCouponResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HomeCouponResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;

        /**
         * Must stay non-null: writeTo and computeSerializedSize call equals on it, and clear sets
         * it to the empty string rather than null.
         */
        public String msg;

        /**
         * 卡券详情
         */
        public CouponBean couponBean;

        public HomeCouponResp() {
            clear();
        }

        public HomeCouponResp clear() {
            result = 0;
            msg = "";
            // A null nested message means field 3 is absent; unlike the scalars, it is tested
            // against null rather than against a default value.
            couponBean = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes result, msg and the nested coupon only when set. The coupon goes out
         * length-prefixed as field 3 (tag 26), and its own writeTo supplies the body.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.msg.equals("")) {
                output.writeString(2, this.msg);
            }
            if (this.couponBean != null) {
                output.writeMessage(3, this.couponBean);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
            }
            if (this.couponBean != null) {
                // computeMessageSize counts the tag, the length prefix and the nested message's
                // own size, which the nested object computes in turn.
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.couponBean);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 26 are fields 1, 2 and 3: a varint followed by two length-delimited
         * values.
         */
        @Override
        public HomeCouponResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.msg = input.readString();
                        break;
                    }
                    case 26: {
                        // Reuses an existing nested coupon rather than replacing it. A second
                        // field 3 therefore merges into the first: later values overwrite, and
                        // fields the later entry leaves out keep their earlier values.
                        if (this.couponBean == null) {
                            this.couponBean = new CouponBean();
                        }
                        input.readMessage(this.couponBean);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static final int none = 0;

        /**
         * Same max as the request; only min differs.
         */
        public static final int min = 5088;
        public static final int max = 7117;

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }


        /**
         * Falls back to the class name when the base class gives no text.
         */
        @Override
        public String toString() {
            String objString = super.toString();
            return null == objString || objString.isEmpty() ? "HomeCouponResp" : objString;
        }

        /**
         * Nested coupon detail carried in field 3 of HomeCouponResp. It does not override
         * getMinType or getMaxType, unlike the four top-level messages.
         */
        public static final class CouponBean extends EntMessageBase {

            private static volatile CouponBean[] _emptyArray;

            /**
             * Same double-checked lazy creation as the outer classes, with its own volatile field.
             */
            public static CouponBean[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CouponBean[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * 卡券id
             */
            public long couponId;

            /**
             * 卡券名称
             */
            public String name;

            /**
             * 卡券类型
             */
            public int type;

            /**
             * Description string as field 4; it must stay non-null for the same equals checks the
             * other strings face.
             */
            public String descr;

            /**
             * 价格
             */
            public int prices;

            /**
             * 过期时间
             */
            public long expirationTime;

            /**
             * int32 state as field 7; 0 is the default and is not written.
             */
            public int state;

            public CouponBean() {
                clear();
            }

            /**
             * Resets both strings to empty and every number to zero, so writeTo emits nothing of
             * this message's own fields until something is set.
             */
            public CouponBean clear() {
                couponId = 0L;
                name = "";
                type = 0;
                descr = "";
                prices = 0;
                expirationTime = 0L;
                state = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes fields 1 to 7 in order. couponId and expirationTime are 64-bit int64 values,
             * and the other numbers are int32.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
                if (this.couponId != 0L) {
                    output.writeInt64(1, this.couponId);
                }
                if (!this.name.equals("")) {
                    output.writeString(2, this.name);
                }
                if (this.type != 0) {
                    output.writeInt32(3, this.type);
                }
                if (!this.descr.equals("")) {
                    output.writeString(4, this.descr);
                }
                if (this.prices != 0) {
                    output.writeInt32(5, this.prices);
                }
                if (this.expirationTime != 0L) {
                    output.writeInt64(6, this.expirationTime);
                }
                if (this.state != 0) {
                    output.writeInt32(7, this.state);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Must mirror writeTo field by field, since the parent uses this size as the
                // length prefix when embedding the coupon.
                int size = super.computeSerializedSize();
                if (this.couponId != 0L) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.couponId);
                }
                if (!this.name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
                }
                if (this.type != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
                }
                if (!this.descr.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.descr);
                }
                if (this.prices != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, this.prices);
                }
                if (this.expirationTime != 0L) {
                    size += CodedOutputByteBufferNano.computeInt64Size(6, this.expirationTime);
                }
                if (this.state != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, this.state);
                }
                return size;
            }

            /**
             * Each tag is the field number times eight plus the wire type. Tags 8, 24, 40, 48 and
             * 56 are varints for fields 1, 3, 5, 6 and 7; tags 18 and 34 are strings for fields 2
             * and 4.
             */
            @Override
            public CouponBean mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            this.couponId = input.readInt64();
                            break;
                        }
                        case 18: {
                            this.name = input.readString();
                            break;
                        }
                        case 24: {
                            this.type = input.readInt32();
                            break;
                        }
                        case 34: {
                            this.descr = input.readString();
                            break;
                        }
                        case 40: {
                            this.prices = input.readInt32();
                            break;
                        }
                        case 48: {
                            this.expirationTime = input.readInt64();
                            break;
                        }
                        case 56: {
                            this.state = input.readInt32();
                            break;
                        }
                        default: {
                            // Unknown fields are skipped; a false result ends this nested message
                            // early.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Falls back to the class name when the base class returns null or empty text.
             */
            @Override
            public String toString() {
                String objString = super.toString();
                return null == objString || objString.isEmpty() ? "CouponBean" : objString;
            }

        }

    }

    /**
     * Query request with a device id string as field 1 and a coupon id as field 2. Here the coupon
     * id is an int32, unlike the int64 id in HomeCouponReq.
     */
    final class HomeQueryCouponReq extends EntMessageBase {

        /**
         * Shared lazily created empty array, built the same way as in the other messages.
         */
        private static volatile HomeQueryCouponReq[] _emptyArray;

        public static HomeQueryCouponReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HomeQueryCouponReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 设备id
         */
        public String hdid;

        /**
         * 卡券id
         */
        public int couponId;

        public HomeQueryCouponReq() {
            clear();
        }

        /**
         * Resets hdid to empty rather than null so the equals checks in writeTo hold.
         */
        public HomeQueryCouponReq clear() {
            hdid = "";
            couponId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // hdid must be non-null; an empty string counts as unset and is not written.
            if (!this.hdid.equals("")) {
                output.writeString(1, this.hdid);
            }
            if (this.couponId != 0) {
                output.writeInt32(2, this.couponId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.hdid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hdid);
            }
            if (this.couponId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.couponId);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 as a length-delimited string; tag 16 is field 2 as a varint.
         */
        @Override
        public HomeQueryCouponReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.hdid = input.readString();
                        break;
                    }
                    case 16: {
                        this.couponId = input.readInt32();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static final int none = 0;

        /**
         * Same max as the other top-level messages; min differs.
         */
        public static final int min = 5083;
        public static final int max = 7117;

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }


        /**
         * Falls back to the class name when the base class gives no text.
         */
        @Override
        public String toString() {
            String objString = super.toString();
            return null == objString || objString.isEmpty() ? "HomeQueryCouponReq" : objString;
        }
    }

    /**
     * Query response with scalar fields 1 to 5 and 7, a repeated list of CouponInfo messages as
     * field 6, and a repeated list of strings as field 8.
     */
    final class HomeQueryCouponResp extends EntMessageBase {

        private static volatile HomeQueryCouponResp[] _emptyArray;

        public static HomeQueryCouponResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HomeQueryCouponResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;

        public String title;

        /**
         * 卡券背景图片链接
         */
        public String backgroundUrl;

        public int configId;

        /**
         * 失败跳转链接
         */
        public String failSkipLink;

        /**
         * 卡券详情
         */
        public CouponInfo[] coupons;

        /**
         * Count sent as int32 field 7; 0 is not written.
         */
        public int unWatchCount;

        /**
         * 标签列表
         */
        public String[] tags;

        public HomeQueryCouponResp() {
            clear();
        }

        /**
         * Repeated fields are reset to shared zero-length arrays rather than null, so a cleared
         * response can be iterated without a null check. writeTo and mergeFrom still accept null
         * arrays.
         */
        public HomeQueryCouponResp clear() {
            result = 0;
            title = "";
            backgroundUrl = "";
            configId = 0;
            failSkipLink = "";
            // The array comes from CouponInfo.emptyArray, so every cleared response holds the same
            // empty instance.
            coupons = CouponInfo.emptyArray();
            unWatchCount = 0;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.result != 0) {
                output.writeInt32(1, this.result);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.backgroundUrl.equals("")) {
                output.writeString(3, this.backgroundUrl);
            }
            if (this.configId != 0) {
                output.writeInt32(4, this.configId);
            }
            if (!this.failSkipLink.equals("")) {
                output.writeString(5, this.failSkipLink);
            }
            // Each non-null element becomes its own field 6 entry, with its own tag and length.
            // Null entries are skipped, so an array of [a, null, b] sends two messages and the
            // receiver sees a two-element list.
            if (this.coupons != null && this.coupons.length > 0) {
                for (int i = 0; i < this.coupons.length; i++) {
                    CouponInfo element = this.coupons[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.unWatchCount != 0) {
                output.writeInt32(7, this.unWatchCount);
            }
            // Strings go out one field 8 entry each, not packed; null entries are dropped.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.backgroundUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.backgroundUrl);
            }
            if (this.configId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.configId);
            }
            if (!this.failSkipLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.failSkipLink);
            }
            // Null coupon entries add nothing, matching the skip in writeTo.
            if (this.coupons != null && this.coupons.length > 0) {
                for (int i = 0; i < this.coupons.length; i++) {
                    CouponInfo element = this.coupons[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.unWatchCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.unWatchCount);
            }
            // Sums the string payloads without tags, then adds one tag byte per non-null string.
            // The field 8 length-delimited tag is 8*8+2 = 66, which fits in a single varint byte.
            // For tags {"a", null, "bc"} this gives (1+1) + (1+2) + 2 = 7 bytes.
            if (this.tags != null && this.tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Tags 8, 32 and 56 are varints for fields 1, 4 and 7; tags 18, 26 and 42 are strings for
         * fields 2, 3 and 5. Tags 50 and 66 are the repeated fields 6 and 8.
         */
        @Override
        public HomeQueryCouponResp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.result = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.backgroundUrl = input.readString();
                        break;
                    }
                    case 32: {
                        this.configId = input.readInt32();
                        break;
                    }
                    case 42: {
                        this.failSkipLink = input.readString();
                        break;
                    }
                    case 50: {
                        // getRepeatedFieldArrayLength counts how many field 6 entries follow back
                        // to back, including the one whose tag was just read, and leaves the input
                        // position unchanged. The array is therefore grown once per run rather
                        // than once per element, and new elements are appended after any already
                        // held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.coupons == null ? 0 : this.coupons.length;
                        CouponInfo[] newArray = new CouponInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.coupons, 0, newArray, 0, i);
                        }
                        // Every element but the last consumes the following tag, known to be 50,
                        // and the last leaves the next tag for the outer loop. For example,
                        // holding 2 coupons and seeing a run of 3: i starts at 2, the array grows
                        // to 5, indexes 2 and 3 are read here with their trailing tags, and index
                        // 4 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CouponInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CouponInfo();
                        input.readMessage(newArray[i]);
                        // coupons is replaced only after every read succeeds, so an IOException
                        // partway leaves the field holding its previous array.
                        this.coupons = newArray;
                        break;
                    }
                    case 56: {
                        this.unWatchCount = input.readInt32();
                        break;
                    }
                    case 66: {
                        // Same append scheme as field 6, applied to strings: a run of tag 66
                        // entries extends tags in one step, and each entry but the last consumes
                        // its trailing tag.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        // As with coupons, tags is reassigned only after the whole run has been
                        // read.
                        this.tags = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static final int none = 0;

        /**
         * Same max as the other top-level messages; min differs.
         */
        public static final int min = 5084;
        public static final int max = 7117;

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }


        /**
         * Falls back to the class name when the base class gives no text.
         */
        @Override
        public String toString() {
            String objString = super.toString();
            return null == objString || objString.isEmpty() ? "HomeQueryCouponResp" : objString;
        }

        /**
         * One coupon entry inside HomeQueryCouponResp's repeated field 6, made of eleven fields:
         * numbers as int32 and texts as strings. It does not override the min and max type
         * methods.
         */
        public static final class CouponInfo extends EntMessageBase {

            private static volatile CouponInfo[] _emptyArray;

            /**
             * HomeQueryCouponResp.clear also uses this as the default value of coupons, so the
             * array is shared beyond this class.
             */
            public static CouponInfo[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CouponInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int couponId;

            /**
             * 卡券名称
             */
            public String couponName;

            public int categoryId;

            public String name;

            public String byname;

            /**
             * 折扣
             */
            public int discount;

            /**
             * 时长
             */
            public int duration;

            /**
             * 单位
             */
            public String unit;

            public int price;

            public int icon;

            /**
             * 图片
             */
            public String img;

            public CouponInfo() {
                clear();
            }

            /**
             * All five strings are set to empty, so the equals checks in writeTo and
             * computeSerializedSize never meet null after a clear.
             */
            public CouponInfo clear() {
                couponId = 0;
                couponName = "";
                categoryId = 0;
                name = "";
                byname = "";
                discount = 0;
                duration = 0;
                unit = "";
                price = 0;
                icon = 0;
                img = "";
                cachedSize = -1;
                return this;
            }

            /**
             * Writes fields 1 to 11 in order, skipping zero numbers and empty strings; the tags
             * matched in mergeFrom follow from these field numbers.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
                if (this.couponId != 0) {
                    output.writeInt32(1, this.couponId);
                }
                if (!this.couponName.equals("")) {
                    output.writeString(2, this.couponName);
                }
                if (this.categoryId != 0) {
                    output.writeInt32(3, this.categoryId);
                }
                if (!this.name.equals("")) {
                    output.writeString(4, this.name);
                }
                if (!this.byname.equals("")) {
                    output.writeString(5, this.byname);
                }
                if (this.discount != 0) {
                    output.writeInt32(6, this.discount);
                }
                if (this.duration != 0) {
                    output.writeInt32(7, this.duration);
                }
                if (!this.unit.equals("")) {
                    output.writeString(8, this.unit);
                }
                if (this.price != 0) {
                    output.writeInt32(9, this.price);
                }
                if (this.icon != 0) {
                    output.writeInt32(10, this.icon);
                }
                if (!this.img.equals("")) {
                    output.writeString(11, this.img);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Must match writeTo exactly, since the parent response uses this size as the
                // length prefix for each list entry.
                int size = super.computeSerializedSize();
                if (this.couponId != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.couponId);
                }
                if (!this.couponName.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.couponName);
                }
                if (this.categoryId != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.categoryId);
                }
                if (!this.name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
                }
                if (!this.byname.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, this.byname);
                }
                if (this.discount != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, this.discount);
                }
                if (this.duration != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, this.duration);
                }
                if (!this.unit.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(8, this.unit);
                }
                if (this.price != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(9, this.price);
                }
                if (this.icon != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, this.icon);
                }
                if (!this.img.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(11, this.img);
                }
                return size;
            }

            /**
             * Fields 1, 3, 6, 7, 9 and 10 are varints with tags 8, 24, 48, 56, 72 and 80. Fields
             * 2, 4, 5, 8 and 11 are strings with tags 18, 34, 42, 66 and 90.
             */
            @Override
            public CouponInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            this.couponId = input.readInt32();
                            break;
                        }
                        case 18: {
                            this.couponName = input.readString();
                            break;
                        }
                        case 24: {
                            this.categoryId = input.readInt32();
                            break;
                        }
                        case 34: {
                            this.name = input.readString();
                            break;
                        }
                        case 42: {
                            this.byname = input.readString();
                            break;
                        }
                        case 48: {
                            this.discount = input.readInt32();
                            break;
                        }
                        case 56: {
                            this.duration = input.readInt32();
                            break;
                        }
                        case 66: {
                            this.unit = input.readString();
                            break;
                        }
                        case 72: {
                            this.price = input.readInt32();
                            break;
                        }
                        case 80: {
                            this.icon = input.readInt32();
                            break;
                        }
                        case 90: {
                            this.img = input.readString();
                            break;
                        }
                        default: {
                            // A false result ends this entry early; the parent then continues with
                            // its own next tag.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Falls back to the class name when the base class returns null or empty text.
             */
            @Override
            public String toString() {
                String objString = super.toString();
                return null == objString || objString.isEmpty() ? "CouponInfo" : objString;
            }

        }

    }

}

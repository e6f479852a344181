/*
 * Defines nano-protobuf message classes for an audience-list exchange: a request keyed by uid,
 * topcid and subcid; a response carrying a result code and a repeated list of AudienceItem
 * entries; and a notification that carries only such a list. Each message follows the same cycle.
 * clear() sets defaults, writeTo and computeSerializedSize emit only fields that differ from those
 * defaults, and mergeFrom reads tags until the end of input. AudienceItem has no type numbers of
 * its own and is embedded in both the response and the notification. Each top-level message
 * reports a min/max type pair through getMinType and getMaxType, and those values mirror the
 * interface constants.
 */
package protocol.server.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessageBase;

import java.io.IOException;
import java.util.Map;

public interface OPAudienceList {

    /**
     * Shared type numbers. 1028 is the value every message class here returns from getMaxType, and
     * the MIN_TYPE values match each class's getMinType: 1 for the request, 2 for the response,
     * 1001 for the notification.
     */
    int MAX_TYPE_NUM = 1028;
    int MIN_TYPE_NONE = 0;

    int MIN_TYPE_AUDIENCE_REQ = 1;
    int MIN_TYPE_AUDIENCE_RSP = 2;

    /**
     * The zero entries mirror each class's none constant; no method in these classes returns them.
     */
    int MAX_TYPE_NONE = 0;
    int MIN_TYPE_ROOM_USER_LIST = 1001;

    /**
     * One audience entry, embedded in PAudienceListRsp field 3 and NotifyRoomUserList field 1;
     * unlike the top-level messages it does not override getMinType or getMaxType.
     */
    public static final class AudienceItem extends EntMessageBase {
        /**
         * Lazily created shared zero-length array; PAudienceListRsp and NotifyRoomUserList use it
         * as the default for their list fields.
         */
        private static volatile AudienceItem[] AUDIENCE_ITEM_EMPTY;

        public long uid;
        public String avatar;
        public long consumeTotal;
        /**
         * Null means no map, and writeTo and computeSerializedSize then skip field 4 entirely; a
         * non-null map, even an empty one, is passed to the map serializer.
         */
        public Map<String, String> extendData;

        /**
         * Double-checked lazy init: the volatile field publishes the array once set, and the
         * second check under the shared InternalNano lock means only one array is ever stored, so
         * every caller gets the same instance.
         */
        public static AudienceItem[] emptyArray() {
            if (AUDIENCE_ITEM_EMPTY == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (AUDIENCE_ITEM_EMPTY == null) {
                        AUDIENCE_ITEM_EMPTY = new AudienceItem[0];
                    }
                }
            }
            return AUDIENCE_ITEM_EMPTY;
        }

        public AudienceItem() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining; cachedSize -1 marks the
         * serialized size as not yet computed so the next size query recalculates it.
         */
        public AudienceItem clear() {
            uid = 0L;
            avatar = "";
            consumeTotal = 0L;
            extendData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeUInt64(1, this.uid);
            }
            if (!this.avatar.equals("")) {
                output.writeString(2, this.avatar);
            }
            if (this.consumeTotal != 0L) {
                output.writeUInt64(3, this.consumeTotal);
            }
            if (this.extendData != null) {
                // Map field 4 with string keys and string values (9 is the protobuf string type
                // code for both), written as one length-delimited entry per pair.
                InternalNano.serializeMapField(
                        output, this.extendData,
                        4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (!this.avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.avatar);
            }
            if (this.consumeTotal != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.consumeTotal);
            }
            if (this.extendData != null) {
                size += InternalNano.computeMapFieldSize(
                        this.extendData, 4, 9, 9);
            }
            return size;
        }

        @Override
        public AudienceItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory entryFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input was reached.
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.avatar = input.readString();
                        break;
                    }
                    case 24: {
                        this.consumeTotal = input.readUInt64();
                        break;
                    }
                    case 34: {
                        // Each tag-34 record is one map entry whose key tag is 10 (field 1,
                        // length-delimited) and value tag is 18 (field 2); a repeated key replaces
                        // the earlier value in the map.
                        this.extendData = InternalNano.mergeMapEntry(
                                input, this.extendData,
                                entryFactory, 9, 9, null, 10, 18);
                        break;
                    }
                    default: {
                        // Unknown tags are skipped rather than rejected, so extra fields from the
                        // sender do not fail parsing; the loop stops early only when
                        // parseUnknownField reports an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public String toString() {
            String d = super.toString();
            if (d == null || d.isEmpty()) {
                d = "AudienceItem";
            }
            return d;
        }
    }

    /**
     * Request built from uid, topcid and subcid, all uint64, in fields 1 to 3, plus the same
     * string map in field 4 that AudienceItem uses.
     */
    public static final class PAudienceListReq extends EntMessageBase {
        private static volatile PAudienceListReq[] PAUDIENCE_LIST_REQ_EMPTY;
        /**
         * These constants duplicate the values returned by getMinType and getMaxType; keep both in
         * step when changing either.
         */
        public static final int min = 1;
        public static final int max = 1028;
        public static final int none = 0;

        public long uid;
        public long topcid;
        public long subcid;

        public Map<String, String> extendData;

        public static PAudienceListReq[] emptyArray() {
            if (PAUDIENCE_LIST_REQ_EMPTY == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (PAUDIENCE_LIST_REQ_EMPTY == null) {
                        PAUDIENCE_LIST_REQ_EMPTY = new PAudienceListReq[0];
                    }
                }
            }
            return PAUDIENCE_LIST_REQ_EMPTY;
        }

        public PAudienceListReq() {
            clear();
        }

        /**
         * All three id fields default to 0, which writeTo treats as absent.
         */
        public PAudienceListReq clear() {
            uid = 0L;
            topcid = 0L;
            subcid = 0L;
            extendData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeUInt64(1, this.uid);
            }
            if (this.topcid != 0L) {
                output.writeUInt64(2, this.topcid);
            }
            if (this.subcid != 0L) {
                output.writeUInt64(3, this.subcid);
            }
            if (this.extendData != null) {
                InternalNano.serializeMapField(
                        output, this.extendData,
                        4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (this.topcid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.topcid);
            }
            if (this.subcid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.subcid);
            }
            if (this.extendData != null) {
                size += InternalNano.computeMapFieldSize(
                        this.extendData, 4, 9, 9);
            }
            return size;
        }

        @Override
        public PAudienceListReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Ids may arrive in any order, and a later occurrence of the same tag replaces the
            // earlier value; for example, tag 16 is field 2 as a varint, 2<<3|0 = 16.
            MapFactories.MapFactory entryFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.topcid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.subcid = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.extendData = InternalNano.mergeMapEntry(
                                input, this.extendData,
                                entryFactory, 9, 9, null, 10, 18);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(1028);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(1);
        }

        @Override
        public String toString() {
            String d = super.toString();
            if (d == null || d.isEmpty()) {
                d = "PAudienceListReq";
            }
            return d;
        }
    }

    /**
     * Response carrying uid, a uint32 result code, the audience list and a string map; an empty
     * list and a null map are both omitted on write.
     */
    public static final class PAudienceListRsp extends EntMessageBase {
        private static volatile PAudienceListRsp[] PAUDIENCE_LIST_RSP_EMPTY;
        public static final int min = 2;
        public static final int max = 1028;
        public static final int none = 0;

        public long uid;
        public int result;

        /**
         * Defaults to the shared empty array rather than null; writeTo and computeSerializedSize
         * skip null elements.
         */
        public AudienceItem[] audienceList;

        public Map<String, String> extendData;

        public static PAudienceListRsp[] emptyArray() {
            if (PAUDIENCE_LIST_RSP_EMPTY == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (PAUDIENCE_LIST_RSP_EMPTY == null) {
                        PAUDIENCE_LIST_RSP_EMPTY = new PAudienceListRsp[0];
                    }
                }
            }
            return PAUDIENCE_LIST_RSP_EMPTY;
        }

        public PAudienceListRsp() {
            clear();
        }

        public PAudienceListRsp clear() {
            uid = 0L;
            result = 0;
            audienceList = AudienceItem.emptyArray();
            extendData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeUInt64(1, this.uid);
            }
            if (this.result != 0) {
                output.writeUInt32(2, this.result);
            }
            // Each non-null item is written as its own field-3 length-delimited record rather than
            // packed, which is why mergeFrom gathers items one tag at a time.
            if (this.audienceList != null
                    && this.audienceList.length > 0) {
                for (int i = 0; i < this.audienceList.length; ++i) {
                    AudienceItem element = this.audienceList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.extendData != null) {
                InternalNano.serializeMapField(
                        output, this.extendData,
                        4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
            }
            if (this.result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.result);
            }
            // Sums exactly the non-null items that writeTo emits, each size including its tag and
            // length prefix.
            if (this.audienceList != null
                    && this.audienceList.length > 0) {
                for (int i = 0; i < this.audienceList.length; ++i) {
                    AudienceItem element = this.audienceList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.extendData != null) {
                size += InternalNano.computeMapFieldSize(
                        this.extendData, 4, 9, 9);
            }
            return size;
        }

        @Override
        public PAudienceListRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory entryFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.uid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.result = input.readUInt32();
                        break;
                    }
                    // Reads a run of consecutive tag-26 records in one pass;
                    // getRepeatedFieldArrayLength counts how many follow, including the current
                    // one. New items are appended after any existing ones. Example: 2 existing
                    // items and 3 new records give a 5-slot array. The loop fills slots 2 and 3,
                    // reading each message and then the next tag 26, and slot 4 is read after the
                    // loop, so the tag that ends the run is left for the outer readTag.
                    case 26: {
                        int arrayLength =
                                WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Null is treated as empty, so a list set to null still merges without
                        // error.
                        int i = this.audienceList == null ? 0 : this.audienceList.length;
                        AudienceItem[] newArray =
                                new AudienceItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.audienceList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new AudienceItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AudienceItem();
                        input.readMessage(newArray[i]);
                        this.audienceList = newArray;
                        break;
                    }
                    case 34: {
                        this.extendData = InternalNano.mergeMapEntry(
                                input, this.extendData,
                                entryFactory, 9, 9, null, 10, 18);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(1028);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(2);
        }

        @Override
        public String toString() {
            String d = super.toString();
            if (d == null || d.isEmpty()) {
                d = "PAudienceListRsp";
            }
            return d;
        }
    }

    public static final class NotifyRoomUserList extends EntMessageBase {
        /**
         * Message carrying only an audience list, held in field 1 rather than the response's field
         * 3, so its wire tag is 10 (1<<3|2) and the two layouts are not interchangeable.
         */
        private static volatile NotifyRoomUserList[] NOTIFY_ROOM_USER_LIST_EMPTY;
        public static final int min = 1001;
        public static final int max = 1028;
        public static final int none = 0;

        public AudienceItem[] audienceList;

        public static NotifyRoomUserList[] emptyArray() {
            if (NOTIFY_ROOM_USER_LIST_EMPTY == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (NOTIFY_ROOM_USER_LIST_EMPTY == null) {
                        NOTIFY_ROOM_USER_LIST_EMPTY = new NotifyRoomUserList[0];
                    }
                }
            }
            return NOTIFY_ROOM_USER_LIST_EMPTY;
        }

        public NotifyRoomUserList() {
            clear();
        }

        /**
         * Only the list needs resetting; it defaults to the shared empty AudienceItem array.
         */
        public NotifyRoomUserList clear() {
            audienceList = AudienceItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.audienceList != null
                    && this.audienceList.length > 0) {
                for (int i = 0; i < this.audienceList.length; ++i) {
                    AudienceItem element = this.audienceList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.audienceList != null
                    && this.audienceList.length > 0) {
                for (int i = 0; i < this.audienceList.length; ++i) {
                    AudienceItem element = this.audienceList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public NotifyRoomUserList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // There is no map field here, so unlike the other messages no MapFactory is fetched;
            // list handling is the same append-on-merge scheme as PAudienceListRsp, keyed on tag
            // 10.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength =
                                WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.audienceList == null ? 0 : this.audienceList.length;
                        AudienceItem[] newArray =
                                new AudienceItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.audienceList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new AudienceItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new AudienceItem();
                        input.readMessage(newArray[i]);
                        this.audienceList = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(1028);
        }

        @Override
        public Uint32 getMinType() {
            // Returns 1001, matching min and MIN_TYPE_ROOM_USER_LIST.
            return Uint32.toUInt(1001);
        }

        @Override
        public String toString() {
            String d = super.toString();
            if (d == null || d.isEmpty()) {
                d = "NotifyRoomUserList";
            }
            return d;
        }
    }
}

/*
 * Defines protobuf nano messages for an audience list exchange. PAudienceListReq carries uid,
 * topcid, subcid and a string map. PAudienceListRsp carries a uid, a result code, AudienceItem
 * entries and the same kind of map. NotifyRoomUserList carries only AudienceItem entries. Each
 * message writes its non-default fields in writeTo, must report exactly the same byte count from
 * computeSerializedSize, and reads fields back in parseFields, which mergeFrom delegates to. The
 * interface constants restate the min and max type values that the three top-level messages return
 * from getMinType and getMaxType.
 */
package protocol.server.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.NanoMessageBase;

import java.io.IOException;

public interface OppoAudienceList {

    /**
     * The MIN_TYPE values match the min field of each message: REQ 1 is PAudienceListReq, RSP 2 is
     * PAudienceListRsp and NOTIFY 1001 is NotifyRoomUserList. MAX_TYPE_NUM 1028 is the max shared
     * by all three, so a change here must be mirrored in those classes.
     */
    int MIN_TYPE_NONE               = 0;
    int MIN_TYPE_REQ                = 1;
    int MIN_TYPE_RSP                = 2;
    int MIN_TYPE_NOTIFY             = 1001;
    int MAX_TYPE_NONE               = 0;
    int MAX_TYPE_NUM                = 1028;

    /**
     * Message with a single repeated field, number 1, holding AudienceItem entries. It reports the
     * type pair (1028, 1001) through getMaxType and getMinType.
     */
    final class NotifyRoomUserList extends NanoMessageBase {

        /**
         * Lazily created shared zero-length array. It is volatile so the double-checked read in
         * getEmptyArray sees a fully built array.
         */
        private static volatile NotifyRoomUserList[] emptyArray;
        public static final int none = 0;
        public static final int min = 1001;
        public static final int max = 1028;
        public AudienceItem[] audienceList;

        /**
         * Double-checked locking: the unlocked null test skips the lock after the first call, and
         * the second test inside the lock stops two threads from each creating an array.
         */
        public static NotifyRoomUserList[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new NotifyRoomUserList[0];
                    }
                }
            }
            return emptyArray;
        }

        public NotifyRoomUserList() {
            setDefaults();
        }

        /**
         * Resets every field and returns this so calls can be chained. cachedSize -1 marks the
         * serialized size as not yet computed.
         */
        public NotifyRoomUserList setDefaults() {

            // Uses the shared empty array instead of null, so the writer's length test skips the
            // field and readers can iterate without a null check.
            audienceList = AudienceItem.getEmptyArray();
            cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element is written as its own field 1 entry, and null slots are
            // silently skipped. An empty array writes nothing, so it reads back as the default
            // empty array.
            if (audienceList != null && audienceList.length > 0) {
                for (int i = 0; i < audienceList.length; i++) {
                    AudienceItem element = audienceList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Base class output comes after this message's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must skip exactly the same elements as writeTo. The computed size is what a parent
            // uses as this message's length prefix, so any mismatch corrupts the enclosing stream.
            int size = super.computeSerializedSize();
            if (audienceList != null && audienceList.length > 0) {
                for (int i = 0; i < audienceList.length; i++) {
                    AudienceItem element = audienceList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Reads tags until readTag returns 0 at end of input. Merges into the current object
         * rather than resetting it, so fields already set survive unless the stream overwrites
         * them.
         */
        public NotifyRoomUserList parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited).
                    // getRepeatedFieldArrayLength counts how many consecutive entries carry this
                    // tag so the array is grown once. For example, with 2 items already held and 3
                    // in a row on the wire, the new array has 5 slots, indexes 0 and 1 are copied,
                    // 2 and 3 are read in the loop, and 4 is read after it.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = (audienceList == null) ? 0 : audienceList.length;
                        AudienceItem[] newArray;
                        newArray = new AudienceItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(audienceList, 0, newArray, 0, i);
                        }
                        // After each message except the last, readTag consumes the repeated tag 10
                        // that precedes the next element. The last element is left for the outer
                        // loop, so its following tag is read there.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AudienceItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new AudienceItem();
                        input.readMessage(newArray[i]);
                        audienceList = newArray;
                        break;
                    }

                    default: {
                        // Fields this class does not know are skipped. A false result, such as on
                        // an end-group tag, ends parsing and returns the object as filled so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String superStr = super.toString();
            return (superStr == null || superStr.isEmpty()) ? "NotifyRoomUserList" : superStr;
        }
    }

    /**
     * Request message: uid, topcid and subcid as uint64 fields 1 to 3, and a string-to-string map
     * as field 4. It reports the type pair (1028, 1).
     */
    final class PAudienceListReq extends NanoMessageBase {

        private static volatile PAudienceListReq[] emptyArray;
        public static final int none = 0;
        public static final int min = 1;
        public static final int max = 1028;
        public long uid;
        public long topcid;
        public long subcid;
        public java.util.Map<String, String> extendData;

        public static PAudienceListReq[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PAudienceListReq[0];
                    }
                }
            }
            return emptyArray;
        }

        public PAudienceListReq() {
            setDefaults();
        }

        public PAudienceListReq setDefaults() {

            uid = 0L;
            topcid = 0L;
            subcid = 0L;
            // A null map means field 4 is absent. The writer and the size count both test for
            // null, so an empty but non-null map goes through the map helpers instead.
            extendData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero ids are not written, in the proto3 style. A reader leaves them at the default
            // 0, so zero and absent cannot be told apart on the wire.
            if (uid != 0L) {
                output.writeUInt64(1, uid);
            }
            if (topcid != 0L) {
                output.writeUInt64(2, topcid);
            }
            if (subcid != 0L) {
                output.writeUInt64(3, subcid);
            }
            if (extendData != null) {
                // Field 4 is written as a map whose key and value both use type 9, the protobuf
                // string type, matching Map<String, String>.
                InternalNano.serializeMapField(output, extendData, 4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if (topcid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, topcid);
            }
            if (subcid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, subcid);
            }
            if (extendData != null) {
                size += InternalNano.computeMapFieldSize(extendData, 4, 9, 9);
            }
            return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PAudienceListReq parseFields(CodedInputByteBufferNano input) throws IOException {
            // The map factory is fetched once per parse and reused for every map entry in the
            // stream.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint), read as
                    // unsigned 64-bit values into signed longs.
                    case 8: {
                        uid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        topcid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        subcid = input.readUInt64();
                        break;
                    }
                    case 34: {
                        // Each tag 34 record holds one map entry. Inside it the key uses tag 10
                        // and the value tag 18. mergeMapEntry returns the map to keep, so its
                        // result must be assigned back because extendData may start as null.
                        extendData = InternalNano.mergeMapEntry(input,extendData, mapFactory, 9, 9, null,
                                10, 18);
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

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String superStr = super.toString();
            return (superStr == null || superStr.isEmpty()) ? "PAudienceListReq" : superStr;
        }
    }

    /**
     * Response message: uid (field 1), result (field 2), AudienceItem entries (repeated field 3)
     * and a string map (field 4). It reports the type pair (1028, 2).
     */
    final class PAudienceListRsp extends NanoMessageBase {

        private static volatile PAudienceListRsp[] emptyArray;
        public static final int none = 0;
        public static final int min = 2;
        public static final int max = 1028;
        public long uid;
        /**
         * Held as a Java int but written and read as uint32, so values above Integer.MAX_VALUE on
         * the wire show up here as negative numbers.
         */
        public int result;
        public AudienceItem[] audienceList;
        public java.util.Map<String, String> extendData;

        public static PAudienceListRsp[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new PAudienceListRsp[0];
                    }
                }
            }
            return emptyArray;
        }

        public PAudienceListRsp() {
            setDefaults();
        }

        public PAudienceListRsp setDefaults() {

            uid = 0L;
            result = 0;
            audienceList = AudienceItem.getEmptyArray();
            extendData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uid != 0L) {
                output.writeUInt64(1, uid);
            }
            // A zero result is not written, so a reader cannot tell an explicit 0 from a missing
            // field and sees 0 either way.
            if (result != 0) {
                output.writeUInt32(2, result);
            }
            // Same element handling as NotifyRoomUserList, but under field number 3. Null slots
            // are skipped and an empty array writes nothing.
            if (audienceList != null && audienceList.length > 0) {
                for (int i = 0; i < audienceList.length; i++) {
                    AudienceItem element = audienceList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (extendData != null) {
                InternalNano.serializeMapField(output, extendData, 4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, result);
            }
            if (audienceList != null && audienceList.length > 0) {
                for (int i = 0; i < audienceList.length; i++) {
                    AudienceItem element = audienceList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (extendData != null) {
                size += InternalNano.computeMapFieldSize(extendData, 4, 9, 9);
            }
            return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PAudienceListRsp parseFields(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        result = input.readUInt32();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2. Consecutive entries are appended to any
                    // elements already held, read the same way as in NotifyRoomUserList.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = (audienceList == null) ? 0 : audienceList.length;
                        AudienceItem[] newArray;
                        newArray = new AudienceItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(audienceList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AudienceItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new AudienceItem();
                        input.readMessage(newArray[i]);
                        audienceList = newArray;
                        break;
                    }
                    case 34: {
                        extendData = InternalNano.mergeMapEntry(input,extendData, mapFactory, 9, 9, null,
                                10, 18);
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

        @Override
        public Uint32 getMaxType() {
            return Uint32.toUInt(max);
        }

        @Override
        public Uint32 getMinType() {
            return Uint32.toUInt(min);
        }

        @Override
        public String toString() {
            String superStr = super.toString();
            return (superStr == null || superStr.isEmpty()) ? "PAudienceListRsp" : superStr;
        }
    }

    /**
     * Entry type used by both the response and the notify list: uid (field 1), avatar string
     * (field 2), consumeTotal (field 3) and a string map (field 4).
     */
    final class AudienceItem extends NanoMessageBase {

        private static volatile AudienceItem[] emptyArray;
        public long uid;
        public String avatar;
        public long consumeTotal;
        public java.util.Map<String, String> extendData;

        public static AudienceItem[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new AudienceItem[0];
                    }
                }
            }
            return emptyArray;
        }

        public AudienceItem() {
            setDefaults();
        }

        public AudienceItem setDefaults() {

            uid = 0L;
            // The avatar defaults to an empty string rather than null, which the equality tests in
            // writeTo and computeSerializedSize rely on.
            avatar = "";
            consumeTotal = 0L;
            extendData = null;
            cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (uid != 0L) {
                output.writeUInt64(1, uid);
            }
            // An empty avatar is not written, so after a round trip it comes back as the empty
            // default set in setDefaults.
            if (!avatar.equals("")) {
                output.writeString(2, avatar);
            }
            if (consumeTotal != 0L) {
                output.writeUInt64(3, consumeTotal);
            }
            if (extendData != null) {
                InternalNano.serializeMapField(output, extendData, 4, 9, 9);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
            }
            if (!avatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, avatar);
            }
            if (consumeTotal != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, consumeTotal);
            }
            if (extendData != null) {
                size += InternalNano.computeMapFieldSize(extendData, 4, 9, 9);
            }
            return size;
        }
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public AudienceItem parseFields(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        uid = input.readUInt64();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, decoded as a string.
                    case 18: {
                        avatar = input.readString();
                        break;
                    }
                    case 24: {
                        consumeTotal = input.readUInt64();
                        break;
                    }
                    case 34: {
                        extendData = InternalNano.mergeMapEntry(input,extendData, mapFactory, 9, 9, null,
                                10, 18);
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



        @Override
        public String toString() {
            String superStr = super.toString();
            return (superStr == null || superStr.isEmpty()) ? "AudienceItem" : superStr;
        }
    }

}

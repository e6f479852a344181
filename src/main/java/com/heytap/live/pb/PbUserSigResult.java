/*
 * Defines two protobuf-lite messages and a builder for each. UserSigResult holds an int code, a
 * msg string and a nested Data; Data holds one userSig string. Bytes become a message through a
 * PARSER, whose parsing constructor reads tagged fields into private fields and records each
 * present field as a bit in bitField0. Builders gather the same fields through setters and merges,
 * and buildUnchecked copies them into a new message. Both string fields are stored as either a
 * String or a ByteString and switch form lazily on access. The has-bits drive isInitialized,
 * getSerializedSize and writeTo, so every setter and clear must keep each bit in step with its
 * value.
 */
package com.heytap.live.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;


/**
 * Outer holder for the two message types. The private constructor means it is never instantiated;
 * callers use only the nested types.
 */
public final class PbUserSigResult {
    private PbUserSigResult() {
    }

    /**
     * No extensions are declared for these messages, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both UserSigResult and its builder, so code that only reads
     * fields can accept either.
     */
    public interface UserSigResultOrBuilder extends
            MessageLiteOrBuilder {


        boolean hasCode();

        int getCode();

        boolean hasMsg();

        String getMsg();

        ByteString
        getMsgBytes();


        boolean hasData();

        PbUserSigResult.Data getData();
    }

    /**
     * Message with no setters of its own; values arrive only through parsing or a builder.
     * Presence of its three fields is tracked in bitField0: bit 1 for code, 2 for msg and 4 for
     * data.
     */
    public static final class UserSigResult extends
            GeneratedMessageLite implements
            UserSigResultOrBuilder {

        private static final long serialVersionUID = 0L;

        /**
         * Shared parser behind every static parseFrom overload and the builder's mergeFrom.
         * parsePartialFrom does no required-field check. The library's parseFrom methods run
         * isInitialized on the result and throw when code is absent or when a present data lacks
         * userSig.
         */
        public static Parser<UserSigResult> PARSER = new AbstractParser<UserSigResult>() {
            @Override
            public UserSigResult parsePartialFrom(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public UserSigResult parseMessage(CodedInputStream input,
                                              ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UserSigResult(input, extensionRegistry);
            }
        };

        /**
         * Created without field defaults. The static block at the end of the class calls
         * initFields on it, giving code 0, msg "" and Data's default. mergeResult compares against
         * this object by identity.
         */
        private static final UserSigResult defaultInstance = new UserSigResult(true);

        /**
         * Used only by buildUnchecked, which copies the field values and has-bits in afterwards.
         * Both memo fields start at -1, meaning not yet computed.
         */
        private UserSigResult(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; its fields stay unset until the static block runs
         * initFields.
         */
        private UserSigResult(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static UserSigResult getDefaultInstance() {
            return defaultInstance;
        }


        /**
         * Parsing constructor. It starts from defaults via initFields, so absent fields read as 0,
         * "" and Data's default, then fills fields by tag. On a protocol error the exception
         * carries this partly filled message, which the builder's mergeFrom recovers.
         */
        private UserSigResult(CodedInputStream input,
                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;

            try {
                // Reads tagged fields until end of input or an unparseable unknown field.
                while (!done) {
                    // readTag returns 0 at the end of input, which is the normal way out of the
                    // loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with the varint wire type (1 << 3 | 0). A later
                        // occurrence overwrites an earlier code.
                        case 8:
                            this.bitField0 |= 1;
                            this.code = input.readInt32();
                            break;
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2). The raw bytes are
                        // stored and decoded to a String only when getMsg is called.
                        case 18:
                            this.bitField0 |= 2;
                            this.msg = input.readBytes();
                            break;
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2). If data was already
                        // read, the new occurrence is merged into the old one rather than
                        // replacing it. So a userSig seen earlier survives a later Data that lacks
                        // one.
                        case 26:
                            Data.DataBuilder subBuilder1 = null;
                            if ((this.bitField0 & 4) == 4) {
                                subBuilder1 = this.data.toBuilder();
                            }

                            this.data = (Data) input.readMessage(Data.PARSER, extensionRegistry);
                            if (subBuilder1 != null) {
                                subBuilder1.mergeData(this.data);
                                this.data = subBuilder1.buildUnchecked();
                            }

                            this.bitField0 |= 4;
                            break;
                        // Unknown tags are skipped through the library. It returns false for an
                        // end-group tag, which ends this message.
                        default:
                            if (!this.parseUnknownField(input,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message so callers can recover what was read before the
                // failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped, so the constructor only ever throws
                // InvalidProtocolBufferException, still carrying the partial message.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            }finally {
                // Runs on success and on failure alike.
                this.makeExtensionsImmutable();
            }
        }



        public Parser<UserSigResult> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 1 = code, 2 = msg, 4 = data. A field whose bit is clear is neither
         * counted in the size nor written, even if its value is not the default.
         */
        private int bitField0;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code;

        public boolean hasCode() {
            return (this.bitField0 & 1) == 1;
        }

        public int getCode() {
            return this.code;
        }

        public static final int MSG_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; getMsg and getMsgBytes swap the stored form on
         * demand.
         */
        private Object msg;

        public boolean hasMsg() {
            return (this.bitField0 & 2) == 2;
        }

        /**
         * Returns a cached String directly; otherwise it decodes the stored bytes.
         */
        public String getMsg() {
            Object ref = this.msg;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                // Cache the decoded string only when the bytes are valid UTF-8.
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Invalid UTF-8 is left as a ByteString so that writeTo still emits exactly the
                // bytes that were parsed. The String returned in that case holds replacement
                // characters.
                if (bs.isValidUtf8()) {
                    this.msg = s;
                }

                return s;
            }
        }

        /**
         * Encodes a stored String as UTF-8 and keeps the bytes in its place, so repeated size and
         * write calls reuse them. A later getMsg decodes again.
         */
        public ByteString
        getMsgBytes() {
            Object ref = this.msg;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.msg = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DATA_FIELD_NUMBER = 3;
        private Data data;

        public boolean hasData() {
            return (this.bitField0 & 4) == 4;
        }

        public Data getData() {
            return this.data;
        }

        /**
         * Defaults used by the parsing constructor and the default instance. Has-bits are not
         * touched, so these values read back while hasCode, hasMsg and hasData stay false.
         */
        private void initFields() {
            this.code = 0;
            this.msg = "";
            this.data = Data.getDefaultInstance();
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized;

        /**
         * Requires code to be present and, when data is present, requires data to pass its own
         * check, which needs userSig. Example: code set plus a data without userSig returns false
         * and caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (this.hasData() && !this.getData().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Holds -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize;

        /**
         * Writes only present fields, in field-number order 1, 2, 3. msg goes out as bytes through
         * getMsgBytes, which may convert and cache the stored String.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            int size = this.getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeInt32(1, this.code);
            }

            if ((this.bitField0 & 2) == 2) {
                output.writeBytes(2, this.getMsgBytes());
            }

            if ((this.bitField0 & 4) == 4) {
                output.writeMessage(3, this.data);
            }

        }

        /**
         * Sums the encoded size of each present field once and caches it. Example: code 5 and msg
         * "ok" with no data give 1 tag byte + 1 varint byte, plus 1 tag byte + 1 length byte + 2
         * bytes, for 6 in all. A negative code takes 10 varint bytes plus its tag.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0 & 1) == 1) {
                    size += CodedOutputStream.computeInt32Size(1, this.code);
                }

                if ((this.bitField0 & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.getMsgBytes());
                }

                if ((this.bitField0 & 4) == 4) {
                    size += CodedOutputStream.computeMessageSize(3, this.data);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Java serialization is handed to the superclass, so the library decides the serialized
         * form.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These parseFrom and parseDelimitedFrom overloads all forward to PARSER. The delimited
         * forms first read a varint length, then read a message of that many bytes.
         */
        public static UserSigResult parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (UserSigResult) PARSER.parseFrom(data);
        }

        public static UserSigResult parseFrom(ByteString data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserSigResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSigResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (UserSigResult) PARSER.parseFrom(data);
        }

        public static UserSigResult parseFrom(byte[] data,
                                              ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (UserSigResult) PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserSigResult parseFrom(InputStream input)
                throws IOException {
            return (UserSigResult) PARSER.parseFrom(input);
        }

        public static UserSigResult parseFrom(InputStream input,
                                              ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (UserSigResult) PARSER.parseFrom(input, extensionRegistry);
        }

        public static UserSigResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return (UserSigResult) PARSER.parseDelimitedFrom(input);
        }

        public static UserSigResult parseDelimitedFrom(InputStream input,
                                                       ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (UserSigResult) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserSigResult parseFrom(CodedInputStream input)
                throws IOException {
            return (UserSigResult) PARSER.parseFrom(input);
        }

        public static UserSigResult parseFrom(CodedInputStream input,
                                              ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (UserSigResult) PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Each call returns a fresh, empty builder.
         */
        public static UserSigResultBuilder newBuilder() {
            return UserSigResult.UserSigResultBuilder.createBuilder();
        }

        public UserSigResultBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a new builder with every present field of prototype. Passing the default instance
         * gives an empty builder, because mergeResult returns early for it.
         */
        public static UserSigResultBuilder newBuilder(UserSigResult prototype) {
            return newBuilder().mergeResult(prototype);
        }

        public UserSigResultBuilder toBuilder() {
            return newBuilder(this);
        }

        public UserSigResult getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Runs after defaultInstance is assigned and fills in its defaults, including Data's
            // default instance for data.
            defaultInstance.initFields();
        }


        /**
         * Builder with the same three fields and the same bit layout as the message.
         * buildUnchecked hands its current values to a new message, and the has-bits decide which
         * of them count as present.
         */
        public static final class UserSigResultBuilder extends GeneratedMessageLite.Builder implements
                UserSigResultOrBuilder {
            private int bitField0;
            private int code;

            private Object msg = "";

            private Data data
                    = Data.getDefaultInstance();


            private UserSigResultBuilder() {
                this.initBuilder();

            }

            private static UserSigResult.UserSigResultBuilder createBuilder() {
                return new UserSigResult.UserSigResultBuilder();
            }

            /**
             * Resets every field to its default and clears its bit. -2, -3 and -5 are the bitwise
             * complements of bits 1, 2 and 4.
             */
            public UserSigResult.UserSigResultBuilder clear() {
                super.clear();
                this.code = 0;
                this.bitField0 &= -2;
                this.msg = "";
                this.bitField0 &= -3;
                this.data = Data
                        .getDefaultInstance();
                this.bitField0 &= -5;
                return this;
            }

            /**
             * Copies through an unchecked build, so cloning works even while code is still
             * missing.
             */
            public UserSigResult.UserSigResultBuilder clone() {
                return createBuilder().mergeResult(this.buildUnchecked());
            }

            public UserSigResult getDefaultInstanceForType() {
                return UserSigResult.getDefaultInstance();
            }

            /**
             * Throws the library's UninitializedMessageException when code is absent or when a
             * present data lacks userSig.
             */
            public UserSigResult buildChecked() {
                UserSigResult result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies every value unconditionally but copies a has-bit only when it is set, so an
             * unset field carries its value without presence. The new message takes the builder's
             * msg object and data reference as they are.
             */
            public UserSigResult buildUnchecked() {
                UserSigResult result = new UserSigResult(this);
                int from_bitField0 = this.bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }

                result.code = this.code;
                if ((from_bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }

                result.msg = this.msg;
                if ((from_bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }

                result.data = this.data;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Overlays other onto this builder. A present code or msg overwrites, a present data
             * is merged field by field, and absent fields are left alone. msg is taken in
             * whichever form other holds it. The identity check against the default instance skips
             * the work, since nothing in it is present.
             */
            public UserSigResult.UserSigResultBuilder mergeResult(UserSigResult other) {
                if (other == UserSigResult.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasCode()) {
                        this.setCode(other.getCode());
                    }


                    if (other.hasMsg()) {
                        this.bitField0 |= 2;
                        this.msg = other.msg;

                    }

                    if (other.hasData()) {
                        this.mergeData(other.getData());
                    }

                    return this;
                }
            }

            /**
             * Same rule as the message's isInitialized, but recomputed on each call because the
             * builder's fields can change.
             */
            public final boolean isInitialized() {
                if (!this.hasCode()) {
                    return false;
                } else {
                    return !this.hasData() || this.getData().isInitialized();
                }
            }

            /**
             * These library-facing overrides forward to the typed methods: buildPartial to
             * buildUnchecked, build to buildChecked, and mergeFrom(message) to mergeResult.
             */
            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException if a message of another type is passed.
                return mergeResult((UserSigResult) message);
            }


            @Override
            public MessageLite build() {
                return buildChecked();
            }



            /**
             * Parses a message from input and merges it in. On a parse error the partly read
             * message is still merged in the finally block before the exception propagates, so the
             * builder keeps the fields that arrived before the failure.
             */
            public UserSigResult.UserSigResultBuilder mergeFrom(CodedInputStream input,
                                                                ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UserSigResult parsedMessage = null;

                try {
                    parsedMessage = (UserSigResult) UserSigResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserSigResult) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeResult(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasCode() {
                return (this.bitField0 & 1) == 1;
            }

            public int getCode() {
                return this.code;
            }

            /**
             * Sets the value and bit 1 together; setting 0 still marks code as present, so it is
             * written.
             */
            public UserSigResult.UserSigResultBuilder setCode(int value) {
                this.bitField0 |= 1;
                this.code = value;
                return this;
            }

            public UserSigResult.UserSigResultBuilder clearCode() {
                this.bitField0 &= -2;
                this.code = 0;
                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0 & 2) == 2;
            }

            /**
             * Decodes and caches the String whatever the bytes held, unlike the message's getMsg.
             * A later getMsgBytes then encodes that String rather than returning the original
             * bytes.
             */
            public String getMsg() {
                Object ref = this.msg;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.msg = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getMsgBytes() {
                Object ref = this.msg;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    this.msg = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected because the field must always hold a String or a ByteString for the
             * getters' casts.
             */
            public UserSigResult.UserSigResultBuilder setMsg(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 2;
                    this.msg = value;
                    return this;
                }
            }

            /**
             * Restores the default instance's msg, which initFields set to the empty string.
             */
            public UserSigResultBuilder clearMsg() {
                this.bitField0 &= -3;
                this.msg = getDefaultInstance().getMsg();
                return this;
            }


            /**
             * Bytes are stored as given, with no UTF-8 check; getMsg decodes them later.
             */
            public UserSigResultBuilder setMsgBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 2;
                    this.msg = value;
                    return this;
                }
            }


            public boolean hasData() {
                return (this.bitField0 & 4) == 4;
            }

            public Data getData() {
                return this.data;
            }

            public UserSigResult.UserSigResultBuilder setData(
                    Data value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.data = value;
                    this.bitField0 |= 4;
                    return this;
                }
            }

            /**
             * Builds the given builder with the required-field check, so this throws if that
             * builder has no userSig. The data bit is set only after the build succeeds.
             */
            public UserSigResult.UserSigResultBuilder setDataBuilder(
                    Data.DataBuilder builderForValue) {
                this.data = builderForValue.buildChecked();
                this.bitField0 |= 4;
                return this;
            }

            /**
             * Merges into the current data only when bit 4 is set and data is not the shared
             * default; otherwise value replaces it. Example: a current data with userSig "a",
             * merged with a Data lacking userSig, keeps "a".
             */
            public UserSigResult.UserSigResultBuilder mergeData(
                    Data value) {
                if ((this.bitField0 & 4) == 4 && this.data != Data.getDefaultInstance()) {
                    this.data = Data.newBuilder(this.data).mergeData(value).buildUnchecked();
                } else {
                    this.data = value;
                }

                this.bitField0 |= 4;
                return this;
            }

            public UserSigResult.UserSigResultBuilder clearData() {
                this.data = Data.getDefaultInstance();
                this.bitField0 &= -5;
                return this;
            }

            private void initBuilder() {
            }
        }
    }

    /**
     * Read-only view of Data, shared with DataBuilder.
     */
    public interface DataOrBuilder extends
            MessageLiteOrBuilder {


        boolean hasUserSig();

        String getUserSig();

        ByteString
        getUserSigBytes();
    }

    /**
     * Nested message with a single field, userSig, whose presence is bit 1 of bitField0. Its
     * isInitialized is false without userSig, so a UserSigResult carrying such a Data fails its
     * own check too.
     */
    public static final class Data extends
            GeneratedMessageLite implements
            DataOrBuilder {

        private static final long serialVersionUID = 0L;

        /**
         * Parser for Data. UserSigResult's parsing constructor reaches it through readMessage for
         * tag 26, which bounds reading to the embedded length.
         */
        public static Parser<Data> PARSER = new AbstractParser<Data>() {
            @Override
            public Data parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public Data parseMessage(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Data(input, extensionRegistry);
            }
        };

        /**
         * Default instance; the static block below sets userSig to "" after construction.
         */
        private static final Data defaultInstance = new Data(true);

        private Data(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private Data(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static Data getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Same parse loop as in UserSigResult but with one known field; every other tag goes to
         * parseUnknownField.
         */
        private Data(CodedInputStream input,
                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            boolean done = false;

            try {
                // Reads tagged fields until end of input or an unparseable unknown field.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2). The raw bytes are
                        // stored until getUserSig decodes them.
                        case 10:
                            this.bitField0 |= 1;
                            this.userSig = input.readBytes();
                            break;
                        default:
                            if (!this.parseUnknownField(input,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // When this Data is nested, the outer parse catches this exception and replaces
                // the partial message with its own.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }
        }



        public Parser<Data> getParserForType() {
            return PARSER;
        }

        private int bitField0;
        public static final int USERSIG_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString, swapped lazily by the two getters below.
         */
        private Object userSig;

        public boolean hasUserSig() {
            return (this.bitField0 & 1) == 1;
        }

        public String getUserSig() {
            Object ref = this.userSig;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                // Cache the decoded string only when the bytes are valid UTF-8.
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Invalid UTF-8 stays as bytes so serialization repeats them unchanged.
                if (bs.isValidUtf8()) {
                    this.userSig = s;
                }

                return s;
            }
        }

        /**
         * Converts a stored String to UTF-8 bytes and keeps the bytes for later size and write
         * calls.
         */
        public ByteString
        getUserSigBytes() {
            Object ref = this.userSig;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.userSig = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            this.userSig = "";
        }

        private byte memoizedIsInitialized;

        /**
         * Only userSig is checked. The result is cached in memoizedIsInitialized as -1, 0 or 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasUserSig()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        private int memoizedSerializedSize;

        /**
         * Writes field 1 only when bit 1 is set, so a Data without userSig encodes to zero bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            int size = this.getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeBytes(1, this.getUserSigBytes());
            }

        }

        /**
         * Example: userSig "abc" gives 1 tag byte + 1 length byte + 3 bytes = 5. The total is
         * cached after the first call.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0 & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getUserSigBytes());
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These overloads forward to PARSER, as for UserSigResult; the non-partial ones reject a
         * Data without userSig.
         */
        public static Data parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (Data) PARSER.parseFrom(data);
        }

        public static Data parseFrom(ByteString data,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (Data) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (Data) PARSER.parseFrom(data);
        }

        public static Data parseFrom(byte[] data,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (Data) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Data parseFrom(InputStream input)
                throws IOException {
            return (Data) PARSER.parseFrom(input);
        }

        public static Data parseFrom(InputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (Data) PARSER.parseFrom(input, extensionRegistry);
        }

        public static Data parseDelimitedFrom(InputStream input)
                throws IOException {
            return (Data) PARSER.parseDelimitedFrom(input);
        }

        public static Data parseDelimitedFrom(InputStream input,
                                              ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (Data) PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Data parseFrom(CodedInputStream input)
                throws IOException {
            return (Data) PARSER.parseFrom(input);
        }

        public static Data parseFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (Data) PARSER.parseFrom(input, extensionRegistry);
        }

        public static DataBuilder newBuilder() {
            return DataBuilder.createBuilder();
        }

        public DataBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies userSig from prototype only when prototype has it set.
         */
        public static DataBuilder newBuilder(Data prototype) {
            return newBuilder().mergeData(prototype);
        }

        public DataBuilder toBuilder() {
            return newBuilder(this);
        }

        public Data getDefaultInstanceForType() {
            return defaultInstance;
        }

        static {
            // Fills in the default instance's userSig once the class loads.
            defaultInstance.initFields();
        }

        /**
         * Builder for Data that holds userSig and its bit. UserSigResult's mergeData and parsing
         * constructor use it to combine two Data values.
         */
        public static final class DataBuilder extends GeneratedMessageLite.Builder implements
                DataOrBuilder {
            private int bitField0;
            private Object userSig = "";

            private DataBuilder() {
                this.initBuilder();

            }

            private static PbUserSigResult.Data.DataBuilder createBuilder() {
                return new PbUserSigResult.Data.DataBuilder();
            }

            /**
             * Resets userSig to "" and clears bit 1; -2 is the complement of 1.
             */
            public DataBuilder clear() {
                super.clear();
                this.userSig = "";
                this.bitField0 &= -2;
                return this;
            }

            /**
             * Copies through an unchecked build, so it works before userSig is set.
             */
            public DataBuilder clone() {
                return createBuilder().mergeData(this.buildUnchecked());
            }

            public Data getDefaultInstanceForType() {
                return Data.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException when userSig is absent.
             */
            public Data buildChecked() {
                Data result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies userSig in its current form and copies bit 1 only if set.
             */
            public Data buildUnchecked() {
                Data result = new Data(this);
                int from_bitField0 = this.bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }

                result.userSig = this.userSig;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Copies userSig, in the form other holds it, only when other has it set. Identity
             * with the default instance short-circuits the merge.
             */
            public DataBuilder mergeData(Data other) {
                if (other == Data.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasUserSig()) {
                        this.bitField0 |= 1;
                        this.userSig = other.userSig;

                    }

                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasUserSig()) {
                    return false;
                } else {
                    return true;
                }
            }

            /**
             * On a parse error the partial Data is merged in before the exception propagates, so
             * fields read so far are kept.
             */
            public DataBuilder mergeFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Data parsedMessage = null;

                try {
                    parsedMessage = (Data) Data.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Data) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeData(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasUserSig() {
                return (this.bitField0 & 1) == 1;
            }

            /**
             * Caches the decoded String whatever the bytes held, so a later getUserSigBytes
             * encodes that String.
             */
            public String getUserSig() {
                Object ref = this.userSig;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.userSig = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getUserSigBytes() {
                Object ref = this.userSig;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    this.userSig = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected so the field always holds a String or a ByteString.
             */
            public DataBuilder setUserSig(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 1;
                    this.userSig = value;
                    return this;
                }
            }

            /**
             * Restores the default's userSig, the empty string, and clears bit 1.
             */
            public DataBuilder clearUserSig() {
                this.bitField0 &= -2;
                this.userSig = getDefaultInstance().getUserSig();
                return this;
            }

            /**
             * Stores the bytes without a UTF-8 check.
             */
            public DataBuilder setUserSigBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0 |= 1;
                    this.userSig = value;
                    return this;
                }
            }
            /**
             * build and buildPartial forward to buildChecked and buildUnchecked.
             */
            @Override
            public MessageLite build() {
                return buildChecked();
            }


            @Override
            public MessageLite buildPartial() {
                return buildUnchecked();
            }


            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                // The cast throws ClassCastException for any other message type.
                return mergeData((Data) message);
            }

            private void initBuilder() {
            }
        }
    }
}

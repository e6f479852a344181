package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.b;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class PbFeedList {
    /**
     * A read-only view shared by Label and Label.Builder. hasX reports whether a field was set,
     * and getX returns its value or the default.
     */
    public interface LabelOrBuilder extends m {
        String getImage();

        c getImageBytes();

        boolean getIsDefaultSelected();

        boolean getIsShowInCard();

        String getLabelId();

        c getLabelIdBytes();

        String getName();

        c getNameBytes();

        boolean hasImage();

        boolean hasIsDefaultSelected();

        boolean hasIsShowInCard();

        boolean hasLabelId();

        boolean hasName();
    }

    public interface InterestsOrBuilder extends m {
        boolean getHasMore();

        String getId();

        c getIdBytes();

        String getImage();

        c getImageBytes();

        Label getLabels(int i);

        int getLabelsCount();

        List<Label> getLabelsList();

        String getStatisticsName();

        c getStatisticsNameBytes();

        String getStatisticsid();

        c getStatisticsidBytes();

        int getStyle();

        int getStyleType();

        boolean hasHasMore();

        boolean hasId();

        boolean hasImage();

        boolean hasStatisticsName();

        boolean hasStatisticsid();

        boolean hasStyle();

        boolean hasStyleType();
    }

    /**
     * A message with five fields numbered 1 to 5 as in the constants below. Has-bits 1, 2, 4, 8
     * and 16 in bitField0_ follow the same field order.
     */
    public static final class Label extends GeneratedMessageLite implements LabelOrBuilder {
        public static final int IMAGE_FIELD_NUMBER = 5;
        public static final int ISDEFAULTSELECTED_FIELD_NUMBER = 3;
        public static final int ISSHOWINCARD_FIELD_NUMBER = 4;
        public static final int LABELID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Every parse builds a new Label through the parsing constructor.
         */
        public static n<Label> PARSER = new b<Label>() {
            @Override
            public Label parsePartialFrom(d input, e extensionRegistry) {
                return new Label(input, extensionRegistry);
            }
        };
        private static final Label defaultInstance = new Label(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private Object image_;
        private boolean isShowInCard_;
        private boolean isDefaultSelected_;
        private Object name_;
        private Object labelId_;

        static {
            // Must stay after the defaultInstance initializer. Static initializers run in text
            // order, so moving this block above it would call initFields on a null reference.
            defaultInstance.initFields();
        }

        /**
         * Leaves the fields for buildPartial to assign after this returns.
         */
        private Label(GeneratedMessageLite.a builder) {
            super(builder);
        }

        /**
         * Leaves every field null. It is used only for defaultInstance, whose fields the static
         * block then fills.
         */
        private Label(boolean noInit) {
        }

        public static Label getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Label getDefaultInstanceForType() {
            return defaultInstance;
        }

        private Label(d input, e extensionRegistry) {
            try {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // Each tag is the field number shifted left by 3, plus the wire type.
                            // For example, 10 = 1 << 3 | 2 (field 1, length-delimited), 18 is
                            // field 2, 24 = 3 << 3 | 0 (field 3, varint), 32 is field 4 and 42 = 5
                            // << 3 | 2 (field 5). Changing a field number means changing both the
                            // tag here and the constant above.
                            int tag = input.Jx();
                            // A tag of 0 marks the end of the input and ends the loop.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // The has-bit is set for every field read, even when the value
                                // equals the default, so a field sent as empty or false still
                                // counts as present.
                                this.bitField0_ |= 1;
                                this.labelId_ = input.JF();
                            } else if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.name_ = input.JF();
                            } else if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.isDefaultSelected_ = input.JE();
                            } else if (tag == 32) {
                                this.bitField0_ |= 8;
                                this.isShowInCard_ = input.JE();
                            } else if (tag == 42) {
                                this.bitField0_ |= 16;
                                this.image_ = input.JF();
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException ex) {
                            // The partial message is attached so that Builder.mergeFrom can still
                            // keep the fields read before the failure.
                            throw ex.setUnfinishedMessage(this);
                        } catch (IOException ex) {
                            throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // This runs on the failure path as well as on the normal path below, so
                        // the message is finished however parsing ends.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            } catch (Throwable undeclared) {
                // Lets checked exceptions leave a constructor that declares none. The PARSER's
                // parsePartialFrom depends on this.
                throw rethrow$(undeclared);
            }
        }

        @Override
        public n<Label> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasLabelId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getLabelId() {
            // The field holds either a String or a c, and each getter pair switches it between the
            // two forms on demand.
            Object ref = this.labelId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            // The decoded String is stored back only when this check passes. Otherwise the c form
            // is kept and every call decodes again.
            if (bs.Jr()) {
                this.labelId_ = s;
            }
            return s;
        }

        @Override
        public c getLabelIdBytes() {
            Object ref = this.labelId_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            // A String is replaced by the c built from it. A later getLabelId then decodes again,
            // keeping the String only if the check there passes.
            c b = c.dF((String) ref);
            this.labelId_ = b;
            return b;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.name_ = s;
            }
            return s;
        }

        @Override
        public c getNameBytes() {
            Object ref = this.name_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c b = c.dF((String) ref);
            this.name_ = b;
            return b;
        }

        @Override
        public boolean hasIsDefaultSelected() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean getIsDefaultSelected() {
            return this.isDefaultSelected_;
        }

        @Override
        public boolean hasIsShowInCard() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean getIsShowInCard() {
            return this.isShowInCard_;
        }

        @Override
        public boolean hasImage() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public String getImage() {
            Object ref = this.image_;
            if (ref instanceof String) {
                return (String) ref;
            }
            c bs = (c) ref;
            String s = bs.Jq();
            if (bs.Jr()) {
                this.image_ = s;
            }
            return s;
        }

        @Override
        public c getImageBytes() {
            Object ref = this.image_;
            if (!(ref instanceof String)) {
                return (c) ref;
            }
            c b = c.dF((String) ref);
            this.image_ = b;
            return b;
        }

        /**
         * These are the defaults for absent fields: "" for strings and false for booleans. getX
         * returns them while hasX is false.
         */
        private void initFields() {
            this.labelId_ = "";
            this.name_ = "";
            this.isDefaultSelected_ = false;
            this.isShowInCard_ = false;
            this.image_ = "";
        }

        /**
         * Memo values: -1 means not yet checked, 0 means a required field is missing, and 1 means
         * complete. labelId, name, isDefaultSelected and isShowInCard are required; image is not.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!hasLabelId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsDefaultSelected()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIsShowInCard()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize before writing. The returned value is not used here.
            getSerializedSize();
            // Fields are written in ascending field number, in the same order getSerializedSize
            // adds them, and only when their has-bit is set.
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, getLabelIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, getNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.u(3, this.isDefaultSelected_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.u(4, this.isShowInCard_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.a(5, getImageBytes());
            }
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means not yet computed. The memo is never reset, which holds because
            // the shown code changes no has-bit or field content of a built message.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.b(1, getLabelIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.b(2, getNameBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.v(3, this.isDefaultSelected_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.v(4, this.isShowInCard_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.b(5, getImageBytes());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected Object writeReplace() {
            return super.writeReplace();
        }

        public static Label parseFrom(c data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Label parseFrom(c data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Label parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Label parseFrom(byte[] data, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Label parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Label parseFrom(InputStream input, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Label parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Label parseDelimitedFrom(InputStream input, e extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Label parseFrom(d input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Label parseFrom(d input, e extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(Label prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        // Rethrows any throwable without declaring it as checked.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Builder fields start at the same defaults as Label.initFields, with no has-bits set.
         */
        public static final class Builder extends GeneratedMessageLite.a implements LabelOrBuilder {
            private int bitField0_;
            private boolean isDefaultSelected_;
            private boolean isShowInCard_;
            private Object labelId_ = "";
            private Object name_ = "";
            private Object image_ = "";

            @Override
            public l.a clear() {
                return clear_2();
            }

            @Override
            public com.google.protobuf.a.a_2 clone_3() {
                return clone_4();
            }

            @Override
            public l.a clone_2() {
                return clone_4();
            }

            @Override
            public Object clone() {
                return clone_4();
            }

            @Override
            public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
                return mergeFrom((Label) other);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear_2() {
                super.clear_2();
                this.labelId_ = "";
                // Each mask clears one has-bit: -2 is ~1 (labelId), -3 is ~2 (name), -5 is ~4
                // (isDefaultSelected), -9 is ~8 (isShowInCard) and -17 is ~16 (image).
                this.bitField0_ &= -2;
                this.name_ = "";
                this.bitField0_ &= -3;
                this.isDefaultSelected_ = false;
                this.bitField0_ &= -5;
                this.isShowInCard_ = false;
                this.bitField0_ &= -9;
                this.image_ = "";
                this.bitField0_ &= -17;
                return this;
            }

            @Override
            public Builder clone_4() {
                // Copies by building a partial message and merging it into a new builder, so a
                // clone may lack required fields without failing.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Label getDefaultInstanceForType() {
                return Label.getDefaultInstance();
            }

            @Override
            public Label build() {
                // build refuses a message that lacks any required field, while buildPartial does
                // no check.
                Label result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public Label buildPartial() {
                // Values are copied whether or not their has-bit is set, so only the has-bits
                // decide what counts as present. The builder keeps its own values, so it can be
                // changed and built again.
                Label result = new Label(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.labelId_ = this.labelId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.name_ = this.name_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.isDefaultSelected_ = this.isDefaultSelected_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.isShowInCard_ = this.isShowInCard_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.image_ = this.image_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(Label other) {
                // Merging the default instance changes nothing, because it has no has-bits set.
                if (other == Label.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLabelId()) {
                    this.bitField0_ |= 1;
                    // The stored object is taken as it is, whether String or c, without decoding.
                    this.labelId_ = other.labelId_;
                }
                if (other.hasName()) {
                    this.bitField0_ |= 2;
                    this.name_ = other.name_;
                }
                if (other.hasIsDefaultSelected()) {
                    // Boolean fields go through their setters, which set the same has-bits.
                    setIsDefaultSelected(other.getIsDefaultSelected());
                }
                if (other.hasIsShowInCard()) {
                    setIsShowInCard(other.getIsShowInCard());
                }
                if (other.hasImage()) {
                    this.bitField0_ |= 16;
                    this.image_ = other.image_;
                }
                return this;
            }

            /**
             * Applies the same required-field rule as Label.isInitialized. It is checked fresh on
             * each call because builder fields can change.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasLabelId()) {
                    return false;
                }
                if (!hasName()) {
                    return false;
                }
                if (!hasIsDefaultSelected()) {
                    return false;
                }
                if (!hasIsShowInCard()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(d input, e extensionRegistry) {
                try {
                    // Stays null unless the parser failed with an unfinished message attached.
                    Label parsedMessage = null;
                    Label parsedMessage2;
                    try {
                        try {
                            // lets the checked exception below be caught
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            parsedMessage2 = Label.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException ex) {
                            // Keeps what was parsed before the error: the unfinished message is
                            // merged into this builder before the exception is rethrown.
                            parsedMessage = (Label) ex.getUnfinishedMessage();
                            throw ex;
                        }
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage2 != null) {
                        mergeFrom(parsedMessage2);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow$(undeclared);
                }
            }

            @Override
            public boolean hasLabelId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getLabelId() {
                Object ref = this.labelId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Unlike the message getter, the builder always stores the decoded String.
                String s = ((c) ref).Jq();
                this.labelId_ = s;
                return s;
            }

            @Override
            public c getLabelIdBytes() {
                Object ref = this.labelId_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.labelId_ = b;
                return b;
            }

            /**
             * Null is rejected with a NullPointerException. Use clearLabelId to unset the field.
             */
            public Builder setLabelId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.labelId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLabelId() {
                this.bitField0_ &= -2;
                // Resets to the default instance's value, which initFields makes "".
                this.labelId_ = Label.getDefaultInstance().getLabelId();
                return this;
            }

            public Builder setLabelIdBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.labelId_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getName() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.name_ = s;
                return s;
            }

            @Override
            public c getNameBytes() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.name_ = b;
                return b;
            }

            public Builder setName(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearName() {
                this.bitField0_ &= -3;
                this.name_ = Label.getDefaultInstance().getName();
                return this;
            }

            public Builder setNameBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.name_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasIsDefaultSelected() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean getIsDefaultSelected() {
                return this.isDefaultSelected_;
            }

            /**
             * Boolean setters accept any value, including false, and still mark the field present.
             */
            public Builder setIsDefaultSelected(boolean value) {
                this.bitField0_ |= 4;
                this.isDefaultSelected_ = value;
                return this;
            }

            public Builder clearIsDefaultSelected() {
                this.bitField0_ &= -5;
                this.isDefaultSelected_ = false;
                return this;
            }

            @Override
            public boolean hasIsShowInCard() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public boolean getIsShowInCard() {
                return this.isShowInCard_;
            }

            public Builder setIsShowInCard(boolean value) {
                this.bitField0_ |= 8;
                this.isShowInCard_ = value;
                return this;
            }

            public Builder clearIsShowInCard() {
                this.bitField0_ &= -9;
                this.isShowInCard_ = false;
                return this;
            }

            @Override
            public boolean hasImage() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public String getImage() {
                Object ref = this.image_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((c) ref).Jq();
                this.image_ = s;
                return s;
            }

            @Override
            public c getImageBytes() {
                Object ref = this.image_;
                if (!(ref instanceof String)) {
                    return (c) ref;
                }
                c b = c.dF((String) ref);
                this.image_ = b;
                return b;
            }

            public Builder setImage(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.image_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearImage() {
                this.bitField0_ &= -17;
                this.image_ = Label.getDefaultInstance().getImage();
                return this;
            }

            public Builder setImageBytes(c value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.image_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            private void maybeForceBuilderInitialization() {
            }

            // Rethrows any throwable without declaring it as checked.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * A message whose fields carry the numbers 1 to 8 given in the constants below. labels, field
     * 3, holds a list of Label messages.
     */
    public static final class Interests extends GeneratedMessageLite implements InterestsOrBuilder {
        public static final int HASMORE_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMAGE_FIELD_NUMBER = 8;
        public static final int LABELS_FIELD_NUMBER = 3;
        public static n<Interests> PARSER = new b<Interests>() {
            @Override
            public Interests parsePartialFrom(d input, e extensionRegistry) {
                return new Interests(input, extensionRegistry);
            }
        };
        public static final int STATISTICSID_FIELD_NUMBER = 2;
        public static final int STATISTICSNAME_FIELD_NUMBER = 6;
        public static final int STYLETYPE_FIELD_NUMBER = 5;
        public static final int STYLE_FIELD_NUMBER = 7;
        /**
         * The same ordering rule as in Label applies here: the static block below needs this field
         * assigned first.
         */
        private static final Interests defaultInstance = new Interests(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private boolean hasMore_;
        private Object id_;
        private Object image_;
        private List<Label> labels_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private Object statisticsName_;
        private Object statisticsid_;
        private int style_;
        private int styleType_;

        static {
            defaultInstance.initFields();
        }

        private Interests(GeneratedMessageLite.a builder) {
            super(builder);
        }

        private Interests(boolean noInit) {
        }

        public static Interests getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Interests getDefaultInstanceForType() {
            return defaultInstance;
        }
    }
}

/*
 * Defines two message types, each with a builder, that read and write the protocol buffer binary
 * wire format. Data holds four text fields (amount, nonce, timestamp, sign), and its checks need
 * all four to be present. UserAssetAmount wraps an int code, an optional text msg and an optional
 * nested Data. Incoming bytes go through each type's static PARSER into a private stream-reading
 * constructor. Outgoing messages are put together in a Builder and finished with build, which
 * rejects missing required fields, or buildPartial, which does not. Each message keeps a presence
 * bit mask that drives serialization, size and the required-field checks, and text fields are held
 * as String or ByteString and converted lazily in whichever direction a getter asks for.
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
 * Holder for the two message types; it keeps no state of its own and only groups the nested types.
 */
public final class PbGetBalance {
	/**
	 * Private, so code outside this class cannot create an instance.
	 */
	private PbGetBalance() {
	}

	/**
	 * Takes a registry but adds nothing to it, since neither message declares extensions.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	/**
	 * Read view shared by Data and its Builder, so callers can inspect either the same way; each
	 * field has a presence check plus String and ByteString getters.
	 */
	public interface DataOrBuilder extends MessageLiteOrBuilder {
		boolean hasAmount();

		String getAmount();

		ByteString getAmountBytes();

		boolean hasNonce();

		String getNonce();

		ByteString getNonceBytes();

		boolean hasTimestamp();

		String getTimestamp();

		ByteString getTimestampBytes();

		boolean hasSign();

		String getSign();

		ByteString getSignBytes();
	}

	public static final class Data extends GeneratedMessageLite implements DataOrBuilder {
		/**
		 * Presence mask: bit value 1 is amount, 2 nonce, 4 timestamp, 8 sign. A field set to an
		 * empty string still counts as present when its bit is set.
		 */
		private int bitField0_;
		public static final int AMOUNT_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString; the getters swap one form for the other and cache
		 * it, so the stored type can change after construction.
		 */
		private Object amount_;
		public static final int NONCE_FIELD_NUMBER = 2;
		private Object nonce_;
		public static final int TIMESTAMP_FIELD_NUMBER = 3;
		private Object timestamp_;
		public static final int SIGN_FIELD_NUMBER = 4;
		private Object sign_;
		/**
		 * -1 means not yet checked, 0 means some required field is missing, 1 means all four are
		 * present.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * -1 until getSerializedSize first runs; the cached size is never reset afterwards.
		 */
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;
		/**
		 * Used by every parseFrom and parseDelimitedFrom below. Its parsePartialFrom builds a Data
		 * through the stream constructor, and the inherited parseFrom methods then check
		 * isInitialized on the result, so they reject a Data that lacks any of the four fields.
		 */
		public static Parser<Data> PARSER = new AbstractParser() {
			// Helper that the override below forwards to; it returns whatever the constructor
			// read, with no required-field check.
			public Data parseData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new Data(input, extensionRegistry);
			}

			@Override
			public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return this.parseData(input, extensionRegistry);
			}
		};
		/**
		 * Shared empty instance set up in the static block; mergeData and UserAssetAmount compare
		 * against it by identity as the value with nothing set.
		 */
		private static final Data defaultInstance;

		/**
		 * Called only from Builder.buildUnchecked, which assigns the fields and the mask after
		 * this returns.
		 */
		private Data(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		/**
		 * Leaves every field null; its one caller, the static block, runs initFields right after.
		 */
		private Data(boolean noInit) {
		}

		/**
		 * Returns the same shared instance on every call.
		 */
		public static Data getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		public Data getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Reads one message from the stream. initFields runs first so absent fields hold empty
		 * strings rather than null, and each recognised tag then sets its bit and stores the raw
		 * bytes, which stay undecoded.
		 */
		private Data(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();
			boolean done = false;

			try {
				// reads fields by wire tag until the end of the input
				while (!done) {
					// readTag returns 0 at end of input. Each tag packs field number and wire type
					// as number*8+type, so 10 is field 1 with type 2 (length-delimited), 18 is
					// field 2, 26 field 3 and 34 field 4.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						case 10:
							this.bitField0_ |= 1;
							// A later occurrence of the same tag overwrites the earlier value;
							// decoding to text waits until getAmount is called.
							this.amount_ = input.readBytes();
							break;
						case 18:
							this.bitField0_ |= 2;
							this.nonce_ = input.readBytes();
							break;
						case 26:
							this.bitField0_ |= 4;
							this.timestamp_ = input.readBytes();
							break;
						case 34:
							this.bitField0_ |= 8;
							this.sign_ = input.readBytes();
							break;
						default:
							// Any other tag goes here, including a known field number sent with a
							// different wire type, such as 8 for field 1 as a varint; a false
							// result ends the loop.
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching the partly read message lets Builder.mergeFrom keep the fields read
				// before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O errors are rewrapped so callers see one exception type, which also
				// carries the partial message.
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				// Runs whether parsing finishes or fails.
				this.makeExtensionsImmutable();
			}

		}

		@Override
		public Parser<Data> getParserForType() {
			return PARSER;
		}

		@Override
		public boolean hasAmount() {
			return (this.bitField0_ & 1) == 1;
		}

		@Override
		public String getAmount() {
			Object ref = this.amount_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bytes = (ByteString) ref;
				String value = bytes.toStringUtf8();
				if (bytes.isValidUtf8()) {
					this.amount_ = value;
				}

				return value;
			}
		}

		@Override
		public ByteString getAmountBytes() {
			Object ref = this.amount_;
			if (ref instanceof String) {
				ByteString bytes = ByteString.copyFromUtf8((String) ref);
				this.amount_ = bytes;
				return bytes;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public boolean hasNonce() {
			return (this.bitField0_ & 2) == 2;
		}

		@Override
		public String getNonce() {
			Object ref = this.nonce_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bytes = (ByteString) ref;
				String value = bytes.toStringUtf8();
				if (bytes.isValidUtf8()) {
					this.nonce_ = value;
				}

				return value;
			}
		}

		@Override
		public ByteString getNonceBytes() {
			Object ref = this.nonce_;
			if (ref instanceof String) {
				ByteString bytes = ByteString.copyFromUtf8((String) ref);
				this.nonce_ = bytes;
				return bytes;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public boolean hasTimestamp() {
			return (this.bitField0_ & 4) == 4;
		}

		@Override
		public String getTimestamp() {
			Object ref = this.timestamp_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bytes = (ByteString) ref;
				String value = bytes.toStringUtf8();
				if (bytes.isValidUtf8()) {
					this.timestamp_ = value;
				}

				return value;
			}
		}

		@Override
		public ByteString getTimestampBytes() {
			Object ref = this.timestamp_;
			if (ref instanceof String) {
				ByteString bytes = ByteString.copyFromUtf8((String) ref);
				this.timestamp_ = bytes;
				return bytes;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public boolean hasSign() {
			return (this.bitField0_ & 8) == 8;
		}

		@Override
		public String getSign() {
			Object ref = this.sign_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bytes = (ByteString) ref;
				String value = bytes.toStringUtf8();
				if (bytes.isValidUtf8()) {
					this.sign_ = value;
				}

				return value;
			}
		}

		@Override
		public ByteString getSignBytes() {
			Object ref = this.sign_;
			if (ref instanceof String) {
				ByteString bytes = ByteString.copyFromUtf8((String) ref);
				this.sign_ = bytes;
				return bytes;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Sets all four fields to the empty string without touching the mask, so a fresh or
		 * default Data reads as empty while reporting every field absent.
		 */
		private void initFields() {
			this.amount_ = "";
			this.nonce_ = "";
			this.timestamp_ = "";
			this.sign_ = "";
		}

		@Override
		public final boolean isInitialized() {
			byte memoized = this.memoizedIsInitialized;
			if (memoized != -1) {
				return memoized == 1;
			} else if (!this.hasAmount()) {
				this.memoizedIsInitialized = 0;
				return false;
			} else if (!this.hasNonce()) {
				this.memoizedIsInitialized = 0;
				return false;
			} else if (!this.hasTimestamp()) {
				this.memoizedIsInitialized = 0;
				return false;
			} else if (!this.hasSign()) {
				this.memoizedIsInitialized = 0;
				return false;
			} else {
				this.memoizedIsInitialized = 1;
				return true;
			}
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeBytes(1, this.getAmountBytes());
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeBytes(2, this.getNonceBytes());
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeBytes(3, this.getTimestampBytes());
			}

			if ((this.bitField0_ & 8) == 8) {
				output.writeBytes(4, this.getSignBytes());
			}

		}

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeBytesSize(1, this.getAmountBytes());
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeBytesSize(2, this.getNonceBytes());
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeBytesSize(3, this.getTimestampBytes());
				}

				if ((this.bitField0_ & 8) == 8) {
					size += CodedOutputStream.computeBytesSize(4, this.getSignBytes());
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Throws InvalidProtocolBufferException for bytes that are not valid wire format or that
		 * leave any of the four fields missing.
		 */
		public static Data parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes);
		}

		public static Data parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes, extensionRegistry);
		}

		public static Data parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes);
		}

		public static Data parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes, extensionRegistry);
		}

		public static Data parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static Data parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Expects a varint length prefix before the message bytes, so several messages can sit
		 * back to back in one stream.
		 */
		public static Data parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static Data parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static Data parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static Data parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies only the prototype's present fields into a fresh builder; passing the default
		 * instance yields an empty builder.
		 */
		public static Builder newBuilder(Data prototype) {
			return newBuilder().mergeData(prototype);
		}

		@Override
		public Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// The no-init constructor followed by initFields gives empty strings with no presence
			// bits, so the default instance fails isInitialized.
			defaultInstance = new Data(true);
			defaultInstance.initFields();
		}

		/**
		 * Mutable counterpart of Data with its own mask and field slots, which start as empty
		 * strings with no bits set.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder implements DataOrBuilder {
			private int bitField0_;
			private Object amount_ = "";
			private Object nonce_ = "";
			private Object timestamp_ = "";
			private Object sign_ = "";

			@Override
			public MessageLite buildPartial() {
				return this.buildUnchecked();
			}

			@Override
			public MessageLite build() {
				return this.buildChecked();
			}

			@Override
			public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
				return this.mergeData((Data) message);
			}

			private Builder() {
				this.init();
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear() {
				super.clear();
				this.amount_ = "";
				this.bitField0_ &= -2;
				this.nonce_ = "";
				this.bitField0_ &= -3;
				this.timestamp_ = "";
				this.bitField0_ &= -5;
				this.sign_ = "";
				this.bitField0_ &= -9;
				return this;
			}

			@Override
			public Builder clone() {
				return create().mergeData(this.buildUnchecked());
			}

			@Override
			public Data getDefaultInstanceForType() {
				return Data.getDefaultInstance();
			}

			public Data buildChecked() {
				// The Data is built before the check, so a failing call still leaves this builder
				// unchanged.
				Data result = this.buildUnchecked();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			// copies the fields into a new message without checking required ones
			public Data buildUnchecked() {
				// Values are copied whatever their bits say. An unset field holds the empty string
				// left by construction, clear or a clear method, and each bit lands at the same
				// position in the result.
				Data result = new Data(this);
				int fromBitField0 = this.bitField0_;
				int toBitField0 = 0;
				if ((fromBitField0 & 1) == 1) {
					toBitField0 |= 1;
				}

				result.amount_ = this.amount_;
				if ((fromBitField0 & 2) == 2) {
					toBitField0 |= 2;
				}

				result.nonce_ = this.nonce_;
				if ((fromBitField0 & 4) == 4) {
					toBitField0 |= 4;
				}

				result.timestamp_ = this.timestamp_;
				if ((fromBitField0 & 8) == 8) {
					toBitField0 |= 8;
				}

				result.sign_ = this.sign_;
				result.bitField0_ = toBitField0;
				return result;
			}

			/**
			 * Overwrites this builder's field with the other's for each field the other marks
			 * present and leaves the rest alone. The stored String or ByteString object is shared,
			 * not converted. For example, merging a Data with only sign set changes sign alone and
			 * sets bit 8.
			 */
			public Builder mergeData(Data other) {
				// The default instance has no bits set, so merging it would change nothing and it
				// is skipped by identity.
				if (other == Data.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasAmount()) {
						this.bitField0_ |= 1;
						this.amount_ = other.amount_;
					}

					if (other.hasNonce()) {
						this.bitField0_ |= 2;
						this.nonce_ = other.nonce_;
					}

					if (other.hasTimestamp()) {
						this.bitField0_ |= 4;
						this.timestamp_ = other.timestamp_;
					}

					if (other.hasSign()) {
						this.bitField0_ |= 8;
						this.sign_ = other.sign_;
					}

					return this;
				}
			}

			@Override
			public final boolean isInitialized() {
				if (!this.hasAmount()) {
					return false;
				} else if (!this.hasNonce()) {
					return false;
				} else if (!this.hasTimestamp()) {
					return false;
				} else {
					return this.hasSign();
				}
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				Data parsedMessage = null;

				try {
					parsedMessage = Data.PARSER.parsePartialFrom(input, extensionRegistry);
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

			@Override
			public boolean hasAmount() {
				return (this.bitField0_ & 1) == 1;
			}

			@Override
			public String getAmount() {
				Object ref = this.amount_;
				if (!(ref instanceof String)) {
					String value = ((ByteString) ref).toStringUtf8();
					this.amount_ = value;
					return value;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getAmountBytes() {
				Object ref = this.amount_;
				if (ref instanceof String) {
					ByteString bytes = ByteString.copyFromUtf8((String) ref);
					this.amount_ = bytes;
					return bytes;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Null throws NullPointerException before the mask changes; an empty string is
			 * accepted and counts as present.
			 */
			public Builder setAmount(String value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 1;
					this.amount_ = value;
					return this;
				}
			}

			/**
			 * Drops bit 1 and restores the default instance's amount, the empty string.
			 */
			public Builder clearAmount() {
				this.bitField0_ &= -2;
				this.amount_ = Data.getDefaultInstance().getAmount();
				return this;
			}

			/**
			 * Stores the bytes without checking that they are valid UTF-8; getAmount decodes them
			 * later.
			 */
			public Builder setAmountBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 1;
					this.amount_ = value;
					return this;
				}
			}

			@Override
			public boolean hasNonce() {
				return (this.bitField0_ & 2) == 2;
			}

			@Override
			public String getNonce() {
				Object ref = this.nonce_;
				if (!(ref instanceof String)) {
					String value = ((ByteString) ref).toStringUtf8();
					this.nonce_ = value;
					return value;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getNonceBytes() {
				Object ref = this.nonce_;
				if (ref instanceof String) {
					ByteString bytes = ByteString.copyFromUtf8((String) ref);
					this.nonce_ = bytes;
					return bytes;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setNonce(String value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 2;
					this.nonce_ = value;
					return this;
				}
			}

			/**
			 * Drops bit 2 (-3 is ~2) and restores the empty default nonce.
			 */
			public Builder clearNonce() {
				this.bitField0_ &= -3;
				this.nonce_ = Data.getDefaultInstance().getNonce();
				return this;
			}

			public Builder setNonceBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 2;
					this.nonce_ = value;
					return this;
				}
			}

			@Override
			public boolean hasTimestamp() {
				return (this.bitField0_ & 4) == 4;
			}

			@Override
			public String getTimestamp() {
				Object ref = this.timestamp_;
				if (!(ref instanceof String)) {
					String value = ((ByteString) ref).toStringUtf8();
					this.timestamp_ = value;
					return value;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getTimestampBytes() {
				Object ref = this.timestamp_;
				if (ref instanceof String) {
					ByteString bytes = ByteString.copyFromUtf8((String) ref);
					this.timestamp_ = bytes;
					return bytes;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setTimestamp(String value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 4;
					this.timestamp_ = value;
					return this;
				}
			}

			/**
			 * Drops bit 4 (-5 is ~4) and restores the empty default timestamp.
			 */
			public Builder clearTimestamp() {
				this.bitField0_ &= -5;
				this.timestamp_ = Data.getDefaultInstance().getTimestamp();
				return this;
			}

			public Builder setTimestampBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 4;
					this.timestamp_ = value;
					return this;
				}
			}

			@Override
			public boolean hasSign() {
				return (this.bitField0_ & 8) == 8;
			}

			@Override
			public String getSign() {
				Object ref = this.sign_;
				if (!(ref instanceof String)) {
					String value = ((ByteString) ref).toStringUtf8();
					this.sign_ = value;
					return value;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getSignBytes() {
				Object ref = this.sign_;
				if (ref instanceof String) {
					ByteString bytes = ByteString.copyFromUtf8((String) ref);
					this.sign_ = bytes;
					return bytes;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setSign(String value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 8;
					this.sign_ = value;
					return this;
				}
			}

			/**
			 * Drops bit 8 (-9 is ~8) and restores the empty default sign.
			 */
			public Builder clearSign() {
				this.bitField0_ &= -9;
				this.sign_ = Data.getDefaultInstance().getSign();
				return this;
			}

			public Builder setSignBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 8;
					this.sign_ = value;
					return this;
				}
			}

			/**
			 * Called from the constructor and sets nothing; the field initializers already hold
			 * the defaults.
			 */
			private void init() {
			}
		}
	}

	/**
	 * Read view shared by UserAssetAmount and its Builder: an int code, text msg and nested Data,
	 * each with a presence check.
	 */
	public interface UserAssetAmountOrBuilder extends MessageLiteOrBuilder {
		boolean hasCode();

		int getCode();

		boolean hasMsg();

		String getMsg();

		ByteString getMsgBytes();

		boolean hasData();

		Data getData();
	}

	/**
	 * Wraps a status code, a text message and a nested Data; the presence bits are 1 for code, 2
	 * for msg and 4 for data.
	 */
	public static final class UserAssetAmount extends GeneratedMessageLite implements UserAssetAmountOrBuilder {
		private int bitField0_;
		public static final int CODE_FIELD_NUMBER = 1;
		private int code_;
		public static final int MSG_FIELD_NUMBER = 2;
		private Object msg_;
		public static final int DATA_FIELD_NUMBER = 3;
		/**
		 * initFields sets this to Data's default instance, so a parsed message without data
		 * returns that empty instance from getData.
		 */
		private Data data_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final long serialVersionUID = 0L;
		/**
		 * Same role as Data.PARSER; the checked parseFrom paths require code and, when data is
		 * present, all four Data fields.
		 */
		public static Parser<UserAssetAmount> PARSER = new AbstractParser() {
			public UserAssetAmount parseUserAssetAmount(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new UserAssetAmount(input, extensionRegistry);
			}

			@Override
			public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return this.parseUserAssetAmount(input, extensionRegistry);
			}
		};
		private static final UserAssetAmount defaultInstance;

		private UserAssetAmount(GeneratedMessageLite.Builder builder) {
			super(builder);
		}

		private UserAssetAmount(boolean noInit) {
		}

		public static UserAssetAmount getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		public UserAssetAmount getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Reads code as a varint int32, msg as raw bytes and data as a length-delimited nested
		 * Data, skipping through parseUnknownField as in Data.
		 */
		private UserAssetAmount(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.initFields();
			boolean done = false;

			try {
				// reads fields by wire tag until the end of the input
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 8 is field 1 with wire type 0, a varint.
						case 8:
							this.bitField0_ |= 1;
							this.code_ = input.readInt32();
							break;
						case 18:
							this.bitField0_ |= 2;
							this.msg_ = input.readBytes();
							break;
						case 26:
							// a repeated occurrence is merged into the data read before
							Data.Builder subBuilder = null;
							// Bit 4 shows data was already read, so its fields are captured in a
							// builder before data_ is replaced.
							if ((this.bitField0_ & 4) == 4) {
								subBuilder = this.data_.toBuilder();
							}

							// readMessage reads the length prefix and uses the parser's partial
							// parse, so a nested Data missing fields does not stop parsing here.
							this.data_ = input.readMessage(Data.PARSER, extensionRegistry);
							if (subBuilder != null) {
								// Fields present in the newer occurrence win. For example, first
								// {amount, nonce} and then {sign, amount} gives amount and sign
								// from the second and nonce from the first.
								subBuilder.mergeData(this.data_);
								this.data_ = subBuilder.buildUnchecked();
							}

							this.bitField0_ |= 4;
							break;
						default:
							if (!this.parseUnknownField(input, extensionRegistry, tag)) {
								done = true;
							}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
			} finally {
				this.makeExtensionsImmutable();
			}

		}

		@Override
		public Parser<UserAssetAmount> getParserForType() {
			return PARSER;
		}

		@Override
		public boolean hasCode() {
			return (this.bitField0_ & 1) == 1;
		}

		@Override
		public int getCode() {
			return this.code_;
		}

		@Override
		public boolean hasMsg() {
			return (this.bitField0_ & 2) == 2;
		}

		@Override
		public String getMsg() {
			Object ref = this.msg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bytes = (ByteString) ref;
				String value = bytes.toStringUtf8();
				if (bytes.isValidUtf8()) {
					this.msg_ = value;
				}

				return value;
			}
		}

		@Override
		public ByteString getMsgBytes() {
			Object ref = this.msg_;
			if (ref instanceof String) {
				ByteString bytes = ByteString.copyFromUtf8((String) ref);
				this.msg_ = bytes;
				return bytes;
			} else {
				return (ByteString) ref;
			}
		}

		@Override
		public boolean hasData() {
			return (this.bitField0_ & 4) == 4;
		}

		@Override
		public Data getData() {
			return this.data_;
		}

		/**
		 * Defaults carry no presence bits: code 0, msg empty and data the empty Data.
		 */
		private void initFields() {
			this.code_ = 0;
			this.msg_ = "";
			this.data_ = Data.getDefaultInstance();
		}

		@Override
		public final boolean isInitialized() {
			byte memoized = this.memoizedIsInitialized;
			if (memoized != -1) {
				return memoized == 1;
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

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			this.getSerializedSize();
			if ((this.bitField0_ & 1) == 1) {
				output.writeInt32(1, this.code_);
			}

			if ((this.bitField0_ & 2) == 2) {
				output.writeBytes(2, this.getMsgBytes());
			}

			if ((this.bitField0_ & 4) == 4) {
				output.writeMessage(3, this.data_);
			}

		}

		@Override
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			} else {
				size = 0;
				if ((this.bitField0_ & 1) == 1) {
					size += CodedOutputStream.computeInt32Size(1, this.code_);
				}

				if ((this.bitField0_ & 2) == 2) {
					size += CodedOutputStream.computeBytesSize(2, this.getMsgBytes());
				}

				if ((this.bitField0_ & 4) == 4) {
					size += CodedOutputStream.computeMessageSize(3, this.data_);
				}

				this.memoizedSerializedSize = size;
				return size;
			}
		}

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static UserAssetAmount parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes);
		}

		public static UserAssetAmount parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes, extensionRegistry);
		}

		public static UserAssetAmount parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes);
		}

		public static UserAssetAmount parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes, extensionRegistry);
		}

		public static UserAssetAmount parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static UserAssetAmount parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static UserAssetAmount parseDelimitedFrom(InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static UserAssetAmount parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static UserAssetAmount parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static UserAssetAmount parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Copies through mergeAmount. The fresh builder has no data bit, so a present Data is
		 * taken over as the same object.
		 */
		public static Builder newBuilder(UserAssetAmount prototype) {
			return newBuilder().mergeAmount(prototype);
		}

		@Override
		public Builder toBuilder() {
			return newBuilder(this);
		}

		static {
			// Default instance: code 0, empty msg, empty Data and no bits, so it fails
			// isInitialized for lack of code.
			defaultInstance = new UserAssetAmount(true);
			defaultInstance.initFields();
		}

		/**
		 * Mutable counterpart of UserAssetAmount; data_ holds a built Data, not a nested builder.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder implements UserAssetAmountOrBuilder {
			private int bitField0_;
			private int code_;
			private Object msg_ = "";
			/**
			 * Starts as Data's default instance, which mergeData treats as empty.
			 */
			private Data data_ = Data.getDefaultInstance();

			@Override
			public MessageLite buildPartial() {
				return this.buildUnchecked();
			}

			@Override
			public MessageLite build() {
				return this.buildChecked();
			}

			@Override
			public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
				// Casts to UserAssetAmount, so any other message type throws ClassCastException.
				return this.mergeAmount((UserAssetAmount) message);
			}

			private Builder() {
				this.init();
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear() {
				super.clear();
				this.code_ = 0;
				this.bitField0_ &= -2;
				this.msg_ = "";
				this.bitField0_ &= -3;
				this.data_ = Data.getDefaultInstance();
				this.bitField0_ &= -5;
				return this;
			}

			@Override
			public Builder clone() {
				// Snapshots through buildUnchecked and merges into a new builder; the Data object
				// itself is shared between the two.
				return create().mergeAmount(this.buildUnchecked());
			}

			@Override
			public UserAssetAmount getDefaultInstanceForType() {
				return UserAssetAmount.getDefaultInstance();
			}

			public UserAssetAmount buildChecked() {
				// The result is built before the check, so a failing call leaves this builder
				// unchanged.
				UserAssetAmount result = this.buildUnchecked();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				} else {
					return result;
				}
			}

			// copies the fields into a new message without checking required ones
			public UserAssetAmount buildUnchecked() {
				// The Data reference is passed on as it is, so the builder and the result point to
				// the same Data object.
				UserAssetAmount result = new UserAssetAmount(this);
				int fromBitField0 = this.bitField0_;
				int toBitField0 = 0;
				if ((fromBitField0 & 1) == 1) {
					toBitField0 |= 1;
				}

				result.code_ = this.code_;
				if ((fromBitField0 & 2) == 2) {
					toBitField0 |= 2;
				}

				result.msg_ = this.msg_;
				if ((fromBitField0 & 4) == 4) {
					toBitField0 |= 4;
				}

				result.data_ = this.data_;
				result.bitField0_ = toBitField0;
				return result;
			}

			/**
			 * Takes code and msg from the other when present, overwriting these. data is merged
			 * field by field through mergeData rather than replaced, so this builder's present
			 * Data fields that the other lacks survive.
			 */
			public Builder mergeAmount(UserAssetAmount other) {
				if (other == UserAssetAmount.getDefaultInstance()) {
					return this;
				} else {
					if (other.hasCode()) {
						// Goes through setCode, so the bit is set together with the value.
						this.setCode(other.getCode());
					}

					if (other.hasMsg()) {
						this.bitField0_ |= 2;
						this.msg_ = other.msg_;
					}

					if (other.hasData()) {
						this.mergeData(other.getData());
					}

					return this;
				}
			}

			@Override
			public final boolean isInitialized() {
				if (!this.hasCode()) {
					return false;
				} else {
					// A present data must pass its own check; an absent one is not checked.
					return !this.hasData() || this.getData().isInitialized();
				}
			}

			@Override
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				UserAssetAmount parsedMessage = null;

				try {
					parsedMessage = UserAssetAmount.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (UserAssetAmount) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						this.mergeAmount(parsedMessage);
					}

				}

				return this;
			}

			@Override
			public boolean hasCode() {
				return (this.bitField0_ & 1) == 1;
			}

			@Override
			public int getCode() {
				return this.code_;
			}

			/**
			 * Any int, 0 included, marks code present.
			 */
			public Builder setCode(int value) {
				this.bitField0_ |= 1;
				this.code_ = value;
				return this;
			}

			/**
			 * Drops bit 1 and resets code to 0.
			 */
			public Builder clearCode() {
				this.bitField0_ &= -2;
				this.code_ = 0;
				return this;
			}

			@Override
			public boolean hasMsg() {
				return (this.bitField0_ & 2) == 2;
			}

			@Override
			public String getMsg() {
				Object ref = this.msg_;
				if (!(ref instanceof String)) {
					String value = ((ByteString) ref).toStringUtf8();
					this.msg_ = value;
					return value;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getMsgBytes() {
				Object ref = this.msg_;
				if (ref instanceof String) {
					ByteString bytes = ByteString.copyFromUtf8((String) ref);
					this.msg_ = bytes;
					return bytes;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setMsg(String value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 2;
					this.msg_ = value;
					return this;
				}
			}

			/**
			 * Drops bit 2 and restores the empty default msg.
			 */
			public Builder clearMsg() {
				this.bitField0_ &= -3;
				this.msg_ = UserAssetAmount.getDefaultInstance().getMsg();
				return this;
			}

			public Builder setMsgBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.bitField0_ |= 2;
					this.msg_ = value;
					return this;
				}
			}

			@Override
			public boolean hasData() {
				return (this.bitField0_ & 4) == 4;
			}

			@Override
			public Data getData() {
				return this.data_;
			}

			/**
			 * Replaces any existing data outright, unlike mergeData; null is rejected before the
			 * mask changes.
			 */
			public Builder setData(Data value) {
				if (value == null) {
					throw new NullPointerException();
				} else {
					this.data_ = value;
					this.bitField0_ |= 4;
					return this;
				}
			}

			/**
			 * Builds with buildChecked, so a Data.Builder missing any of its four fields throws
			 * before this builder is changed.
			 */
			public Builder setDataBuilder(Data.Builder builderForValue) {
				this.data_ = builderForValue.buildChecked();
				this.bitField0_ |= 4;
				return this;
			}

			/**
			 * When data is already present and is not the shared default, the two are combined
			 * through a fresh Data builder with the newer fields winning; otherwise value is
			 * stored as it is. In both cases bit 4 ends up set.
			 */
			public Builder mergeData(Data value) {
				if ((this.bitField0_ & 4) == 4 && this.data_ != Data.getDefaultInstance()) {
					this.data_ = Data.newBuilder(this.data_).mergeData(value).buildUnchecked();
				} else {
					this.data_ = value;
				}

				this.bitField0_ |= 4;
				return this;
			}

			/**
			 * Restores the empty default Data and drops bit 4.
			 */
			public Builder clearData() {
				this.data_ = Data.getDefaultInstance();
				this.bitField0_ &= -5;
				return this;
			}

			/**
			 * Called from the constructor and sets nothing; the field initializers already hold
			 * the defaults.
			 */
			private void init() {
			}
		}
	}
}

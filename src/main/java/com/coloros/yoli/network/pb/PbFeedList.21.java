package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.c;
import com.google.protobuf.d;
import com.google.protobuf.e;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;
import java.io.InputStream;

public final class PbFeedList {

	public interface ColumnOrBuilder extends m {

		/**
		 * <code>optional string title = 1;</code>
		 */
		boolean hasTitle();
		/**
		 * <code>optional string title = 1;</code>
		 */
		String getTitle();
		/**
		 * <code>optional string title = 1;</code>
		 */
		c
				getTitleBytes();

		/**
		 * <code>optional string icon = 2;</code>
		 */
		boolean hasIcon();
		/**
		 * <code>optional string icon = 2;</code>
		 */
		String getIcon();
		/**
		 * <code>optional string icon = 2;</code>
		 */
		c
				getIconBytes();

		/**
		 * <code>optional string title_background_color = 3;</code>
		 */
		boolean hasTitleBackgroundColor();
		/**
		 * <code>optional string title_background_color = 3;</code>
		 */
		String getTitleBackgroundColor();
		/**
		 * <code>optional string title_background_color = 3;</code>
		 */
		c
				getTitleBackgroundColorBytes();

		/**
		 * <code>optional int32 hypotenuse = 4;</code>
		 */
		boolean hasHypotenuse();
		/**
		 * <code>optional int32 hypotenuse = 4;</code>
		 */
		int getHypotenuse();

		/**
		 * <code>optional string describe = 5;</code>
		 */
		boolean hasDescribe();
		/**
		 * <code>optional string describe = 5;</code>
		 */
		String getDescribe();
		/**
		 * <code>optional string describe = 5;</code>
		 */
		c
				getDescribeBytes();

		/**
		 * <code>optional int32 type = 6;</code>
		 */
		boolean hasType();
		/**
		 * <code>optional int32 type = 6;</code>
		 */
		int getType();

		/**
		 * <code>optional Corner image = 7;</code>
		 */
		boolean hasImage();
		/**
		 * <code>optional Corner image = 7;</code>
		 */
		Corner getImage();

	}

	public static final class Column extends GeneratedMessageLite implements ColumnOrBuilder {

		/**
		 * Every parseFrom and parseDelimitedFrom overload delegates to this parser. It builds
		 * messages through the stream-reading constructor.
		 */
		public static n<Column> PARSER =
			new com.google.protobuf.b<Column>() {
				@Override
				public Column parsePartialFrom(
					d input,
					e extensionRegistry) {
					return new Column(input, extensionRegistry);
				}
			};

		/**
		 * Presence bits: 0x01 title, 0x02 icon, 0x04 title_background_color, 0x08 hypotenuse, 0x10
		 * describe, 0x20 type, 0x40 image. For example, title and type set gives 0x21.
		 */
		private int bitField0_;
		private Object title_;
		private Object icon_;
		private Object titleBackgroundColor_;
		private int hypotenuse_;
		private Object describe_;
		private int type_;
		private Corner image_;

		private int memoizedSerializedSize = -1;
		@Override
		public int getSerializedSize() {
			// The size is computed once and reused, with -1 meaning not yet computed. A result of
			// 0, for a message with no fields set, is cached too, because only -1 triggers
			// recomputation.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			// Only fields whose presence bit is set count toward the size. A field holding its
			// default value but with its bit clear adds nothing.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
					.b(1, getTitleBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
					.b(2, getIconBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
					.b(3, getTitleBackgroundColorBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
					.aD(4, hypotenuse_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
					.b(5, getDescribeBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
					.aD(6, type_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream
					.b(7, image_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected Object writeReplace() {
			return super.writeReplace();
		}

		public static Column parseFrom(
			c data)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static Column parseFrom(
			c data,
			e extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static Column parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static Column parseFrom(
			byte[] data,
			e extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static Column parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}
		public static Column parseFrom(
			InputStream input,
			e extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		/**
		 * The input must start with a length prefix. Only that many bytes are consumed, so several
		 * messages can be read in sequence from one stream.
		 */
		public static Column parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static Column parseDelimitedFrom(
			InputStream input,
			e extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static Column parseFrom(
			d input)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}
		public static Column parseFrom(
			d input,
			e extensionRegistry)
			throws InvalidProtocolBufferException {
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
		 * Only fields set in the prototype are copied, because mergeFrom checks each presence bit.
		 */
		public static Builder newBuilder(Column prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder() {
			// The new builder starts from this message's set fields. Changing it leaves this
			// message unchanged.
			return newBuilder(this);
		}

		// Throws any exception, checked or not, without declaring it.
		private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
			throw (T) thrown;
		}

		public static final class Builder extends
			GeneratedMessageLite.a implements ColumnOrBuilder {

			@Override
			public l.a clear() {
				return clear_2();
			}

			/**
			 * All clone variants route to clone_4 and produce an independent builder.
			 */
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
			public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite lite) {
				// The argument must be a Column. Any other message type throws ClassCastException
				// from the cast.
				return mergeFrom((Column) lite);
			}

			private Builder() {
				// This is called on every construction, and its body is empty.
				maybeForceBuilderInitialization();
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear_2() {
				// Every field is reset to its default and its bit cleared, so all hasX methods
				// return false afterwards.
				super.clear_2();
				title_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				icon_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				titleBackgroundColor_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				hypotenuse_ = 0;
				bitField0_ = (bitField0_ & ~0x00000008);
				describe_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				type_ = 0;
				bitField0_ = (bitField0_ & ~0x00000020);
				image_ = Corner.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}

			@Override
			public Builder clone_4() {
				// The copy goes through buildPartial, so cloning works even when the builder would
				// fail build.
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Column getDefaultInstanceForType() {
				return Column.getDefaultInstance();
			}

			@Override
			public Column build() {
				Column result = buildPartial();
				// build rejects a result whose image is present but not initialized. buildPartial
				// skips this check.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public Column buildPartial() {
				Column result = new Column(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.title_ = title_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.icon_ = icon_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.titleBackgroundColor_ = titleBackgroundColor_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.hypotenuse_ = hypotenuse_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.describe_ = describe_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.type_ = type_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.image_ = image_;
				// Field values are copied whether or not their bits are set. Presence depends only
				// on this mask, so an unset field still carries its default value in the result.
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public Builder mergeFrom(Column other) {
				// Merging the default instance is a no-op, checked by identity before any field is
				// examined.
				if (other == Column.getDefaultInstance()) return this;
				if (other.hasTitle()) {
					bitField0_ |= 0x00000001;
					// Copies the raw field, keeping whichever form (String or c) the source holds,
					// so no conversion happens during a merge.
					title_ = other.title_;

				}
				if (other.hasIcon()) {
					bitField0_ |= 0x00000002;
					icon_ = other.icon_;

				}
				if (other.hasTitleBackgroundColor()) {
					bitField0_ |= 0x00000004;
					titleBackgroundColor_ = other.titleBackgroundColor_;

				}
				if (other.hasHypotenuse()) {
					// Scalars go through their setters, which also set the presence bit.
					setHypotenuse(other.getHypotenuse());
				}
				if (other.hasDescribe()) {
					bitField0_ |= 0x00000010;
					describe_ = other.describe_;

				}
				if (other.hasType()) {
					setType(other.getType());
				}
				if (other.hasImage()) {
					// The image is merged rather than replaced, so fields already present in this
					// builder's image are kept unless the other message overrides them.
					mergeImage(other.getImage());
				}
				return this;
			}

			@Override
			public final boolean isInitialized() {
				if (hasImage()) {
					if (!getImage().isInitialized()) {

						return false;
					}
				}
				return true;
			}

			@Override
			public Builder mergeFrom(
				d input,
				e extensionRegistry) {
				Column parsedMessage = null;
				try {
					parsedMessage = Column.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (Throwable t) {
					// Keep what was read before the failure, then pass the exception on unchanged.
					if (t instanceof InvalidProtocolBufferException) {
						// Whatever was read before the failure is merged in the finally block, so
						// the builder keeps partial data even though the exception still reaches
						// the caller. For any other Throwable, parsedMessage stays null and
						// nothing is merged.
						parsedMessage = (Column) ((InvalidProtocolBufferException) t).getUnfinishedMessage();
					}
					throw rethrow$(t);
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			private int bitField0_;

			private Object title_ = "";
			/**
			 * <code>optional string title = 1;</code>
			 */
			@Override
			public boolean hasTitle() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			/**
			 * <code>optional string title = 1;</code>
			 */
			@Override
			public String getTitle() {
				// title_ holds either a String or a c, never both. The first String read converts
				// the c form and stores the String, so later calls skip the conversion.
				Object ref = title_;
				if (!(ref instanceof String)) {
					String s = ((c) ref)
						.Jq();
					title_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>optional string title = 1;</code>
			 */
			@Override
			public c
			getTitleBytes() {
				// This is the reverse of getTitle: a String is converted once and the c form
				// replaces it in title_.
				Object ref = title_;
				if (ref instanceof String) {
					c b =
						c.dF((String) ref);
					title_ = b;
					return b;
				} else {
					return (c) ref;
				}
			}
			/**
			 * <code>optional string title = 1;</code>
			 */
			public Builder setTitle(
				String value) {
				// Null is rejected. To unset the field, use clearTitle, which also clears the
				// presence bit.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				title_ = value;

				return this;
			}
			/**
			 * <code>optional string title = 1;</code>
			 */
			public Builder clearTitle() {
				bitField0_ = (bitField0_ & ~0x00000001);
				// The value is reset to whatever the default instance reports, and the bit is
				// cleared so hasTitle returns false.
				title_ = Column.getDefaultInstance().getTitle();

				return this;
			}
			/**
			 * <code>optional string title = 1;</code>
			 */
			public Builder setTitleBytes(
				c value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				title_ = value;

				return this;
			}

			private Object icon_ = "";
			/**
			 * <code>optional string icon = 2;</code>
			 */
			@Override
			public boolean hasIcon() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			/**
			 * <code>optional string icon = 2;</code>
			 */
			@Override
			public String getIcon() {
				Object ref = icon_;
				if (!(ref instanceof String)) {
					String s = ((c) ref)
						.Jq();
					icon_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>optional string icon = 2;</code>
			 */
			@Override
			public c
			getIconBytes() {
				Object ref = icon_;
				if (ref instanceof String) {
					c b =
						c.dF((String) ref);
					icon_ = b;
					return b;
				} else {
					return (c) ref;
				}
			}
			/**
			 * <code>optional string icon = 2;</code>
			 */
			public Builder setIcon(
				String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				icon_ = value;

				return this;
			}
			/**
			 * <code>optional string icon = 2;</code>
			 */
			public Builder clearIcon() {
				bitField0_ = (bitField0_ & ~0x00000002);
				icon_ = Column.getDefaultInstance().getIcon();

				return this;
			}
			/**
			 * <code>optional string icon = 2;</code>
			 */
			public Builder setIconBytes(
				c value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				icon_ = value;

				return this;
			}

			private Object titleBackgroundColor_ = "";
			/**
			 * <code>optional string title_background_color = 3;</code>
			 */
			@Override
			public boolean hasTitleBackgroundColor() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			/**
			 * <code>optional string title_background_color = 3;</code>
			 */
			@Override
			public String getTitleBackgroundColor() {
				Object ref = titleBackgroundColor_;
				if (!(ref instanceof String)) {
					String s = ((c) ref)
						.Jq();
					titleBackgroundColor_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>optional string title_background_color = 3;</code>
			 */
			@Override
			public c
			getTitleBackgroundColorBytes() {
				Object ref = titleBackgroundColor_;
				if (ref instanceof String) {
					c b =
						c.dF((String) ref);
					titleBackgroundColor_ = b;
					return b;
				} else {
					return (c) ref;
				}
			}
			/**
			 * <code>optional string title_background_color = 3;</code>
			 */
			public Builder setTitleBackgroundColor(
				String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				titleBackgroundColor_ = value;

				return this;
			}
			/**
			 * <code>optional string title_background_color = 3;</code>
			 */
			public Builder clearTitleBackgroundColor() {
				bitField0_ = (bitField0_ & ~0x00000004);
				titleBackgroundColor_ = Column.getDefaultInstance().getTitleBackgroundColor();

				return this;
			}
			/**
			 * <code>optional string title_background_color = 3;</code>
			 */
			public Builder setTitleBackgroundColorBytes(
				c value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				titleBackgroundColor_ = value;

				return this;
			}

			private int hypotenuse_;
			/**
			 * <code>optional int32 hypotenuse = 4;</code>
			 */
			@Override
			public boolean hasHypotenuse() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			/**
			 * <code>optional int32 hypotenuse = 4;</code>
			 */
			@Override
			public int getHypotenuse() {
				return hypotenuse_;
			}
			/**
			 * <code>optional int32 hypotenuse = 4;</code>
			 */
			public Builder setHypotenuse(int value) {
				bitField0_ |= 0x00000008;
				hypotenuse_ = value;

				return this;
			}
			/**
			 * <code>optional int32 hypotenuse = 4;</code>
			 */
			public Builder clearHypotenuse() {
				bitField0_ = (bitField0_ & ~0x00000008);
				// The value resets to 0 with the bit cleared. A value explicitly set to 0 instead
				// keeps the bit and is serialized.
				hypotenuse_ = 0;

				return this;
			}

			private Object describe_ = "";
			/**
			 * <code>optional string describe = 5;</code>
			 */
			@Override
			public boolean hasDescribe() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			/**
			 * <code>optional string describe = 5;</code>
			 */
			@Override
			public String getDescribe() {
				Object ref = describe_;
				if (!(ref instanceof String)) {
					String s = ((c) ref)
						.Jq();
					describe_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			/**
			 * <code>optional string describe = 5;</code>
			 */
			@Override
			public c
			getDescribeBytes() {
				Object ref = describe_;
				if (ref instanceof String) {
					c b =
						c.dF((String) ref);
					describe_ = b;
					return b;
				} else {
					return (c) ref;
				}
			}
			/**
			 * <code>optional string describe = 5;</code>
			 */
			public Builder setDescribe(
				String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				describe_ = value;

				return this;
			}
			/**
			 * <code>optional string describe = 5;</code>
			 */
			public Builder clearDescribe() {
				bitField0_ = (bitField0_ & ~0x00000010);
				describe_ = Column.getDefaultInstance().getDescribe();

				return this;
			}
			/**
			 * <code>optional string describe = 5;</code>
			 */
			public Builder setDescribeBytes(
				c value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				describe_ = value;

				return this;
			}

			private int type_;
			/**
			 * <code>optional int32 type = 6;</code>
			 */
			@Override
			public boolean hasType() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			/**
			 * <code>optional int32 type = 6;</code>
			 */
			@Override
			public int getType() {
				return type_;
			}
			/**
			 * <code>optional int32 type = 6;</code>
			 */
			public Builder setType(int value) {
				bitField0_ |= 0x00000020;
				type_ = value;

				return this;
			}
			/**
			 * <code>optional int32 type = 6;</code>
			 */
			public Builder clearType() {
				bitField0_ = (bitField0_ & ~0x00000020);
				type_ = 0;

				return this;
			}

			private Corner image_ = Corner.getDefaultInstance();
			/**
			 * <code>optional Corner image = 7;</code>
			 */
			@Override
			public boolean hasImage() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}
			/**
			 * <code>optional Corner image = 7;</code>
			 */
			@Override
			public Corner getImage() {
				return image_;
			}
			/**
			 * <code>optional Corner image = 7;</code>
			 */
			public Builder setImage(Corner value) {
				// Null is rejected. Unset the field with clearImage, which restores the default
				// instance.
				if (value == null) {
					throw new NullPointerException();
				}
				image_ = value;

				bitField0_ |= 0x00000040;
				return this;
			}
			/**
			 * <code>optional Corner image = 7;</code>
			 */
			public Builder setImage(
				Corner.Builder builderForValue) {
				// There is no null check on builderForValue; a null argument throws when build is
				// called.
				image_ = builderForValue.build();

				bitField0_ |= 0x00000040;
				return this;
			}
			/**
			 * <code>optional Corner image = 7;</code>
			 */
			public Builder mergeImage(Corner value) {
				if (((bitField0_ & 0x00000040) == 0x00000040) &&
					image_ != Corner.getDefaultInstance()) {
					// Merges field by field only when an image is already present and is not the
					// shared default instance (a reference comparison). Otherwise the incoming
					// value replaces image_ outright.
					image_ =
						Corner.newBuilder(image_).mergeFrom(value).buildPartial();
				} else {
					image_ = value;
				}

				bitField0_ |= 0x00000040;
				return this;
			}
			/**
			 * <code>optional Corner image = 7;</code>
			 */
			public Builder clearImage() {
				// The shared default instance is restored so a later mergeImage replaces it
				// instead of merging into it.
				image_ = Corner.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000040);
				return this;
			}

			private void maybeForceBuilderInitialization() {}

			// Throws any exception, checked or not, without declaring it.
			private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
	}

}

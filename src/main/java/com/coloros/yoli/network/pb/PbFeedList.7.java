package com.coloros.yoli.network.pb;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l;
import com.google.protobuf.m;
import com.google.protobuf.n;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PbFeedList {

	public interface MultiLevelStyleOrBuilder extends m {
		boolean hasId();

		String getId();

		com.google.protobuf.c getIdBytes();

		boolean hasStatisticsid();

		String getStatisticsid();

		com.google.protobuf.c getStatisticsidBytes();

		boolean hasStatisticsName();

		String getStatisticsName();

		com.google.protobuf.c getStatisticsNameBytes();

		boolean hasStyleType();

		int getStyleType();

		boolean hasBackgroudImg();

		ImageObj getBackgroudImg();

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		List<MultiFirstLevel> getFirstLevelsList();

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		MultiFirstLevel getFirstLevels(int index);

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		int getFirstLevelsCount();

		/**
		 * <pre>
		 *二级图标列表
		 * </pre>
		 *
		 * <code>repeated ImageObj secondLevelImgs = 7;</code>
		 */
		List<ImageObj> getSecondLevelImgsList();

		/**
		 * <pre>
		 *二级图标列表
		 * </pre>
		 *
		 * <code>repeated ImageObj secondLevelImgs = 7;</code>
		 */
		ImageObj getSecondLevelImgs(int index);

		/**
		 * <pre>
		 *二级图标列表
		 * </pre>
		 *
		 * <code>repeated ImageObj secondLevelImgs = 7;</code>
		 */
		int getSecondLevelImgsCount();
	}

	/**
	 * Presence of fields 1 to 5 is kept in bits 0x01 to 0x10 of bitField0_. The repeated fields 6
	 * and 7 have no presence bit; their element count is what matters.
	 */
	public static final class MultiLevelStyle extends GeneratedMessageLite implements MultiLevelStyleOrBuilder {
		private static final long serialVersionUID = 0L;

		/**
		 * Each parse creates a new message through the parsing constructor. Nothing is reused
		 * between parses.
		 */
		public static n<MultiLevelStyle> PARSER = new com.google.protobuf.b<MultiLevelStyle>() {
			public MultiLevelStyle parsePartialFrom(
					com.google.protobuf.d input,
					com.google.protobuf.e extensionRegistry) {
				return new MultiLevelStyle(input, extensionRegistry);
			}
		};

		// Use MultiLevelStyle.newBuilder() to construct.
		private MultiLevelStyle(GeneratedMessageLite.a builder) {
			super(builder);
		}

		/**
		 * The fields are left unset here. Only the default instance is built this way, and the
		 * static block fills it through initFields.
		 */
		private MultiLevelStyle(boolean noInit) {
		}

		private static final MultiLevelStyle defaultInstance = new MultiLevelStyle(true);

		static {
			// The default instance needs its fields set before any caller can reach it through
			// getDefaultInstance.
			defaultInstance.initFields();
		}

		/**
		 * -1 means not yet computed. Both memo fields are filled lazily and never reset, which is
		 * valid only because the message cannot change after construction.
		 */
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;

		public static MultiLevelStyle getDefaultInstance() {
			return defaultInstance;
		}

		public MultiLevelStyle getDefaultInstanceForType() {
			return defaultInstance;
		}

		private MultiLevelStyle(
				com.google.protobuf.d input,
				com.google.protobuf.e extensionRegistry) {
			try {
				initFields();
				// This local field is separate from bitField0_. It only tracks which repeated
				// lists this parse has allocated, and it is never stored in the message.
				int mutable_bitField0_ = 0;
				boolean done = false;
				try {
					while (!done) {
						// Each tag is (field number << 3) | wire type, so 10 is field 1 as
						// length-delimited (1<<3|2), 32 is field 4 as varint (4<<3|0), and 42, 50
						// and 58 are fields 5, 6 and 7 as length-delimited. A tag of 0 ends the
						// loop.
						int tag = input.Jx();
						switch (tag) {
							case 0:
								done = true;
								break;
							case 10: {
								bitField0_ |= 0x00000001;
								id_ = input.JF();
								break;
							}
							case 18: {
								bitField0_ |= 0x00000002;
								statisticsid_ = input.JF();
								break;
							}
							case 26: {
								bitField0_ |= 0x00000004;
								statisticsName_ = input.JF();
								break;
							}
							case 32: {
								bitField0_ |= 0x00000008;
								styleType_ = input.JB();
								break;
							}
							case 42: {
								ImageObj.Builder subBuilder = null;
								// If field 5 appears more than once in the input, each later
								// occurrence is merged into the earlier value instead of replacing
								// it. The presence bit is set only after the merge.
								if (((bitField0_ & 0x00000010) == 0x00000010)) {
									subBuilder = backgroudImg_.toBuilder();
								}
								backgroudImg_ = input.a(ImageObj.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(backgroudImg_);
									backgroudImg_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x00000010;
								break;
							}
							case 50: {
								// The mutable bit records that this parse has already allocated
								// its own list. The first element replaces whatever initFields
								// left in the field, and later elements append to it.
								if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
									firstLevels_ = new ArrayList<MultiFirstLevel>();
									mutable_bitField0_ |= 0x00000020;
								}
								firstLevels_.add(input.a(MultiFirstLevel.PARSER, extensionRegistry));
								break;
							}
							case 58: {
								if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
									secondLevelImgs_ = new ArrayList<ImageObj>();
									mutable_bitField0_ |= 0x00000040;
								}
								secondLevelImgs_.add(input.a(ImageObj.PARSER, extensionRegistry));
								break;
							}
							default: {
								// Unrecognised tags are skipped through parseUnknownField. A false
								// result stops parsing without raising an error.
								if (!parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
								break;
							}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					// The partly read message travels with the exception, so Builder.mergeFrom can
					// keep the fields read before the failure.
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					// A plain IOException is wrapped, so callers only ever see
					// InvalidProtocolBufferException, with the partial message attached.
					throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
				} finally {
					// This runs on success and on failure alike. So even the unfinished message
					// attached to a thrown exception exposes only read-only lists.
					if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
						firstLevels_ = Collections.unmodifiableList(firstLevels_);
					}
					if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
						secondLevelImgs_ = Collections.unmodifiableList(secondLevelImgs_);
					}
					makeExtensionsImmutable();
				}
			} catch (Throwable undeclared$) {
				// The constructor declares no checked exceptions. rethrow$ passes the throwable on
				// unchanged, because the generic cast to T is erased at runtime.
				throw rethrow$(undeclared$);
			}
		}

		public n<MultiLevelStyle> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		public static final int ID_FIELD_NUMBER = 1;
		private Object id_;

		/**
		 * <pre>
		 *id
		 * </pre>
		 *
		 * <code>optional string id = 1;</code>
		 */
		public boolean hasId() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <pre>
		 *id
		 * </pre>
		 *
		 * <code>optional string id = 1;</code>
		 */
		public String getId() {
			// The field holds either a String or its byte form. The decoded string replaces the
			// byte form only when bs.Jr() holds; otherwise it is decoded again on every call.
			Object ref = id_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.c bs =
						(com.google.protobuf.c) ref;
				String s = bs.Jq();
				if (bs.Jr()) {
					id_ = s;
				}
				return s;
			}
		}

		/**
		 * <pre>
		 *id
		 * </pre>
		 *
		 * <code>optional string id = 1;</code>
		 */
		public com.google.protobuf.c getIdBytes() {
			// The byte form is cached by overwriting id_, so the field switches between
			// representations. Both getters accept either form.
			Object ref = id_;
			if (ref instanceof String) {
				com.google.protobuf.c b =
						com.google.protobuf.c.dF((String) ref);
				id_ = b;
				return b;
			} else {
				return (com.google.protobuf.c) ref;
			}
		}

		public static final int STATISTICSID_FIELD_NUMBER = 2;
		private Object statisticsid_;

		/**
		 * <pre>
		 *统计id
		 * </pre>
		 *
		 * <code>optional string statisticsid = 2;</code>
		 */
		public boolean hasStatisticsid() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <pre>
		 *统计id
		 * </pre>
		 *
		 * <code>optional string statisticsid = 2;</code>
		 */
		public String getStatisticsid() {
			Object ref = statisticsid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.c bs =
						(com.google.protobuf.c) ref;
				String s = bs.Jq();
				if (bs.Jr()) {
					statisticsid_ = s;
				}
				return s;
			}
		}

		/**
		 * <pre>
		 *统计id
		 * </pre>
		 *
		 * <code>optional string statisticsid = 2;</code>
		 */
		public com.google.protobuf.c getStatisticsidBytes() {
			Object ref = statisticsid_;
			if (ref instanceof String) {
				com.google.protobuf.c b =
						com.google.protobuf.c.dF((String) ref);
				statisticsid_ = b;
				return b;
			} else {
				return (com.google.protobuf.c) ref;
			}
		}

		public static final int STATISTICSNAME_FIELD_NUMBER = 3;
		private Object statisticsName_;

		/**
		 * <pre>
		 *统计name
		 * </pre>
		 *
		 * <code>optional string statisticsName = 3;</code>
		 */
		public boolean hasStatisticsName() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <pre>
		 *统计name
		 * </pre>
		 *
		 * <code>optional string statisticsName = 3;</code>
		 */
		public String getStatisticsName() {
			Object ref = statisticsName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.c bs =
						(com.google.protobuf.c) ref;
				String s = bs.Jq();
				if (bs.Jr()) {
					statisticsName_ = s;
				}
				return s;
			}
		}

		/**
		 * <pre>
		 *统计name
		 * </pre>
		 *
		 * <code>optional string statisticsName = 3;</code>
		 */
		public com.google.protobuf.c getStatisticsNameBytes() {
			Object ref = statisticsName_;
			if (ref instanceof String) {
				com.google.protobuf.c b =
						com.google.protobuf.c.dF((String) ref);
				statisticsName_ = b;
				return b;
			} else {
				return (com.google.protobuf.c) ref;
			}
		}

		public static final int STYLETYPE_FIELD_NUMBER = 4;
		private int styleType_;

		/**
		 * <pre>
		 *样式
		 * </pre>
		 *
		 * <code>optional int32 styleType = 4;</code>
		 */
		public boolean hasStyleType() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/**
		 * <pre>
		 *样式
		 * </pre>
		 *
		 * <code>optional int32 styleType = 4;</code>
		 */
		public int getStyleType() {
			return styleType_;
		}

		public static final int BACKGROUDIMG_FIELD_NUMBER = 5;
		private ImageObj backgroudImg_;

		/**
		 * <pre>
		 *背景图
		 * </pre>
		 *
		 * <code>optional ImageObj backgroudImg = 5;</code>
		 */
		public boolean hasBackgroudImg() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/**
		 * <pre>
		 *背景图
		 * </pre>
		 *
		 * <code>optional ImageObj backgroudImg = 5;</code>
		 */
		public ImageObj getBackgroudImg() {
			return backgroudImg_;
		}

		public static final int FIRSTLEVELS_FIELD_NUMBER = 6;
		private List<MultiFirstLevel> firstLevels_;

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		public List<MultiFirstLevel> getFirstLevelsList() {
			return firstLevels_;
		}

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		public List<? extends MultiFirstLevelOrBuilder>
		getFirstLevelsOrBuilderList() {
			return firstLevels_;
		}

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		public int getFirstLevelsCount() {
			return firstLevels_.size();
		}

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		public MultiFirstLevel getFirstLevels(int index) {
			return firstLevels_.get(index);
		}

		/**
		 * <pre>
		 *属性及二级图标集合
		 * </pre>
		 *
		 * <code>repeated MultiFirstLevel firstLevels = 6;</code>
		 */
		public MultiFirstLevelOrBuilder getFirstLevelsOrBuilder(
				int index) {
			return firstLevels_.get(index);
		}

		public static final int SECONDLEVELIMGS_FIELD_NUMBER = 7;
		private List<ImageObj> secondLevelImgs_;

		/**
		 * <pre>
		 *二级图标列表
		 * </pre>
		 *
		 * <code>repeated ImageObj secondLevelImgs = 7;</code>
		 */
		public List<ImageObj> getSecondLevelImgsList() {
			return secondLevelImgs_;
		}

	}

	public interface MultiFirstLevelOrBuilder extends m {

		boolean hasName();

		LabelObj getName();

		boolean hasImg();

		ImageObj getImg();

	}

	/**
	 * The message has two optional nested fields, name (bit 0x01) and img (bit 0x02). Both start
	 * as their default instances, never null.
	 */
	public static final class MultiFirstLevel extends GeneratedMessageLite implements MultiFirstLevelOrBuilder {
		private static final long serialVersionUID = 0L;

		public static n<MultiFirstLevel> PARSER = new com.google.protobuf.b<MultiFirstLevel>() {
			public MultiFirstLevel parsePartialFrom(
					com.google.protobuf.d input,
					com.google.protobuf.e extensionRegistry) {
				return new MultiFirstLevel(input, extensionRegistry);
			}
		};

		// Use MultiFirstLevel.newBuilder() to construct.
		private MultiFirstLevel(GeneratedMessageLite.a builder) {
			super(builder);
		}

		private MultiFirstLevel(boolean noInit) {
		}

		private static final MultiFirstLevel defaultInstance = new MultiFirstLevel(true);

		static {
			defaultInstance.initFields();
		}

		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;

		public static MultiFirstLevel getDefaultInstance() {
			return defaultInstance;
		}

		public MultiFirstLevel getDefaultInstanceForType() {
			return defaultInstance;
		}

		private MultiFirstLevel(
				com.google.protobuf.d input,
				com.google.protobuf.e extensionRegistry) {
			try {
				initFields();
				boolean done = false;
				try {
					while (!done) {
						int tag = input.Jx();
						switch (tag) {
							case 0:
								done = true;
								break;
							// Here too, a repeated occurrence of a singular message field is
							// merged into the earlier value.
							case 10: {
								LabelObj.Builder subBuilder = null;
								if (((bitField0_ & 0x00000001) == 0x00000001)) {
									subBuilder = name_.toBuilder();
								}
								name_ = input.a(LabelObj.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(name_);
									name_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x00000001;
								break;
							}
							case 18: {
								ImageObj.Builder subBuilder = null;
								if (((bitField0_ & 0x00000002) == 0x00000002)) {
									subBuilder = img_.toBuilder();
								}
								img_ = input.a(ImageObj.PARSER, extensionRegistry);
								if (subBuilder != null) {
									subBuilder.mergeFrom(img_);
									img_ = subBuilder.buildPartial();
								}
								bitField0_ |= 0x00000002;
								break;
							}
							default: {
								if (!parseUnknownField(input, extensionRegistry, tag)) {
									done = true;
								}
								break;
							}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (IOException e) {
					throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
				} finally {
					makeExtensionsImmutable();
				}
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		}

		public n<MultiFirstLevel> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		public static final int NAME_FIELD_NUMBER = 1;
		private LabelObj name_;

		/**
		 * <code>optional LabelObj name = 1;</code>
		 */
		public boolean hasName() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>optional LabelObj name = 1;</code>
		 */
		public LabelObj getName() {
			return name_;
		}

		public static final int IMG_FIELD_NUMBER = 2;
		private ImageObj img_;

		/**
		 * <code>optional ImageObj img = 2;</code>
		 */
		public boolean hasImg() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional ImageObj img = 2;</code>
		 */
		public ImageObj getImg() {
			return img_;
		}

		private void initFields() {
			// Nested fields start as shared default instances, so getters return non-null values
			// even when has*() is false.
			name_ = LabelObj.getDefaultInstance();
			img_ = ImageObj.getDefaultInstance();
		}

		/**
		 * The result is memoized as 1 (true) or 0 (false). Only nested messages that are present
		 * are checked; absent fields never make this false.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}

			if (hasName()) {
				if (!getName().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasImg()) {
				if (!getImg().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			// This fills memoizedSerializedSize before any field is written. The fields cannot
			// change afterwards, so the cached size stays valid.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.a(1, name_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.a(2, img_);
			}
		}

		/**
		 * -1 means the size has not been computed yet. Only fields whose presence bit is set are
		 * counted, so a message with nothing set has size 0.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.b(1, name_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.b(2, img_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		protected Object writeReplace() {
			return super.writeReplace();
		}

		public static MultiFirstLevel parseFrom(
				com.google.protobuf.c data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static MultiFirstLevel parseFrom(
				com.google.protobuf.c data,
				com.google.protobuf.e extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static MultiFirstLevel parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static MultiFirstLevel parseFrom(
				byte[] data,
				com.google.protobuf.e extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static MultiFirstLevel parseFrom(InputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static MultiFirstLevel parseFrom(
				InputStream input,
				com.google.protobuf.e extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static MultiFirstLevel parseDelimitedFrom(InputStream input)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static MultiFirstLevel parseDelimitedFrom(
				InputStream input,
				com.google.protobuf.e extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static MultiFirstLevel parseFrom(
				com.google.protobuf.d input)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input);
		}

		public static MultiFirstLevel parseFrom(
				com.google.protobuf.d input,
				com.google.protobuf.e extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(MultiFirstLevel prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		// Rethrows a checked exception without declaring it.
		private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
			throw (T) thrown;
		}

		/**
		 * The builder keeps its own presence bits and field values. buildPartial copies them into
		 * a new message, so later edits to the builder do not affect messages already built.
		 */
		public static final class Builder extends GeneratedMessageLite.a implements MultiFirstLevelOrBuilder {
			private int bitField0_;
			private LabelObj name_ = LabelObj.getDefaultInstance();
			private ImageObj img_ = ImageObj.getDefaultInstance();

			public l.a clear() {
				return clear_2();
			}

			public com.google.protobuf.a.a_2 clone_3() {
				return clone_4();
			}

			public l.a clone_2() {
				return clone_4();
			}

			public Object clone() {
				return clone_4();
			}

			public GeneratedMessageLite.a mergeFrom(GeneratedMessageLite other) {
				return mergeFrom((MultiFirstLevel) other);
			}

			// Construct using MultiFirstLevel.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private static Builder create() {
				return new Builder();
			}

			public Builder clear_2() {
				super.clear_2();
				name_ = LabelObj.getDefaultInstance();
				// Each field goes back to its default instance and loses its presence bit, so
				// hasName() and hasImg() become false.
				bitField0_ = (bitField0_ & ~0x00000001);
				img_ = ImageObj.getDefaultInstance();
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public Builder clone_4() {
				// The clone goes through buildPartial, so cloning does not fail on nested messages
				// that are not initialized.
				return create().mergeFrom(buildPartial());
			}

			public MultiFirstLevel getDefaultInstanceForType() {
				return MultiFirstLevel.getDefaultInstance();
			}

			public MultiFirstLevel build() {
				MultiFirstLevel result = buildPartial();
				// This is the only place that rejects an uninitialized result. buildPartial and
				// clone skip the check.
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Presence bits are copied one by one, but name_ and img_ are copied regardless. For a
			 * field without its bit, the getter returns the default instance that clear or
			 * initialisation put there.
			 */
			public MultiFirstLevel buildPartial() {
				MultiFirstLevel result = new MultiFirstLevel(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.name_ = name_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.img_ = img_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			public Builder mergeFrom(MultiFirstLevel other) {
				// Merging the shared default instance is a no-op. This is checked by identity, not
				// by equality.
				if (other == MultiFirstLevel.getDefaultInstance()) return this;
				if (other.hasName()) {
					mergeName(other.getName());
				}
				if (other.hasImg()) {
					mergeImg(other.getImg());
				}
				return this;
			}

			public final boolean isInitialized() {
				if (hasName()) {
					if (!getName().isInitialized()) {
						return false;
					}
				}
				if (hasImg()) {
					if (!getImg().isInitialized()) {
						return false;
					}
				}
				return true;
			}

			public Builder mergeFrom(
					com.google.protobuf.d input,
					com.google.protobuf.e extensionRegistry) {
				try {
					MultiFirstLevel parsedMessage = null;
					try {
						// If parsing fails, the finally block still merges whatever was read
						// before the failure, and then the exception is rethrown. So the builder
						// can hold partial data after an exception.
						parsedMessage = MultiFirstLevel.PARSER.parsePartialFrom(input, extensionRegistry);
					} catch (Throwable e) {
						// keep what was read before the failure
						if (e instanceof InvalidProtocolBufferException) {
							parsedMessage = (MultiFirstLevel) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
						}
						throw e;
					} finally {
						if (parsedMessage != null) {
							mergeFrom(parsedMessage);
						}
					}
					return this;
				} catch (Throwable undeclared$) {
					throw rethrow$(undeclared$);
				}
			}

			/**
			 * <code>optional LabelObj name = 1;</code>
			 */
			public boolean hasName() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * <code>optional LabelObj name = 1;</code>
			 */
			public LabelObj getName() {
				return name_;
			}

			/**
			 * <code>optional LabelObj name = 1;</code>
			 */
			public Builder setName(LabelObj value) {
				// Null is rejected, so name_ is never null. Getters can therefore return it
				// without a check.
				if (value == null) {
					throw new NullPointerException();
				}
				name_ = value;

				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional LabelObj name = 1;</code>
			 */
			public Builder setName(
					LabelObj.Builder builderForValue) {
				// build() throws if the nested builder's message is not initialized, so an invalid
				// name is rejected here instead of at the outer build.
				name_ = builderForValue.build();

				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional LabelObj name = 1;</code>
			 */
			public Builder mergeName(LabelObj value) {
				// The value is merged only when name is already set and is not the shared default
				// instance. Otherwise it replaces the field, which avoids building a copy of an
				// empty message.
				if (((bitField0_ & 0x00000001) == 0x00000001) &&
						name_ != LabelObj.getDefaultInstance()) {
					name_ =
							LabelObj.newBuilder(name_).mergeFrom(value).buildPartial();
				} else {
					name_ = value;
				}

				bitField0_ |= 0x00000001;
				return this;
			}

			/**
			 * <code>optional LabelObj name = 1;</code>
			 */
			public Builder clearName() {
				name_ = LabelObj.getDefaultInstance();

				// The field is reset to the shared default instance rather than null, keeping
				// getName() non-null.
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}

			/**
			 * <code>optional ImageObj img = 2;</code>
			 */
			public boolean hasImg() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * <code>optional ImageObj img = 2;</code>
			 */
			public ImageObj getImg() {
				return img_;
			}

			/**
			 * <code>optional ImageObj img = 2;</code>
			 */
			public Builder setImg(ImageObj value) {
				if (value == null) {
					throw new NullPointerException();
				}
				img_ = value;

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional ImageObj img = 2;</code>
			 */
			public Builder setImg(
					ImageObj.Builder builderForValue) {
				img_ = builderForValue.build();

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional ImageObj img = 2;</code>
			 */
			public Builder mergeImg(ImageObj value) {
				// The rule is the same as in mergeName: merge into an existing non-default img,
				// otherwise replace it.
				if (((bitField0_ & 0x00000002) == 0x00000002) &&
						img_ != ImageObj.getDefaultInstance()) {
					img_ =
							ImageObj.newBuilder(img_).mergeFrom(value).buildPartial();
				} else {
					img_ = value;
				}

				bitField0_ |= 0x00000002;
				return this;
			}

			/**
			 * <code>optional ImageObj img = 2;</code>
			 */
			public Builder clearImg() {
				img_ = ImageObj.getDefaultInstance();

				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			private void maybeForceBuilderInitialization() {
			}

			// Rethrows a checked exception without declaring it.
			private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}

	}

}

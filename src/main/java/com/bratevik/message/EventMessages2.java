/*
 * Decodes the server's result events for one module into typed objects. Each result class extends
 * BaseResult2, whose constructor presets an eventId that serves as the class default. Each
 * unmarshall first calls its parent, which pops a fresh eventId from the buffer. It then pops its
 * own fields in a fixed order that must match the sender's layout. getMessageIdByEventId maps an
 * incoming event id to one of the MessageTypes constants, and the classes read ids, strings,
 * counts and keyed byte blobs with pop helpers inherited from ProtoEvent.
 */
package com.bratevik.message;

import android.util.SparseArray;

import com.bratevik.base.ProtoEvent;
import com.bratevik.util.ProtoStringUtils;

import java.io.UnsupportedEncodingException;

public class EventMessages2 {
	public static class MessageTypes {
		public static final int MSG_1 = 1;
		public static final int MSG_2 = 2;
		public static final int MSG_3 = 3;
		public static final int MSG_4 = 4;
		public static final int MSG_5 = 5;
		public static final int MSG_6 = 6;
		public static final int MSG_7 = 7;
		public static final int MSG_8 = 8;
		public static final int MSG_9 = 9;
		public static final int MSG_10 = 10;
	}

	/**
	 * Maps an event id to its message constant. Ids 2 and 3 and anything outside 1..10 fall
	 * through to 0, and id 4 yields MSG_3, so getMessageIdByEventId(4) returns 3, not 4.
	 */
	public static int getMessageIdByEventId(int eventId) {
		switch (eventId) {
			case 1:
				return MessageTypes.MSG_1;
			case 2:
			case 3:
			default:
				return 0;
			case 4:
				return MessageTypes.MSG_3;
			case 5:
				return MessageTypes.MSG_5;
			case 6:
				return MessageTypes.MSG_6;
			case 7:
				return MessageTypes.MSG_7;
			case 8:
				return MessageTypes.MSG_8;
			case 9:
				return MessageTypes.MSG_9;
			case 10:
				return MessageTypes.MSG_10;
		}
	}

	public static class UserInfo2 {
		public long uid;
		public String mobile;
	}


	public static class UserListResult extends BaseResult2 {
		public String context;
		public int resultCode;
		public String errorMessage;
		public long mUid;
		public UserInfo2[] users;

		public UserListResult(){
			this.eventId = MessageTypes.MSG_10;
		}

		/**
		 * Fields are popped in this order: context, resultCode, errorMessage, the uid, then the
		 * user count followed by that many uid and mobile pairs.
		 */
		public void unmarshall(byte[] buf) {
			super.unmarshall(buf);
			this.context = this.popString16UTF8();
			this.resultCode = this.popInt();
			this.errorMessage = this.popString16UTF8();

			this.mUid = this.popInt64();
			int userCount = this.popInt();
			// each entry holds at least a 64-bit uid and a 16-bit string length
			if (userCount < 0 || userCount > buf.length / 10) {
				// For example, a 100-byte buffer allows at most 10 users, so a count of 11 or -1
				// becomes 0 and users ends up an empty array rather than null.
				userCount = 0;
			}

			this.users = new UserInfo2[userCount];
			for (int i =0; i < userCount; ++i) {
				this.users[i] = new UserInfo2();
				this.users[i].uid = this.popInt64();
				this.users[i].mobile = this.popString16UTF8();
			}
		}
	}

	public static class ChannelInfoResult extends BaseResult2 {
		public long mUid;
		public long mSid;
		public long mTopSid;
		public long topSid;
		public String nick;
		public String name;

		public SparseArray<byte[]> extInfos = new SparseArray();

		public ChannelInfoResult() {
			this.eventId = MessageTypes.MSG_9;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.mUid = this.popInt2Long();
			this.mSid = this.popInt2Long();
			this.mTopSid = this.popInt2Long();
			this.topSid = this.popInt2Long();

			// The name bytes precede the nick bytes on the wire, even though nick is decoded first
			// below.
			byte[] nameArr = this.popBytes();
			byte[] nickArr = this.popBytes();
			// UTF-8 and UTF-16LE are charsets every Java platform must support, so the catch is
			// not expected to run; the fields are set nick first, so a failure would leave name
			// null.
			try {
				this.nick = new String(nickArr, "utf-8");
				this.name = new String(nameArr, "utf-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			int extInfoSize = this.popInt();

			// A zero or negative count reads no entries. Null blobs are skipped, and a repeated
			// extId replaces the earlier blob because SparseArray.put overwrites.
			for (int i = 0; i < extInfoSize; ++i) {
				int extId = this.popInt();
				byte[] extInfo = this.popBytes();
				if (extInfo != null) {
					this.extInfos.put(extId, extInfo);
				}
			}
		}
	}

	public static class SidBaseResult extends BaseResult2 {
		public static final int TYPE_1 = 1;
		public static final int TYPE_2 = 2;
		public static final int TYPE_3 = 3;
		public static final int TYPE_4 = 4;
		public static final int TYPE_5 = 5;
		public static final int TYPE_6 = 6;
		public static final int TYPE_7 = 7;
		public static final int TYPE_8 = 8;
		public static final int TYPE_9 = 9;

		public static final int RES_CODE_1100 = 1100;
		public static final int RES_CODE_1101 = 1101;
		public static final int RES_CODE_1102 = 1102;
		public static final int RES_CODE_1103 = 1103;
		public static final int RES_CODE_1104 = 1104;
		public static final int RES_CODE_1105 = 1105;
		public static final int RES_CODE_1106 = 1106;
		public static final int RES_CODE_1107 = 1107;
		public static final int RES_CODE_1108 = 1108;

		public static final int RES_OK = 0;

		public long mUid;
		public long mSid;
		public long mTopSid;
		public int resCode;

		public SidBaseResult() {
			this.eventId = MessageTypes.MSG_8;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.mUid = this.popInt2Long();
			this.mSid = this.popInt2Long();
			this.mTopSid = this.popInt2Long();
			this.resCode = this.popInt();
		}
	}

	/**
	 * Because this class extends SidInfoResult, unmarshall pops that class's five fields first and
	 * then extSid. This constructor runs after SidInfoResult's, so the preset eventId ends up
	 * MSG_7 rather than MSG_6.
	 */
	public static class ExtendedSidResult extends SidInfoResult {
		public long extSid;

		public ExtendedSidResult() {
			this.eventId = MessageTypes.MSG_7;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.extSid = this.popInt2Long();
		}
	}

	public static class SidInfoResult extends BaseResult2 {
		public long topSid;
		public long subSid;
		public int flags;
		public byte[] extData;
		public int extFlags;

		public SidInfoResult() {
			this.eventId = MessageTypes.MSG_6;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.topSid = this.popInt2Long();
			this.subSid = this.popInt2Long();
			this.flags = this.popInt();
			this.extData = this.popBytes();
			this.extFlags = this.popInt();
		}
	}

	public static class ResultMessage extends BaseResult2 {
		public static final int SUCCESS = 0;
		public static final int FAILED_CODE = 1;
		public static final int TIMEOUT_CODE = 2;

		public String context;
		public int resCode;

		public ResultMessage() {
			this.eventId = MessageTypes.MSG_5;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.context = this.popString16UTF8();
			this.resCode = this.popInt();
		}
	}

	public static class ValueResult extends BaseResult2 {
		int value;

		public ValueResult() {
			this.eventId = MessageTypes.MSG_3;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.value = this.popInt();
		}
	}

	public static class ArrayResult extends BaseResult2 {
		public int[] firstArray;
		public int[] secondArray;

		public ArrayResult() {
			this.eventId = MessageTypes.MSG_2;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.firstArray = this.popIntArray();
			this.secondArray = this.popIntArray();
		}
	}

	public static class ConnectionStateResult extends BaseResult2 {
		public int state;
		public int mApIp;
		public static final int STATE_IDLE = 0;
		public static final int STATE_CONNECTING = 1;
		public static final int STATE_READY = 2;
		public static final int STATE_CLOSED = 3;
		public static final int STATE_ERROR = 4;
		public static final int STATE_CONNECTED = 5;

		public ConnectionStateResult() {
			this.eventId = MessageTypes.MSG_4;
		}

		/**
		 * Formats mApIp as last set by unmarshall through ProtoStringUtils.ipv4ToString; before
		 * any unmarshall it formats 0.
		 */
		public String getApIpString(){
			return ProtoStringUtils.ipv4ToString(mApIp);
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.state = this.popInt();
			this.mApIp = this.popInt();
		}
	}

	public static class BytesResult extends BaseResult2 {
		public int code;
		public byte[] mData;

		public BytesResult() {
			this.eventId = MessageTypes.MSG_1;
		}

		/**
		 * code is read as an int, and the payload is read with popBytes32, unlike the popBytes
		 * used for the other blobs in this file.
		 */
		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.code = this.popInt();
			this.mData = this.popBytes32();
		}
	}

	/**
	 * Base of every result above. eventType reports eventId, which each subclass constructor
	 * presets and unmarshall then overwrites with the first int popped, so after decoding it holds
	 * the wire value, not the class default.
	 */
	public static class BaseResult2 extends ProtoEvent {
		int eventId;

		public BaseResult2() {
		}

		public int eventType() {
			return this.eventId;
		}

		/**
		 * Fixed module id 4, the same value ServerRequests exposes as REQ_FLAG for outgoing
		 * requests.
		 */
		public int modType() {
			return 4;
		}

		public void unmarshall(byte[] var) {
			super.unmarshall(var);
			this.eventId = this.popInt();
		}
	}
}

/*
 * Builds and parses the mobile protocol packet: MobPacket is a MobHead followed by a byte body,
 * and MobHead holds a two-part uri and a map from 16-bit keys to strings. Every typed setter and
 * getter on MobHead goes through setExtend or getExtend with a KeyEnum code, so all header
 * metadata lives in that one map and is marshalled with it. Several setters read values from
 * app-wide sources such as GuidHolder, the statistic core, AppStore and the plugin bridge at the
 * moment they are called.
 */
package com.garvato.core.ent.protos;

import android.annotation.SuppressLint;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.meipai.api.YY2MPInfoAction;
import com.yy.mobile.bridge.RepluginBridge;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidHolder;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Packable;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PMobcli {
	private static final String TAG = "PMobcli";
	public final static int DEFAULT_PORT = 20000;
	/**
	 * Value written under Tag_ContentType_key by setProtobufContentType.
	 */
	public final static String PROTOBUF_CONTENT_TYPE = "protobuf";

	/**
	 * 标准协议包结构 包头 + data
	 */
	public static class MobPacket implements Packable {
		/**
		 * 包头
		 */
		public MobHead head;

		/**
		 * Starts as an empty array rather than null, so a fresh packet can be packed with only a
		 * head.
		 */
		public byte[] data;

		public MobPacket() {
			head = new MobHead();
			data = new byte[0];
		}

		@Override
		public void toString(PackBytes out) {
			// The head is written first and then the body, which is the order unString reads them
			// back.
			PacketWriter packet = new PacketWriter();
			head.marshall(packet);
			packet.push(data);

			out.setBytes(packet.toBytes());
		}

		@Override
		public void unString(PackBytes in) {
			// The full bytes are kept so they can go into the error message if the body fails to
			// decode.
			byte[] fullPacket = in.getBytes();
			PacketReader packetReader = new PacketReader(fullPacket);
			head.unmarshall(packetReader);
			// The body is first read with popBytes. If that gives nothing while bytes remain, it
			// is read again with popBytes32, so both body layouts decode.
			this.data = packetReader.popBytes();
			if (this.data.length == 0 && packetReader.size() > 0) {
				try {
					this.data = packetReader.popBytes32();
				} catch (Throwable e) {
					String msg = "popBytes32 error, uri=" + head.uriMajor.intValue() + "."
							+ head.uriMinor.intValue() + " ,fullPacket=" + Arrays.toString(fullPacket);
					MLog.error(TAG, msg);
					// The failure is logged with the uri as major.minor and the raw bytes, then
					// rethrown unchecked, so decoding stops instead of leaving an empty body.
					throw new RuntimeException(msg, e);
				}
			}
		}
	}

	/**
	 * 包头
	 */

	@SuppressLint("UseSparseArrays")
	public static class MobHead implements Marshallable {
		/**
		 * uri 地址 high half of the 4 byte uri
		 */
		public Uint16 uriMajor;

		/**
		 * uri 地址 low half of the 4 byte uri
		 */
		public Uint16 uriMinor;

		/**
		 * Additional data. map<Uint16,string>
		 */
		public Map<Uint16, String> extend;

		/**
		 * The header starts with uri 0.0 and an empty map; unmarshall passes this same map to the
		 * reader instead of creating one, so it must not be null.
		 */
		public MobHead() {
			uriMajor = new Uint16(0);
			uriMinor = new Uint16(0);
			extend = new HashMap<Uint16, String>();
		}

		@Override
		public void marshall(PacketWriter out) {
			// Wire order is uriMajor, uriMinor, then the extend map; unmarshall reads them in this
			// same order.
			out.push(uriMajor).push(uriMinor);
			Marshaller.marshalMapUint16String(out, extend);
		}

		@Override
		public void unmarshall(PacketReader in) {
			uriMajor = in.popUint16();
			uriMinor = in.popUint16();
			ProtoUnmarshaller.unmarshalMapUint16String(in, extend);
		}

		/**
		 * Properties for PlatformEnum
		 */
		public enum PlatformEnum {
			Invalid_Platform, // invalid
			Android_Platform, // for android
			IPhone_Platform, // for iphone
			WPhone_Platform; // for windows phone

			/**
			 * The value is the declaration position, so inserting or reordering constants changes
			 * what is sent; Android_Platform is 1.
			 */
			public int getValue() {
				return ordinal();
			}

			/**
			 * Out-of-range keys are clamped instead of throwing: -5 gives Invalid_Platform and 9
			 * gives WPhone_Platform, the last constant.
			 */
			public static PlatformEnum getPlatformEnum(int key) {
				if (key < 0) {
					key = 0;
				} else if (key >= values().length) {
					key = values().length - 1;
				}
				return values()[key];
			}
		}

		/**
		 * Properties for KeyEnum
		 */
		public enum KeyEnum {
			/**
			 * Each key carries an explicit code that becomes the map key, so declaration order
			 * does not matter; Traceid_Key is 25 although it is declared last.
			 */
			Invalid_Key(0), // key-value 无效

			Subcid_Key(1), // 子频道号key
			Platform_Key(2), // 平台枚举值key，值类型为MobHead.PlatformEnum
			Deviceid_Key(3), // 设备Guid
			LoginType_Key(4), // 登录类型
			AppData_Key(5), // 应用程序数据
			Version_Key(6), // 业务版本号
			Tag_MobileActName_key(7), // 互动中心手机域名的标记
			Tag_MobileAct_id(8), // 互动活动id
			Tag_MobileJsonp_key(9), // 是否支持jsonp回调业务
			Tag_ContentType_key(10), // 协议数据内容类型标识
			Tag_Anchor_uid(20), // 主播uid
			Tag_Pts(21), // pts服务字段

			/**
			 * In decimal these are 60001 and 60003.
			 */
			TestEnv_ToIpPort_Key(0xEA61), // 测试环境ip:port
			TestEnv_ToNameGroup_Key(0xEA63), // 测试环境名字和服务组

			/**
			 * 0xfdf3 is 65011, still inside the Uint16 key range; AppID_Key at 0xfdf4 sits between
			 * Hdid and Channel.
			 */
			Hdid_Key(0xfdf3), // 设备标识
			Channel_Key(0xfdf5), // 渠道号
			AppID_Key(0xfdf4), // AppID
			MP_ClientId(1000),
			MP_DeviceId(1001),
			MP_Version(1002),
			Traceid_Key(25); // 全链路跟踪id

			private int v = 0;

			KeyEnum(int v) {
				this.v = v;
			}

			public int getValue() {
				return this.v;
			}
		}

		/**
		 * Stored as decimal text, so 12345 becomes "12345".
		 */
		public void setSubCid(long subcid) {
			setExtend(KeyEnum.Subcid_Key.getValue(), String.valueOf(subcid));
		}

		/**
		 * A missing or non-numeric value yields 0: Long.valueOf on null throws
		 * NumberFormatException, which the catch turns into 0.
		 */
		public long getSubCid() {
			long subcid = 0;
			String strSub = getExtend(KeyEnum.Subcid_Key.getValue());
			try {
				subcid = Long.valueOf(strSub);
			} catch (Exception e) {
				subcid = 0;
			}
			return subcid;
		}

		public void setPlatformAndroid() {
			// Stores "1", the Android ordinal as text, through the int overload of setExtend.
			setExtend(KeyEnum.Platform_Key.getValue(), PlatformEnum.Android_Platform.getValue());

		}

		public void setDevicesId() {
			// The guid is read from GuidHolder at the moment this is called.
			setExtend(KeyEnum.Deviceid_Key.getValue(), GuidHolder.getInstance().getGuid());
		}

		public void setPlatformIphone() {
			setExtend(KeyEnum.Platform_Key.getValue(), PlatformEnum.IPhone_Platform.getValue());
		}

		public void setPlatformWinphone() {
			setExtend(KeyEnum.Platform_Key.getValue(), PlatformEnum.WPhone_Platform.getValue());
		}

		/**
		 * An absent or unparsable value becomes 0, Invalid_Platform; larger numbers are clamped by
		 * getPlatformEnum, so "7" gives WPhone_Platform.
		 */
		public PlatformEnum getPlatform() {
			String strPlatform = getExtend(KeyEnum.Platform_Key.getValue());
			int intPlatform = 0;
			try {
				intPlatform = Integer.valueOf(strPlatform);
			} catch (Exception e) {
				intPlatform = 0;
			}
			return PlatformEnum.getPlatformEnum(intPlatform);
		}

		public String getDevicesId() {
			return getExtend(KeyEnum.Deviceid_Key.getValue());
		}

		public void setProtobufContentType() {
			setExtend(KeyEnum.Tag_ContentType_key.getValue(), PROTOBUF_CONTENT_TYPE);
		}

		public String getContentType() {
			return getExtend(KeyEnum.Tag_ContentType_key.getValue());
		}

		/**
		 * 
		 * @Description:设置测试环境IP和端口
		 * @param ip
		 * @param port
		 */
		public void setTestEnvIpPort(String ip,int port){
			// Joined with a colon, so ip "host" and port 8080 are stored as "host:8080".
			setExtend(KeyEnum.TestEnv_ToIpPort_Key.getValue(), ip+":"+port);
		}
		
		/**
		 * 
		 * @Description:设置测试环境名字和服务组
		 * @param name
		 * @param group
		 */
		public void setTestEnvNameGroup(String name,int group){
			// Name "svc" with group 3 is stored as "svc:3".
			setExtend(KeyEnum.TestEnv_ToNameGroup_Key.getValue(), name+":"+group);
		}

		/**
		 * 主播
		 * @param uid
		 */
		public void setAnchorUid(long uid) {
			setExtend(KeyEnum.Tag_Anchor_uid.getValue(), String.valueOf(uid));
		}

		public long getAnchorUid() {
			// Parsing a missing or malformed entry is left to StringUtils.safeParseLong.
			return StringUtils.safeParseLong(getExtend(KeyEnum.Tag_Anchor_uid.getValue()));
		}

		public void setPTS(long pts) {
			setExtend(KeyEnum.Tag_Pts.getValue(), String.valueOf(pts));
		}

		public long getPTS() {
			return StringUtils.safeParseLong(getExtend(KeyEnum.Tag_Pts.getValue()));
		}

		/**
		 * setExtend and getExtend each build a fresh Uint16, so lookups rely on Uint16 equals and
		 * hashCode; a second put on the same key replaces the first value.
		 */
		public void setExtend(int key, String value) {
			extend.put(new Uint16(key), value);
		}

		public void setExtend(int key, int value) {
			setExtend(key, String.valueOf(value));
		}

		public String getExtend(int key) {
			return extend.get(new Uint16(key));
		}

		public void setAppData() {
			// A random UUID string marks the request; this overload never adds the suffix, so
			// isReceiveTimeout reports true for it.
			UUID uuid = UUID.randomUUID();
			setExtend(KeyEnum.AppData_Key.getValue(), String.valueOf(uuid));
		}

		public static final String RECEIVE_TIMEOUT_SUFFIX = "-T";

		/**
		 * The flag is stored inverted: passing false appends "-T" and passing true leaves the
		 * plain UUID, which isReceiveTimeout reads back.
		 */
		public void setAppData(boolean receiveTimeout) {
			StringBuilder builder = new StringBuilder();
			UUID uuid = UUID.randomUUID();
			builder.append(uuid.toString());
			if (!receiveTimeout) {
				builder.append(RECEIVE_TIMEOUT_SUFFIX);
			}
			setExtend(KeyEnum.AppData_Key.getValue(), builder.toString());
		}

		public boolean isReceiveTimeout() {
			// If no AppData entry is set, getAppData returns null from the map and this call
			// throws NullPointerException.
			return !getAppData().endsWith(RECEIVE_TIMEOUT_SUFFIX);
		}

		public String getAppData() {
			return getExtend(KeyEnum.AppData_Key.getValue());
		}

		public long getAppDataLong() {
			long appDataLong = 0;
			try {
				// A UUID-style value is not numeric and yields 0, and a missing entry also gives 0
				// because parseLong(null) throws NumberFormatException; only a plain decimal entry
				// parses.
				appDataLong = Long.parseLong(getExtend(KeyEnum.AppData_Key.getValue()));
			} catch (NumberFormatException e) {
			}
			return appDataLong;
		}

		public void setVersion() {
			// The version comes from the SpdtVersion service, looked up through ServiceLocator on
			// each call.
			String version = ServiceLocator.of(SpdtVersion.class).getVersion();
			setExtend(KeyEnum.Version_Key.getValue(), version);
		}

		public String getVersion() {
			return getExtend(KeyEnum.Version_Key.getValue());
		}

		public void setChannel() {
			// The channel id is read using the application context held by BasicConfig.
			String channel = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
			setExtend(KeyEnum.Channel_Key.getValue(), channel);
		}

		public String getChannel() {
			return getExtend(KeyEnum.Channel_Key.getValue());
		}

		public void setHdid() {
			StatisticReporter2 reporter2 = CoreManagerBase.getCore(StatisticReporter2.class);
			// When the statistic core is unavailable no Hdid entry is written, and getHdid then
			// returns null.
			if (reporter2 != null) {
				setExtend(KeyEnum.Hdid_Key.getValue(), reporter2.getHdid());
			}
		}

		public String getHdid() {
			return getExtend(KeyEnum.Hdid_Key.getValue());
		}

		public void setAppId() {
			// The app id is taken from the current AppStore state on each call.
			setExtend(KeyEnum.AppID_Key.getValue(), AppStore.INSTANCE.getState().getAppId());
		}

		public String getAppId() {
			return getExtend(KeyEnum.AppID_Key.getValue());
		}

		public void setMPClientId() {
			YY2MPInfoAction yy2MPInfoAction = RepluginBridge.INSTANCE.getApi(YY2MPInfoAction.class);
			// Without the plugin API the MP client id is left unset; setMPVersion behaves the same
			// way.
			if (yy2MPInfoAction != null) {
				setExtend(KeyEnum.MP_ClientId.getValue(), yy2MPInfoAction.getMPInfo().getClientId());
			}
		}

		public String getMPClientId() {
			return getExtend(KeyEnum.MP_ClientId.getValue());
		}

		public void setMPDeviceId() {
			// Unlike the other MP setters, this one has no availability check and stores whatever
			// TelephonyUtils returns.
			setExtend(KeyEnum.MP_DeviceId.getValue(), TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
		}

		public String getMPDeviceId() {
			return getExtend(KeyEnum.MP_DeviceId.getValue());
		}

		public void setMPVersion() {
			YY2MPInfoAction yy2MPInfoAction = RepluginBridge.INSTANCE.getApi(YY2MPInfoAction.class);
			if (yy2MPInfoAction != null) {
				setExtend(KeyEnum.MP_Version.getValue(), yy2MPInfoAction.getMPInfo().getMpVersion());
			}
		}

		public String getMPVersion() {
			return getExtend(KeyEnum.MP_Version.getValue());
		}

		/**
		 * The trace id is stored as given, and a later call replaces it.
		 */
		public void setTraceId(String traceId) {
			setExtend(KeyEnum.Traceid_Key.getValue(), traceId);
		}

		public String getTraceId() {
			return getExtend(KeyEnum.Traceid_Key.getValue());
		}
	}
}

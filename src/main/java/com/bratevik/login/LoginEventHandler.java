/*
 * Decodes raw packets into message objects and passes each to the LoginImp given at construction.
 * Four uri values (40, 10002, 10005, 10006) have their own handlers, each building one fixed
 * message type. Any other uri is looked up in a table filled once in the constructor; the class
 * found there is created by reflection, unmarshalled from the packet and forwarded. A uri with no
 * entry is logged and dropped. A login reply on uri 40 with code 200 also reloads the LoginInfo
 * singleton before the reply is forwarded.
 */
package com.bratevik.login;

import android.util.SparseArray;

import com.bratevik.message.EventIdMapper;
import com.bratevik.log.Logger2;

/**
 * 登录事件处理器
 */
public class LoginEventHandler {
	private LoginImp sink;

	/**
	 * Maps a uri to the message class built for it; it is written only in the constructor. Each
	 * class needs an accessible no-argument constructor, or newInstance throws and the packet is
	 * only logged.
	 */
	private SparseArray<Class<? extends EventIdMapper.BaseMessage>> eventTypes = new SparseArray<Class<? extends EventIdMapper.BaseMessage>>();

	public LoginEventHandler(LoginImp sink) {
		this.sink = sink;

		// A repeated key would replace the earlier class. Entries for 40, 10002, 10005 or 10006
		// would never be reached, because the switch in onEvent handles those first.
		eventTypes.put(2, EventIdMapper.ProbeMessage.class);
		eventTypes.put(999, EventIdMapper.NetworkInfoMessage.class);

		eventTypes.put(10004, EventIdMapper.ClientTypeMessage.class);
		eventTypes.put(7, EventIdMapper.ConnectTypeMessage.class);

		eventTypes.put(8, EventIdMapper.DataBlobMessage.class);
		eventTypes.put(11, EventIdMapper.ChannelInfoRequest.class);
		eventTypes.put(29, EventIdMapper.ChannelInfoResponse.class);
		eventTypes.put(12, EventIdMapper.ChannelRecordsMessage.class);

		eventTypes.put(1000, EventIdMapper.StatusResponse.class);
		eventTypes.put(13, EventIdMapper.UserAuthMessage.class);
		eventTypes.put(15, EventIdMapper.UserMapListMessage.class);
		eventTypes.put(16, EventIdMapper.ChannelExtraMessage.class);
		eventTypes.put(17, EventIdMapper.ChannelJoinMessage.class);
		eventTypes.put(18, EventIdMapper.ChannelPositionMessage.class);
		eventTypes.put(19, EventIdMapper.BlobMessage.class);
		eventTypes.put(20, EventIdMapper.PingMessage.class);
		eventTypes.put(22, EventIdMapper.ResourceListMessage.class);
		eventTypes.put(23,
				EventIdMapper.SubscribeSidMessage.class);
		eventTypes.put(31, EventIdMapper.LongMapMessage.class);
		eventTypes.put(10011,
				EventIdMapper.ChannelMemberListMessage.class);
		eventTypes.put(32,
				EventIdMapper.TopSubscribeMessage.class);

		eventTypes.put(80,
				EventIdMapper.ChannelInfoMessage.class);
		eventTypes.put(81, EventIdMapper.ShortStatusMessage.class);
		eventTypes.put(6, EventIdMapper.TextNotice.class);
	}

	public void onEvent(int serviceID, int uri, byte[] pack) {
		switch (uri) {
		case 40:
			onLoginNgRes(serviceID, uri, pack);
			break;

		case 10002:
			onTransmitData(serviceID, uri, pack);
			break;

		case 10005:
			onPingSdkWithDataBinRes(serviceID, uri, pack);
			break;

		case 10006: // 汇报ap的rtt

			onReportApRtt(serviceID, uri, pack);
			break;

		// Only table-driven uri values reach here, and serviceID is not passed on.
		default:
			onEvent(uri, pack);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void onEvent(int uri, byte[] pack) {
		Class<? extends EventIdMapper.BaseMessage> msgClazz = null;
		try {
			msgClazz = eventTypes.get(uri);
			if (msgClazz == null) {
				Logger2.info("YYSDK", "LoginEventHandler::onEvent, invalid type=" + uri);
				return;
			}

			// Only InstantiationException and IllegalAccessException are caught below; anything
			// thrown by unmarshall or by a listener in sendEvent reaches the caller.
			EventIdMapper.BaseMessage msg = msgClazz.newInstance();
			msg.unmarshall(pack);

			sink.sendEvent(msg);

		} catch (InstantiationException e) {
			Logger2.info("YYSDK", "LoginEventHandler::onEvent, exception!!! type=" + uri);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Logger2.info("YYSDK", "LoginEventHandler::onEvent, exception!!! type=" + uri);
			e.printStackTrace();
		}
	}

	public void onLoginNgRes(int serviceID, int uri, byte[] pack) {
		EventIdMapper.RequestMessage requestMessage = new EventIdMapper.RequestMessage();
		requestMessage.unmarshall(pack);

		// The reply is forwarded whatever the code. Only 200 triggers the load, which runs first
		// so listeners already see the new session data.
		if (requestMessage.srvResCode == 200) {
			LoginInfo.getInstance().load();
		}

		sink.sendEvent(requestMessage);
	}

	public void onTransmitData(int serviceID, int uri, byte[] pack) {
		EventIdMapper.SecureBytesMessage transmitData = new EventIdMapper.SecureBytesMessage();
		transmitData.unmarshall(pack);

		sink.sendEvent(transmitData);
	}

	private void onPingSdkWithDataBinRes(int serviceID, int uri, byte[] pack) {
		EventIdMapper.ChannelQueryMessage msg = new EventIdMapper.ChannelQueryMessage();
		msg.unmarshall(pack);
		// Set after unmarshall, so the local receive time in milliseconds replaces any decoded
		// value; the log below prints it as resTime.
		msg.queryB = System.currentTimeMillis();

		// A null payload is logged as length 0.
		Logger2.info("YYSDK", new StringBuilder().append("LoginEventHandler::onPingSdkWithDataBinRes")
				.append(": ").append("reqTime:").append(msg.queryId).append(", ")
				.append("cppRecvTime:").append(msg.queryA).append(", ")
				.append("resTime:").append(msg.queryB).append(", ")
				.append("data len:").append((msg.queryData == null) ? 0 : msg.queryData.length).toString());

		sink.sendEvent(msg);
	}

	private void onReportApRtt(int serviceID, int uri, byte[] pack) {
		EventIdMapper.ChannelSettingsMessage msg = new EventIdMapper.ChannelSettingsMessage();
		msg.unmarshall(pack);

		sink.sendEvent(msg);
	}
}

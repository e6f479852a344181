package com.bratevik.login;

import android.util.SparseArray;

import com.bratevik.message.LoginEvent;
import com.bratevik.log.Logger2;

/**
 * 登录事件处理器
 */
public class LoginEventHandler {
	private LoginImp sink;

	private SparseArray<Class<? extends LoginEvent.BaseMessage>> eventTypes = new SparseArray<Class<? extends LoginEvent.BaseMessage>>();

	public LoginEventHandler(LoginImp sink) {
		this.sink = sink;

		eventTypes.put(2, LoginEvent.ProbeMessage.class);
		eventTypes.put(999, LoginEvent.NetworkInfoMessage.class);

		eventTypes.put(10004, LoginEvent.ClientTypeMessage.class);
		eventTypes.put(7, LoginEvent.ConnectTypeMessage.class);

		eventTypes.put(8, LoginEvent.DataBlobMessage.class);
		eventTypes.put(11, LoginEvent.ChannelInfoRequest.class);
		eventTypes.put(29, LoginEvent.ChannelInfoResponse.class);
		eventTypes.put(12, LoginEvent.ChannelRecordsMessage.class);

		eventTypes.put(1000, LoginEvent.StatusResponse.class);
		eventTypes.put(13, LoginEvent.UserAuthMessage.class);
		eventTypes.put(15, LoginEvent.UserMapListMessage.class);
		eventTypes.put(16, LoginEvent.ChannelExtraMessage.class);
		eventTypes.put(17, LoginEvent.ChannelJoinMessage.class);
		eventTypes.put(18, LoginEvent.ChannelPositionMessage.class);
		eventTypes.put(19, LoginEvent.BlobMessage.class);
		eventTypes.put(20, LoginEvent.PingMessage.class);
		eventTypes.put(22, LoginEvent.ResourceListMessage.class);
		eventTypes.put(23,
				LoginEvent.SubscribeSidMessage.class);
		eventTypes.put(31, LoginEvent.LongMapMessage.class);
		eventTypes.put(10011,
				LoginEvent.ChannelMemberListMessage.class);
		eventTypes.put(32,
				LoginEvent.TopSubscribeMessage.class);

		eventTypes.put(80,
				LoginEvent.ChannelInfoMessage.class);
		eventTypes.put(81, LoginEvent.ShortStatusMessage.class);
		eventTypes.put(6, LoginEvent.TextNotice.class);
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

		default:
			onEvent(uri, pack);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void onEvent(int uri, byte[] pack) {
		Class<? extends LoginEvent.BaseMessage> msgClazz = null;
		try {
			msgClazz = eventTypes.get(uri);
			if (msgClazz == null) {
				Logger2.info("YYSDK", "LoginEventHandler::onEvent, invalid type=" + uri);
				return;
			}

			LoginEvent.BaseMessage msg = msgClazz.newInstance();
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
		LoginEvent.RequestMessage requestMessage = new LoginEvent.RequestMessage();
		requestMessage.unmarshall(pack);

		if (requestMessage.requestA == 200) {
			LoginInfo.getInstance().load();
		}

		sink.sendEvent(requestMessage);
	}

	public void onTransmitData(int serviceID, int uri, byte[] pack) {
		LoginEvent.SecureBytesMessage transmitData = new LoginEvent.SecureBytesMessage();
		transmitData.unmarshal(pack);

		sink.sendEvent(transmitData);
	}

	private void onPingSdkWithDataBinRes(int serviceID, int uri, byte[] pack) {
		LoginEvent.ChannelQueryMessage msg = new LoginEvent.ChannelQueryMessage();
		msg.unmarshall(pack);
		msg.queryB = System.currentTimeMillis();

		Logger2.info("YYSDK", new StringBuilder().append("LoginEventHandler::onPingSdkWithDataBinRes")
				.append(": ").append("reqTime:").append(msg.queryId).append(", ")
				.append("cppRecvTime:").append(msg.queryA).append(", ")
				.append("resTime:").append(msg.queryB).append(", ")
				.append("data len:").append((msg.queryData == null) ? 0 : msg.queryData.length).toString());

		sink.sendEvent(msg);
	}

	private void onReportApRtt(int serviceID, int uri, byte[] pack) {
		LoginEvent.ChannelSettingsMessage msg = new LoginEvent.ChannelSettingsMessage();
		msg.unmarshall(pack);

		sink.sendEvent(msg);
	}
}

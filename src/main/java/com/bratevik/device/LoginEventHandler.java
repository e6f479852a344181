/*
 * Turns raw byte payloads into typed message objects and passes each one to a DeviceInfoManager
 * through dispatchEvent. onEvent chooses the handling by its nBytes argument. Four ids go to
 * dedicated handlers, and every other id is looked up in a table built in the constructor, then
 * instantiated reflectively. A login response with status 200 reloads the shared LoginInfo
 * singleton before it is dispatched, so listeners that read LoginInfo see the new values. The type
 * argument is passed along but no handler reads it.
 */
package com.bratevik.device;

import android.util.SparseArray;

import com.bratevik.facade.Messages;
import com.bratevik.log.Log2;

public class LoginEventHandler {

    private DeviceInfoManager callback;

    /**
     * Maps a message id to the class decoded for it; each class needs an accessible no-argument
     * constructor because onEvent creates it with newInstance, and none of the four ids switched
     * on in onEvent appear here.
     */
    private SparseArray<Class<? extends Messages.BaseMessage>> eventTypes = new SparseArray<>();

    public LoginEventHandler(DeviceInfoManager callback) {
        this.callback = callback;

        // Keys are written in hex while the class names carry the decimal value, e.g. 0x3e7 is 999
        // for Message999 and 0x2714 is 10004 for Message10004.
        eventTypes.put(0x2, Messages.Message2.class);
        eventTypes.put(0x3e7, Messages.Message999.class);
        eventTypes.put(0x2714, Messages.Message10004.class);
        eventTypes.put(0x7, Messages.Message7.class);
        eventTypes.put(0x8, Messages.Message8.class);
        eventTypes.put(0xb, Messages.Message11.class);
        eventTypes.put(0x1d, Messages.Message29.class);
        eventTypes.put(0xc, Messages.ChannelListResponse.class);
        eventTypes.put(0x3e8, Messages.Message1000.class);
        eventTypes.put(0xd, Messages.Message13.class);
        eventTypes.put(0xf, Messages.IMUInfoResponse.class);
        eventTypes.put(0x10, Messages.ProtoMessage.class);
        eventTypes.put(0x11, Messages.AddSListResponse.class);
        eventTypes.put(0x12, Messages.RemoveSListResponse.class);
        eventTypes.put(0x13, Messages.Message19.class);
        eventTypes.put(0x14, Messages.Message20.class);
        eventTypes.put(0x16, Messages.ChannelInfoListResponse.class);
        eventTypes.put(0x17, Messages.Message23.class);
        eventTypes.put(0x1f, Messages.Message31.class);
        eventTypes.put(0x271b, Messages.Message10011.class);
        eventTypes.put(0x20, Messages.Message32.class);
        eventTypes.put(0x50, Messages.Message80.class);
        eventTypes.put(0x51, Messages.Message81.class);
    }


    /**
     * Dispatches on nBytes, not on type: 0x28, 0x2712, 0x2715 and 0x2716 have their own handlers,
     * and anything else falls to the table lookup below.
     */
    public void onEvent(int type, int nBytes, byte[] aByte) {
        switch (nBytes) {
            case 0x28:
                handleLoginResponse(type, nBytes, aByte);
                break;
            case 0x2712:
                handleQueryResponse(type, nBytes, aByte);
                break;
            case 0x2715:
                handlePingResponse(type, nBytes, aByte);
                break;
            case 0x2716:
                handleSpecialResponse(type, nBytes, aByte);
                break;

            default:
                try {
                    // An id missing from the table is logged and dropped, so nothing reaches the
                    // callback for it.
                    Class<? extends Messages.BaseMessage> clazz = eventTypes.get(nBytes);
                    if (clazz == null) {
                        Log2.info("YYSDK", "LoginEventHandler::onEvent, invalid type=" + nBytes);
                        return;
                    }
                    // Only the two reflective exceptions are caught and logged; any exception
                    // thrown by unmarshall or dispatchEvent propagates to the caller.
                    Messages.BaseMessage msg = clazz.newInstance();
                    msg.unmarshall(aByte);
                    callback.dispatchEvent(msg);
                } catch (InstantiationException e) {
                    Log2.info("YYSDK", "LoginEventHandler::onEvent, exception!!! type=" + nBytes);
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    Log2.info("YYSDK", "LoginEventHandler::onEvent, exception!!! type=" + nBytes);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The reload happens before dispatch so LoginInfo is current when listeners react; a status
     * other than 200 is still dispatched but leaves LoginInfo untouched.
     */
    public void handleLoginResponse(int songid, int result, byte[] bytes) {
        Messages.LoginResponse loginResponseDispatchEvent = new Messages.LoginResponse();
        loginResponseDispatchEvent.unmarshall(bytes);
        if (loginResponseDispatchEvent.status == 200) {
            LoginInfo.getInstance().load();
        }
        callback.dispatchEvent(loginResponseDispatchEvent);
    }

    public void handleQueryResponse(int songid, int result, byte[] bytes) {
        Messages.QueryResponse queryResponse = new Messages.QueryResponse();
        // Decoded with parseFrom, unlike the other responses, which use unmarshall.
        queryResponse.parseFrom(bytes);
        callback.dispatchEvent(queryResponse);
    }

    private void handlePingResponse(int i, int result, byte[] aByte) {
        Messages.PingResponse dispatchEvent = new Messages.PingResponse();
        dispatchEvent.unmarshall(aByte);
        // resTime is the local wall clock at arrival, logged next to reqTime and cppRecvTime from
        // the payload; a null data array is logged as length 0.
        dispatchEvent.resTime = System.currentTimeMillis();

        Log2.info("YYSDK", "LoginEventHandler::onPingSdkWithDataBinRes: reqTime:" + dispatchEvent.reqTime + ", cppRecvTime:" + dispatchEvent.cppRecvTime + ", resTime:" + dispatchEvent.resTime + ", data len:" + (dispatchEvent.data == null ? 0 : dispatchEvent.data.length));
        callback.dispatchEvent(dispatchEvent);
    }

    private void handleSpecialResponse(int i, int result, byte[] aByte) {
        Messages.SpecialResponse specialResponse = new Messages.SpecialResponse();
        specialResponse.unmarshall(aByte);
        callback.dispatchEvent(specialResponse);
    }
}

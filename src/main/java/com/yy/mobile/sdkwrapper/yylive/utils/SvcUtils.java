/*
 * Static helpers that build a request object from ServerRequests and pass it to the service
 * returned by SignalManager.instance().getSvc(), looked up again on every call. Any exception
 * thrown while building or sending is caught and logged under the tag "SvcUtils" instead of being
 * propagated. The subscribe methods return nothing, and each sendData overload returns the
 * sequence number from sendRequest, or -1 when an exception occurred. No state is kept between
 * calls.
 */
package com.yy.mobile.sdkwrapper.yylive.utils;

import com.yy.mobile.util.log.MLog;
import com.bratevik.message.ServerRequests;
import com.bratevik.message.SignalManager;

public class SvcUtils {

    /**
     * 预订uids。
     */
    public static void subscribe(int... uids) {
        // Subscribing uses the V2 uid-array request while cancelling uses the plain one; varargs
        // means a call with no uids sends an empty array.
        try {
            ServerRequests.UidArrayRequestV2 uidArrayRequestV2 = new ServerRequests.UidArrayRequestV2(uids);
            SignalManager.instance().getSvc().sendRequest(uidArrayRequestV2);
        } catch (Exception e) {
            MLog.error("SvcUtils", "Subscribe error", e);
        }
    }

    /**
     * 取消预订。
     */
    public static void cancelSubscribe(int... uids) {
        try {
            ServerRequests.UidArrayRequest uidArrayRequest = new ServerRequests.UidArrayRequest(uids);
            SignalManager.instance().getSvc().sendRequest(uidArrayRequest);
        } catch (Exception e) {
            MLog.error("SvcUtils", "CancelSubscribe error", e);
        }
    }

    /**
     * 向uid发送消息。
     */
    public static int sendData(byte[] data, int cmd, long toUid) {
        // Stays -1 only if the constructor or sendRequest throws, which lets callers detect
        // failure.
        int seq = -1;
        try {
            ServerRequests.SendDataRequest sendDataRequest = new ServerRequests.SendDataRequest(cmd, toUid, data);
            seq = SignalManager.instance().getSvc().sendRequest(sendDataRequest);
        } catch (Exception e) {
            MLog.error("SvcUtils", "SendData error", e);
        }
        return seq;
    }

    /**
     * Same as the three-argument form, with appId added to the request.
     */
    public static int sendData(byte[] data, int cmd, long toUid, long appId) {
        int seq = -1;
        try {
            ServerRequests.SendDataRequest sendDataRequest = new ServerRequests.SendDataRequest(cmd, toUid, appId, data);
            seq = SignalManager.instance().getSvc().sendRequest(sendDataRequest);
        } catch (Exception e) {
            MLog.error("SvcUtils", "SendData error", e);
        }
        return seq;
    }

    /**
     * Also passes attachData and fromUid to the request constructor.
     */
    public static int sendData(byte[] data, int cmd, long toUid, long toAppId, byte[] attachData, long fromUid) {
        int seq = -1;
        try {
            ServerRequests.SendDataRequest sendDataRequest = new ServerRequests.SendDataRequest(cmd, toUid, toAppId, data, attachData, fromUid);
            seq = SignalManager.instance().getSvc().sendRequest(sendDataRequest);
        } catch (Exception e) {
            MLog.error("SvcUtils", "SendData error", e);
        }
        return seq;
    }

    /**
     * 向uid发送消息。
     */
    public static int sendData(byte[] data, int cmd, long toUid, long toAppId, byte[] attachData, long fromUid, byte[] destPlatAppIds) {
        // As in the other overloads, -1 is returned when building or sending throws.
        int seq = -1;
        try {
            ServerRequests.SendDataRequest sendDataRequest = new ServerRequests.SendDataRequest(cmd, toUid, toAppId, data, attachData, fromUid);
            seq = SignalManager.instance().getSvc().sendRequest(sendDataRequest);
        } catch (Exception e) {
            MLog.error("SvcUtils", "SendData error", e);
        }
        return seq;
    }
}

// Stand-in for the JNI entry of the native signal SDK (com.bratevik.jni.YYSdk), which no registry
// serves, and for the live signalling server behind it, which is not rebuilt. It answers from its
// own thread, as the engine would, and only from the live rooms of the stand-in content server's
// catalogue (the file named by the yoli.catalogue property, its "liveRooms") and the yoli.nickname
// property: the channel join, the service link's state, the ent video info query, the channel info
// query (with the room's channelMode) and the room's own chat line. Every other request is
// accepted and goes unanswered.
package com.bratevik.jni;

import android.util.SparseArray;

import com.bratevik.base.Marshallable;
import com.bratevik.base.SdkApi;
import com.bratevik.message.EventMessageMap;
import com.bratevik.message.EventMessages2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.protos.PMobcli;
import com.google.gson.Gson;
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.Uint16;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YYSdk {
    private final SdkApi mApi;
    private static volatile SdkApi sApi;
    private static ExecutorService sThread;

    /** The api receives the engine's callbacks. */
    public YYSdk(SdkApi api) {
        mApi = api;
    }

    /** Starts the engine's thread; from now on requests are taken and answered. */
    public void init(byte[] libPath) {
        synchronized (YYSdk.class) {
            if (sThread == null) {
                sThread = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "YYSdk");
                    t.setDaemon(true);
                    return t;
                });
            }
            sApi = mApi;
        }
    }

    public boolean isInit() {
        return sApi == mApi;
    }

    /** Nothing is cached: an empty answer. */
    public static byte[] queryInfo(int module, int type, long key) {
        return new byte[0];
    }

    /** Returns 0 once init has run (the request is taken), -1 before. */
    public static int sendRequest(int modType, int reqType, byte[] data) {
        synchronized (YYSdk.class) {
            SdkApi api = sApi;
            if (api == null) {
                return -1;
            }
            sThread.execute(() -> answer(api, modType, reqType, data));
        }
        return 0;
    }

    /** Returns 0: no local socket is open. */
    public static int getLocalSockPort() {
        return 0;
    }

    public static void DeInitSDK() {
        synchronized (YYSdk.class) {
            sApi = null;
            if (sThread != null) {
                sThread.shutdown();
                sThread = null;
            }
        }
    }

    /** Runs on the engine's thread. The requests are read as the tree's request classes write them. */
    private static void answer(SdkApi api, int modType, int reqType, byte[] data) {
        Marshallable in = new Marshallable();
        in.unmarshall(data);
        if (modType == 1 && reqType == 1) {
            join(api, in);
        } else if (modType == 1 && reqType == 15) {
            channelInfo(api, in, EventMessageMap.EventCodes.EVENT_10011);
        } else if (modType == 1 && reqType == 17) {
            in.popIntArray();
            in.popBool();
            in.popShortArray();
            channelInfo(api, in, EventMessageMap.EventCodes.EVENT_10015);
        } else if (modType == 4 && reqType == 2) {
            // The client subscribes its service apps over the link: the link is ready.
            Marshallable out = new Marshallable();
            out.pushInt(4);
            out.pushInt(EventMessages2.ConnectionStateResult.STATE_READY);
            out.pushInt(0);
            api.onEvent(4, 4, out.marshall());
        } else if (modType == 4 && reqType == 1) {
            entRequest(api, in);
        } else if (modType == 4 && reqType == 4) {
            chat(api, in);
        }
    }

    /** ActionRequest: the join result, JoinRes; a room the catalogue lacks is refused with 3000. */
    private static void join(SdkApi api, Marshallable in) {
        long topSid = in.popInt2Long();
        long subSid = in.popInt2Long();
        in.popInt();
        for (int n = in.popInt(); n > 0; n--) {
            in.popInt();
            in.popBytes();
        }
        in.popInt();
        String ctx = in.popString16();
        Room room = room(topSid);
        Marshallable out = header(ctx, topSid, room == null ? 0 : room.asid);
        out.pushBool(room != null);
        out.pushInt(room != null ? 200 : 3000);
        out.pushInt(room != null ? room.topSid : topSid);
        out.pushInt(room != null ? room.asid : 0);
        out.pushInt(room != null ? room.subSid : subSid);
        api.onEvent(1, 10001, out.marshall());
    }

    /**
     * The channel info queries, PingRequest15 (answered by ItemListAckRes, event 10011) and
     * IntArrayRequest (ItemListRes, 10015): one item, the room's channel, name, template and
     * mode (a ChannelInfo.ChannelMode name, sent as its ordinal, the value ChannelInfoUtils
     * reads; a room without one sends it empty, which keeps the client's mode).
     */
    private static void channelInfo(SdkApi api, Marshallable in, int event) {
        long topSid = in.popInt2Long();
        String ctx = in.popString16();
        Room room = room(topSid);
        if (room == null) {
            return;
        }
        Marshallable out = header(ctx, room.topSid, room.asid);
        out.pushInt(1);
        out.pushInt(5);
        out.pushInt(EventMessageMap.AttrMap.ATTR_KEY_257);
        out.pushBytes(String.valueOf(room.subSid).getBytes());
        out.pushInt(EventMessageMap.AttrMap.ATTR_KEY_262);
        out.pushBytes("0".getBytes());
        out.pushInt(EventMessageMap.AttrMap.ATTR_KEY_256);
        out.pushBytes(room.name.getBytes());
        out.pushInt(EventMessageMap.AttrMap.ATTR_KEY_8196);
        out.pushBytes(room.templateId.getBytes());
        out.pushInt(EventMessageMap.AttrMap.ATTR_KEY_275);
        out.pushBytes(room.channelMode == null ? new byte[0]
                : String.valueOf(ChannelInfo.ChannelMode.valueOf(room.channelMode).ordinal()).getBytes());
        api.onEvent(1, event, out.marshall());
    }

    /** SendDataRequest carrying an ent MobPacket: the video info query is answered with the room's ids. */
    private static void entRequest(SdkApi api, Marshallable in) {
        int app = in.popInt();
        in.popInt();
        in.popInt();
        PMobcli.MobPacket packet = new PMobcli.MobPacket();
        packet.unString(new PackBytes(in.popBytes32()));
        VideoList.QueryVideoInfoReq query = new VideoList.QueryVideoInfoReq();
        if (packet.head.uriMajor.intValue() != query.getMaxType().intValue()
                || packet.head.uriMinor.intValue() != query.getMinType().intValue()) {
            return;
        }
        query.unString(new PackBytes(packet.data));
        Room room = room(query.topcid);
        if (room == null) {
            return;
        }
        VideoList.QueryVideoInfoRsp rsp = new VideoList.QueryVideoInfoRsp();
        rsp.appid = query.appid;
        rsp.videoInfo = new VideoList.MobVideoInfo();
        rsp.videoInfo.appid = query.appid;
        rsp.videoInfo.actid = room.roomId;
        rsp.videoInfo.topcid = room.topSid;
        rsp.videoInfo.subcid = room.subSid;
        PMobcli.MobPacket reply = new PMobcli.MobPacket();
        reply.head.uriMajor = new Uint16(rsp.getMaxType().intValue());
        reply.head.uriMinor = new Uint16(rsp.getMinType().intValue());
        reply.head.extend.put(new Uint16(PMobcli.MobHead.KeyEnum.AppData_Key.getValue()), packet.head.getAppData());
        reply.head.setProtobufContentType();
        PackBytes bytes = new PackBytes();
        rsp.toString(bytes);
        reply.data = bytes.getBytes();
        reply.toString(bytes);
        Marshallable out = new Marshallable();
        out.pushInt(1);
        out.pushInt(app);
        out.pushBytes32(bytes.getBytes());
        api.onEvent(4, 1, out.marshall());
    }

    /** ChannelJoinRequest, a chat line: it comes back to the room as ChatMsgRes, with yoli.nickname. */
    private static void chat(SdkApi api, Marshallable in) {
        in.popInt();
        long topSid = in.popInt2Long();
        long subSid = in.popInt2Long();
        in.popInt();
        byte[] text = in.popBytes32();
        SparseArray<byte[]> extInfos = new SparseArray<>();
        for (int n = in.popInt(); n > 0; n--) {
            extInfos.put(in.popShort(), in.popBytes());
        }
        for (int n = in.popInt(); n > 0; n--) {
            in.popInt();
            in.popBytes();
        }
        String ctx = in.popString16();
        Room room = room(topSid);
        if (room == null) {
            return;
        }
        Marshallable out = header(ctx, room.topSid, room.asid);
        out.pushInt(subSid);
        out.pushInt(0);
        out.pushString16(System.getProperty("yoli.nickname", ""));
        out.pushBytes(text);
        out.pushInt(extInfos.size());
        for (int i = 0; i < extInfos.size(); i++) {
            out.pushInt(extInfos.keyAt(i));
            out.pushBytes(extInfos.valueAt(i));
        }
        api.onEvent(1, 3, out.marshall());
    }

    /** The head of every session event: context, top channel, its short id. */
    private static Marshallable header(String ctx, long topSid, long asid) {
        Marshallable out = new Marshallable();
        out.pushString16(ctx);
        out.pushInt(topSid);
        out.pushInt(asid);
        return out;
    }

    /** A live room of the catalogue, with the fields read here. */
    static class Room {
        String roomId;
        String name;
        String templateId;
        String channelMode;
        long topSid;
        long subSid;
        long asid;
    }

    static class Catalogue {
        List<Room> liveRooms;
    }

    /** The catalogue's room whose top channel is topSid, or null. */
    private static Room room(long topSid) {
        String file = System.getProperty("yoli.catalogue");
        if (file == null) {
            return null;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Catalogue catalogue = new Gson().fromJson(in, Catalogue.class);
            if (catalogue != null && catalogue.liveRooms != null) {
                for (Room room : catalogue.liveRooms) {
                    if (room.topSid == topSid) {
                        return room;
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("YYSdk: catalogue " + file + ": " + e);
        }
        return null;
    }
}

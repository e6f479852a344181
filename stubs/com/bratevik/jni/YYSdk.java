// Stand-in for the JNI entry of the native signal SDK (com.bratevik.jni.YYSdk), which no registry
// serves, and for the live signalling server behind it, which is not rebuilt. It answers from its
// own thread, as the engine would, and only from the stand-in content server's catalogue (the file
// named by the yoli.catalogue property: its "liveRooms" and "liveGifts"), the content server itself
// (yoli.server, for a login's code) and the yoli.nickname property: the login with a code, the
// channel join and the anchor's mic and stream info, the service link's state, the ent video info,
// popularity, gift config and gift queries, the channel info query (with the room's channelMode),
// the user info query and the room's own chat line. Every other request is accepted and goes
// unanswered.
package com.bratevik.jni;

import android.util.SparseArray;

import android.util.Base64;

import com.bratevik.base.Marshallable;
import com.bratevik.base.SdkApi;
import com.bratevik.message.EventIdMapper;
import com.bratevik.message.EventMessageMap;
import com.bratevik.message.EventMessages2;
import com.bratevik.message.MicMessages;
import com.bratevik.message.SignalProtocol;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.protos.EntMessageBase;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftProtocol;
import com.garvato.core.profile.UserProfileProtocol;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.nano.MessageNano;
import com.yy.c.b.proto.ChannelProto;
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList;
import com.yy.ent.mobile.heytap.popularity.server.msg.nano.HeyTapPopularity;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YYSdk {
    private final SdkApi mApi;
    private static volatile SdkApi sApi;
    private static ExecutorService sThread;
    /** The first live uid the server gives a partner account; each new account gets the next. */
    private static final long FIRST_UID = 1_000_000L;
    /** The live uid of each partner account (its open id) that signed in on this server. */
    private static final Map<String, Long> sUids = new HashMap<>();
    /** The user signed in on the link, or null (signed out). */
    private static volatile JsonObject sUser;
    /** The room the link joined last, or null. */
    private static volatile Room sRoom;
    /**
     * The app whose service link is ready (YYSdk.class: none), from its first subscribe until the
     * engine stops; the link is the app process's, and a test's new Application is a new process.
     */
    private static volatile Object sLinkApp = YYSdk.class;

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

    /** The mic queue of a catalogue room (module 1, type 1, by top channel): its anchor; else empty. */
    public static byte[] queryInfo(int module, int type, long key) {
        Room room = module == 1 && type == 1 ? room(key) : null;
        if (room == null || room.anchorUid == 0) {
            return new byte[0];
        }
        Marshallable out = new Marshallable();
        out.pushIntArray(new long[] {room.anchorUid});
        out.pushInt(0);
        return out.marshall();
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
            sLinkApp = YYSdk.class;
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
        if (modType == 0 && reqType == SignalProtocol.PropsBytesReq.TYPE_ID) {
            login(api, in);
        } else if (modType == 0 && reqType == SignalProtocol.SidListReq.TYPE_ID) {
            users(api, in);
        } else if (modType == 0 && reqType == SignalProtocol.EmptyAckReq.TYPE_ID) {
            sUser = null; // the logout
        } else if (modType == 1 && reqType == 1) {
            join(api, in);
        } else if (modType == 1 && reqType == 15) {
            channelInfo(api, in, EventMessageMap.EventCodes.EVENT_10011);
        } else if (modType == 1 && reqType == 17) {
            in.popIntArray();
            in.popBool();
            in.popShortArray();
            channelInfo(api, in, EventMessageMap.EventCodes.EVENT_10015);
        } else if (modType == 4 && reqType == 2 && sLinkApp != currentApp()) {
            // The app's first subscribe of its service apps opens the link, which goes ready once.
            sLinkApp = currentApp();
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
        if (room != null) {
            // the anchor is on the room's mic: the mic sync, whose queue the client reads with queryInfo
            sRoom = room;
            Marshallable mic = header("", room.topSid, room.asid);
            mic.pushInt(MicMessages.MicEventCodes.MIC_EVENT_4);
            mic.pushInt(room.topSid);
            api.onEvent(1, 10002, mic.marshall());
        }
    }

    /**
     * PropsBytesReq carrying an auth request: a login with a code (ThirdPartyLoginReq) is answered
     * as the engine does, with the LoginEvent and then the user's own info (event 11), from the
     * account that the content server gives for the code (v1/goauth2/getUserInfo). A code the
     * server does not know fails the login; other auth requests go unanswered.
     */
    private static void login(SdkApi api, Marshallable in) {
        JsonObject req = JsonParser.parseString(new String(in.popBytes32(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!"ThirdPartyLoginReq".equals(req.get("type").getAsString())) {
            return;
        }
        JsonObject account = null;
        try (Reader reply = new InputStreamReader(new URL(System.getProperty("yoli.server", "") + "v1/goauth2/getUserInfo?code="
                + URLEncoder.encode(req.get("tokenId").getAsString(), "UTF-8")).openStream(), StandardCharsets.UTF_8)) {
            account = JsonParser.parseReader(reply).getAsJsonObject();
        } catch (Exception e) {
            System.err.println("YYSdk: login: " + e);
        }
        JsonObject event = new JsonObject();
        event.addProperty("type", "LoginEvent");
        event.addProperty("context", req.get("context").getAsString());
        event.addProperty("uiAction", account == null ? 1 : 0);
        if (account == null) {
            event.addProperty("description", "the code is not valid");
        } else {
            long uid;
            synchronized (sUids) {
                uid = sUids.computeIfAbsent(account.get("openId").getAsString(), id -> FIRST_UID + sUids.size());
            }
            account.addProperty("uid", uid);
            event.addProperty("uid", String.valueOf(uid));
            event.addProperty("yyid", String.valueOf(uid));
            JsonObject third = new JsonObject();
            third.addProperty("uid", account.get("openId").getAsString());
            third.addProperty("nickname", account.get("nickname").getAsString());
            third.addProperty("accessToken", account.get("accessToken").getAsString());
            event.add("thirdPartyInfo", third);
        }
        Marshallable out = new Marshallable();
        out.pushString16("");
        out.pushInt(EventIdMapper.RequestMessage.TYPE_4);
        out.pushInt(0);
        out.pushBytes32(event.toString().getBytes(StandardCharsets.UTF_8));
        out.pushInt(0);
        api.onEvent(0, 40, out.marshall());
        if (account == null) {
            return;
        }
        sUser = account;
        Marshallable info = new Marshallable();
        info.pushString16("");
        info.pushInt(1);
        info.pushInt(EventIdMapper.ChannelInfo2.ATTR_1);
        info.pushInt(account.get("uid").getAsLong());
        info.pushInt(1);
        info.pushInt(EventIdMapper.ChannelInfo2.ATTR_100);
        info.pushBytes(account.get("nickname").getAsString().getBytes(StandardCharsets.UTF_8));
        api.onEvent(0, 11, info.marshall());
    }

    /** SidListReq, the user info query: the catalogue's anchors and the signed-in user among the uids (event 15). */
    private static void users(SdkApi api, Marshallable in) {
        in.popBool();
        long[] uids = in.popIntArray2Long();
        for (int n = in.popInt(); n > 0; n--) {
            in.popBytes();
        }
        String ctx = in.popString16();
        List<Map<String, String>> users = new ArrayList<>();
        JsonObject user = sUser;
        for (long uid : uids) {
            Room room = anchor(uid);
            Map<String, String> props = new HashMap<>();
            if (room != null) {
                props.put("nick", room.anchorName);
                props.put("custom_logo", room.anchorAvatar);
                props.put("hd_logo_100", room.anchorAvatar);
            } else if (user != null && user.get("uid").getAsLong() == uid) {
                props.put("nick", user.get("nickname").getAsString());
            } else {
                continue;
            }
            props.put("id", String.valueOf(uid));
            users.add(props);
        }
        Marshallable out = new Marshallable();
        out.pushString16(ctx);
        out.pushInt(0);
        out.pushInt(users.size());
        for (Map<String, String> props : users) {
            out.pushInt(props.size());
            for (Map.Entry<String, String> prop : props.entrySet()) {
                out.pushString16(prop.getKey());
                out.pushBytes((prop.getValue() == null ? "" : prop.getValue()).getBytes(StandardCharsets.UTF_8));
            }
        }
        api.onEvent(0, 15, out.marshall());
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

    /**
     * SendDataRequest carrying an ent MobPacket: the video info query (the room's ids), an
     * anchor's profile query (a signed anchor, live in the room), the popularity query (the popularity of the anchor's room, else of the room joined), the gift
     * config query (the catalogue's liveGifts on module 1's shelf, their icons in the content
     * server's live/gifts.xml) and a paid gift, which is answered unpaid (result 1, the balance is
     * short), as a billing stand-in does.
     */
    private static void entRequest(SdkApi api, Marshallable in) {
        int app = in.popInt();
        in.popInt();
        in.popInt();
        PMobcli.MobPacket packet = new PMobcli.MobPacket();
        packet.unString(new PackBytes(in.popBytes32()));
        if (packet.head.uriMajor.intValue() == ChannelProto.ChannelStreamsQueryRequest.max
                && packet.head.uriMinor.intValue() == ChannelProto.ChannelStreamsQueryRequest.min) {
            streams(api, app, packet);
            return;
        }
        PackBytes body = new PackBytes(packet.data);
        PackBytes bytes = new PackBytes();
        TypeRangeProvider rsp;
        if (is(packet, new VideoList.QueryVideoInfoReq())) {
            VideoList.QueryVideoInfoReq query = new VideoList.QueryVideoInfoReq();
            query.unString(body);
            Room room = room(query.topcid);
            if (room == null) {
                return;
            }
            VideoList.QueryVideoInfoRsp info = new VideoList.QueryVideoInfoRsp();
            info.appid = query.appid;
            info.videoInfo = new VideoList.MobVideoInfo();
            info.videoInfo.appid = query.appid;
            info.videoInfo.actid = room.roomId;
            info.videoInfo.topcid = room.topSid;
            info.videoInfo.subcid = room.subSid;
            info.toString(bytes);
            rsp = info;
        } else if (is(packet, new HeyTapPopularity.PopularityReq())) {
            HeyTapPopularity.PopularityReq query = new HeyTapPopularity.PopularityReq();
            query.unString(body);
            Room room = anchor(query.aid) != null ? anchor(query.aid) : sRoom;
            if (room == null) {
                return;
            }
            HeyTapPopularity.PopularityResp popularity = new HeyTapPopularity.PopularityResp();
            popularity.popularity = room.popularity;
            popularity.toString(bytes);
            rsp = popularity;
        } else if (is(packet, new UserProfileProtocol.ProfileQueryReq())) {
            Room room = anchor(new PacketReader(packet.data).popUint32().longValue());
            if (room == null) {
                return;
            }
            Map<String, String> profile = new HashMap<>();
            profile.put("uid", String.valueOf(room.anchorUid));
            profile.put("anchorName", room.anchorName);
            profile.put("topCid", String.valueOf(room.topSid));
            profile.put("subCid", String.valueOf(room.subSid));
            profile.put("isliving", "1");
            PacketWriter out = new PacketWriter();
            out.push(new Uint32(0));
            out.push(new Uint32(1)); // a signed anchor
            Marshaller.marshalMapStringString(out, profile);
            Marshaller.marshalMapStringString(out, new HashMap<>());
            bytes.setBytes(out.toBytes());
            rsp = new UserProfileProtocol.ProfileQueryRsp();
        } else if (is(packet, new GiftProtocol.GetGiftConfigReq())) {
            PacketReader query = new PacketReader(packet.data);
            query.popUint32();
            Map<String, String> extend = new HashMap<>();
            ProtoUnmarshaller.unmarshalMapStringString(query, extend);
            List<String> shelf = new ArrayList<>();
            for (Gift gift : catalogue().liveGifts) {
                JsonObject info = new JsonObject();
                info.addProperty("gift_id", gift.id);
                info.addProperty("name", gift.name);
                info.addProperty("price", gift.price);
                info.addProperty("icon_mob", gift.id);
                shelf.add(Base64.encodeToString(info.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            Map<String, String> reply = new HashMap<>();
            reply.put("moduleId", extend.get("moduleId"));
            PacketWriter out = new PacketWriter();
            out.push(System.getProperty("yoli.server", "") + "live/gifts.xml");
            Marshaller.marshalColString(out, shelf);
            Marshaller.marshalMapStringString(out, reply);
            bytes.setBytes(out.toBytes());
            rsp = new GiftProtocol.GetGiftConfigRsp();
        } else if (is(packet, new GiftProtocol.SendGiftReq())) {
            PacketReader gift = new PacketReader(packet.data);
            PacketWriter out = new PacketWriter();
            out.push(GiftProtocol.SendGiftRsp.CODE_1);
            out.push(gift.popUint32()); // type
            out.push(gift.popUint32()); // num
            out.push(gift.popUint32()); // fromId
            Uint32 toId = gift.popUint32();
            out.push(toId);
            out.push(toId);
            gift.popUint32();
            gift.popString();
            out.push(gift.popString()); // toName
            out.push(new Uint32(0));
            Marshaller.marshalMapStringString(out, new HashMap<>());
            Marshaller.marshalMapStringString(out, new HashMap<>());
            bytes.setBytes(out.toBytes());
            rsp = new GiftProtocol.SendGiftRsp();
        } else {
            return;
        }
        PMobcli.MobPacket reply = new PMobcli.MobPacket();
        reply.head.uriMajor = new Uint16(rsp.getMaxType().intValue());
        reply.head.uriMinor = new Uint16(rsp.getMinType().intValue());
        reply.head.extend.put(new Uint16(PMobcli.MobHead.KeyEnum.AppData_Key.getValue()), packet.head.getAppData());
        if (rsp instanceof EntMessageBase) {
            reply.head.setProtobufContentType();
        }
        reply.data = bytes.getBytes();
        reply.toString(bytes);
        Marshallable out = new Marshallable();
        out.pushInt(1);
        out.pushInt(app);
        out.pushBytes32(bytes.getBytes());
        api.onEvent(4, 1, out.marshall());
    }

    /**
     * The live kit's stream info query (ChannelStreamsQueryRequest): a catalogue room's anchor
     * streams, as the viewers' video (level 3) of the anchorUid on mic 0, 1280x720, named by the
     * room's streamUrl, its layout the anchor alone. A room without an anchor goes unanswered.
     */
    private static void streams(SdkApi api, int app, PMobcli.MobPacket packet) {
        ChannelProto.ChannelStreamsQueryRequest query = new ChannelProto.ChannelStreamsQueryRequest();
        try {
            MessageNano.mergeFrom(query, packet.data);
        } catch (Exception e) {
            return;
        }
        Room room = room(query.cid & 0xFFFFFFFFL);
        if (room == null || room.anchorUid == 0) {
            return;
        }
        JsonObject layout = new JsonObject();
        layout.addProperty("uid", room.anchorUid);
        layout.addProperty("mic", 0);
        layout.addProperty("x", 0);
        layout.addProperty("y", 0);
        layout.addProperty("w", 1280);
        layout.addProperty("h", 720);
        JsonObject video = new JsonObject();
        video.addProperty("rate", 1500);
        video.addProperty("encoderType", 100);
        video.addProperty("width", 1280);
        video.addProperty("height", 720);
        video.addProperty("fps", 24);
        video.add("layout", new Gson().toJsonTree(new JsonObject[] {layout}));
        ChannelProto.StreamInfo2 stream = new ChannelProto.StreamInfo2();
        stream.appid = query.appid;
        stream.uid = (int) room.anchorUid;
        stream.type = 2;
        stream.level = 3;
        stream.streamName = room.streamUrl;
        stream.json = video.toString();
        ChannelProto.ChannelStreamsQueryResponse streams = new ChannelProto.ChannelStreamsQueryResponse();
        streams.streamInfo = new ChannelProto.ChannelStreamInfo();
        streams.streamInfo.version = 1;
        streams.streamInfo.streamInfos = new ChannelProto.StreamInfo2[] {stream};
        PMobcli.MobPacket reply = new PMobcli.MobPacket();
        reply.head.uriMajor = new Uint16(ChannelProto.ChannelStreamsQueryResponse.max);
        reply.head.uriMinor = new Uint16(ChannelProto.ChannelStreamsQueryResponse.min);
        reply.head.extend.put(new Uint16(PMobcli.MobHead.KeyEnum.AppData_Key.getValue()), packet.head.getAppData());
        reply.data = MessageNano.toByteArray(streams);
        PackBytes bytes = new PackBytes();
        reply.toString(bytes);
        Marshallable out = new Marshallable();
        out.pushInt(1);
        out.pushInt(app);
        out.pushBytes32(bytes.getBytes());
        api.onEvent(4, 1, out.marshall());
    }

    /** Whether the packet is a request of the given type (its uri). */
    private static boolean is(PMobcli.MobPacket packet, TypeRangeProvider type) {
        return packet.head.uriMajor.intValue() == type.getMaxType().intValue()
                && packet.head.uriMinor.intValue() == type.getMinType().intValue();
    }

    /**
     * ChannelJoinRequest, a chat line: it comes back to the room as ChatMsgRes, from the signed-in
     * user (uid and nickname), else with uid 0 and yoli.nickname.
     */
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
        JsonObject user = sUser;
        Marshallable out = header(ctx, room.topSid, room.asid);
        out.pushInt(subSid);
        out.pushInt(user == null ? 0 : user.get("uid").getAsLong());
        out.pushString16(user == null ? System.getProperty("yoli.nickname", "") : user.get("nickname").getAsString());
        out.pushBytes(text);
        out.pushInt(extInfos.size());
        for (int i = 0; i < extInfos.size(); i++) {
            out.pushInt(extInfos.keyAt(i));
            out.pushBytes(extInfos.valueAt(i));
        }
        api.onEvent(1, 3, out.marshall());
    }

    /** The process's Application (ActivityThread.currentApplication, hidden from the SDK's stubs). */
    private static Object currentApp() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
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
        String streamUrl;
        long topSid;
        long subSid;
        long asid;
        long anchorUid;
        String anchorName;
        String anchorAvatar;
        int popularity;
    }

    /** A gift of the catalogue's liveGifts. */
    static class Gift {
        int id;
        String name;
        int price;
    }

    static class Catalogue {
        List<Room> liveRooms = new ArrayList<>();
        List<Gift> liveGifts = new ArrayList<>();
    }

    /** The catalogue (empty when it is not set or can't be read). */
    private static Catalogue catalogue() {
        String file = System.getProperty("yoli.catalogue");
        Catalogue catalogue = null;
        if (file != null) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                catalogue = new Gson().fromJson(in, Catalogue.class);
            } catch (Exception e) {
                System.err.println("YYSdk: catalogue " + file + ": " + e);
            }
        }
        return catalogue == null ? new Catalogue() : catalogue;
    }

    /** The catalogue's room whose top channel is topSid, or null. */
    private static Room room(long topSid) {
        for (Room room : catalogue().liveRooms) {
            if (room.topSid == topSid) {
                return room;
            }
        }
        return null;
    }

    /** The catalogue's room of the anchor with this uid, or null. */
    private static Room anchor(long uid) {
        for (Room room : catalogue().liveRooms) {
            if (room.anchorUid == uid && uid != 0) {
                return room;
            }
        }
        return null;
    }
}

// Stand-in for the live hosts (LiveDomains' uzone and gzone hosts, and the live SDK's data host
// that Env.initUriDomains names): the live tab's list, follows, the anchor page, the live module's
// room, the balance, the recharge amounts, orders, bill list, grade and a task's experience, the
// nickname, the live sign-in's code and its exchange, the gift config file, the slip channel list
// and the room's switches, answered from the catalogue's liveRooms, liveGifts and other live keys
// and from earlier posts.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.heytap.live.base.RequestSigner;
import com.heytap.live.pb.PbAnchorProfile;
import com.heytap.live.pb.PbAnchorReplayList;
import com.heytap.live.pb.PbCustomPay;
import com.heytap.live.pb.PbFollowList;
import com.heytap.live.pb.PbFollowStatus;
import com.heytap.live.pb.PbGetBalance;
import com.heytap.live.pb.PbGetOrder;
import com.heytap.live.pb.PbLiveRoom;
import com.heytap.live.pb.PbLiveRoomContentAudit;
import com.heytap.live.pb.PbLiveRoomDetail;
import com.heytap.live.pb.PbModifyUsername;
import com.heytap.live.pb.PbPopupWindow;
import com.heytap.live.pb.PbUpGradeCallback;
import com.heytap.live.pb.PbUserFollowResult;
import com.heytap.live.pb.PbUserSigResult;
import com.heytap.live.pb.PbUsercode;
import com.heytap.live.pb.PbUserVerified;
import com.heytap.live.pb.PbUsergrade;
import com.heytap.yolilivetab.base.SignUtils;
import com.heytap.yolilivetab.pb.PbLiveRoomList;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The live endpoints. A liveRooms entry is one anchor's room: roomId, topSid, subSid, name,
 * templateId and channelMode (the channel, as the signalling stand-in reads it), title, cover,
 * streamUrl, anchorUid, anchorName, anchorAvatar, anchorSex, popularity, fans, introduction,
 * and replays (id, title, cover, url, duration and time, in seconds). The top-level liveBalance
 * is the user's balance, liveSwitches the switch items by typeKey, liveRecharge the recharge page's
 * amounts (in fen), liveJournal the user's bill list ([{time (s), amount, desc}]) and liveGrade the
 * user's grade ({grade, exp, current and next: the experience that the grade and the next start
 * at; tasks: the experience each task, by its name, earns once a day}). Follows and nicknames are kept per session (the session query parameter that the login
 * interceptor adds), and orders by their id.
 */
final class LiveEndpoints {

    private static final int PAGE = 10;
    /** The follow request's value that follows; others unfollow. */
    private static final String FOLLOW = "1";
    private static final int REPLAY = 3;
    /** The content audit's state that lets a chat line be sent, and one that refuses it. */
    private static final int AUDIT_PASSED = 3;
    private static final int AUDIT_REFUSED = 2;
    /** The data type that asks for a JSON answer. */
    private static final String JSON = "json";

    private LiveEndpoints() {
    }

    static void register(ContentServer server) {
        server.on("GET", "v1/ulist/getList", request -> {
            JsonArray rooms = server.list("liveRooms");
            int offset = Math.max(0, request.intParam("offset", 0));
            PbLiveRoomList.Data.Builder data = PbLiveRoomList.Data.newBuilder().setModuleId("live");
            Set<String> followed = follows(server, request);
            for (int i = offset; i < rooms.size() && i < offset + PAGE; i++) {
                data.addLiveRooms(room(rooms.get(i).getAsJsonObject(), followed));
            }
            data.setOffset(Math.min(rooms.size(), offset + PAGE));
            data.setTimeline((int) (System.currentTimeMillis() / 1000));
            return ContentServer.pb(PbLiveRoomList.LiveRoomList.newBuilder().setCode(0).setData(data).build());
        });
        server.on("GET", "v1/ulist/getPopupWindows", request -> {
            // the first room is recommended to a new device after a minute, 5 s to decide
            PbPopupWindow.popupWindow.PopupWindowBuilder popup = PbPopupWindow.popupWindow.newBuilder().setCode(0);
            JsonArray rooms = server.list("liveRooms");
            if (rooms.size() > 0) {
                JsonObject first = rooms.get(0).getAsJsonObject();
                popup.setData((PbPopupWindow.Data) PbPopupWindow.Data.newBuilder()
                        .setLiveRoom(room(first, follows(server, request)))
                        .setEnterDesc(text(first, "title"))
                        .setNewUserInterval(60).setOldUserInterval(60).setCountdown(5).build());
            }
            return ContentServer.pb(popup.build());
        });
        server.on("GET", "v2/uroom/getFollowList", request -> {
            Set<String> followed = follows(server, request);
            List<JsonObject> rooms = new ArrayList<>();
            synchronized (followed) {
                for (String uid : followed) {
                    JsonObject room = roomOf(server, uid);
                    if (room != null) {
                        rooms.add(0, room); // the latest follow first
                    }
                }
            }
            return followList(rooms, followed);
        });
        server.on("GET", "v1/uroom/getRecAnchorList", request -> {
            Set<String> followed = follows(server, request);
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement room : server.list("liveRooms")) {
                if (!followed.contains(text(room.getAsJsonObject(), "anchorUid"))) {
                    rooms.add(room.getAsJsonObject());
                }
            }
            return followList(rooms, followed);
        });
        server.on("POST", "v1/uroom/follow", request -> {
            // the anchors named in kvs
            Set<String> followed = follows(server, request);
            boolean done = false;
            for (JsonElement kv : JsonParser.parseString(request.param("kvs", "[]")).getAsJsonArray()) {
                String uid = text(kv.getAsJsonObject(), "anchorId");
                if (roomOf(server, uid) == null) {
                    continue;
                }
                if (FOLLOW.equals(request.param("value"))) {
                    followed.add(uid);
                } else {
                    followed.remove(uid);
                }
                done = true;
            }
            return ContentServer.pb(PbUserFollowResult.UserFollowResult.newBuilder().setResult(done).build());
        });
        server.on("GET", "v1/uroom/getFollowStatus", request -> {
            Set<String> followed = follows(server, request);
            PbFollowStatus.FollowStatus.Builder status = PbFollowStatus.FollowStatus.newBuilder();
            String uid = request.param("anchorId", "");
            status.addFollowStatus(PbFollowStatus.AnchorStatus.newBuilder()
                    .setAnchorId(uid).setStatus(followed.contains(uid)).build());
            return ContentServer.pb(status.build());
        });
        server.on("GET", "v1/uroom/getAnchorProfile", request -> {
            JsonObject room = roomOf(server, request.param("anchorId"));
            if (room == null) {
                return ContentServer.error(404, "no such anchor");
            }
            return ContentServer.pb(PbAnchorProfile.AnchorProfile.newBuilder().setCode(0)
                    .setData(PbAnchorProfile.Data.newBuilder().setLiveRoom(room(room, follows(server, request))).build())
                    .build());
        });
        server.on("GET", "v1/uroom/getReplayList", request -> {
            JsonObject room = roomOf(server, request.param("anchorId"));
            if (room == null) {
                return ContentServer.error(404, "no such anchor");
            }
            JsonArray replays = room.has("replays") ? room.getAsJsonArray("replays") : new JsonArray();
            int offset = Math.max(0, request.intParam("replayOffset", 0));
            PbAnchorReplayList.Data.DataBuilder data = PbAnchorReplayList.Data.newBuilder().setSize(PAGE);
            for (int i = offset; i < replays.size() && i < offset + PAGE; i++) {
                data.addLiveRooms(replay(room, replays.get(i).getAsJsonObject()));
            }
            data.setReplayOffset(Math.min(replays.size(), offset + PAGE));
            return ContentServer.pb(PbAnchorReplayList.AnchorReplayList.newBuilder().setCode(0).setData((PbAnchorReplayList.Data) data.build()).build());
        });
        server.on("GET", "v1/uroom/getLiveRoomInfo", request -> {
            JsonObject room = roomOf(server, request.param("anchorId"));
            if (room == null) {
                return ContentServer.error(404, "no such anchor");
            }
            return ContentServer.pb(PbLiveRoomDetail.LiveRoomDetail.newBuilder().setCode(0)
                    .setData(PbLiveRoomDetail.Data.newBuilder().setLiveRoom(room(room, follows(server, request))).build())
                    .build());
        });
        server.on("GET", "v1/uroom/contentAudit", request -> {
            boolean passed = !request.param("content", "").trim().isEmpty();
            return ContentServer.pb(PbLiveRoomContentAudit.LiveRoomContentAudit.newBuilder().setCode(0)
                    .setData(PbLiveRoomContentAudit.Data.newBuilder().setAuditState(passed ? AUDIT_PASSED : AUDIT_REFUSED)
                            .setType(0).setDesc(passed ? "" : "empty").build())
                    .build());
        });
        server.on("GET", "v2/uroom/generateUserSig", request -> {
            String userId = request.param("userId", "");
            return ContentServer.pb(PbUserSigResult.UserSigResult.newBuilder().setCode(0)
                    .setData((PbUserSigResult.Data) PbUserSigResult.Data.newBuilder().setUserSig(md5(userId + ":" + request.param("timestamp", ""))).build())
                    .build());
        });
        server.on("GET", "v1/goauth2/getCode", request -> {
            // the live sign-in's code for the signed-in session, the same for the session's life
            String session = request.param("session", "");
            if (session.isEmpty()) {
                return ContentServer.error(401, "not signed in");
            }
            Map<String, String> codes = server.state("live.codes", ConcurrentHashMap::new);
            return ContentServer.pb(PbUsercode.UserCode.newBuilder().setCode(0).setMsg("")
                    .setData((PbUsercode.Data) PbUsercode.Data.newBuilder()
                            .setCode(codes.computeIfAbsent(session, key -> UUID.randomUUID().toString())).build())
                    .build());
        });
        ContentServer.Handler balance = request -> {
            // signed over the nonce, system id and data type: the live tab's query (BalanceHelper, a
            // POST) with SignUtils' key, the gift panel's and the pay page's (PayParams, a GET) with
            // RequestSigner's; the pay page asks for JSON
            Function<Map<String, Object>, String> signer = "GET".equals(request.method) ? RequestSigner::sign : SignUtils::signPb;
            if (!signed(request, signer, "nonce", "systemId", "f")) {
                return ContentServer.error(401, "bad sign");
            }
            String amount = String.valueOf(server.catalogue().has("liveBalance") ? server.catalogue().get("liveBalance").getAsLong() : 0);
            String timestamp = String.valueOf(System.currentTimeMillis());
            Map<String, Object> answer = new HashMap<>();
            answer.put("amount", amount);
            answer.put("nonce", request.param("nonce"));
            answer.put("timestamp", timestamp);
            String sign = signer.apply(answer);
            if (JSON.equals(request.param("f"))) {
                answer.put("sign", sign);
                return server.json(result(answer));
            }
            return ContentServer.pb(PbGetBalance.UserAssetAmount.newBuilder().setCode(0)
                    .setData((PbGetBalance.Data) PbGetBalance.Data.newBuilder().setAmount(amount).setNonce(request.param("nonce"))
                            .setTimestamp(timestamp).setSign(sign).build())
                    .build());
        };
        server.on("POST", "v1/groom/getAssetAmount", balance);
        server.on("GET", "v1/groom/getAssetAmount", balance);
        server.on("GET", "v1/gsetting/getSettingConfig", request -> {
            // the recharge page's amounts, in fen
            PbCustomPay.Data.DataBuilder data = PbCustomPay.Data.newBuilder();
            long now = System.currentTimeMillis() / 1000;
            JsonArray amounts = server.list("liveRecharge");
            for (int i = 0; i < amounts.size(); i++) {
                data.addCharge((PbCustomPay.Charge) PbCustomPay.Charge.newBuilder().setId(i + 1)
                        .setAmount(amounts.get(i).getAsInt()).setCreateTime(now).setUpdateTime(now).build());
            }
            return ContentServer.pb(PbCustomPay.SettingConfig.newBuilder().setCode(0).setMsg("")
                    .setData((PbCustomPay.Data) data.build()).build());
        });
        server.on("GET", "v1/groom/getPaymentInfo", request -> {
            // an order for the price asked (fen), kept by its id; the pay app that would take it
            // answers unpaid, so the balance stays
            if (!signed(request, RequestSigner::sign, "price", "productName", "productDesc", "nonce", "systemId", "f")) {
                return ContentServer.error(401, "bad sign");
            }
            int price = request.intParam("price", 0);
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", UUID.randomUUID().toString().replace("-", ""));
            order.put("price", String.valueOf(price));
            order.put("productName", request.param("productName", ""));
            order.put("productDesc", request.param("productDesc", ""));
            order.put("nonce", request.param("nonce"));
            String sign = RequestSigner.sign(order);
            order.put("session", request.param("session", ""));
            Map<String, Map<String, Object>> orders = server.state("live.orders", ConcurrentHashMap::new);
            orders.put((String) order.get("orderId"), order);
            return ContentServer.pb(PbGetOrder.PaymentInfo.newBuilder().setData(PbGetOrder.Data.newBuilder()
                    .setOrderId((String) order.get("orderId")).setPrice(price).setProductName((String) order.get("productName"))
                    .setProductDesc((String) order.get("productDesc")).setNonce(request.param("nonce")).setSign(sign)
                    .build()).build());
        });
        server.on("GET", "v1/groom/getAssetJournal", request -> {
            // the pay page's bill list, in JSON: the catalogue's liveJournal entries since timeline (s)
            if (!signed(request, RequestSigner::sign, "nonce", "systemId", "f")) {
                return ContentServer.error(401, "bad sign");
            }
            long since = request.intParam("timeline", 0);
            List<JsonElement> entries = new ArrayList<>();
            for (JsonElement entry : server.list("liveJournal")) {
                if (number(entry.getAsJsonObject(), "time") >= since) {
                    entries.add(entry);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", entries);
            return server.json(result(data));
        });
        server.on("GET", "v1/groom/getUserGrade", request -> {
            // the signed-in user's grade and experience (the catalogue's liveGrade), in JSON for the
            // level page, else in protobuf
            if (!signed(request, RequestSigner::sign, "timestamp", "nonce", "systemId", "f")) {
                return ContentServer.error(401, "bad sign");
            }
            JsonObject account = sessions(server).get(request.param("session", ""));
            if (account == null) {
                return ContentServer.error(401, "not signed in");
            }
            JsonObject grade = server.catalogue().has("liveGrade") ? server.catalogue().getAsJsonObject("liveGrade") : new JsonObject();
            long timestamp = System.currentTimeMillis();
            if (JSON.equals(request.param("f"))) {
                Map<String, Object> exp = new LinkedHashMap<>();
                exp.put("userId", text(account, "uid"));
                exp.put("grade", number(grade, "grade"));
                exp.put("exp", number(grade, "exp"));
                exp.put("current", Collections.singletonMap("minEXP", number(grade, "current")));
                exp.put("next", Collections.singletonMap("minEXP", number(grade, "next")));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("timestamp", timestamp);
                data.put("exp", Collections.singletonList(exp));
                return server.json(result(data));
            }
            return ContentServer.pb(PbUsergrade.UserGrade.newBuilder().setData(PbUsergrade.GradeData.newBuilder()
                    .setTimestamp(timestamp).addExp(PbUsergrade.Exp.newBuilder().setUserId(text(account, "uid"))
                            .setGrade((int) number(grade, "grade")).setExp(number(grade, "exp"))
                            .setCurrent(PbUsergrade.GradeLevel.newBuilder().setMinEXP(number(grade, "current")).build())
                            .setNext(PbUsergrade.GradeLevel.newBuilder().setMinEXP(number(grade, "next")).build()).build())
                    .build()).build());
        });
        server.on("POST", "v1/groom/upgradeCallback", request -> {
            // the experience that the task named earns (the catalogue's liveGrade tasks), shown (popup
            // 1) the first time the signed-in user does it on a day; next false: no more today. In
            // JSON with f=json (the level page's bridge)
            JsonObject account = sessions(server).get(request.param("session", ""));
            if (account == null) {
                return ContentServer.error(401, "not signed in");
            }
            JsonObject grade = server.catalogue().has("liveGrade") ? server.catalogue().getAsJsonObject("liveGrade") : new JsonObject();
            JsonObject tasks = grade.has("tasks") ? grade.getAsJsonObject("tasks") : new JsonObject();
            String name = request.param("name", "");
            if (!tasks.has(name)) {
                return ContentServer.error(404, "no such task");
            }
            Map<String, Set<String>> done = server.state("live.gradeTasks", ConcurrentHashMap::new);
            boolean first = done.computeIfAbsent(text(account, "uid") + "@" + LocalDate.now(),
                    day -> ConcurrentHashMap.newKeySet()).add(name);
            long exp = number(tasks, name);
            if (JSON.equals(request.param("f"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("popup", first ? 1 : 0);
                if (first) {
                    data.put("toast", Collections.singletonMap("exp", exp));
                }
                data.put("next", false);
                return server.json(result(data));
            }
            PbUpGradeCallback.Data.Builder data = PbUpGradeCallback.Data.newBuilder().setPopup(first ? 1 : 0).setNext(false);
            if (first) {
                data.setToast(PbUpGradeCallback.Toast.newBuilder().setExp(exp).build());
            }
            return ContentServer.pb(PbUpGradeCallback.UpgradeCallback.newBuilder().setData(data.build()).build());
        });
        server.on("GET", "v1/gucenter/securityInfo", request -> {
            // type 2: the nickname still needs a change (none was made in this session)
            String type = request.param("type", "");
            Map<String, Object> signed = new HashMap<>();
            signed.put("f", "pb");
            signed.put("systemId", "video");
            signed.put("type", type);
            if (!SignUtils.signPb(signed).equals(request.param("sign"))) {
                return ContentServer.error(401, "bad sign");
            }
            boolean result = "2".equals(type) && !nicknames(server).containsKey(request.param("session", ""));
            return ContentServer.pb(PbUserVerified.UserVerificedResult.newBuilder().setCode(0)
                    .setData((PbUserVerified.Data) PbUserVerified.Data.newBuilder().setResult(result).build()).build());
        });
        server.on("GET", "v1/gucenter/modifyUsername", request -> {
            // refused: an empty name, or one an anchor or another user has
            String name = request.param("username", "").trim();
            String message = name.isEmpty() ? "The nickname is empty" : null;
            for (JsonElement room : server.list("liveRooms")) {
                if (name.equals(text(room.getAsJsonObject(), "anchorName"))) {
                    message = "The nickname is taken";
                }
            }
            String session = request.param("session", "");
            for (Map.Entry<String, String> taken : nicknames(server).entrySet()) {
                if (taken.getValue().equals(name) && !taken.getKey().equals(session)) {
                    message = "The nickname is taken";
                }
            }
            if (message == null) {
                nicknames(server).put(session, name);
            }
            return ContentServer.pb(PbModifyUsername.ModifyUsername.newBuilder().setResult(message == null)
                    .setMessage(message == null ? "" : message).setUsername(name).build());
        });
        server.on("GET", "v1/goauth2/getUserInfo", request -> {
            // the live server's exchange of a session's live sign-in code (getCode): the account's
            // open id, name and access token
            Map<String, String> codes = server.state("live.codes", ConcurrentHashMap::new);
            String session = null;
            for (Map.Entry<String, String> code : codes.entrySet()) {
                session = code.getValue().equals(request.param("code")) ? code.getKey() : session;
            }
            JsonObject account = session == null ? null : sessions(server).get(session);
            if (account == null) {
                return new ContentServer.Reply(404, "text/plain", "no such code".getBytes(StandardCharsets.UTF_8));
            }
            Map<String, String> user = new LinkedHashMap<>();
            user.put("openId", text(account, "uid"));
            user.put("nickname", nicknames(server).getOrDefault(session, text(account, "nickname")));
            user.put("accessToken", md5(session + ":" + request.param("code")));
            return server.json(user);
        });
        server.on("GET", "live/gifts.xml", request -> {
            // the gift config file that the gift config answer names: each liveGifts icon, by the gift's id
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<configData>\n<resData>\n");
            for (JsonElement gift : server.list("liveGifts")) {
                xml.append("<item id=\"").append(number(gift.getAsJsonObject(), "id")).append("\" path=\"")
                        .append(text(gift.getAsJsonObject(), "icon").replace("&", "&amp;")).append("\"/>\n");
            }
            xml.append("</resData>\n<giftData/>\n</configData>\n");
            return new ContentServer.Reply(200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.on("GET", "slip/live/list", request -> {
            // the rooms a swipe in the live room moves through (BaseNetData<List<SlipChannelInfo>>)
            List<Map<String, Object>> channels = new ArrayList<>();
            for (JsonElement element : server.list("liveRooms")) {
                JsonObject room = element.getAsJsonObject();
                Map<String, Object> channel = new LinkedHashMap<>();
                channel.put("uid", room.get("anchorUid").getAsLong());
                channel.put("sid", room.get("topSid").getAsLong());
                channel.put("ssid", room.get("subSid").getAsLong());
                channel.put("tpl", room.get("templateId").getAsLong());
                channel.put("type", 1);
                channel.put("img", text(room, "cover"));
                channels.add(channel);
            }
            return server.json(netData(channels));
        });
        server.on("GET", "switch/info", request -> {
            // the switch items of the typeKey asked for: [{itemKey, switchs}]
            List<Map<String, String>> items = new ArrayList<>();
            JsonObject switches = server.catalogue().getAsJsonObject("liveSwitches");
            JsonElement ofType = switches == null ? null : switches.get(request.param("typeKey", ""));
            if (ofType != null) {
                for (Map.Entry<String, JsonElement> item : ofType.getAsJsonObject().entrySet()) {
                    Map<String, String> entry = new LinkedHashMap<>();
                    entry.put("itemKey", item.getKey());
                    entry.put("switchs", item.getValue().getAsString());
                    items.add(entry);
                }
            }
            return server.json(netData(items));
        });
    }

    /** Whether the request's sign is the signer's over its parameters of these names. */
    private static boolean signed(ContentServer.Request request, Function<Map<String, Object>, String> signer, String... keys) {
        Map<String, Object> signed = new HashMap<>();
        for (String key : keys) {
            signed.put(key, request.param(key));
        }
        return request.param("nonce") != null && signer.apply(signed).equals(request.param("sign"));
    }

    /** The answer's JSON form: code 0 around the data. */
    private static Map<String, Object> result(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", "");
        reply.put("data", data);
        return reply;
    }

    /** The anchors that the request's session follows, in the order followed. */
    private static Set<String> follows(ContentServer server, ContentServer.Request request) {
        Map<String, Set<String>> all = server.state("live.follows", ConcurrentHashMap::new);
        return all.computeIfAbsent(request.param("session", ""),
                session -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /** The account signed in with each session (the sign-in's state). */
    private static Map<String, JsonObject> sessions(ContentServer server) {
        return server.state("sessions", ConcurrentHashMap::new);
    }

    /** The nickname set in each session. */
    private static Map<String, String> nicknames(ContentServer server) {
        return server.state("live.nicknames", ConcurrentHashMap::new);
    }

    private static JsonObject roomOf(ContentServer server, String anchorUid) {
        for (JsonElement room : server.list("liveRooms")) {
            if (text(room.getAsJsonObject(), "anchorUid").equals(anchorUid)) {
                return room.getAsJsonObject();
            }
        }
        return null;
    }

    private static ContentServer.Reply followList(List<JsonObject> rooms, Set<String> followed) {
        PbFollowList.AnchorData.Builder data = PbFollowList.AnchorData.newBuilder().setSize(rooms.size());
        for (JsonObject room : rooms) {
            data.addAnchors(room(room, followed));
        }
        return ContentServer.pb(PbFollowList.FollowListV2.newBuilder().setCode(0).setData(data.build()).build());
    }

    /** The anchor's room as it is live now. */
    private static PbLiveRoom.LiveRoom room(JsonObject room, Set<String> followed) {
        String uid = text(room, "anchorUid");
        return anchor(room)
                .setType(1)
                .setLiveStatus(1)
                .setTitle(text(room, "title"))
                .setCoverImg(text(room, "cover"))
                .setUrl(text(room, "streamUrl"))
                .setVideo(PbLiveRoom.LiveVideo.newBuilder().addFlv(PbLiveRoom.FlvInfo.newBuilder()
                        .setVideoType(3).setVideoUrl(text(room, "streamUrl")).build()).build())
                .setPopularity(number(room, "popularity"))
                .setFansNum(number(room, "fans") + (followed.contains(uid) ? 1 : 0))
                .setFollowStatus(followed.contains(uid) ? 1 : 0)
                .setIntroduction(text(room, "introduction"))
                // the room's chat group in the IM: the room's id
                .setGroupId(text(room, "roomId"))
                .setReplayCount(room.has("replays") ? room.getAsJsonArray("replays").size() : 0)
                .build();
    }

    /** One of the anchor's replays. */
    private static PbLiveRoom.LiveRoom replay(JsonObject room, JsonObject replay) {
        return anchor(room)
                .setType(REPLAY)
                .setTitle(text(replay, "title"))
                .setCoverImg(text(replay, "cover"))
                .setReplayId(text(replay, "id"))
                .setReplayUrl(text(replay, "url"))
                .setReplayVideoFormat("mp4")
                .setDuration((int) number(replay, "duration"))
                .setLivePlayTime(number(replay, "time"))
                .build();
    }

    private static PbLiveRoom.LiveRoom.LiveRoomBuilder anchor(JsonObject room) {
        return PbLiveRoom.LiveRoom.newBuilder()
                .setLocationId(text(room, "roomId"))
                .setUid(text(room, "anchorUid"))
                .setCpUid(text(room, "anchorUid"))
                .setName(text(room, "anchorName"))
                .setSex((int) number(room, "anchorSex"))
                .setAvatar(text(room, "anchorAvatar"))
                .setSid(text(room, "topSid"))
                .setSsid(text(room, "subSid"));
    }

    private static Map<String, Object> netData(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("message", "");
        reply.put("data", data);
        return reply;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

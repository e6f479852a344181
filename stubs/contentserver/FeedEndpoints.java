// Stand-in for the app's content server: the feed's endpoints (bottom tabs, channels, channel
// lists with paging, video info, related videos, likes, favourites, comments, login).
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heytap.login.pb.PbUserinfo;
import com.heytap.login.yoli.pb.PbFeedsChannel;
import com.heytap.mid_kit.common.network.pb.PbComment;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbFeedsChannelList;
import com.heytap.mid_kit.common.network.pb.PbMoodResult;
import com.heytap.mid_kit.common.network.pb.PbSettingConfig;
import com.heytap.mid_kit.common.network.pb.PbTabList;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feed's endpoints, from the catalogue's "tabs", "channels", "publishers" and "videos".
 * A video is {"id", "title", "url", "cover", "duration" (s), "channel", "small", "publisher",
 * "published" (s), "views", "likes", "filterWords" (the reasons a user may give for not wanting
 * it: [{"id", "name"}])}; its article's content type is 6 for a pocket video ("pocket": true), 5
 * for a small one, 2 for the others (the type that picks the page a notice's video opens). The
 * tab list carries the search bar's hint words (ScreenEndpoints' hintWords) and the home page's
 * left entrance from the catalogue's "searchEntrance" {"id" (a number), "name", "icon", "link"
 * (the deep link it opens)}, shown from a day before the request to thirty days after it.
 * videoSetting/getConfig serves the catalogue's "serverConfig" {key: value} (a value that is an
 * object or array goes as its JSON text). The likes, favourites and comments posted are kept per
 * user (the session the app sends). article() builds the app's Article for a video, for the
 * other areas' lists too.
 */
final class FeedEndpoints {

    /** styleType of a normal and of a small video card. */
    static final int STYLE_VIDEO = 48;
    static final int STYLE_SMALL_VIDEO = 49;
    /** The content source that the server names in channels and articles. */
    static final String SOURCE = "contentserver";
    /** The article's content type of a normal, a small and a pocket video. */
    static final int CONTENT_VIDEO = 2;
    static final int CONTENT_SMALL_VIDEO = 5;
    static final int CONTENT_POCKET = 6;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private FeedEndpoints() {
    }

    static void register(ContentServer server) {
        server.on("POST", "videoOperation/getTabList", request -> ContentServer.pb(tabList(server)));
        server.on("GET", "video/getChannelList", request -> ContentServer.pb(channelList(server)));
        server.on("GET", "video/getList", request -> feedList(server, request));
        server.on("GET", "video/videoInfo", request -> {
            JsonObject video = video(server, request.param("docid"));
            return video == null ? ContentServer.error(1, "no video " + request.param("docid"))
                    : ContentServer.pb(article(server, video, user(request)));
        });
        server.on("GET", "video/recVideo", request -> related(server, request));
        server.on("GET", "videoOperation/getUlikeVideoList", request -> pocketList(server, request));
        server.on("POST", "videoInteract/mood", request -> mood(server, request));
        server.on("POST", "videoInteract/favorite", request -> favorite(server, request));
        server.on("POST", "videoInteract/comment", request -> comment(server, request));
        server.on("GET", "video/comments", request -> commentPage(server, request));
        server.on("POST", "v1/user/login", request -> login(server, request));
        server.on("POST", "videoUcenter/login", request -> login(server, request));
        server.on("GET", "videoSetting/getConfig", request -> ContentServer.pb(settingConfig(server)));
    }

    private static PbTabList.BaseTabList tabList(ContentServer server) {
        PbTabList.BaseTabList.Builder list = PbTabList.BaseTabList.newBuilder()
                .setTimeline(System.currentTimeMillis())
                .setDarkwordList(ScreenEndpoints.hintWords(server));
        int order = 0;
        for (JsonElement element : server.list("tabs")) {
            JsonObject tab = element.getAsJsonObject();
            list.addTabs(PbTabList.BaseTab.newBuilder()
                    .setEntryId(string(tab, "id"))
                    .setEntryName(string(tab, "name"))
                    .setEntryPicUrl(string(tab, "icon"))
                    .setOrder(++order)
                    .setEntryType(string(tab, "entryType"))
                    .setEntryValue(string(tab, "value")));
        }
        JsonElement entrance = server.catalogue().get("searchEntrance");
        if (entrance != null && entrance.isJsonObject()) {
            JsonObject item = entrance.getAsJsonObject();
            JsonObject jump = new JsonObject();
            jump.addProperty("url", string(item, "link"));
            long now = System.currentTimeMillis();
            list.setLeftSearchItem(PbTabList.SearchEntranceItem.newBuilder()
                    .setActivityId(integer(item, "id"))
                    .setName(string(item, "name"))
                    .setIcon(string(item, "icon"))
                    .setJumpType(0)
                    .setJumpTypeStr("deeplink")
                    .setJumpValue(jump.toString())
                    .setJumpH5BackTabId("")
                    .setStartTime(now - DAY)
                    .setEndTime(now + 30 * DAY));
        }
        return list.build();
    }

    /** The server config: the catalogue's "serverConfig" keys and values. */
    private static PbSettingConfig.SettingConfig settingConfig(ContentServer server) {
        PbSettingConfig.SettingConfig.Builder config = PbSettingConfig.SettingConfig.newBuilder();
        JsonElement configs = server.catalogue().get("serverConfig");
        if (configs != null && configs.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : configs.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                config.addConfigs(PbSettingConfig.Config.newBuilder().setName(entry.getKey())
                        .setValue(value.isJsonPrimitive() ? value.getAsString() : value.toString()).build());
            }
        }
        return config.build();
    }

    private static PbFeedsChannelList.FeedsChannelList channelList(ContentServer server) {
        PbFeedsChannelList.FeedsChannelList.Builder list = PbFeedsChannelList.FeedsChannelList.newBuilder()
                .setChannelStrategy("catalogue");
        for (JsonElement element : server.list("channels")) {
            JsonObject channel = element.getAsJsonObject();
            list.addVideoChannels(PbFeedsChannel.FeedsChannel.newBuilder()
                    .setFromId(string(channel, "id"))
                    .setChannel(string(channel, "id"))
                    .setName(string(channel, "name"))
                    .setType(string(channel, "type"))
                    .setIsDefaultSubscribed(true)
                    .setIsRemovable(false)
                    .setSource(SOURCE)
                    .setNeedChannel(true));
        }
        return list.build();
    }

    /** A page of the channel's videos: count of them from offset; the reply's offset is the next. */
    private static ContentServer.Reply feedList(ContentServer server, ContentServer.Request request) {
        String channel = request.param("channel", "");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : server.list("videos")) {
            if (channel.equals(string(element.getAsJsonObject(), "channel"))) {
                videos.add(element.getAsJsonObject());
            }
        }
        int offset = Math.max(0, request.intParam("offset", 0));
        int end = Math.min(videos.size(), offset + Math.max(0, request.intParam("count", 10)));
        PbFeedList.FeedsList.Builder list = articles(server, videos.subList(Math.min(offset, end), end), user(request))
                .setOffset(end)
                .setChannelNotExist(!has(server.list("channels"), channel));
        return ContentServer.pb(list.build(), user(request));
    }

    /** The other videos of the video's channel. */
    private static ContentServer.Reply related(ContentServer server, ContentServer.Request request) {
        JsonObject video = video(server, request.param("docid"));
        if (video == null) {
            return ContentServer.error(1, "no video " + request.param("docid"));
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement element : server.list("videos")) {
            JsonObject other = element.getAsJsonObject();
            if (string(other, "channel").equals(string(video, "channel")) && other != video) {
                others.add(other);
            }
        }
        return ContentServer.pb(articles(server, others, user(request)).setOffset(others.size()).build());
    }

    /**
     * The pocket page's list: the catalogue's pocket videos (a video with "pocket": true), in
     * catalogue order, pageSize at most. The first load (isShowFixedVideo) starts with videoId's
     * video, a load of more (isPullDown false) gives the ones after it, a pull-down the ones
     * before it; none left is an empty list. A videoId that is no pocket video gets an error
     * answer.
     */
    private static ContentServer.Reply pocketList(ContentServer server, ContentServer.Request request) {
        String id = request.param("videoId", "");
        List<JsonObject> pocket = new ArrayList<>();
        int at = -1;
        for (JsonElement element : server.list("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (flag(video, "pocket")) {
                if (string(video, "id").equals(id)) {
                    at = pocket.size();
                }
                pocket.add(video);
            }
        }
        if (at < 0) {
            return ContentServer.error(1, "no video " + id);
        }
        int size = Math.max(0, request.intParam("pageSize", 12));
        int from;
        int to;
        if (Boolean.parseBoolean(request.param("isShowFixedVideo", "false"))) {
            from = at;
            to = Math.min(pocket.size(), at + size);
        } else if (Boolean.parseBoolean(request.param("isPullDown", "false"))) {
            from = Math.max(0, at - size);
            to = at;
        } else {
            from = at + 1;
            to = Math.min(pocket.size(), from + size);
        }
        to = Math.max(from, to);
        return ContentServer.pb(articles(server, pocket.subList(from, to), user(request)).setOffset(to).build());
    }

    /** A feed list of the videos as articles, each named in the items ("articles"). */
    private static PbFeedList.FeedsList.Builder articles(ContentServer server, List<JsonObject> videos, String user) {
        PbFeedList.FeedsList.Builder list = PbFeedList.FeedsList.newBuilder()
                .setTimeline((int) (System.currentTimeMillis() / 1000));
        for (JsonObject video : videos) {
            list.addArticles(article(server, video, user));
            list.addItems(PbFeedList.Item.newBuilder().setId(string(video, "id")).setMap("articles"));
        }
        return list;
    }

    /** The app's Article for a catalogue video, with the counts and marks kept for the user. */
    static PbFeedList.Article article(ContentServer server, JsonObject video, String user) {
        String id = string(video, "id");
        JsonObject publisher = find(server.list("publishers"), string(video, "publisher"));
        String cover = string(video, "cover");
        int published = integer(video, "published");
        PbFeedList.Article.Builder article = PbFeedList.Article.newBuilder()
                .setId(id)
                .setStatisticsid(id)
                .setStatisticsName(string(video, "channel"))
                .setStyleType(video.has("small") && video.get("small").getAsBoolean() ? STYLE_SMALL_VIDEO : STYLE_VIDEO)
                .setContentType(flag(video, "pocket") ? CONTENT_POCKET
                        : flag(video, "small") ? CONTENT_SMALL_VIDEO : CONTENT_VIDEO)
                .setTitle(string(video, "title"))
                .setUrl(string(video, "url"))
                .addImages(cover)
                .addCategory(string(video, "channel"))
                .setSource(SOURCE)
                .setSourceName(publisher == null ? "" : string(publisher, "name"))
                .setPublishTime(published)
                .setBeHotTime(published)
                .setViewCnt(integer(video, "views"))
                .setLikeCnt(integer(video, "likes") + likes(server).getOrDefault(id, 0))
                .setIsLike(marks(server, "liked", user).contains(id))
                .setIsFavorite(marks(server, "favorites", user).contains(id))
                .setCmtCnt(comments(server, id).size())
                .setCmtUrl(server.url() + "video/comments?docid=" + id)
                .addVideos(PbFeedList.Video.newBuilder()
                        .setUrl(string(video, "url"))
                        .setLength(integer(video, "duration"))
                        .setImage(cover)
                        .setViewCnt(integer(video, "views"))
                        // the player plays the qualities' urls; the catalogue gives one
                        .addQuality(PbFeedList.VideoQuality.newBuilder().setUrl(string(video, "url")).setQuality(0)));
        if (video.has("filterWords")) {
            for (JsonElement word : video.getAsJsonArray("filterWords")) {
                article.addFilterWords(PbFeedList.ReasonObj.newBuilder()
                        .setId(string(word.getAsJsonObject(), "id"))
                        .setName(string(word.getAsJsonObject(), "name")));
            }
        }
        if (publisher != null) {
            article.setMedium(PbFeedList.Medium.newBuilder()
                    .setMediaNo(string(publisher, "id"))
                    .setName(string(publisher, "name"))
                    .setAvatar(string(publisher, "avatar")));
        }
        return article.build();
    }

    /** Likes (value 1) and unlikes (-1): the count moves once per user and video. */
    private static ContentServer.Reply mood(ContentServer server, ContentServer.Request request) {
        String docid = request.param("docid");
        if (video(server, docid) == null) {
            return ContentServer.error(1, "no video " + docid);
        }
        boolean like = request.intParam("value", 1) > 0;
        Set<String> liked = marks(server, "liked", user(request));
        if (like ? liked.add(docid) : liked.remove(docid)) {
            likes(server).merge(docid, like ? 1 : -1, Integer::sum);
        }
        return ContentServer.pb(PbMoodResult.MoodResult.newBuilder().setResult(true).build());
    }

    private static ContentServer.Reply favorite(ContentServer server, ContentServer.Request request) {
        String docid = request.param("docid");
        if (video(server, docid) == null) {
            return ContentServer.error(1, "no video " + docid);
        }
        Set<String> favorites = marks(server, "favorites", user(request));
        if (request.intParam("value", 1) > 0) {
            favorites.add(docid);
        } else {
            favorites.remove(docid);
        }
        return ContentServer.pb(PbMoodResult.MoodResult.newBuilder().setResult(true).build());
    }

    private static ContentServer.Reply comment(ContentServer server, ContentServer.Request request) {
        String docid = request.param("docid");
        JsonObject video = video(server, docid);
        String content = request.param("comment", "");
        if (video == null || content.isEmpty()) {
            return ContentServer.error(1, video == null ? "no video " + docid : "empty comment");
        }
        List<PbComment.Comment> comments = comments(server, docid);
        JsonObject account = sessions(server).get(user(request));
        PbComment.Comment comment = PbComment.Comment.newBuilder()
                .setId(docid + "-" + (comments.size() + 1))
                .setTime(System.currentTimeMillis())
                .setContent(content)
                .setUser(PbComment.UserInfo.newBuilder()
                        .setUID(account == null ? "" : string(account, "uid"))
                        .setNickname(account == null ? "" : string(account, "nickname")))
                .setNews(PbComment.NewsProfile.newBuilder().setId(docid).setUrl(string(video, "url"))
                        .setTitle(string(video, "title")).setSource(SOURCE))
                .build();
        comments.add(comment);
        return ContentServer.pb(comment);
    }

    /** The comment page (the articles' cmtUrl): the comments kept for the video. */
    private static ContentServer.Reply commentPage(ContentServer server, ContentServer.Request request) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><ul>");
        for (PbComment.Comment comment : comments(server, request.param("docid", ""))) {
            html.append("<li>").append(comment.getContent().replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</li>");
        }
        return new ContentServer.Reply(200, "text/html; charset=utf-8",
                html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Signs the app in: a signed-in account (its token) keeps one uid; each sign-in without a
     * known session, or with a token of another account than the session's (a guest's session
     * included), gets a new session, which the app then sends with its requests.
     */
    private static synchronized ContentServer.Reply login(ContentServer server, ContentServer.Request request) {
        Map<String, JsonObject> sessions = sessions(server);
        String session = request.param("session", "");
        JsonObject account = sessions.get(session);
        String token = request.param("token", "");
        Map<String, String> uids = server.state("uids", ConcurrentHashMap::new);
        String uid = token.isEmpty() ? "" : uids.computeIfAbsent(token, t -> "u" + (uids.size() + 1));
        if (account == null || !token.isEmpty() && !uid.equals(string(account, "uid"))) {
            account = new JsonObject();
            account.addProperty("uid", uid);
            account.addProperty("nickname", request.param("nickname", ""));
            account.addProperty("buuid", sessions.size() + 1);
            session = "s" + (sessions.size() + 1);
            sessions.put(session, account);
        }
        PbUserinfo.UserInfo user = PbUserinfo.UserInfo.newBuilder()
                .setUID(string(account, "uid"))
                .setNickname(string(account, "nickname"))
                .setSession(session)
                .setSource(request.param("source", ""))
                .setUserType(0)
                .setBuuid(account.get("buuid").getAsLong())
                .build();
        return ContentServer.pb(user, session);
    }

    /** The catalogue video with the id, or null. */
    static JsonObject video(ContentServer server, String id) {
        return find(server.list("videos"), id);
    }

    /** Who asks: the session the app sends ("" before it has signed in). */
    static String user(ContentServer.Request request) {
        return request.param("session", "");
    }

    private static Map<String, JsonObject> sessions(ContentServer server) {
        return server.state("sessions", ConcurrentHashMap::new);
    }

    private static Map<String, Integer> likes(ContentServer server) {
        return server.state("likes", ConcurrentHashMap::new);
    }

    /** The user's marked videos of a kind ("liked", "favorites"), in the order marked. */
    static Set<String> marks(ContentServer server, String kind, String user) {
        Map<String, Set<String>> byUser = server.state(kind, ConcurrentHashMap::new);
        return byUser.computeIfAbsent(user, u -> Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    private static List<PbComment.Comment> comments(ContentServer server, String docid) {
        Map<String, List<PbComment.Comment>> byVideo = server.state("comments", ConcurrentHashMap::new);
        return byVideo.computeIfAbsent(docid, d -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().has("id") && string(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonArray list, String id) {
        return find(list, id) != null;
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Whether the object's key is true (a key left out is false). */
    private static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static int integer(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}

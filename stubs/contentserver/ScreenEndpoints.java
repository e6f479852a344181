// Stand-in for the app's content server: the endpoints of the featured tab, album, topic,
// publisher home, search, mine tab and messages, task centre, youth mode, report and dislike.
package contentserver;

import static contentserver.FeedEndpoints.SOURCE;
import static contentserver.FeedEndpoints.article;
import static contentserver.FeedEndpoints.integer;
import static contentserver.FeedEndpoints.marks;
import static contentserver.FeedEndpoints.string;
import static contentserver.FeedEndpoints.user;
import static contentserver.FeedEndpoints.video;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.heytap.mid_kit.common.network.pb.PbAccuseResult;
import com.heytap.mid_kit.common.network.pb.PbAlbumResult;
import com.heytap.mid_kit.common.network.pb.PbAutoPlayList;
import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;
import com.heytap.mid_kit.common.network.pb.PbClassify;
import com.heytap.mid_kit.common.network.pb.PbDarkWords;
import com.heytap.mid_kit.common.network.pb.PbDislikeResult;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbMyFreeEntrance;
import com.heytap.mid_kit.common.network.pb.PbNotifications;
import com.heytap.mid_kit.common.network.pb.PbPublisherInfo;
import com.heytap.mid_kit.common.network.pb.PbReplyNotices;
import com.heytap.mid_kit.common.network.pb.PbTopicResult;
import com.heytap.mid_kit.common.network.pb.PbUpNotices;
import com.heytap.mid_kit.common.network.pb.PbVariety;
import com.heytap.yoli.plugin.mine.webservice.pb.PbMoodResult;
import com.heytap.yoli.plugin.searchvideo.pb.PbHotKeyWrods;
import com.heytap.yoli.plugin.searchvideo.pb.PbPondVideosResult;
import com.heytap.yoli.plugin.searchvideo.pb.PbSuggestionResult;
import com.heytap.yoli.youth_mode.pb.PbBoolResult;
import com.heytap.yoli.youth_mode.pb.PbYouthUserSettings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens' endpoints, from the catalogue's "featured", "albums", "topics", "publishers",
 * "videos", "hotWords", "hintWords", "hotSpots", "freeEntrances", "notices" and "taskCentre", and
 * from what was posted before: likes and favourites (the state "liked" and "favorites", user to
 * video ids, that the feed's posts keep), youth-mode settings and codes, reports and dislikes (with
 * the reason chosen from the video's filter words). Who asks is the
 * session the app sends; the signed-in user is the uid that the login gave that session (the
 * state "sessions"). The videos are FeedEndpoints' articles. Times that the app checks against its
 * clock (featured content, entrances, the task centre) run from a day before the request to thirty
 * days after it.
 */
final class ScreenEndpoints {

    /** The state key of the youth-mode codes sent: user to code. A test may read it. */
    static final String CODES = "youthCodes";
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** Sections on a page of the featured list; items a section shows there; a page of "more". */
    private static final int SECTIONS_PER_PAGE = 2;
    private static final int SECTION_ITEMS = 6;
    private static final int CLASSIFY_PAGE = 10;
    private static final int LIST_PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private ScreenEndpoints() {
    }

    static void register(ContentServer server) {
        server.on("GET", "v1/videoList/getInsertedVideos", request -> insertedVideos(server, request));
        server.on("POST", "videoOperation/getFeaturedList", request -> featured(server, request));
        server.on("POST", "videoOperation/getClassifyList", request -> classify(server, request));
        server.on("POST", "videoOperation/getAlbumList", request -> album(server, request));
        server.on("POST", "videoOperation/getSpecialTopicList", request -> topic(server, request));
        server.on("GET", "video/mediaInfo", request -> mediaInfo(server, request));
        server.on("GET", "video/mediaList", request -> mediaList(server, request));
        server.on("GET", "videoSearch/hotKeywords", request -> hotWords(server));
        server.on("GET", "videoSearch/darkwords", request -> ContentServer.pb(hintWords(server)));
        server.on("GET", "videoSearch/suggestion", request -> suggestion(server, request));
        server.on("GET", "videoSearch/search", request -> search(server, request));
        server.on("GET", "videoOperation/getPondVideos", request -> hotSpot(server, request));
        server.on("POST", "videoOperation/getMyFreeList", request -> freeEntrances(server));
        server.on("GET", "notify/notification", request -> notifications(server, request));
        server.on("GET", "notify/replies", request -> replies(server, request));
        server.on("GET", "notify/ups", request -> ups(server, request));
        server.on("GET", "videoInteract/likeList", request -> marked(server, request, "liked", LIST_PAGE));
        server.on("POST", "videoInteract/favoriteList", request ->
                marked(server, request, "favorites", request.intParam("pagesize", LIST_PAGE)));
        server.on("POST", "videoInteract/batchFavorite", request -> unfavorite(server, request));
        server.on("GET", "videoActivity/getActivityConfig", request -> activityConfig(server));
        server.on("GET", "videoActivity/taskCentre", request -> taskCentrePage(server));
        server.on("POST", "videoInteract/getSettingList", request -> settingList(server, request));
        server.on("POST", "videoInteract/setupSetting", request -> setupSetting(server, request));
        server.on("POST", "videoInteract/sendMessage", request -> sendCode(server, request));
        server.on("POST", "videoInteract/checkCode", request -> checkCode(server, request));
        server.on("POST", "videoInteract/accuse", request -> record(server, request, "accusations",
                PbAccuseResult.AccuseResult.newBuilder().setResult(true).build()));
        server.on("POST", "videoInteract/dislike", request -> record(server, request, "dislikes",
                PbDislikeResult.DislikeResult.newBuilder().setResult(true).build()));
    }

    /** The videos the feed may insert after a watched one (docid): the others of its channel. */
    private static ContentServer.Reply insertedVideos(ContentServer server, ContentServer.Request request) {
        JsonObject watched = video(server, request.param("docid", ""));
        if (watched == null) {
            return ContentServer.error(1, "no video " + request.param("docid"));
        }
        PbAutoPlayList.AutoPlayInsertVideos.Builder inserted = PbAutoPlayList.AutoPlayInsertVideos.newBuilder()
                .setSource(SOURCE)
                .setDocId(string(watched, "id"))
                .setTimestamp(System.currentTimeMillis());
        for (JsonObject video : videos(server, null)) {
            if (video != watched && string(video, "channel").equals(string(watched, "channel"))) {
                inserted.addArticles(article(server, video, user(request)));
            }
        }
        return ContentServer.pb(inserted.build());
    }

    // The featured tab

    /** A page of the featured list's sections; the banners come with the first page. */
    private static ContentServer.Reply featured(ContentServer server, ContentServer.Request request) {
        JsonObject featured = find(server.list("featured"), request.param("featuredId", ""));
        if (featured == null) {
            return ContentServer.error(1, "no featured list " + request.param("featuredId"));
        }
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray sections = array(featured, "sections");
        long now = System.currentTimeMillis();
        PbVariety.Banner.Builder banner = PbVariety.Banner.newBuilder();
        if (page == 1) {
            int order = 0;
            for (JsonElement element : array(featured, "banners")) {
                JsonObject item = element.getAsJsonObject();
                PbClassify.content content = content(server, item, now);
                banner.addSowingItem(PbVariety.SowingItem.newBuilder()
                        .setSowingId(string(item, "id"))
                        .setPicUrl(item.has("cover") ? string(item, "cover") : content.getContentPicUrl())
                        .setPicType(content.getContentType())
                        .setPicValue(content.getContentValue())
                        .setPicOrder(++order)
                        .setStatus("1")
                        .setStartTime(content.getStartTime())
                        .setEndTime(content.getEndTime())
                        .setSowingName(item.has("title") ? string(item, "title") : content.getContentTitle())
                        .setSource(content.getSource()));
            }
        }
        PbVariety.Featured.Builder reply = PbVariety.Featured.newBuilder()
                .setBanner(banner)
                .setCount((sections.size() + SECTIONS_PER_PAGE - 1) / SECTIONS_PER_PAGE);
        for (int i = (page - 1) * SECTIONS_PER_PAGE; i < Math.min(sections.size(), page * SECTIONS_PER_PAGE); i++) {
            JsonObject section = sections.get(i).getAsJsonObject();
            reply.addClassifyList(section(server, section, 0, SECTION_ITEMS, now));
        }
        return ContentServer.pb(reply.build());
    }

    /** A page of one section's items (the featured tab's "more"). */
    private static ContentServer.Reply classify(ContentServer server, ContentServer.Request request) {
        String id = request.param("classifyId", "");
        for (JsonElement element : server.list("featured")) {
            JsonObject section = find(array(element.getAsJsonObject(), "sections"), id);
            if (section != null) {
                int page = Math.max(1, request.intParam("page", 1));
                return ContentServer.pb(section(server, section, (page - 1) * CLASSIFY_PAGE, CLASSIFY_PAGE,
                        System.currentTimeMillis()));
            }
        }
        return ContentServer.error(1, "no section " + id);
    }

    /** The section with its items from..from+count; count is its number of pages of "more". */
    private static PbClassify.Classify section(ContentServer server, JsonObject section, int from, int count, long now) {
        JsonArray items = array(section, "items");
        PbClassify.Classify.Builder classify = PbClassify.Classify.newBuilder()
                .setClassifId(string(section, "id"))
                .setClassifTitle(string(section, "title"))
                .setClassifPicUrl(string(section, "cover"))
                .setClassifType(section.has("cover") ? "image" : "text")
                .setMoreStatus(items.size() > SECTION_ITEMS ? "ok" : "no")
                .setCount((items.size() + CLASSIFY_PAGE - 1) / CLASSIFY_PAGE);
        for (int i = from; i < Math.min(items.size(), from + count); i++) {
            classify.addContentList(content(server, items.get(i).getAsJsonObject(), now));
        }
        return classify.build();
    }

    /**
     * An item that opens a video ({"video": id}: type shortVideo or smallvideo, value the docid,
     * with its source), an album ({"album": id}) or a topic ({"topic": id}).
     */
    private static PbClassify.content content(ContentServer server, JsonObject item, long now) {
        PbClassify.content.Builder content = PbClassify.content.newBuilder()
                .setContentDesc("")
                .setLabel("")
                .setStartTime(now - DAY)
                .setEndTime(now + 30 * DAY);
        JsonObject target;
        if (item.has("album")) {
            target = find(server.list("albums"), string(item, "album"));
            content.setContentType("album").setContentValue(string(item, "album"));
        } else if (item.has("topic")) {
            target = find(server.list("topics"), string(item, "topic"));
            content.setContentType("specialTopic").setContentValue(string(item, "topic"));
        } else {
            target = video(server, string(item, "video"));
            content.setContentType(target != null && isSmall(target) ? "smallvideo" : "shortVideo")
                    .setContentValue(string(item, "video"))
                    .setSource(SOURCE);
        }
        if (target == null) {
            throw new IllegalArgumentException("the catalogue has no target for " + item);
        }
        return content.setContentId(content.getContentType() + "-" + content.getContentValue())
                .setContentTitle(target.has("title") && !item.has("topic") ? string(target, "title") : string(target, "name"))
                .setContentDesc(string(target, "summary"))
                .setContentPicUrl(string(target, "cover"))
                .build();
    }

    // Album, topic, publisher

    /** A page of the album's videos from offset; the reply's offset is the next. */
    private static ContentServer.Reply album(ContentServer server, ContentServer.Request request) {
        JsonObject album = find(server.list("albums"), request.param("albumId", ""));
        if (album == null) {
            return ContentServer.error(1, "no album " + request.param("albumId"));
        }
        List<JsonObject> videos = videos(server, array(album, "videos"));
        int offset = Math.max(0, request.intParam("offset", 0));
        int end = Math.min(videos.size(), offset + LIST_PAGE);
        PbAlbumResult.AlbumList.Builder list = PbAlbumResult.AlbumList.newBuilder()
                .setAlbumId(string(album, "id"))
                .setAlbumName(string(album, "name"))
                .setShareSummary(string(album, "summary"))
                .setSharePic(string(album, "cover"))
                .setOffset(end)
                .setHasMore(end < videos.size());
        for (JsonObject video : videos.subList(Math.min(offset, end), end)) {
            list.addArticleList(article(server, video, user(request)));
        }
        return ContentServer.pb(list.build());
    }

    private static ContentServer.Reply topic(ContentServer server, ContentServer.Request request) {
        JsonObject topic = find(server.list("topics"), request.param("specialTopicId", ""));
        if (topic == null) {
            return ContentServer.error(1, "no topic " + request.param("specialTopicId"));
        }
        List<JsonObject> videos = videos(server, array(topic, "videos"));
        int offset = Math.max(0, request.intParam("offset", 0));
        int end = Math.min(videos.size(), offset + LIST_PAGE);
        PbTopicResult.SpecialTopicList.Builder list = PbTopicResult.SpecialTopicList.newBuilder()
                .setSpecialTopicId(string(topic, "id"))
                .setSpecialTopicName(string(topic, "name"))
                .setSpecialTopicTitle(string(topic, "title"))
                .setSpecialTopicDesc(string(topic, "summary"))
                .setSpecialTopicPicUrl(string(topic, "cover"))
                .setShareSummary(string(topic, "summary"))
                .setSharePic(string(topic, "cover"))
                .setOffset(end)
                .setHasMore(end < videos.size());
        for (JsonObject video : videos.subList(Math.min(offset, end), end)) {
            list.addArticles(article(server, video, user(request)));
        }
        return ContentServer.pb(list.build());
    }

    private static ContentServer.Reply mediaInfo(ContentServer server, ContentServer.Request request) {
        JsonObject publisher = find(server.list("publishers"), request.param("mediaNo", ""));
        if (publisher == null) {
            return ContentServer.error(1, "no publisher " + request.param("mediaNo"));
        }
        int count = 0;
        long views = 0;
        for (JsonObject video : videos(server, null)) {
            if (string(video, "publisher").equals(string(publisher, "id"))) {
                count++;
                views += integer(video, "views");
            }
        }
        return ContentServer.pb(PbPublisherInfo.VideoMediaInfo.newBuilder()
                .setMediaId(string(publisher, "id"))
                .setName(string(publisher, "name"))
                .setImage(string(publisher, "avatar"))
                .setSummary(string(publisher, "summary"))
                .setVideos(count)
                .setViews(views)
                .setFollowers(integer(publisher, "followers"))
                .build());
    }

    /** Page pageNum (from 1) of number videos of the publisher, small (type 1) or not (0). */
    private static ContentServer.Reply mediaList(ContentServer server, ContentServer.Request request) {
        String id = request.param("mediaNo", "");
        boolean small = "1".equals(request.param("type"));
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : videos(server, null)) {
            if (string(video, "publisher").equals(id) && isSmall(video) == small) {
                videos.add(video);
            }
        }
        int number = Math.max(1, request.intParam("number", LIST_PAGE));
        int from = (Math.max(1, request.intParam("pageNum", 1)) - 1) * number;
        return ContentServer.pb(feedsList(server, request, videos, from, number));
    }

    // Search

    private static ContentServer.Reply hotWords(ContentServer server) {
        PbHotKeyWrods.HotSearch.Builder hot = PbHotKeyWrods.HotSearch.newBuilder().setTransparent(SOURCE);
        for (JsonElement word : server.list("hotWords")) {
            hot.addHotKeywords(word.getAsString());
        }
        return ContentServer.pb(hot.setShowNum(hot.getHotKeywordsCount()).build());
    }

    /**
     * The search bar's hint words, from the catalogue's "hintWords", and the long-video tab's, from
     * its "longHintWords" (the tab list carries them too).
     */
    static PbDarkWords.DarkwordList hintWords(ContentServer server) {
        PbDarkWords.DarkwordList.Builder list = PbDarkWords.DarkwordList.newBuilder().setTransparent(SOURCE);
        for (JsonElement word : server.list("hintWords")) {
            list.addDarkwords(PbDarkWords.Darkword.newBuilder().setWord(word.getAsString()).build());
        }
        for (JsonElement word : server.list("longHintWords")) {
            list.addLongdarkwords(PbDarkWords.Darkword.newBuilder().setWord(word.getAsString()).build());
        }
        return list.build();
    }

    /** Up to count titles that contain the keyword. */
    private static ContentServer.Reply suggestion(ContentServer server, ContentServer.Request request) {
        String keyword = request.param("keyword", "");
        PbSuggestionResult.SuggestionResult.Builder result = PbSuggestionResult.SuggestionResult.newBuilder()
                .setKeyword(keyword).setTransparent(SOURCE);
        int count = request.intParam("count", 6);
        for (JsonObject video : videos(server, null)) {
            if (result.getSuggestionCount() < count && contains(string(video, "title"), keyword)) {
                result.addSuggestion(string(video, "title"));
            }
        }
        return ContentServer.pb(result.build());
    }

    /** The videos whose title, channel or publisher name holds the keyword, count from offset. */
    private static ContentServer.Reply search(ContentServer server, ContentServer.Request request) {
        String keyword = request.param("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos(server, null)) {
            JsonObject channel = find(server.list("channels"), string(video, "channel"));
            JsonObject publisher = find(server.list("publishers"), string(video, "publisher"));
            if (!keyword.trim().isEmpty() && (contains(string(video, "title"), keyword)
                    || channel != null && contains(string(channel, "name"), keyword)
                    || publisher != null && contains(string(publisher, "name"), keyword))) {
                found.add(video);
            }
        }
        return ContentServer.pb(feedsList(server, request, found, Math.max(0, request.intParam("offset", 0)),
                Math.max(1, request.intParam("count", LIST_PAGE))));
    }

    /** A hot spot's videos (the page that search's hot-spot entry opens). */
    private static ContentServer.Reply hotSpot(ContentServer server, ContentServer.Request request) {
        JsonObject spot = find(server.list("hotSpots"), request.param("id", ""));
        if (spot == null) {
            return ContentServer.error(1, "no hot spot " + request.param("id"));
        }
        PbPondVideosResult.PondVideosResult.Builder result = PbPondVideosResult.PondVideosResult.newBuilder()
                .setPicUrl(string(spot, "cover"));
        for (JsonObject video : videos(server, array(spot, "videos"))) {
            result.addArticles(article(server, video, user(request)));
        }
        return ContentServer.pb(result.build());
    }

    // The mine tab and messages

    private static ContentServer.Reply freeEntrances(ContentServer server) {
        long now = System.currentTimeMillis();
        PbMyFreeEntrance.MyFreeEntranceList.Builder list = PbMyFreeEntrance.MyFreeEntranceList.newBuilder()
                .setBanner(PbMyFreeEntrance.Banner.newBuilder())
                .setTimeline(now);
        int order = 0;
        for (JsonElement element : server.list("freeEntrances")) {
            JsonObject entrance = element.getAsJsonObject();
            list.addEntries(PbMyFreeEntrance.MyFreeEntrance.newBuilder()
                    .setEntryId(string(entrance, "id"))
                    .setEntryName(string(entrance, "name"))
                    .setEntryDesc(string(entrance, "desc"))
                    .setPicUrl(string(entrance, "icon"))
                    .setDirectUrl(string(entrance, "url"))
                    .setDirectType(string(entrance, "type"))
                    .setOrder(++order)
                    .setStartTime(now - DAY)
                    .setEndTime(now + 30 * DAY));
        }
        return ContentServer.pb(list.build());
    }

    /**
     * The counts of the replies and likes newer than the times the app saw them last (lasttime:
     * {'reply': s, 'up': s}), for the signed-in user; none for anyone else.
     */
    private static ContentServer.Reply notifications(ContentServer server, ContentServer.Request request) {
        JsonObject seen = new JsonObject();
        try {
            seen = JsonParser.parseString(request.param("lasttime", "{}")).getAsJsonObject();
        } catch (RuntimeException unreadable) {
            // counted from the start
        }
        PbNotifications.Notifications.Builder counts = PbNotifications.Notifications.newBuilder();
        for (String kind : new String[] {"reply", "up"}) {
            long since = seen.has(kind) ? seen.get(kind).getAsLong() : 0;
            long count = 0;
            long last = 0;
            for (JsonObject notice : notices(server, request, kind)) {
                last = Math.max(last, integer(notice, "time"));
                count += integer(notice, "time") > since ? 1 : 0;
            }
            counts.addNotifications(PbNotifications.Notification.newBuilder()
                    .setName(kind).setCount(count).setLasttime(last));
        }
        return ContentServer.pb(counts.build());
    }

    /** The replies to the signed-in user's comments, newest first, size after lastId (0: first). */
    private static ContentServer.Reply replies(ContentServer server, ContentServer.Request request) {
        List<JsonObject> notices = page(notices(server, request, "reply"), request);
        PbReplyNotices.ReplyNotices.Builder list = PbReplyNotices.ReplyNotices.newBuilder()
                .setTotal(notices(server, request, "reply").size())
                .setNewCounts(0);
        for (JsonObject notice : notices) {
            JsonObject video = video(server, string(notice, "video"));
            int time = integer(notice, "time");
            list.addNotices(PbReplyNotices.ReplyNotice.newBuilder()
                    .setId(integer(notice, "id"))
                    .setSource(SOURCE)
                    .setReply(PbReplyNotices.Comment.newBuilder()
                            .setId("r" + string(notice, "id"))
                            .setTime(time)
                            .setContent(string(notice, "text"))
                            .setUser(PbReplyNotices.UserInfo.newBuilder().setNickname(string(notice, "from")))
                            .setCommentId("c" + string(notice, "id"))
                            .setOrigin(PbReplyNotices.Comment.newBuilder()
                                    .setId("c" + string(notice, "id"))
                                    .setTime(time)
                                    .setContent(string(notice, "comment"))
                                    .setUser(PbReplyNotices.UserInfo.newBuilder().setUID(signedIn(server, request)))
                                    .setNews(PbReplyNotices.NewsProfile.newBuilder()
                                            .setId(string(video, "id"))
                                            .setUrl(string(video, "url"))
                                            .setTitle(string(video, "title"))
                                            .setSource(SOURCE)))));
        }
        return ContentServer.pb(list.setLeft(left(server, request, "reply", notices)).build());
    }

    /** The likes of the signed-in user's comments, as replies(). */
    private static ContentServer.Reply ups(ContentServer server, ContentServer.Request request) {
        List<JsonObject> notices = page(notices(server, request, "up"), request);
        PbUpNotices.UpNotices.Builder list = PbUpNotices.UpNotices.newBuilder()
                .setTotal(notices(server, request, "up").size())
                .setNewCounts(0);
        for (JsonObject notice : notices) {
            JsonObject video = video(server, string(notice, "video"));
            list.addNotices(PbUpNotices.UpNotice.newBuilder()
                    .setId(integer(notice, "id"))
                    .setSource(SOURCE)
                    .setUper(PbUpNotices.UserInfo.newBuilder().setNickname(string(notice, "from")))
                    .setUperTime(integer(notice, "time"))
                    .setComment(PbUpNotices.Comment.newBuilder()
                            .setId("c" + string(notice, "id"))
                            .setTime(integer(notice, "time"))
                            .setContent(string(notice, "comment"))
                            .setUser(PbUpNotices.UserInfo.newBuilder().setUID(signedIn(server, request)))
                            .setNews(PbUpNotices.NewsProfile.newBuilder()
                                    .setId(string(video, "id"))
                                    .setUrl(string(video, "url"))
                                    .setTitle(string(video, "title"))
                                    .setSource(SOURCE))));
        }
        return ContentServer.pb(list.setLeft(left(server, request, "up", notices)).build());
    }

    /** The catalogue's notices of the kind, newest first, when the asker is signed in. */
    private static List<JsonObject> notices(ContentServer server, ContentServer.Request request, String kind) {
        List<JsonObject> notices = new ArrayList<>();
        if (!signedIn(server, request).isEmpty()) {
            for (JsonElement element : server.list("notices")) {
                if (kind.equals(string(element.getAsJsonObject(), "kind"))) {
                    notices.add(0, element.getAsJsonObject());
                }
            }
        }
        return notices;
    }

    /** The notices after the one with id lastId (0: from the first), size of them. */
    private static List<JsonObject> page(List<JsonObject> notices, ContentServer.Request request) {
        long lastId = request.intParam("lastId", 0);
        int from = 0;
        while (lastId != 0 && from < notices.size() && integer(notices.get(from++), "id") != lastId) {
            // skips to the one after lastId
        }
        return notices.subList(from, Math.min(notices.size(), from + Math.max(1, request.intParam("size", LIST_PAGE))));
    }

    private static int left(ContentServer server, ContentServer.Request request, String kind, List<JsonObject> page) {
        List<JsonObject> all = notices(server, request, kind);
        return page.isEmpty() ? 0 : all.size() - 1 - indexOf(all, page.get(page.size() - 1));
    }

    /** The user's liked or favourite videos (kind), newest first: page (from 1) of size. */
    private static ContentServer.Reply marked(ContentServer server, ContentServer.Request request, String kind, int size) {
        List<JsonObject> marked = new ArrayList<>();
        for (String id : new ArrayList<>(marks(server, kind, user(request)))) {
            JsonObject video = video(server, id);
            if (video != null) {
                marked.add(0, video);
            }
        }
        int from = (Math.max(1, request.intParam("page", 1)) - 1) * Math.max(1, size);
        // the offset is the page size: a page with fewer videos is the last
        return ContentServer.pb(feedsList(server, request, marked, from, Math.max(1, size)).toBuilder()
                .setOffset(Math.max(1, size)).build());
    }

    /** Takes videos out of the favourites: kvs is [["source", "docid"], ...] and value -1. */
    private static ContentServer.Reply unfavorite(ContentServer server, ContentServer.Request request) {
        Set<String> favorites = marks(server, "favorites", user(request));
        for (JsonElement pair : JsonParser.parseString(request.param("kvs", "[]")).getAsJsonArray()) {
            JsonArray kv = pair.getAsJsonArray();
            favorites.remove(kv.get(kv.size() - 1).getAsString());
        }
        return ContentServer.pb(PbMoodResult.MoodResult.newBuilder().setResult(true).build());
    }

    // The task centre

    private static ContentServer.Reply activityConfig(ContentServer server) {
        JsonElement centre = server.catalogue().get("taskCentre");
        int now = (int) (System.currentTimeMillis() / 1000);
        PbAwardsConfig.ActivityConfig.Builder config = PbAwardsConfig.ActivityConfig.newBuilder()
                .setCurTime(now)
                .setPlayCreditsStatus(CreditsEndpoints.playCreditsOn(server))
                .setTaskCenterStatus(centre != null && centre.getAsJsonObject().get("enabled").getAsBoolean());
        if (CreditsEndpoints.playCreditsConfig(server, now) != null) {
            config.setPlayCreditsConfig(CreditsEndpoints.playCreditsConfig(server, now));
        }
        if (centre != null) {
            String page = server.url() + "videoActivity/taskCentre";
            config.setTaskCenterConfig(PbAwardsConfig.TaskCenterConfig.newBuilder()
                    .setId(integer(centre.getAsJsonObject(), "id"))
                    .setUrl(page)
                    .setRuleUrl(page + "#rules")
                    .setFloatEntry(CreditsEndpoints.playCreditsOn(server))
                    .addAllTasks(CreditsEndpoints.taskIds(server))
                    .setTaskList(CreditsEndpoints.taskList(server))
                    .setStartTime(now - (int) (DAY / 1000))
                    .setEndTime(now + 30 * (int) (DAY / 1000)));
        }
        return ContentServer.pb(config.build());
    }

    /** The task centre's page: its title and tasks. */
    private static ContentServer.Reply taskCentrePage(ContentServer server) {
        JsonObject centre = server.catalogue().getAsJsonObject("taskCentre");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(escape(string(centre, "title"))).append("</title></head><body><h1>")
                .append(escape(string(centre, "title"))).append("</h1><ul>");
        for (JsonElement element : array(centre, "tasks")) {
            html.append("<li>").append(escape(string(element.getAsJsonObject(), "name"))).append(" (+")
                    .append(integer(element.getAsJsonObject(), "credits")).append(")</li>");
        }
        html.append("</ul><p id=\"rules\">Credits are counted once a day.</p></body></html>");
        return new ContentServer.Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // Youth mode

    /** The user's settings: youth mode and the live blacklist, off until a post sets them. */
    private static ContentServer.Reply settingList(ContentServer server, ContentServer.Request request) {
        PbYouthUserSettings.UserSettingList.Builder list = PbYouthUserSettings.UserSettingList.newBuilder();
        for (Map.Entry<String, String> setting : settings(server, request).entrySet()) {
            if (!setting.getKey().startsWith("password:")) {
                list.addSetting(PbYouthUserSettings.UserSetting.newBuilder()
                        .setType(setting.getKey()).setValue(setting.getValue()).setStatus(0));
            }
        }
        return ContentServer.pb(list.build());
    }

    /**
     * Sets a setting (type, value). Youth mode opens with a password (invisible, an md5) and
     * closes only with the same one.
     */
    private static ContentServer.Reply setupSetting(ContentServer server, ContentServer.Request request) {
        Map<String, String> settings = settings(server, request);
        String type = request.param("type", "");
        String value = request.param("value", "");
        String password = request.param("invisible", "");
        boolean done = true;
        if ("youth".equals(type) && "open".equals(value)) {
            settings.put("password:youth", password);
        } else if ("youth".equals(type)) {
            done = password.equalsIgnoreCase(settings.getOrDefault("password:youth", ""));
        }
        if (done && !type.isEmpty()) {
            settings.put(type, value);
        }
        return bool(done);
    }

    /** Sends the user a new six-digit code (kept in the state CODES; the app never reads it). */
    private static ContentServer.Reply sendCode(ContentServer server, ContentServer.Request request) {
        Map<String, String> codes = server.state(CODES, ConcurrentHashMap::new);
        codes.put(who(server, request), String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
        return bool(true);
    }

    /**
     * Checks a code: category "identify" with the md5 of the code sent (used once; with reason
     * "close" it also closes youth mode), or "code" with the md5 of the youth-mode password.
     */
    private static ContentServer.Reply checkCode(ContentServer server, ContentServer.Request request) {
        String given = request.param("content", "");
        if ("code".equals(request.param("category"))) {
            String password = settings(server, request).get("password:youth");
            return bool(password != null && password.equalsIgnoreCase(given));
        }
        Map<String, String> codes = server.state(CODES, ConcurrentHashMap::new);
        String code = codes.get(who(server, request));
        boolean right = code != null && md5(code).equalsIgnoreCase(given);
        if (right) {
            codes.remove(who(server, request));
            if ("close".equals(request.param("reason"))) {
                settings(server, request).put("youth", "close");
            }
        }
        return bool(right);
    }

    private static Map<String, String> settings(ContentServer server, ContentServer.Request request) {
        Map<String, Map<String, String>> byUser = server.state("youthSettings", ConcurrentHashMap::new);
        return byUser.computeIfAbsent(who(server, request), u -> {
            Map<String, String> settings = Collections.synchronizedMap(new LinkedHashMap<>());
            settings.put("youth", "close");
            settings.put("liveblack", "close");
            return settings;
        });
    }

    private static ContentServer.Reply bool(boolean result) {
        return ContentServer.pb(PbBoolResult.BoolResult.newBuilder().setResult(result).build());
    }

    // Report and dislike

    /** Keeps the post's fields (with the user) under the key and answers with the result. */
    private static ContentServer.Reply record(ContentServer server, ContentServer.Request request, String key,
            MessageLite result) {
        List<Map<String, String>> records = server.state(key, CopyOnWriteArrayList::new);
        Map<String, String> record = new LinkedHashMap<>(request.params);
        record.put("user", user(request));
        records.add(record);
        return ContentServer.pb(result);
    }

    // Articles and the catalogue

    /** A feed list of count articles of the videos from from; its offset is the next. */
    private static PbFeedList.FeedsList feedsList(ContentServer server, ContentServer.Request request,
            List<JsonObject> videos, int from, int count) {
        int end = Math.min(videos.size(), from + count);
        PbFeedList.FeedsList.Builder list = PbFeedList.FeedsList.newBuilder()
                .setOffset(end)
                .setTimeline((int) (System.currentTimeMillis() / 1000));
        for (int i = from; i < end; i++) {
            list.addArticles(article(server, videos.get(i), user(request)));
        }
        return list.build();
    }

    /** The catalogue's videos with the ids, in their order (null: all of them). */
    private static List<JsonObject> videos(ContentServer server, JsonArray ids) {
        List<JsonObject> videos = new ArrayList<>();
        if (ids == null) {
            for (JsonElement element : server.list("videos")) {
                videos.add(element.getAsJsonObject());
            }
        } else {
            for (JsonElement id : ids) {
                JsonObject video = video(server, id.getAsString());
                if (video != null) {
                    videos.add(video);
                }
            }
        }
        return videos;
    }

    private static boolean isSmall(JsonObject video) {
        return video.has("small") && video.get("small").getAsBoolean();
    }

    /** The uid that the login gave the asker's session, or "" when it is not signed in. */
    private static String signedIn(ContentServer server, ContentServer.Request request) {
        Map<String, JsonObject> sessions = server.state("sessions", ConcurrentHashMap::new);
        JsonObject account = sessions.get(user(request));
        return account == null ? "" : string(account, "uid");
    }

    /** The signed-in uid, else the session: whose settings and codes these are. */
    private static String who(ContentServer server, ContentServer.Request request) {
        String uid = signedIn(server, request);
        return uid.isEmpty() ? "session:" + user(request) : uid;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (string(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int indexOf(List<JsonObject> list, JsonObject item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(String text, String keyword) {
        return !keyword.isEmpty() && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

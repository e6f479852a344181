// Stand-in for the long-video servers (pages, details, search, play history) and the upgrade
// check server: answers from the catalogue's "longVideo" and "appVersion".
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The long-video module's endpoints, in its own JSON shapes: {"status": 200, "msg", "data"}
 * around each payload, and the category search's {"code": 0, "results"} bare. The catalogue's
 * "longVideo" holds "pages" ({"code", "group", "title", "isShow", "filter" (the category page's
 * link, such as "contentType=tv"), "programmes": [sid...], and links to other pages, each
 * {"title", "image", "linkType", "linkValue"}: "menu" (the page's channel menu, in one row; its
 * first entry links with type 102, 17, 109 or 12), "banners" (one to a row, more than one a
 * carousel) and "more" (the programmes' section title link)}), "tagIcons" ({"code", "imageUrl"})
 * and "programmes" ({"sid", "title", "contentType", "contentTypeName", "area", "year", "tag",
 * "information", "horizontalIcon", "verticalIcon", "episodes" and "clips": [{"eid" (episodes),
 * "vid", "title", "duration" (s), "url"}]}). The play history posted (add, batchAdd) is kept per
 * account id, which the app sends encrypted and is used here as an opaque key: a programme's
 * latest episode, listed by query the latest watched first and taken out by delete, batchDelete
 * and deleteAll. A link's type is the module's (such as 102 a channel page, whose value is a page
 * code, 109 the category page, 12 a web page, whose value is its URL, or a path on this server).
 * The menu and banners are on a page's first page.
 * <p>
 * The upgrade check (the path the check signs) compares the app's versionCode with the
 * catalogue's "appVersion" ({"versionCode", "versionName", "upgradeFlag" (0 or 2 for an older
 * app), "comment"}) and offers a package that the server serves.
 */
final class LongVideoEndpoints {

    private static final String VOD = "oppomobile-vod/";
    private static final String HISTORY = "oppomobile-user/history/v2/";
    /** The episodes' media source: the app plays it with its own player. */
    private static final String SOURCE = "oppo";
    /** Link type of a programme's detail page. */
    private static final int LINK_DETAIL = 95;
    /** Link type of the category (filter) page. */
    private static final int LINK_CATEGORY = 109;
    /** Link type of a web page. */
    private static final int LINK_WEB = 12;
    private static final int COLUMNS = 3;
    /** A channel menu's fewest columns: the page code takes a narrower row for cards. */
    private static final int MENU_COLUMNS = 4;
    /** The style of a section title's link. */
    private static final String TITLE_LINK = "titleButtonLayout";

    private LongVideoEndpoints() {
    }

    static void register(ContentServer server) {
        server.on("GET", VOD + "page/group/detail", request -> ok(server, pageGroup(server, request.param("code"))));
        server.on("GET", VOD + "page/detailByPage", request -> ok(server, pageDetail(server, request)));
        server.on("GET", VOD + "imageTag/infos", request -> ok(server, longVideo(server, "tagIcons")));
        server.on("GET", VOD + "album/detail", request -> ok(server, album(programme(server, request.param("sid")))));
        server.on("GET", VOD + "episode/detail", request -> ok(server, episode(server, request.param("eid"))));
        server.on("GET", VOD + "video/detail", request -> ok(server, video(server, request.param("vid"))));
        server.on("GET", VOD + "program/titbits", request -> ok(server, titbits(programme(server, request.param("sid")))));
        server.on("GET", VOD + "program/v1/trailers", request -> ok(server, trailers(programme(server, request.param("sid")))));
        server.on("GET", VOD + "page/programPosition", request -> ok(server, programPosition(server, request.param("contentType"))));
        server.on("GET", VOD + "multisearch/node/list", request -> ok(server, searchNodes(server, request.param("contentType"))));
        server.on("GET", "search/vod", request -> server.json(search(server, request)));
        server.on("POST", HISTORY + "query", request -> ok(server, historyList(server, request.param("accountId"))));
        server.on("POST", HISTORY + "add", request -> {
            JsonObject fields = new JsonObject();
            request.params.forEach(fields::addProperty);
            return ok(server, addHistory(server, request.param("accountId"), fields));
        });
        server.on("POST", HISTORY + "batchAdd", request -> {
            JsonArray added = new JsonArray();
            for (JsonElement entry : request.json.getAsJsonArray("history")) {
                added.add(addHistory(server, accountOf(request), entry.getAsJsonObject()));
            }
            return ok(server, added);
        });
        server.on("POST", HISTORY + "delete", request -> {
            history(server, request.param("accountId")).remove(request.param("sid", ""));
            return ok(server, JsonNull.INSTANCE);
        });
        server.on("POST", HISTORY + "deleteAll", request -> {
            history(server, request.param("accountId")).clear();
            return ok(server, JsonNull.INSTANCE);
        });
        server.on("POST", HISTORY + "batchDelete", request -> {
            history(server, accountOf(request)).keySet().removeAll(Arrays.asList(request.param("sids", "").split(",")));
            return ok(server, JsonNull.INSTANCE);
        });
        server.on("GET", "upgrade/v3/inner", request -> server.json(upgrade(server, request)));
        server.on("GET", "upgrade/apk", request -> new ContentServer.Reply(200, "application/vnd.android.package-archive",
                apk(string(server.catalogue().getAsJsonObject("appVersion"), "versionName"))));
    }

    /** The module's ResultData: status 200 around the data (JsonNull for none), 404 when not found. */
    private static ContentServer.Reply ok(ContentServer server, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("status", data == null ? 404 : 200);
        result.addProperty("msg", data == null ? "not found" : "success");
        result.add("data", data);
        return server.json(result);
    }

    private static JsonArray longVideo(ContentServer server, String key) {
        JsonObject longVideo = server.catalogue().getAsJsonObject("longVideo");
        JsonElement value = longVideo == null ? null : longVideo.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().has(key) && string(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject programme(ContentServer server, String sid) {
        return find(longVideo(server, "programmes"), "sid", sid);
    }

    /** The group's pages that are shown (isShow 1). */
    private static JsonObject pageGroup(ContentServer server, String group) {
        JsonArray pages = new JsonArray();
        for (JsonElement element : longVideo(server, "pages")) {
            JsonObject page = element.getAsJsonObject();
            if (string(page, "group").equals(group) && integer(page, "isShow") == 1) {
                JsonObject entity = new JsonObject();
                entity.addProperty("pageId", string(page, "code"));
                entity.addProperty("linkValue", string(page, "code"));
                entity.addProperty("title", string(page, "title"));
                entity.addProperty("isShow", 1);
                entity.addProperty("isDefault", pages.size() == 0 ? 1 : 0);
                pages.add(entity);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pages", pages);
        return data;
    }

    /**
     * One page of a page's programmes, as a module of cards three to a row with its title link,
     * after the page's menu and banners on the first page.
     */
    private static JsonObject pageDetail(ContentServer server, ContentServer.Request request) {
        JsonObject page = find(longVideo(server, "pages"), "code", request.param("code"));
        if (page == null) {
            return null;
        }
        List<JsonObject> programmes = new ArrayList<>();
        for (JsonElement sid : page.getAsJsonArray("programmes")) {
            JsonObject programme = programme(server, sid.getAsString());
            if (programme != null) {
                programmes.add(programme);
            }
        }
        int size = Math.max(1, request.intParam("pageSize", 12));
        int from = Math.min(programmes.size(), (Math.max(1, request.intParam("pageIndex", 1)) - 1) * size);
        List<JsonObject> shown = programmes.subList(from, Math.min(programmes.size(), from + size));
        JsonObject detail = new JsonObject();
        detail.addProperty("code", string(page, "code"));
        detail.addProperty("title", string(page, "title"));
        detail.addProperty("version", 1);
        detail.addProperty("count", programmes.size());
        if (page.has("filter")) {
            detail.addProperty("linkType", LINK_CATEGORY);
            detail.addProperty("linkValue", string(page, "filter"));
        }
        JsonArray elements = new JsonArray();
        JsonArray menu = links(server, page.getAsJsonArray("menu"));
        if (from == 0 && menu.size() > 0) {
            int columns = Math.max(MENU_COLUMNS, menu.size());
            elements.add(element(string(page, "code") + "_menu", "", menu, columns, columns));
        }
        JsonArray banners = links(server, page.getAsJsonArray("banners"));
        if (from == 0 && banners.size() > 0) {
            elements.add(element(string(page, "code") + "_banners", "", banners, 1, banners.size()));
        }
        if (!shown.isEmpty()) {
            JsonObject more = page.has("more") ? link(server, page.getAsJsonObject("more")) : null;
            elements.add(module(string(page, "code"), string(page, "title"), shown, more));
        }
        detail.add("elements", elements);
        return detail;
    }

    /**
     * A module (page element) of programme cards, three to a row, with its title and the title's
     * link (or null).
     */
    private static JsonObject module(String code, String title, List<JsonObject> programmes, JsonObject more) {
        JsonArray contents = new JsonArray();
        for (int i = 0; i < programmes.size(); i++) {
            JsonObject programme = programmes.get(i);
            JsonObject card = new JsonObject();
            card.addProperty("linkType", LINK_DETAIL);
            card.addProperty("linkValue", string(programme, "sid"));
            card.addProperty("title", string(programme, "title"));
            card.addProperty("imgUrl", string(programme, "verticalIcon"));
            card.addProperty("contentType", string(programme, "contentType"));
            card.addProperty("programInfo", programInfo(programme));
            if (programme.has("tag")) {
                card.addProperty("tagIconCode", string(programme, "tag"));
                card.addProperty("rightTagType", 1);
            }
            contents.add(card);
        }
        if (more != null) {
            more.addProperty("styleType", TITLE_LINK);
            contents.add(more);
        }
        JsonObject element = element(code, title, contents, COLUMNS, programmes.size());
        element.addProperty("showTitle", 1);
        return element;
    }

    /** The links as page contents: a web page's value is its URL, encoded, a path made this server's. */
    private static JsonArray links(ContentServer server, JsonArray links) {
        JsonArray contents = new JsonArray();
        for (JsonElement link : links == null ? new JsonArray() : links) {
            contents.add(link(server, link.getAsJsonObject()));
        }
        return contents;
    }

    private static JsonObject link(ContentServer server, JsonObject link) {
        String value = string(link, "linkValue");
        if (integer(link, "linkType") == LINK_WEB) {
            value = URLEncoder.encode(value.contains("://") ? value : server.url() + value, StandardCharsets.UTF_8);
        }
        JsonObject content = new JsonObject();
        content.addProperty("linkType", integer(link, "linkType"));
        content.addProperty("linkValue", value);
        content.addProperty("title", string(link, "title"));
        content.addProperty("imgUrl", string(link, "image"));
        return content;
    }

    /** A page element: its contents in one group, and a layout of the slots in rows of the columns. */
    private static JsonObject element(String code, String title, JsonArray contents, int columns, int slots) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < slots; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("index", i);
            item.add("position", JsonParser.parseString("[0, 0, " + i % columns + ", " + i / columns + "]"));
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.add("contents", contents);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject layout = new JsonObject();
        layout.add("items", items);
        JsonObject element = new JsonObject();
        element.addProperty("code", code);
        element.addProperty("title", title);
        element.addProperty("showFlag", 1);
        element.add("layout", layout);
        element.add("signGroups", groups);
        return element;
    }

    private static String programInfo(JsonObject programme) {
        return programme.getAsJsonArray("episodes").size() + " episodes";
    }

    private static JsonObject album(JsonObject programme) {
        if (programme == null) {
            return null;
        }
        JsonObject metadata = new JsonObject();
        for (String key : new String[] {"sid", "title", "contentType", "contentTypeName", "area", "information",
                "horizontalIcon", "verticalIcon"}) {
            metadata.addProperty(key, string(programme, key));
        }
        metadata.addProperty("year", integer(programme, "year"));
        metadata.addProperty("programInfo", programInfo(programme));
        JsonArray episodes = new JsonArray();
        for (JsonElement element : programme.getAsJsonArray("episodes")) {
            episodes.add(episodeItem(programme, element.getAsJsonObject(), episodes.size() + 1));
        }
        metadata.addProperty("episodeCount", episodes.size());
        metadata.addProperty("validEpisode", episodes.size());
        metadata.addProperty("featureType", 1);
        JsonObject album = new JsonObject();
        album.add("metadata", metadata);
        album.add("episodes", episodes);
        album.add("persons", new JsonArray());
        return album;
    }

    private static JsonObject episodeItem(JsonObject programme, JsonObject episode, int number) {
        JsonObject item = new JsonObject();
        item.addProperty("eid", string(episode, "eid"));
        item.addProperty("episode", number);
        item.addProperty("episodeIndex", number);
        item.addProperty("title", string(programme, "title"));
        item.addProperty("episodeTitle", string(episode, "title"));
        item.addProperty("parentSid", string(programme, "sid"));
        item.addProperty("horizontalIcon", string(programme, "horizontalIcon"));
        item.addProperty("featureType", 1);
        return item;
    }

    /** An episode's detail: its metadata and the video that plays it. */
    private static JsonObject episode(ContentServer server, String eid) {
        for (JsonElement element : longVideo(server, "programmes")) {
            JsonObject programme = element.getAsJsonObject();
            JsonArray episodes = programme.getAsJsonArray("episodes");
            for (int i = 0; i < episodes.size(); i++) {
                JsonObject episode = episodes.get(i).getAsJsonObject();
                if (string(episode, "eid").equals(eid)) {
                    JsonObject metadata = episodeItem(programme, episode, i + 1);
                    metadata.addProperty("contentType", string(programme, "contentType"));
                    JsonArray videos = new JsonArray();
                    videos.add(videoOf(programme, episode));
                    JsonObject detail = new JsonObject();
                    detail.add("metadata", metadata);
                    detail.add("videos", videos);
                    return detail;
                }
            }
        }
        return null;
    }

    /** The video of an episode or clip: its media file and metadata. */
    private static JsonObject video(ContentServer server, String vid) {
        for (JsonElement element : longVideo(server, "programmes")) {
            JsonObject programme = element.getAsJsonObject();
            for (String list : new String[] {"episodes", "clips"}) {
                JsonObject video = find(programme.getAsJsonArray(list), "vid", vid);
                if (video != null) {
                    return videoOf(programme, video);
                }
            }
        }
        return null;
    }

    private static JsonObject videoOf(JsonObject programme, JsonObject video) {
        JsonObject mediaFile = new JsonObject();
        mediaFile.addProperty("source", SOURCE);
        mediaFile.addProperty("url", string(video, "url"));
        mediaFile.addProperty("duration", integer(video, "duration"));
        mediaFile.addProperty("sourceAlbumId", string(programme, "sid"));
        mediaFile.addProperty("sourceVideoId", string(video, "vid"));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("vid", string(video, "vid"));
        metadata.addProperty("title", string(video, "title"));
        metadata.addProperty("contentType", string(programme, "contentType"));
        metadata.addProperty("horizontalIcon", string(programme, "horizontalIcon"));
        JsonObject result = new JsonObject();
        result.add("mediaFile", mediaFile);
        result.add("metadata", metadata);
        return result;
    }

    /** A programme's clips, as its titbits or trailers (played by vid). */
    private static JsonArray clips(JsonObject programme) {
        JsonArray clips = new JsonArray();
        for (JsonElement element : programme.getAsJsonArray("clips")) {
            JsonObject clip = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("sid", string(programme, "sid"));
            item.addProperty("linkType", LINK_DETAIL);
            item.addProperty("linkValue", string(clip, "vid"));
            item.addProperty("title", string(clip, "title"));
            item.addProperty("duration", integer(clip, "duration"));
            item.addProperty("horizontalIcon", string(programme, "horizontalIcon"));
            item.addProperty("verticalIcon", string(programme, "verticalIcon"));
            clips.add(item);
        }
        return clips;
    }

    private static JsonObject titbits(JsonObject programme) {
        if (programme == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("sid", string(programme, "sid"));
        data.add("titbits", clips(programme));
        return data;
    }

    private static JsonObject trailers(JsonObject programme) {
        if (programme == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.add("trailers", clips(programme));
        return data;
    }

    /** The detail page's modules for a content type: its programmes. */
    private static JsonObject programPosition(ContentServer server, String contentType) {
        List<JsonObject> programmes = programmes(server, contentType, null);
        JsonArray elements = new JsonArray();
        if (!programmes.isEmpty()) {
            elements.add(module("more_" + contentType, string(programmes.get(0), "contentTypeName"), programmes, null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", contentType);
        data.add("elements", elements);
        return data;
    }

    /** The programmes of the content type whose fields hold each filter's value. */
    private static List<JsonObject> programmes(ContentServer server, String contentType, JsonObject filters) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : longVideo(server, "programmes")) {
            JsonObject programme = element.getAsJsonObject();
            boolean matches = string(programme, "contentType").equals(contentType);
            if (filters != null) {
                for (Map.Entry<String, JsonElement> filter : filters.entrySet()) {
                    matches &= string(programme, filter.getKey()).equals(filter.getValue().getAsString());
                }
            }
            if (matches) {
                found.add(programme);
            }
        }
        return found;
    }

    /** The category page's filters: "all" and each area and year that the type's programmes have. */
    private static JsonObject searchNodes(ContentServer server, String contentType) {
        JsonArray groups = new JsonArray();
        for (String[] node : new String[][] {{"area", "Area"}, {"year", "Year"}}) {
            JsonArray options = new JsonArray();
            options.add(option("all", "All"));
            List<String> seen = new ArrayList<>();
            for (JsonObject programme : programmes(server, contentType, null)) {
                String value = string(programme, node[0]);
                if (!value.isEmpty() && !seen.contains(value)) {
                    seen.add(value);
                    options.add(option(value, value));
                }
            }
            JsonObject group = option(node[0], node[1]);
            group.add("children", options);
            groups.add(group);
        }
        JsonObject detail = new JsonObject();
        detail.add("children", groups);
        JsonObject data = new JsonObject();
        data.add("mutisearchNodeDetail", detail);
        return data;
    }

    private static JsonObject option(String code, String name) {
        JsonObject option = new JsonObject();
        option.addProperty("code", code);
        option.addProperty("name", name);
        return option;
    }

    /** The category search: urlpack's {"cmd_vod": {"contentType", filters...}}, by offset and number. */
    private static JsonObject search(ContentServer server, ContentServer.Request request) {
        JsonObject command = JsonParser.parseString(request.param("urlpack", "{}")).getAsJsonObject().getAsJsonObject("cmd_vod");
        JsonObject filters = command == null ? new JsonObject() : command.deepCopy();
        String contentType = filters.has("contentType") ? filters.remove("contentType").getAsString() : "";
        List<JsonObject> found = programmes(server, contentType, filters);
        int from = Math.min(found.size(), Math.max(0, request.intParam("offset", 0)));
        JsonArray data = new JsonArray();
        for (JsonObject programme : found.subList(from, Math.min(found.size(), from + Math.max(0, request.intParam("number", 20))))) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"sid", "title", "contentType", "verticalIcon"}) {
                item.addProperty(key, string(programme, key));
            }
            item.addProperty("programInfo", programInfo(programme));
            data.add(item);
        }
        JsonObject album = new JsonObject();
        album.add("data", data);
        JsonObject results = new JsonObject();
        results.add("album", array(album));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "success");
        reply.add("results", array(results));
        return reply;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** An account's play history, by programme. */
    private static Map<String, JsonObject> history(ContentServer server, String accountId) {
        Map<String, Map<String, JsonObject>> histories = server.state("longVideoHistory", ConcurrentHashMap::new);
        return histories.computeIfAbsent(accountId == null ? "" : accountId, account -> new ConcurrentHashMap<>());
    }

    /** The account id of a JSON request: its auth's. */
    private static String accountOf(ContentServer.Request request) {
        JsonObject auth = request.json == null ? null : request.json.getAsJsonObject("auth");
        return auth == null ? null : string(auth, "accountId");
    }

    /** The history as the app lists it, the latest watched first. */
    private static JsonArray historyList(ContentServer server, String accountId) {
        List<JsonObject> entries = new ArrayList<>(history(server, accountId).values());
        entries.sort((a, b) -> Long.compare(b.get("historyTime").getAsLong(), a.get("historyTime").getAsLong()));
        JsonArray list = new JsonArray();
        entries.forEach(list::add);
        return list;
    }

    /**
     * Keeps what was watched of a programme (its latest episode replaces the one before), with the
     * programme's episode count that the history page shows.
     */
    private static JsonObject addHistory(ContentServer server, String accountId, JsonObject fields) {
        JsonObject entry = new JsonObject();
        for (String key : new String[] {"sid", "eid", "vid", "cpSource", "contentType", "chnid", "title", "episodeTitle"}) {
            entry.addProperty(key, string(fields, key));
        }
        for (String key : new String[] {"second", "duration", "episode"}) {
            entry.addProperty(key, integer(fields, key));
        }
        entry.addProperty("historyTime", fields.has("historyTime") ? fields.get("historyTime").getAsLong() : 0);
        entry.addProperty("horizontalIcon", string(fields, "picUrl"));
        JsonObject programme = programme(server, string(entry, "sid"));
        if (programme != null) {
            entry.addProperty("programInfo", programInfo(programme));
        }
        history(server, accountId).put(string(entry, "sid"), entry);
        return entry;
    }

    /** The upgrade check's answer for the app's versionCode. */
    private static JsonObject upgrade(ContentServer server, ContentServer.Request request) {
        JsonObject latest = server.catalogue().getAsJsonObject("appVersion");
        byte[] apk = apk(string(latest, "versionName"));
        boolean older = request.intParam("versionCode", 0) < integer(latest, "versionCode");
        JsonObject reply = new JsonObject();
        reply.addProperty("versionCode", integer(latest, "versionCode"));
        reply.addProperty("versionName", string(latest, "versionName"));
        reply.addProperty("updateComment", string(latest, "comment"));
        reply.addProperty("upgradeFlag", older ? integer(latest, "upgradeFlag") : 1);
        reply.addProperty("apkUrl", server.url() + "upgrade/apk?versionCode=" + integer(latest, "versionCode"));
        reply.addProperty("apkSize", apk.length);
        reply.addProperty("md5", md5(apk));
        return reply;
    }

    /** The package offered: no build of the newer app can be had, so a placeholder file names it. */
    private static byte[] apk(String versionName) {
        return ("Placeholder package of version " + versionName + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}

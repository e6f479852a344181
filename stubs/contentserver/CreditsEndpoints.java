// Stand-in for the app's content server: the task centre's tasks and credits (the credits
// service's task list, done tasks and claims; the awards' credits record and claims; the video
// log, whose plays count for the watch task).
package contentserver;

import static contentserver.FeedEndpoints.integer;
import static contentserver.FeedEndpoints.marks;
import static contentserver.FeedEndpoints.string;
import static contentserver.FeedEndpoints.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedOutputStream;
import com.heytap.browser.tools.util.CipherUtil;
import com.heytap.mid_kit.common.integration.model.datasource.pb.PbIntegration;
import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;
import com.heytap.mid_kit.common.network.pb.PbAwardsRecord;
import com.heytap.mid_kit.common.network.pb.PbComment;
import com.heytap.mid_kit.common.network.pb.PbVideoLogResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tasks and credits, from the catalogue's "taskCentre": its "tasks" [{id, name, type (the
 * event type, as TaskType and TaskEventTypes number them: 15 videos watched, 18 a like, 19 a
 * comment, 20 a share), condition, credits, doneText (the toast the app shows once the task is
 * done)}] and its "playCredits" {enabled, shortVideoDuration,
 * smallVideoDuration (s), shortVideo and smallVideo: the credits of the first play of the day, the
 * second, ...: [{taskId, credits}]}. What a signed-in user claimed is kept per user and day (the
 * state "credits"), and so are the videos the user watched (the state "watched": the video log's
 * plays that reached 15% of the video). A task of a kind that the server sees posted (videos
 * watched, likes, comments) is done once the user's posts reach its condition; other kinds (a
 * share, whose log the app posts as it sends one, success or not, while the phone records only a
 * share done) count as the app counted them. Refusals, with the codes the app knows: 12001 claimed
 * before, 12004 not done (or no user), 12005 no such task.
 */
final class CreditsEndpoints {

    static final int CLAIMED = 12001;
    static final int NOT_DONE = 12004;
    static final int NO_TASK = 12005;
    private static final int WATCH = 15;
    private static final int LIKE = 18;
    private static final int COMMENT = 19;
    /** The keys the app's claims are encrypted with (CipherUtil's DES), which the server shares. */
    private static final String CREDITS_KEY = "CHANGEME";
    private static final String AWARDS_KEY = "YOUR_ENCRYPT_KEY";
    private static final int DAY = 24 * 60 * 60;

    private CreditsEndpoints() {
    }

    static void register(ContentServer server) {
        server.on("GET", "credits/tasksList", request -> ContentServer.pb(taskGroups(server)));
        server.on("GET", "credits/doneTasks", request -> doneTasks(server, request));
        server.on("POST", "credits/addCredits", request -> addCredits(server, request));
        server.on("GET", "videoActivity/getActivityCreditsRecord", request -> record(server, request));
        server.on("POST", "videoActivity/addActivityCredits", request -> addActivityCredits(server, request));
        server.on("POST", "videoLog/log", request -> videoLog(server, request));
    }

    /**
     * The video log: one event, its "log" the event's JSON ({subType, docid, ...}), taken. A play
     * of a signed-in user ("play", with the share of the video seen, "percent") that reached 15%
     * of the video counts as the video watched, once a day.
     */
    private static ContentServer.Reply videoLog(ContentServer server, ContentServer.Request request) {
        JsonElement log = JsonParser.parseString(request.param("log", "{}"));
        String uid = signedIn(server, request);
        if (!uid.isEmpty() && log.isJsonObject() && "play".equals(string(log.getAsJsonObject(), "subType"))
                && integer(log.getAsJsonObject(), "percent") >= 15) {
            watched(server, uid).add(string(log.getAsJsonObject(), "docid"));
        }
        return ContentServer.pb(PbVideoLogResult.VideoLog.newBuilder().setResult(true).build());
    }

    /** A claim the server refuses, with its code. */
    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A user's claims of one day: the tasks, and the plays credited. */
    private static final class Claims {
        final Set<String> tasks = new LinkedHashSet<>();
        final List<PbAwardsRecord.Record> plays = new ArrayList<>();
    }

    private static JsonObject centre(ContentServer server) {
        JsonElement centre = server.catalogue().get("taskCentre");
        return centre != null && centre.isJsonObject() ? centre.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject playCredits(ContentServer server) {
        JsonElement play = centre(server).get("playCredits");
        return play != null && play.isJsonObject() ? play.getAsJsonObject() : null;
    }

    /** Whether the catalogue turns the play credits (the awards float) on. */
    static boolean playCreditsOn(ContentServer server) {
        JsonObject play = playCredits(server);
        return play != null && play.has("enabled") && play.get("enabled").getAsBoolean();
    }

    /** The play-credits settings the awards float reads, or null when the catalogue has none. */
    static PbAwardsConfig.PlayCreditsConfig playCreditsConfig(ContentServer server, int now) {
        JsonObject play = playCredits(server);
        if (play == null) {
            return null;
        }
        PbAwardsConfig.PlayCreditsConfig.Builder config = PbAwardsConfig.PlayCreditsConfig.newBuilder()
                .setShortVideoDuration(integer(play, "shortVideoDuration"))
                .setSmallVideoDuration(integer(play, "smallVideoDuration"))
                .setStartTime(now - DAY)
                .setEndTime(now + 30 * DAY)
                .setShortVideoTimes(array(play, "shortVideo").size())
                .setSmallVideoTimes(array(play, "smallVideo").size())
                .setActivityUrl(server.url() + "videoActivity/taskCentre");
        for (JsonElement credit : array(play, "shortVideo")) {
            config.addShortVideoConfig(playCredit(credit.getAsJsonObject()));
        }
        for (JsonElement credit : array(play, "smallVideo")) {
            config.addSmallVideoConfig(playCredit(credit.getAsJsonObject()));
        }
        return config.build();
    }

    private static PbAwardsConfig.TaskConfig playCredit(JsonObject credit) {
        return PbAwardsConfig.TaskConfig.newBuilder().setTaskId(string(credit, "taskId"))
                .setCredits(integer(credit, "credits")).build();
    }

    /** The task centre's task ids, as its config lists them. */
    static List<String> taskIds(ContentServer server) {
        List<String> ids = new ArrayList<>();
        for (JsonElement task : array(centre(server), "tasks")) {
            ids.add(string(task.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /** The task centre's tasks, as the JSON the config's taskList carries to the page. */
    static String taskList(ContentServer server) {
        JsonArray list = new JsonArray();
        for (JsonElement element : array(centre(server), "tasks")) {
            JsonObject task = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("taskId", string(task, "id"));
            item.addProperty("eventType", integer(task, "type"));
            item.addProperty("title", string(task, "name"));
            item.addProperty("condition", integer(task, "condition"));
            item.addProperty("credits", integer(task, "credits"));
            item.addProperty("doneToast", string(task, "doneText"));
            item.add("dependency", new JsonArray());
            list.add(item);
        }
        return list.toString();
    }

    /** The credits service's task list: the tasks as one daily group. */
    private static PbIntegration.TaskGroupList taskGroups(ContentServer server) {
        int now = (int) (System.currentTimeMillis() / 1000);
        PbIntegration.TaskGroup.Builder daily = PbIntegration.TaskGroup.newBuilder().setType(1);
        int priority = 0;
        for (JsonElement element : array(centre(server), "tasks")) {
            JsonObject task = element.getAsJsonObject();
            daily.addGroup(PbIntegration.Task.newBuilder().setId(integer(task, "id")).setTitle(string(task, "name"))
                    .setDescription("").setIcon("").setCredits(integer(task, "credits"))
                    .setType(integer(task, "type")).setCondition(integer(task, "condition"))
                    .setPriority(++priority).setStatus(1).setEffectAt(now - DAY).setExpireAt(now + 30 * DAY)
                    .setVersion(1).setUrl("").setDeeplink("").setInstantLink(""));
        }
        return PbIntegration.TaskGroupList.newBuilder()
                .setRulePageUrl(server.url() + "videoActivity/taskCentre#rules")
                .setStatus(1)
                .setTaskPreviewStatus(1)
                .addTasks(daily)
                .build();
    }

    /** The ids of the tasks the signed-in user claimed today. */
    private static ContentServer.Reply doneTasks(ContentServer server, ContentServer.Request request)
            throws IOException {
        PbIntegration.DoneTasks.Builder done = PbIntegration.DoneTasks.newBuilder();
        for (String task : claims(server, signedIn(server, request)).tasks) {
            done.addTasks(Integer.parseInt(task));
        }
        return done.getTasksCount() == 0 ? noResult() : ContentServer.pb(done.build());
    }

    /** A credits service claim: the data {uid, timestamp, taskId} that the app encrypts. */
    private static ContentServer.Reply addCredits(ContentServer server, ContentServer.Request request) {
        JsonObject data = JsonParser.parseString(CipherUtil.decrypt(request.param("data", ""), CREDITS_KEY))
                .getAsJsonObject();
        try {
            int credits = claim(server, string(data, "uid"), Collections.singletonList(string(data, "taskId")));
            return ContentServer.pb(PbIntegration.AddCreditsResponse.newBuilder().setCredits(credits).build());
        } catch (Refusal refusal) {
            return ContentServer.error(refusal.code, refusal.getMessage());
        }
    }

    /** The awards' record of the signed-in user: today's credited plays and claimed tasks. */
    private static ContentServer.Reply record(ContentServer server, ContentServer.Request request) {
        Claims claims = claims(server, signedIn(server, request));
        int[] times = new int[2];
        int[] credits = new int[2];
        PbAwardsRecord.PlayCreditsRecord.Builder plays = PbAwardsRecord.PlayCreditsRecord.newBuilder();
        for (PbAwardsRecord.Record play : claims.plays) {
            times[play.getType()]++;
            credits[play.getType()] += play.getCredits();
            plays.addRecords(play);
        }
        JsonArray done = new JsonArray();
        for (String task : claims.tasks) {
            JsonObject item = new JsonObject();
            item.addProperty("taskId", task);
            done.add(item);
        }
        JsonObject doneTasks = new JsonObject();
        doneTasks.add("tasks", done);
        return ContentServer.pb(PbAwardsRecord.ActivityCreditsRecord.newBuilder()
                .setCurTime(System.currentTimeMillis() / 1000)
                .setPlayCreditsRecord(plays.setShortVideoTimes(times[0]).setShortVideoCredits(credits[0])
                        .setSmallVideoTimes(times[1]).setSmallVideoCredits(credits[1]))
                .setDoneTasks(doneTasks.toString())
                .build());
    }

    /**
     * An awards claim of the signed-in user, its data encrypted: of type "task", the tasks
     * [{taskId}]; of type "play", the plays [{type (0 short, 1 small video), taskId}], each play
     * credit of the settings once a day.
     */
    private static ContentServer.Reply addActivityCredits(ContentServer server, ContentServer.Request request) {
        JsonArray items = JsonParser.parseString(CipherUtil.decrypt(request.param("data", ""), AWARDS_KEY))
                .getAsJsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement item : items) {
            ids.add(item.isJsonObject() ? string(item.getAsJsonObject(), "taskId") : item.getAsString());
        }
        try {
            String uid = signedIn(server, request);
            int credits = "play".equals(request.param("type")) ? claimPlays(server, uid, items)
                    : claim(server, uid, ids);
            return ContentServer.pb(PbAwardsConfig.AddCreditsResult.newBuilder().setCredits(credits).build());
        } catch (Refusal refusal) {
            return ContentServer.error(refusal.code, refusal.getMessage());
        }
    }

    /** Claims the tasks, all or none, for the user: their credits. */
    private static synchronized int claim(ContentServer server, String uid, List<String> ids) throws Refusal {
        if (uid.isEmpty()) {
            throw new Refusal(NOT_DONE, "not signed in");
        }
        Claims claims = claims(server, uid);
        int credits = 0;
        for (String id : ids) {
            JsonObject task = null;
            for (JsonElement element : array(centre(server), "tasks")) {
                if (string(element.getAsJsonObject(), "id").equals(id)) {
                    task = element.getAsJsonObject();
                }
            }
            if (task == null) {
                throw new Refusal(NO_TASK, "no task " + id);
            }
            if (claims.tasks.contains(id)) {
                throw new Refusal(CLAIMED, "task " + id + " claimed before");
            }
            if (progress(server, uid, integer(task, "type")) < integer(task, "condition")) {
                throw new Refusal(NOT_DONE, "task " + id + " not done");
            }
            credits += integer(task, "credits");
        }
        claims.tasks.addAll(ids);
        return credits;
    }

    /** Credits the plays, all or none, from the settings' credits for each. */
    private static synchronized int claimPlays(ContentServer server, String uid, JsonArray plays) throws Refusal {
        JsonObject settings = playCredits(server);
        if (uid.isEmpty() || settings == null) {
            throw new Refusal(NOT_DONE, "no plays to credit");
        }
        Claims claims = claims(server, uid);
        Set<String> credited = new HashSet<>();
        for (PbAwardsRecord.Record play : claims.plays) {
            credited.add(play.getTaskId());
        }
        List<PbAwardsRecord.Record> added = new ArrayList<>();
        int credits = 0;
        long now = System.currentTimeMillis();
        for (JsonElement element : plays) {
            JsonObject play = element.getAsJsonObject();
            String id = string(play, "taskId");
            int type = integer(play, "type") == 0 ? 0 : 1;
            JsonObject credit = null;
            for (JsonElement each : array(settings, type == 0 ? "shortVideo" : "smallVideo")) {
                if (string(each.getAsJsonObject(), "taskId").equals(id)) {
                    credit = each.getAsJsonObject();
                }
            }
            if (credit == null || !credited.add(id)) {
                throw new Refusal(credit == null ? NO_TASK : CLAIMED, "play credit " + id);
            }
            credits += integer(credit, "credits");
            added.add(PbAwardsRecord.Record.newBuilder().setType(type).setTaskId(id)
                    .setCredits(integer(credit, "credits")).setTime(now).build());
        }
        claims.plays.addAll(added);
        return credits;
    }

    /** How far the user is in a task of the kind, from what the server saw posted. */
    private static int progress(ContentServer server, String uid, int type) {
        if (type == WATCH) {
            return watched(server, uid).size();
        }
        Map<String, JsonObject> sessions = server.state("sessions", ConcurrentHashMap::new);
        if (type == LIKE) {
            Set<String> liked = new HashSet<>();
            for (Map.Entry<String, JsonObject> session : sessions.entrySet()) {
                if (string(session.getValue(), "uid").equals(uid)) {
                    liked.addAll(marks(server, "liked", session.getKey()));
                }
            }
            return liked.size();
        }
        if (type == COMMENT) {
            Map<String, List<PbComment.Comment>> comments = server.state("comments", ConcurrentHashMap::new);
            int count = 0;
            for (List<PbComment.Comment> list : comments.values()) {
                for (PbComment.Comment comment : list) {
                    count += comment.getUser().getUID().equals(uid) ? 1 : 0;
                }
            }
            return count;
        }
        return Integer.MAX_VALUE;
    }

    private static Claims claims(ContentServer server, String uid) {
        Map<String, Claims> byUserAndDay = server.state("credits", ConcurrentHashMap::new);
        return byUserAndDay.computeIfAbsent(uid + "@" + LocalDate.now(), key -> new Claims());
    }

    /** The videos the user watched today. */
    private static Set<String> watched(ContentServer server, String uid) {
        Map<String, Set<String>> byUserAndDay = server.state("watched", ConcurrentHashMap::new);
        return byUserAndDay.computeIfAbsent(uid + "@" + LocalDate.now(), key -> ConcurrentHashMap.newKeySet());
    }

    /** The uid that the login gave the asker's session, or "" when it is not signed in. */
    private static String signedIn(ContentServer server, ContentServer.Request request) {
        Map<String, JsonObject> sessions = server.state("sessions", ConcurrentHashMap::new);
        JsonObject account = sessions.get(user(request));
        return account == null ? "" : string(account, "uid");
    }

    /** A success with an empty payload, which the app reads as no result (no tasks done). */
    private static ContentServer.Reply noResult() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, 0);
        out.writeInt32(2, 1);
        out.flush();
        return new ContentServer.Reply(200, "application/x-protobuf", bytes.toByteArray());
    }
}

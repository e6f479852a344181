/*
 * Plays back recorded chat in time with a replay video. Playback-time events pick a time section
 * and request that section's tape data from MobileLiveCore. Returned TapeData arrives through
 * onGetTape and is cached by section index. For the current second, cached messages are posted to
 * the channel chat as replay PublicChatMessages. Several SparseArrays track what was cached,
 * requested and shown, and seeking resets the shown set. A static list of fallback nicknames,
 * loaded once from an XML file unzipped into app storage, fills in senders that have no name.
 */
package com.garvato.core.mobilelive;

import android.content.Context;
import android.util.SparseArray;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelMessagesEvent;
import com.yy.mobile.plugin.main.events.CountEvent;
import com.yy.mobile.plugin.main.events.DataInfoHolder;
import com.yy.mobile.plugin.main.events.PregomParamInfo;
import com.yy.mobile.plugin.main.events.TimeEvent;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 回放聊天消息管理。
 */
public class MobileLiveChatReplayManager implements EventCompat {
    private static final String TAG = "MobileLiveChatReplayManager";

    /**
     * Length of one time section in the same units as playback time. It starts at 10 * 1000 and is
     * replaced by any positive durationTime from received tape data.
     */
    private int sectionSize = 10 * 1000;
    /**
     * Maximum number of consecutive sections, counting the current one, kept in the cache.
     */
    private static final int CACHE_SIZE = 3;
    /**
     * Cached tape data keyed by section index. SparseArray iterates in ascending key order, which
     * the look-ahead loop in queryChatMsg depends on.
     */
    private SparseArray<TapeData> sections = new SparseArray<>();
    /**
     * Sections already requested. It stops a second request while a reply is pending and is
     * cleared for a section when that section is evicted.
     */
    private SparseArray<Boolean> requestedSections = new SparseArray<>();
    /**
     * Seconds whose messages were already posted. It stops repeated time events within the same
     * second from posting duplicates, and it is cleared on seek.
     */
    private SparseArray<Boolean> shownSections = new SparseArray<>();

    /**
     * Static and synchronized, so all instances share one nickname list; it is filled at most once
     * under NICK_LOAD_LOCK.
     */
    private static List<ReplayNickInfo> replayNicks = Collections.synchronizedList(new ArrayList<ReplayNickInfo>());
    private static final Object NICK_LOAD_LOCK = new Object();

    private EventBinder eventBinder;

    /**
     * Registers with CoreManagerBase and starts the background nickname load.
     */
    public MobileLiveChatReplayManager(Context context) {
        CoreManagerBase.addClient(this);
        loadReplayChatNickZip(context);
    }

    /**
     * Returns at once if another instance already filled the list. Otherwise it parses an already
     * extracted XML or unzips it first, and does either on the task executor.
     */
    private void loadReplayChatNickZip(Context context) {
        if (replayNicks.size() > 0) {
            return;
        }
        final String destPath = getDestFilePath();
        final String xmlPath = destPath + "replay_chat_nick.xml";
        if (FileUtils.isFileExisted(xmlPath)) {
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    loadReplayNickList(xmlPath);
                }
            }, 0L);
            return;
        }
        // No extracted file yet: unpack the bundled archive into the files directory, then parse.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils2.unzip(context, "replay_chat_nick.bin", destPath);
                } catch (IOException e) {
                    MLog.error(TAG, "[loadReplayChatNickZip],e==" + e);
                } finally {
                    // Parsing runs in finally even after a failed unzip. With no file, parserXml
                    // logs the error and returns null, so the list stays empty.
                    loadReplayNickList(xmlPath);
                }
            }
        }, 0L);

    }

    /**
     * Takes the first child of the document and turns each of its attribute-bearing child nodes
     * into one ReplayNickInfo; text nodes have no attributes and are skipped.
     */
    private void loadReplayNickList(String xmlPath) {
        synchronized (NICK_LOAD_LOCK) {
            // Another instance may have loaded the list already.
            if (replayNicks.size() > 0) {
                return;
            }
            NodeList list = parserXml(xmlPath);
            if (list == null) {
                return;
            }
            // Only the document's first child node is read, so the nickname elements must sit
            // directly under it.
            Node item = list.item(0);
            NodeList linfos = item.getChildNodes();
            int len = linfos.getLength();
            for (int i = 0; i < len; i++) {
                Node linfo = linfos.item(i);
                NamedNodeMap attributes = linfo.getAttributes();
                if (attributes == null) {
                    continue;
                }
                int alen = attributes.getLength();
                // An element without a uid attribute keeps uid 0, and one without a nick attribute
                // keeps a null nick.
                ReplayNickInfo replayNickInfo = new ReplayNickInfo();
                for (int j = 0; j < alen; j++) {
                    Node info = attributes.item(j);
                    String attrName = info.getNodeName();
                    if ("uid".equals(attrName)) {
                        // A uid that is not a valid long throws NumberFormatException here, ending
                        // the load with only the earlier entries added.
                        replayNickInfo.uid = Long.parseLong(info.getNodeValue());
                    } else if ("nick".equals(attrName)) {
                        replayNickInfo.nick = info.getNodeValue();
                    }
                }
                replayNicks.add(replayNickInfo);
            }
        }
    }

    /**
     * 此方法的作用：解析xml
     */
    private NodeList parserXml(String fileName) {
        // Returns the document's top-level child nodes, or null if the file cannot be opened or
        // parsed; the error is logged, not thrown.
        NodeList nodeList = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Entity references are left unexpanded while the document is parsed.
        factory.setExpandEntityReferences(false);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(br));
            if (doc != null) {
                nodeList = doc.getChildNodes();
            }
        } catch (Exception e) {
            MLog.error(TAG, e.toString());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                MLog.error(TAG, e.toString());
            }
        }

        return nodeList;
    }

    /**
     * App-private files directory with a trailing separator, so a file name can be appended
     * directly.
     */
    private String getDestFilePath() {
        String filePath = CoreManagerBase.getContext().getFilesDir() + File.separator;
        return filePath;
    }

    /**
     * Only handled for replay protocol type 0. For example, curTime 25400 ms gives 25 s, and
     * section 2 at the default size.
     */
    @BusEvent(sync = true)
    public void onReplayTimeChanged(PregomParamInfo bean) {
        String pid = bean.getPregomId();
        int ss = bean.getCurTime();
        bean.getParam();

        if (CoreManagerBase.getCore(MobileLiveReplayCore.class).getReplayProtocolType() == 0) {
            int seconds = ss / 1000;
            int section = getSection(ss);
            TapeData data = sections.get(section);

            // Queries first so the cache is pruned and the next section requested before this
            // second's messages are posted.
            queryChatMsg(pid, section, data, ss);
            refreshMessage(seconds, data);
        }
    }

    /**
     * Requests the current section if it is missing. Otherwise it evicts cached sections outside
     * the window and requests the first missing section after the current one while fewer than
     * CACHE_SIZE are cached. Example at size 10000, current section 2: the window is 20000 to
     * 50000. With sections 2 and 3 cached, nextSection moves from 30000 to 40000, and section 4 is
     * requested.
     */
    private void queryChatMsg(String pid, int section, TapeData data, int ss) {
        if (data == null) {
            sendReq(pid, section);
        } else {
            int st = section * sectionSize;
            int nextSection = st + sectionSize;
            int et = st + sectionSize * CACHE_SIZE;
            int i = 0;
            while (i < sections.size()) {
                TapeData temp = sections.valueAt(i);
                // nextSection advances only on an exact beginTime match, so it stops at the first
                // gap in the run of cached sections.
                if (temp.beginTime >= st && temp.beginTime < et) {
                    if (temp.beginTime == nextSection) {
                        nextSection = temp.beginTime + sectionSize;
                    }
                    i++;
                    continue;
                }

                // removeAt shifts later entries down, so i is not incremented on this path. The
                // requested flag is dropped so the section can be fetched again later.
                int key = sections.keyAt(i);
                sections.removeAt(i);
                requestedSections.remove(key);

                MLog.info(TAG, "delete data i " + key);
            }

            if (sections.size() < CACHE_SIZE) {
                sendReq(pid, getSection(nextSection));
            }
        }
    }

    /**
     * Does nothing for a section already marked requested. Otherwise it marks the section and asks
     * for tape starting at section * sectionSize.
     */
    private void sendReq(String pid, int section) {
        Boolean tag = requestedSections.get(section);
        if (tag != null) {
            return;
        }
        MLog.info(TAG, "sendReq " + section);
        requestedSections.put(section, true);
        CoreFactory.getCore(MobileLiveCore.class).requestTape(pid, section * sectionSize);
    }

    /**
     * discussMap is keyed by second. Only the entry equal to the current second is posted, and
     * only once until shownSections is cleared.
     */
    private void refreshMessage(int seconds, TapeData data) {
        if (data != null && data.discussMap != null && data.discussMap.size() > 0) {
            Set<Entry<Integer, List<ReplayChatMessage>>> set = data.discussMap.entrySet();
            for (Iterator<Entry<Integer, List<ReplayChatMessage>>> iterator = set.iterator(); iterator.hasNext(); ) {
                Entry<Integer, List<ReplayChatMessage>> entry = iterator.next();
                int key = entry.getKey();
                List<ReplayChatMessage> sectionList = entry.getValue();
                Boolean isShown = shownSections.get(key);
                if (isShown == null && key == seconds) {
                    shownSections.put(key, true);
                    int len = sectionList.size();
                    // The message count is posted before the messages themselves.
                    EventBus.getDefault().post(new CountEvent(len));

                    for (int i = 0; i < len; i++) {
                        ReplayChatMessage replayChatMessage = sectionList.get(i);
                        appendMessage(replayChatMessage);
                    }
                }
            }
        }
    }

    /**
     * When the message has no sender name and nicknames are loaded, a random entry supplies both
     * uid and nick. Math.random() is below 1, so the index stays within 0 to size - 1.
     */
    private void appendMessage(ReplayChatMessage replayChatMessage) {
        long uid = replayChatMessage.uid;
        String nick = replayChatMessage.name;
        if (StringUtils.isEmpty(nick) && replayNicks.size() > 0) {
            int index = (int) (Math.random() * replayNicks.size());
            ReplayNickInfo replayNickInfo = replayNicks.get(index);
            uid = replayNickInfo.uid;
            nick = replayNickInfo.nick;
        }
        PublicChatMessage chatMsg = new PublicChatMessage();
        // Each replay message goes out as a single-item ChannelMessagesEvent, tagged with the
        // current top mic id.
        chatMsg.sid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        chatMsg.text = replayChatMessage.content;
        chatMsg.uid = uid;
        chatMsg.nickname = nick;
        chatMsg.isReplay = true;
        List<ChannelMessage> list = new ArrayList<>();
        list.add(chatMsg);
        EventBus.getDefault().post(new ChannelMessagesEvent(0, list));
    }

    @BusEvent(sync = true)
    public void onGetTape(DataInfoHolder dataInfoHolder) {
        TapeData info = dataInfoHolder.getDataInfo();
        // Tapes marked needsUpdate are ignored, so the DataInfoHolder reposted by
        // onReplaySeekbarChanged, which this class also receives, is not cached again.
        if (info == null || info.needsUpdate) {
            return;
        }
        if (info.durationTime > 0) {
            sectionSize = info.durationTime;
        }
        // The section index uses sectionSize after any update from this tape, so a new
        // durationTime also applies to this tape's key.
        int index = getSection(info.beginTime);
        sections.put(index, info);
    }

    /**
     * Clears shownSections so messages at the new position can post again. It marks the cached
     * tape for the target section as needsUpdate and reposts it.
     */
    @BusEvent(sync = true)
    public void onReplaySeekbarChanged(TimeEvent timeEvent) {
        int time = timeEvent.getTime();
        if (CoreManagerBase.getCore(MobileLiveReplayCore.class).getReplayProtocolType() == 0) {
            shownSections.clear();
            int section = getSection(time);
            TapeData data = sections.get(section);
            if (data != null) {
                data.needsUpdate = true;
                EventBus.getDefault().post(new DataInfoHolder(data));
            }
        }
    }

    /**
     * Integer division by sectionSize; the argument is a playback time in the same units as
     * sectionSize, for example 25400 / 10000 gives 2.
     */
    private int getSection(int seconds) {
        return seconds / sectionSize;
    }

    /**
     * Undoes the registration made in the constructor.
     */
    public void destory() {
        CoreManagerBase.removeClient(this);
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused across later bind calls.
        if (eventBinder == null) {
            eventBinder = new MobileLiveChatReplayManager$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Sender id and nickname used for replay messages that have no name.
     */
    class ReplayNickInfo {
        public long uid;
        public String nick;

        @Override
        public String toString() {
            return "ReplayInfo{" +
                    "uid=" + uid +
                    ", nick='" + nick + '\'' +
                    '}';
        }
    }
}

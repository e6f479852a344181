/*
 * Sends finished spans to a statistics service. report takes the spans in pending.dJc and groups
 * them by trace id. Each span becomes an item carrying its ids, timing, tags, references and logs.
 * Each group is serialized to JSON with Gson and sent as one StatisContent event, tagged with the
 * app id. Any failure is logged and swallowed. reconnect and shutdown do nothing.
 */
package com.tortemex.tracer.shared;

import com.google.gson.Gson;
import com.yy.hiidostatis.api.StatisContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Hiido collector client
 */
public class HiidoCollectorClient extends CollectorClient {
    /**
     * Every trace group is sent under this single event id.
     */
    private static final String EVENT_ID = "aomitraceclient";

    private final AbstractTracer tracer;
    private final String appId;

    public HiidoCollectorClient(AbstractTracer tracer, h_2 info) {
        this.tracer = tracer;
        this.appId = info.appId;
    }

    /**
     * Returns the same empty result whether sending succeeded or failed, so callers cannot tell
     * what was delivered.
     */
    @Override
    com.tortemex.tracer.a.i_2 report(com.tortemex.tracer.a.h_2 pending) {
        try {
            List<com.tortemex.tracer.shared.a.c_2> reports = groupByTraceId(pending.dJc);
            for (com.tortemex.tracer.shared.a.c_2 report : reports) {
                StatisContent statisContent = new StatisContent();
                statisContent.put("app", appId);

                Gson gson = new Gson();
                String str = gson.toJson(report);
                statisContent.put("tracedata", str);

                tracer.debug("tracedata: " + str);

                tracer.dJO.reportStatisticContent(EVENT_ID, statisContent, true, true);
            }
        } catch (Throwable e) {
            tracer.error("Hiido Report error:" + e);
        }

        // Reached after the catch too; the fields are null, an empty list and two zeros.
        return new com.tortemex.tracer.a.i_2(null, Collections.emptyList(), 0L, 0L);
    }

    @Override
    void reconnect() {
    }

    @Override
    void shutdown() {
    }

    /**
     * Groups keep the order in which their trace ids first appear, and spans keep input order
     * within a group. Example: spans with trace ids A, B, A give [A: span1, span3] and [B: span2].
     * The lookup is linear, so n spans over g traces cost about n·g comparisons.
     */
    private List<com.tortemex.tracer.shared.a.c_2> groupByTraceId(List<com.tortemex.tracer.a.k_2> spans) {

        List<com.tortemex.tracer.shared.a.c_2> groups = new ArrayList<com.tortemex.tracer.shared.a.c_2>();
        for (com.tortemex.tracer.a.k_2 span : spans) {
            // find calls equals on this id, so a null trace id throws before anything is sent, and
            // report's catch then drops the whole batch.
            String traceId = span.dIZ.dJp;
            com.tortemex.tracer.shared.a.c_2 spanGroup = find(groups, traceId);
            if (spanGroup == null) {
                com.tortemex.tracer.shared.a.c_2 report = new com.tortemex.tracer.shared.a.c_2();
                report.dJp = traceId;
                report.addSpanItem(createSpanItem(span));
                groups.add(report);
            } else {
                spanGroup.addSpanItem(createSpanItem(span));
            }
        }

        return groups;
    }

    /**
     * Null tag, reference and log lists stay null in the item rather than becoming empty.
     */
    private com.tortemex.tracer.shared.a.b_2 createSpanItem(com.tortemex.tracer.a.k_2 span) {
        com.tortemex.tracer.shared.a.b_2 item = new com.tortemex.tracer.shared.a.b_2();
        item.dJp = span.dIZ.dJp;
        item.dJq = span.dIZ.dJq;
        item.dLa = span.dJm;
        item.duration = span.durationNanos;
        item.dLb = span.dIW;
        item.tags = convertKeyValueList(span.tags);
        item.dJn = convertRef(span.dJn);
        item.logs = convertLogs(span.logs);
        return item;
    }

    private List<com.tortemex.tracer.shared.a.a_2> convertLogs(List<com.tortemex.tracer.a.e_2> logs) {
        if (logs != null) {
            List<com.tortemex.tracer.shared.a.a_2> newLogs = new ArrayList<com.tortemex.tracer.shared.a.a_2>(logs.size());
            for (com.tortemex.tracer.a.e_2 log : logs) {
                newLogs.add(convertLog(log));
            }
            return newLogs;
        }
        return null;
    }

    private com.tortemex.tracer.shared.a.a_2 convertLog(com.tortemex.tracer.a.e_2 log) {

        com.tortemex.tracer.shared.a.a_2 newLog = new com.tortemex.tracer.shared.a.a_2();
        newLog.timestamp = log.timestamp;
        newLog.value = convertKeyValueList(log.dIX);
        return newLog;
    }

    private com.tortemex.tracer.shared.a.c_2 find(List<com.tortemex.tracer.shared.a.c_2> groups, String traceId) {
        for (com.tortemex.tracer.shared.a.c_2 group : groups) {
            if (traceId.equals(group.dJp)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Each reference becomes a map with "reftype". Span and trace ids are added only when the
     * reference has a context, so entries can hold one key or three.
     */
    private List<Map<String, String>> convertRef(List<com.tortemex.tracer.a.g_2> refs) {
        if(refs == null)
            return null;

        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for(com.tortemex.tracer.a.g_2 ref : refs){
            Map<String, String> m = new HashMap<String, String>(3);
            m.put("reftype", ref.dIY);
            if(ref.dIZ != null) {
                m.put("spanId", ref.dIZ.dJq);
                m.put("traceId", ref.dIZ.dJp);
            }
            list.add(m);
        }

        return list;
    }

    /**
     * Later entries with a repeated key overwrite earlier ones, so the map may be smaller than the
     * list.
     */
    private Map<String, Object> convertKeyValueList(List<com.tortemex.tracer.a.d_2> kvs) {
        if (kvs != null) {
            Map<String, Object> map = new HashMap<String, Object>(kvs.size());
            for (com.tortemex.tracer.a.d_2 kv : kvs) {
                map.put(kv.key, kv.value);
            }
            return map;
        }
        return null;
    }
}

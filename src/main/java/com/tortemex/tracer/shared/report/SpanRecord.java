/*
 * A single span in a trace report. Gson serializes and reads its public fields under the lowercase
 * names given in SerializedName.
 */
package com.tortemex.tracer.shared.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SpanRecord {
    @SerializedName("traceid")
    public String traceId;
    @SerializedName("spanid")
    public String spanId;
    @SerializedName("spanversion")
    public String spanVersion = "1.0.0";
    @SerializedName("operationname")
    public String operationName;
    @SerializedName("starttime")
    public long startTime;
    @SerializedName("duration")
    public long duration;
    @SerializedName("references")
    public List<Map<String, String>> references;
    @SerializedName("logs")
    public List<ImEventListener> logs;
    @SerializedName("tags")
    public Map<String, Object> tags;
}

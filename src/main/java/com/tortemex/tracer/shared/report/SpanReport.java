/*
 * Groups the spans of one trace under a trace id, with lowercase JSON names for Gson.
 */
package com.tortemex.tracer.shared.report;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpanReport {
    @SerializedName("traceid")
    public String traceId;
    @SerializedName("spans")
    public List<SpanRecord> spans;

    public void addSpanItem(SpanRecord spanItem) {
        // Creates the list on first add, so a report with no spans keeps spans null.
        if (this.spans == null) {
            this.spans = new ArrayList<>();
        }
        this.spans.add(spanItem);
    }
}

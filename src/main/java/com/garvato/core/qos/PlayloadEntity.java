/*
 * Serializable QoS aggregate for one protocol and URI, with Gson field names for its JSON form.
 * Each add places a cost time into the first of four latency buckets whose upper bound covers it,
 * and counts the call as either a success or a timeout. addAttachErrorUri counts occurrences per
 * report URI in a lazily created map. AttachInfo also provides a comparator that orders such map
 * entries by count, highest first.
 */
package com.garvato.core.qos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayloadEntity implements Serializable {

    /** uri类型 */
    public static final String URI_TYPE_ORIGINAL = "original";
    public static final String URI_TYPE_DOMAIN = "domain";

    /** 
     * 协议类型 
     * {@link QosManager#PROTOCOL_TYPE_HTTP} <br>
     * {@link QosManager#PROTOCOL_TYPE_YYP} <br>
     * {@link QosManager#PROTOCOL_TYPE_IM} <br> 
     */
    @SerializedName("protocol")
    public int protocol;

    @SerializedName("uri")
    public String uri;

    @SerializedName("uri_type")
    public String uritype = URI_TYPE_ORIGINAL;

    @SerializedName("range")
    public List<RangeBucket> range; // 耗时分布桶

    @SerializedName("succnum")
    public int succnum;
    @SerializedName("timeoutnum")
    public int timeoutnum;
    @SerializedName("attachinfo")
    public AttachInfo attachInfo;
    /**
     * One latency bucket; key is its display label and upperBound is the inclusive limit in the
     * same unit as the cost times passed to add.
     */
    public static class RangeBucket {
        String key; // 范围
        int count; // 次数
        int upperBound;

        public RangeBucket(String key, int count, int upperBound) {
            this.key = key;
            this.count = count;
            this.upperBound = upperBound;
        }

        /**
         * Buckets must stay in ascending upperBound order because calcRange stops at the first
         * match; the last bucket uses Integer.MAX_VALUE as a catch-all. Examples: 999 goes to
         * "0-999", 1000 to "1000-2999", 2500 to "1000-2999", 7000 to "5000-".
         */
        static List<RangeBucket> defaultRanges() {
            List<RangeBucket> ret = new ArrayList<RangeBucket>(4);

            ret.add(new RangeBucket("0-999", 0, 999));
            ret.add(new RangeBucket("1000-2999", 0, 2999));
            ret.add(new RangeBucket("3000-4999", 0, 4999));
            ret.add(new RangeBucket("5000-", 0, Integer.MAX_VALUE));

            return ret;
        }
    }

    public PlayloadEntity(int protocol, String uri) {
        this(protocol, uri, URI_TYPE_ORIGINAL);
    }

    public PlayloadEntity(int protocol, String uri, String uritype) {
        this.protocol = protocol;
        this.uri = uri;
        this.uritype = uritype;
        // Each entity gets its own fresh bucket list, so counts are never shared between entities.
        this.range = RangeBucket.defaultRanges();
    }

    /**
     * Every call increments exactly one bucket and one of the two counters, so succnum plus
     * timeoutnum equals the number of add calls.
     */
    public void add(long costTime, boolean timeout) {

        calcRange(costTime);

        if (timeout) {
            ++timeoutnum;
        } else {
            ++succnum;
        }
    }

    private void calcRange(long costTime) {

        int s = range.size();

        for (int i = 0; i < s; ++i) {

            RangeBucket rb = range.get(i);

            // Negative costs land in the first bucket; a long cost above Integer.MAX_VALUE matches
            // no bucket and only updates the counters.
            if( costTime <= rb.upperBound ) {
                ++rb.count;
                break;
            }
        }
    }

    public void addAttachErrorUri(String reportUri) {
        // attachInfo stays null until the first error URI is added, so entities without errors
        // serialize without it.
        if (null == attachInfo) {
            attachInfo = new AttachInfo();
            attachInfo.errorTop = new AttachInfo.UriMapType<String, Integer>();
        }

        // The first call for a URI stores 1 and the second stores 2; a null reportUri is accepted
        // as a HashMap key.
        Integer ivalue = attachInfo.errorTop.get(reportUri);
        if (null == ivalue) {
            ivalue = 1;
        } else {
            ivalue += 1;
        }

        attachInfo.errorTop.put(reportUri, ivalue);
    }

    public static class AttachInfo {
        @SerializedName("errortop")
        UriMapType<String, Integer> errorTop;

        /**
         * Plain HashMap subclass with no added members, used as the errortop map type.
         */
        public static class UriMapType<K, V> extends HashMap<K, V> {
        }

        // 按次数降序
        final static Comparator<Map.Entry<String, Integer>> countDescComparator = new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> lhs, Map.Entry<String, Integer> rhs) {
                // Operands are swapped to sort descending, for example counts 5 and 2 order 5
                // first; values must be non-null, which addAttachErrorUri guarantees.
                return rhs.getValue().compareTo(lhs.getValue());
            }
        };
    }
}

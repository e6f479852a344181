/*
 * One video quality level for audience playback, which converts to and from the SDK's
 * VideoGearInfo. The four predefined levels are mock entries that carry only a value and a name.
 * Levels built from VideoGearInfo also carry a sequence and a code rate, and are not mock. equals
 * and hashCode use only value, so a mock level and a real level with the same value are equal and
 * collide in sets and maps.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.ArrayList;
import java.util.List;

public class AudienceVideoQuality {

    private static final String TAG = "AudienceVideoQuality";

    /**
     * Predefined mock levels leave sequence and codeRate at 0.
     */
    public static final AudienceVideoQuality QUALITY_1 = new AudienceVideoQuality(1, "标清", true);
    public static final AudienceVideoQuality QUALITY_2 = new AudienceVideoQuality(2, "高清", true);
    public static final AudienceVideoQuality QUALITY_3 = new AudienceVideoQuality(3, "超清", true);
    public static final AudienceVideoQuality QUALITY_4 = new AudienceVideoQuality(4, "蓝光", true);

    private int value;//枚举
    private String name;//名称
    private int sequence;//序号
    private int codeRate;//码率
    private boolean mock = false;

    /**
     * Constructor for real gear-backed levels; mock stays false.
     */
    public AudienceVideoQuality(int value, String name, int sequence, int codeRate) {
        this.value = value;
        this.name = name;
        this.sequence = sequence;
        this.codeRate = codeRate;
    }

    /**
     * @param mock 是否为模拟清晰度
     */
    public AudienceVideoQuality(int value, String name, boolean mock) {
        this.value = value;
        this.name = name;
        this.mock = mock;
    }

    /**
     * gearInfo is dereferenced directly, so it must not be null.
     */
    public static AudienceVideoQuality from(VideoGearInfo gearInfo) {
        return new AudienceVideoQuality(gearInfo.gear, gearInfo.name, gearInfo.seq, gearInfo.codeRate);
    }

    /**
     * videoGears must not be null; the output keeps the input order.
     */
    public static List<AudienceVideoQuality> fromList(List<VideoGearInfo> videoGears) {
        List<AudienceVideoQuality> list = new ArrayList<>();
        for (VideoGearInfo gearInfo : videoGears) {
            list.add(from(gearInfo));
        }
        return list;
    }

    /**
     * A mock level converts with sequence 0 and codeRate 0.
     */
    public VideoGearInfo toGearInfo() {
        return new VideoGearInfo(value, name, sequence, codeRate);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        // Names longer than two characters, as measured by StringUtils2.size, are cut to their
        // first two characters and the shorter name is stored. For example, a four-character name
        // logs one warning and then returns its first two characters. Later calls return the
        // stored name without warning, and toString shows the cut name once getName has run.
        if(StringUtils2.size(name) > 2){
            MLog.warn(TAG, "video quality name is longer than 2 chars: %s", name);
            name = name.substring(0, 2);
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getCodeRate() {
        return codeRate;
    }

    public void setCodeRate(int codeRate) {
        this.codeRate = codeRate;
    }

    public boolean isMock() {
        return mock;
    }

    public void setMock(boolean mock) {
        this.mock = mock;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudienceVideoQuality that = (AudienceVideoQuality) o;

        return value == that.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "AudienceVideoQuality{" +
                "value=" + value +
                ", name='" + name + '\'' +
                ", sequence=" + sequence +
                ", codeRate=" + codeRate +
                ", isMock=" + mock +
                '}';
    }
}

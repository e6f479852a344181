/*
 * Holds one mobile live-stream transcoding setup: a bypass address, two lists of transcode
 * entries, an encode-info object, string codes, beauty parameters and a numeric code. Its fields
 * are public and set by whoever builds it.
 */
package com.garvato.core.media;

import java.util.ArrayList;

public class MobileLiveTranscodingInfo {
    /** 用户旁路地址 */
    public String uri;
    /** 码率列表 */
    public ArrayList<MobileLiveTranscodeInfo> transCodeInfos = new ArrayList<MobileLiveTranscodeInfo>();

    /**
     * The mic list decides isLianmaiOpen: any entry in it makes that method return true.
     */
    public ArrayList<MobileLiveTranscodeInfo> transMicInfos = new ArrayList<MobileLiveTranscodeInfo>();

    public MobileLiveEncodeInfo encodeInfo = new MobileLiveEncodeInfo();
    public String hCode;
    public String vCode;
    /**
     * 美颜参数
     */
    public String beautyParam;

    public int code;

    public boolean isLianmaiOpen () {
        // Returns false when the list is empty, and also when a caller has replaced the
        // initialized list with null.
        return transMicInfos!=null && transMicInfos.size()>0;
    }

    @Override
    public String toString() {
        return "MobileLiveTranscodingInfo{" +
                "code=" + code +
                ", uri='" + uri + '\'' +
                ", transCodeInfos=" + transCodeInfos +
                ", transMicInfos=" + transMicInfos +
                ", encodeInfo=" + encodeInfo +
                ", hcode='" + hCode + '\'' +
                ", vcode='" + vCode + '\'' +
                ", beautyParam='" + beautyParam + '\'' +
                '}';
    }
}

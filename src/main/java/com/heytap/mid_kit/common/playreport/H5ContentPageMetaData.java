/*
 * Holds metadata for an H5 content page, built from a JSON string and attached as the parameter
 * object of video info for reporting. Setting the page URL at once derives two more fields from
 * it: source from the openFrom query parameter, and the landing-page id from the last path
 * segment. So setPageUrl overwrites any source or landing-page id set earlier. Setting those
 * fields afterwards overrides what the URL gave.
 */
package com.heytap.mid_kit.common.playreport;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class H5ContentPageMetaData implements Serializable {

    private String positionType;
    private String guideID;
    private String guideTitle;
    private String guidePosition;
    private String contentList;
    private String landingpageID;
    private String source;

    /**
     * Returns null for a null or empty string. Otherwise fastjson fills the fields from the JSON;
     * the Gson TypeToken only supplies the target type.
     */
    public static H5ContentPageMetaData parse(String info) {
        H5ContentPageMetaData data = null;
        if (info != null && info.length() >= 1) {
            data = JSONObject.parseObject(info, new TypeToken<H5ContentPageMetaData>() {
            }.getType());
        }
        return data;
    }

    public static String resolveLandingPageId(String segment) {
        String id = "";
        if (!TextUtils.isEmpty(segment)) {
            // The digits must be followed by a dot and at least one more character. So "123.html"
            // gives "123", while "123" alone or "abc" gives an empty string. find searches
            // anywhere in the segment, so "page456.htm" yields "456".
            Pattern pattern = Pattern.compile("(/*(\\d+)\\.(.+))");
            Matcher matcher = pattern.matcher(segment);
            if (matcher.find()) {
                id = matcher.group(2);
            }
        }
        return id;
    }

    /**
     * An empty URL leaves source and landing-page id untouched. Any exception is swallowed, so a
     * URL that fails to parse leaves them unset by this call.
     */
    void resolveExtra() {
        try {
            if (!TextUtils.isEmpty(pageUrl)) {
                Uri uri = Uri.parse(pageUrl);
                // For a URL whose path ends in 123.html and whose query has openFrom=push, source
                // becomes "push" and the landing-page id "123".
                source = uri.getQueryParameter("openFrom");
                landingpageID = resolveLandingPageId(uri.getLastPathSegment());
            }
        } catch (Exception e) {
        }
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getGuideID() {
        return guideID;
    }

    public void setGuideID(String guideID) {
        this.guideID = guideID;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public String getGuidePosition() {
        return guidePosition;
    }

    public void setGuidePosition(String guidePosition) {
        this.guidePosition = guidePosition;
    }

    public String getContentList() {
        return contentList;
    }

    public void setContentList(String contentList) {
        this.contentList = contentList;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    //在设置url 地址后要在设置完成后 将参数拆分出去
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        resolveExtra();
    }

    public String getLandingpageID() {
        return landingpageID;
    }

    public void setLandingpageID(String landingpageID) {
        this.landingpageID = landingpageID;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The derived fields are refreshed only through setPageUrl, never from this field directly.
     */
    private String pageUrl;

}

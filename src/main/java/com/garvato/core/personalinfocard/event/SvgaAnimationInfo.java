/*
 * Describes one SVGA animation to play. Its source is either a resource name or a URL, with an
 * optional dynamic entity, free-form string extras and an optional size. Width and height stay -1,
 * and the flag false, until setSvgaSize is called.
 */
package com.garvato.core.personalinfocard.event;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGADynamicEntity;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SvgaAnimationInfo {
    public static final String SOURCE_KEY = "source";
    public static final String MICUP_VALUE = "micup";
    public String resourceName;
    public URL resourceUrl;
    public SVGADynamicEntity dynamicEntity;
    public Map<String, String> extendInfo;
    public int svgaWidth = -1;
    public int svgaHeight = -1;
    public boolean svgaFlag = false;

    public SvgaAnimationInfo(String resourceName, SVGADynamicEntity dynamicEntity) {
        this.resourceName = resourceName;
        this.dynamicEntity = dynamicEntity;
    }

    public SvgaAnimationInfo(URL resourceUrl, SVGADynamicEntity dynamicEntity) {
        this.resourceUrl = resourceUrl;
        this.dynamicEntity = dynamicEntity;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Ignores empty keys and creates the map on first use, so extendInfo stays null until an extra
     * is added or setExtendInfo supplies one.
     */
    public void addExtendInfo(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        if (extendInfo == null) {
            extendInfo = new HashMap<>();
        }
        extendInfo.put(key, value);
    }

    /**
     * 设置svga大小
     */
    public void setSvgaSize(int svgaWidth, int svgaHeight, boolean flag) {
        this.svgaWidth = svgaWidth;
        this.svgaHeight = svgaHeight;
        this.svgaFlag = flag;
    }

    /**
     * True only when neither a non-empty name nor a URL is set; the dynamic entity is not
     * considered.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(resourceName) && resourceUrl == null;
    }
}

package com.yy.mobile.ui.publicchat.model.parser;

import com.example.configcenter.DataParser;

import java.util.Map;

/**
 * Builds a SafetyWarningConfig from the raw config map of "SafetyWarning": the
 * "safety_warning" entry replaces the default text.
 */
public class SafetyWarning$Parser implements DataParser<SafetyWarningConfig> {
    @Override
    public SafetyWarningConfig parse(Map<String, String> map) {
        SafetyWarningConfig config = new SafetyWarningConfig();
        String content = map.get("safety_warning");
        if (content != null) {
            config.parseContent(content);
        }
        return config;
    }
}

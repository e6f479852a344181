/*
 * Contract the topic host implements so its fragments can read the launch data (topic id, source
 * id, source-page info, entry type, list) and register a back-key handler.
 */
package com.heytap.yoli.feature.topic.ui;

import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.yoli.feature.BackPressHandler;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import java.util.List;

public interface TopicDataProvider {
    List<FeedsVideoInterestInfo> getDatas();

    void setBackPressListener(BackPressHandler hanlder);

    String getTopicId();

    String getFromId();

    SourcePageInfo getSourcePageInfo();

    TopicTool.ComfromTypeTopic getFromType();
}

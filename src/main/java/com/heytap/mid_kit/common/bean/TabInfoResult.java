/*
 * Holds the result of a tab list load: the tab list itself goes to BaseResult, and this class adds
 * the extra page data that comes with it, namely two search entrances, a background picture, short
 * and long dark word lists with their entrances, client push entries and the global config. All
 * extras are plain fields that stay null until set, except the global config, which the
 * three-argument constructor can supply.
 */
package com.heytap.mid_kit.common.bean;

import com.heytap.mid_kit.common.network.pb.PbDarkWords;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;

import java.util.List;

public class TabInfoResult extends BaseResult<List<TabInfo>> {
    private SearchEntranceInfo searchEntranceInfo;
    private String backgroundPicUrl;
    private List<DarkWordsInfo> darkWordsInfo;
    /**
     * Read and written through getSearchEntranceItem and setSearchEntranceItem, not through
     * accessors named after this field.
     */
    private SearchEntranceInfo leftSearchEntranceInfo;

    /**
     * Kept apart from longDarkwordEntrance; the short and long sets each have their own list field
     * and entrance field.
     */
    private PbDarkWords.DarkwordEntrance darkwordEntrance;
    private List<DarkWordsInfo> longDarkWordsInfo;
    private PbDarkWords.DarkwordEntrance longDarkwordEntrance;

    private List<ClientPushInfo> clientPushInfoList;

    /**
     * Left null by the two-argument constructor; setGlobalConfig can fill it later.
     */
    private GlobalConfig mGlobalConfig;

    public TabInfoResult(ResultInfo resultInfo, List<TabInfo> bean) {
        super(resultInfo, bean);
    }

    /**
     * Delegates to the two-argument constructor, then stores the config.
     */
    public TabInfoResult(ResultInfo resultInfo, List<TabInfo> bean, GlobalConfig globalConfig) {
        this(resultInfo, bean);
        this.mGlobalConfig = globalConfig;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public SearchEntranceInfo getSearchEntranceInfo() {
        return searchEntranceInfo;
    }

    public void setSearchEntranceInfo(SearchEntranceInfo searchEntranceInfo) {
        this.searchEntranceInfo = searchEntranceInfo;
    }

    public List<DarkWordsInfo> getDarkWordsInfo() {
        return darkWordsInfo;
    }

    public void setDarkWordsInfo(List<DarkWordsInfo> darkWordsInfo) {
        this.darkWordsInfo = darkWordsInfo;
    }

    /**
     * Reads leftSearchEntranceInfo, not searchEntranceInfo, so the two search entrances must not
     * be mixed up when changing callers.
     */
    public SearchEntranceInfo getSearchEntranceItem() {
        return leftSearchEntranceInfo;
    }

    public void setSearchEntranceItem(SearchEntranceInfo searchEntranceInfo) {
        this.leftSearchEntranceInfo = searchEntranceInfo;
    }

    public PbDarkWords.DarkwordEntrance getDarkwordEntrance() {
        return darkwordEntrance;
    }

    public void setDarkwordEntrance(PbDarkWords.DarkwordEntrance darkwordEntrance) {
        this.darkwordEntrance = darkwordEntrance;
    }

    public List<DarkWordsInfo> getLongDarkWordsInfo() {
        return longDarkWordsInfo;
    }

    /**
     * Writes the long list only; the short list is set through setDarkWordsInfo.
     */
    public void setLongDarkWordsInfo(List<DarkWordsInfo> darkWordsInfo) {
        this.longDarkWordsInfo = darkWordsInfo;
    }

    public PbDarkWords.DarkwordEntrance getLongDarkwordEntrance() {
        return longDarkwordEntrance;
    }

    public void setLongDarkwordEntrance(PbDarkWords.DarkwordEntrance darkwordEntrance) {
        this.longDarkwordEntrance = darkwordEntrance;
    }

    public List<ClientPushInfo> getClientPushInfoList() {
        return clientPushInfoList;
    }

    public void setClientPushInfoList(List<ClientPushInfo> clientPushInfoList) {
        this.clientPushInfoList = clientPushInfoList;
    }

    public GlobalConfig getGlobalConfig() {
        return mGlobalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.mGlobalConfig = globalConfig;
    }
}

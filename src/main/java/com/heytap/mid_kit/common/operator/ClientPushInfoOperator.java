/*
 * Turns a list of popup protobuf messages into ClientPushInfo beans, each holding the popup's
 * display, timing and jump fields plus its own list of target pages.
 */
package com.heytap.mid_kit.common.operator;

import com.heytap.mid_kit.common.network.pb.PbPopups;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClientPushInfoOperator implements Serializable {
    /**
     * Expects a non-null list, because the loop starts on it with no guard. An empty input is what
     * yields an empty result.
     */
    public static List<ClientPushInfo> parseClientPushInfoList(List<PbPopups.Popups> popups) {
        List<ClientPushInfo> list = new ArrayList<>();
        for (PbPopups.Popups item : popups) {
            ClientPushInfo info = new ClientPushInfo();
            info.setAutoDismissTime(item.getAutoDismissTime());
            info.setButtonText(item.getButtonText());
            info.setContent(item.getContent());
            info.setDelay(item.getDelay());
            info.setEffectTime(item.getEffectTime());
            info.setExpireTime(item.getExpireTime());
            info.setIcon(item.getIcon());
            // The message's id is stored as the push id.
            info.setPushId(item.getId());
            info.setImage(item.getImage());
            info.setJumpType(item.getJumpType());
            info.setJumpValue(item.getJumpValue());
            info.setPosition(item.getPosition());
            info.setStyle(item.getStyle());
            info.setTitle(item.getTitle());
            // Each popup gets a fresh page list with one Page per message page, copying page id,
            // type and subtype in message order. A popup with no pages ends up with an empty list.
            List<ClientPushInfo.Page> pageList = new ArrayList<>();
            for (PbPopups.Page pbPopups : item.getPagesList()) {
                ClientPushInfo.Page page = new ClientPushInfo.Page();
                page.setPageId(pbPopups.getPageId());
                page.setPageSubtype(pbPopups.getPageSubtype());
                page.setPageType(pbPopups.getPageType());
                pageList.add(page);
            }
            info.setPages(pageList);
            list.add(info);
        }
        return list;
    }
}

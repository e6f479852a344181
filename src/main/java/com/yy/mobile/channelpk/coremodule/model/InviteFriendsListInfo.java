/*
 * Accumulates pages of the PK invite-friend list. Each setData call appends the rows of one
 * CrossPkListBase page, skipping any uid already collected, and refreshes the paging counters and
 * rank flag from the page's extend map. uidSet and inviteList grow together and are cleared
 * together by resetData.
 */
package com.yy.mobile.channelpk.coremodule.model;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkProtocols.CrossPkListBase;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * PK invite friendList model
 */

public class InviteFriendsListInfo {
    public List<InviteFriendInfo> inviteList = new ArrayList<>();
    /**
     * Uids already in inviteList; used only to skip duplicate rows within a page and across pages.
     */
    public HashSet<Long> uidSet = new HashSet<>();
    public int totalCount;//总数量
    public int isEnd;//是否最后一页

    /**
     * Kept across pages: only a page that carries the isRankMatch key changes it, and resetData
     * leaves it as it is.
     */
    public boolean isRankMatch = false;

    public void setData(CrossPkListBase listBase) {
        if (listBase != null) {
            if (listBase.extendInfo != null) {
                totalCount = StringUtils.safeParseInt(listBase.extendInfo.get("total_count"));
                isEnd = StringUtils.safeParseInt(listBase.extendInfo.get("is_end"));

                if (listBase.extendInfo.containsKey("isRankMatch")) {
                    // Exact string match, so only "1" enables rank parsing for the rows below;
                    // "01" counts as false.
                    isRankMatch = listBase.extendInfo.get("isRankMatch").equals("1");
                }
            }

            if (listBase.dataset != null) {
                for (int i = 0; i < listBase.dataset.size(); i++) {
                    // A uid already seen, on this page or an earlier one, skips the whole row;
                    // rows with uids 5, 7, 5 add two items.
                    if (!uidSet.contains(StringUtils.safeParseLong(listBase.dataset.get(i).get("uid")))) {
                        final InviteFriendInfo item = new InviteFriendInfo();
                        item.name = listBase.dataset.get(i).get("name");
                        item.uid = StringUtils.safeParseLong(listBase.dataset.get(i).get("uid"));

                        item.pic = listBase.dataset.get(i).get("head_url");
                        item.topCid = StringUtils.safeParseLong(listBase.dataset.get(i).get("top"));
                        item.subCid = StringUtils.safeParseLong(listBase.dataset.get(i).get("sub"));
                        item.status = StringUtils.safeParseInt(listBase.dataset.get(i).get("status"));

                        // Rank fields are copied only for keys that are present, so a missing key
                        // keeps the -1 default; specialStyle is read only for rank lists and stays
                        // 0 otherwise.
                        if (isRankMatch) {
                            if (listBase.dataset.get(i).containsKey("division")) {
                                item.division = StringUtils.safeParseInt(listBase.dataset.get(i).get("division"));
                            }

                            if (listBase.dataset.get(i).containsKey("phase")) {
                                item.phase = StringUtils.safeParseInt(listBase.dataset.get(i).get("phase"));
                            }

                            if (listBase.dataset.get(i).containsKey("starNum")) {
                                item.starNum = StringUtils.safeParseInt(listBase.dataset.get(i).get("starNum"));
                            }

                            if (listBase.dataset.get(i).containsKey("specialStyle")) {
                                item.specialStyle = StringUtils.safeParseInt(listBase.dataset.get(i).get("specialStyle"));
                            }

                        } else {
                            item.division = -1;
                            item.phase = -1;
                            item.starNum = -1;
                        }
                        inviteList.add(item);
                        // Recorded after the add, so later rows and pages with the same uid are
                        // skipped.
                        uidSet.add(item.uid);
                    }
                }
            }
        }
    }

    /**
     * Empties both collections together so the dedup set matches the list, and zeroes the paging
     * counters.
     */
    public void resetData() {
        inviteList.clear();
        uidSet.clear();
        totalCount = 0;
        isEnd = 0;
    }

    @Override
    public String
    toString() {
        return "InviteFriendsListInfo{" +
                "inviteList=" + inviteList +
                ", totalCount=" + totalCount +
                ", isEnd=" + isEnd +
                '}';
    }
}

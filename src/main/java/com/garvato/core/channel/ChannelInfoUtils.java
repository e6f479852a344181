/*
 * Builds and updates ChannelInfo objects from lists of DescriptionList records, reading each
 * record's fields by fixed numeric keys into strings. editTopChInfo collects the top-level entries
 * into a flat list. editSubChInfo then hangs the remaining entries under their parent in that
 * list, and eachSortChInfo orders both levels by descending order. editThisChInfo and
 * parseChannelInfo write fields back onto a caller's current channel, and mergeSubOnlineCountMap
 * folds online counts together. Every public method is static synchronized, so calls through this
 * class are serialized on the class lock, though the lists and objects passed in still belong to
 * the caller.
 */
package com.garvato.core.channel;

import android.text.TextUtils;

import com.yy.mobile.bizmodel.info.DescriptionList;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *@Description 频道信息获取工具类
 */

public class ChannelInfoUtils {

    /**
     * 解析TOPSID里的数据
     * @param descriptionLists    topsid里的数据
     * @param channelInfo     需要填value的 channelInfo
     * @param channelInfoList 最终成型的 channelInfoList
     */
    public static synchronized void editTopChInfo(List<DescriptionList> descriptionLists, ChannelInfo channelInfo, List<ChannelInfo> channelInfoList) {
        // Each record becomes one candidate entry; empty fields keep the new object's defaults, so
        // only present values override them.
        for (DescriptionList descriptionList : descriptionLists) {
            String sidstr = new String(descriptionList.getDescriptionByKey(257));
            String name = new String(descriptionList.getDescriptionByKey(256));
            String logo = new String(descriptionList.getDescriptionByKey(292));
            String modestr = new String(descriptionList.getDescriptionByKey(275));
            String haspasswd = new String(descriptionList.getDescriptionByKey(274));
            String pidstr = new String(descriptionList.getDescriptionByKey(262));
            String templateid = new String(descriptionList.getDescriptionByKey(8196));
            String orderStr = new String(descriptionList.getDescriptionByKey(290));
            String sitOwner = new String(descriptionList.getDescriptionByKey(263));

            // A null channelInfo is replaced by a fresh local object on the first record and
            // reused for the rest. The caller's reference is not changed, so the name and logo
            // updates below land on that local object only.
            if (channelInfo == null) {
                MLog.error("ChannelInfoUtils","editTopChInfo currentChannelInfo  is null");
                channelInfo = new ChannelInfo();
            }

            // Records without a sid are skipped entirely.
            if (sidstr.equals("")) {
                continue;
            }

            // Only top-level records are kept here: parent "0", or a parent equal to
            // channelInfo.topSid. For topSid 100, pid "100" and pid "0" pass, while pid "205" is
            // left to editSubChInfo.
            if (pidstr.equals("0") || pidstr.equals(String.valueOf(channelInfo.topSid))) {
                ChannelInfo mChannel = new ChannelInfo();
                mChannel.topASid = channelInfo.topASid;
                mChannel.topSid = channelInfo.topSid;

                // The name falls back to the new object's own default channelTopName, since
                // nothing else is known yet.
                mChannel.channelName = TextUtils.isEmpty(name) ? mChannel.channelTopName : name;
                mChannel.subSid = TextUtils.isEmpty(sidstr) ? mChannel.subSid : StringUtils.safeParseLong(sidstr);
                mChannel.parentSid = TextUtils.isEmpty(pidstr) ? mChannel.topSid : StringUtils.safeParseLong(pidstr);
                mChannel.order = TextUtils.isEmpty(orderStr) ? mChannel.order : StringUtils.safeParseInt(orderStr);
                mChannel.templateid = TextUtils.isEmpty(templateid) ? mChannel.templateid : templateid;
                // sitOwner falls back to the current channel's value rather than the new object's
                // default.
                mChannel.sitOwner = TextUtils.isEmpty(sitOwner) ? channelInfo.sitOwner : StringUtils.safeParseLong(sitOwner);
                setChannelChannelType(mChannel, templateid);
                // Any value other than "0", including an empty string, marks the channel as
                // password protected.
                mChannel.hasPassWord = !haspasswd.equals("0");
                setChannelMode(mChannel, modestr);
                // The record describing the top channel itself also refreshes the caller's top
                // name and logo.
                if (mChannel.subSid == channelInfo.topSid) {
                    channelInfo.channelTopName = TextUtils.isEmpty(name) ? channelInfo.channelTopName : name;
                    channelInfo.channelLogo = TextUtils.isEmpty(logo) ? channelInfo.channelLogo : logo;

                    mChannel.channelTopName = TextUtils.isEmpty(name) ? mChannel.channelTopName : name;
                    mChannel.channelLogo = TextUtils.isEmpty(logo) ? mChannel.channelLogo : logo;
                    mChannel.isRootChannel = true;
                    // The largest order makes the root entry sort first under the descending sort
                    // in sortChInfo.
                    mChannel.order = 99999999;
                }
                // With a null list the entry is dropped, although channelInfo was already updated
                // above.
                if (channelInfoList != null) {
                    channelInfoList.add(mChannel);
                }else {
                    MLog.error("ChannelInfoUtils","editTopChInfo channelInfoList  is null");
                }
            }
        }
    }

    /**
     * 往 channelInfoList 里 填 入 子 频道的子数据。
     * @param lists             topsid里的数据
     */
    public static synchronized void editSubChInfo(List<DescriptionList> lists, ChannelInfo channelInfo, List<ChannelInfo> channelInfoList) {
        // Must run after editTopChInfo on the same channelInfoList, because each record is
        // attached to a parent found in that list.
        for (DescriptionList descriptionList : lists) {
            String sidstr = new String(descriptionList.getDescriptionByKey(257));
            String name = new String(descriptionList.getDescriptionByKey(256));
            String logo = new String(descriptionList.getDescriptionByKey(292));
            String modestr = new String(descriptionList.getDescriptionByKey(275));
            String haspasswd = new String(descriptionList.getDescriptionByKey(274));
            String pidstr = new String(descriptionList.getDescriptionByKey(262));
            String templateid = new String(descriptionList.getDescriptionByKey(8196));
            String orderStr = new String(descriptionList.getDescriptionByKey(290));
            String sitOwner = new String(descriptionList.getDescriptionByKey(263));

            if (channelInfo == null) {
                MLog.error("ChannelInfoUtils","editSubChInfo currentChannelInfo  is null");
                channelInfo = new ChannelInfo();
            }

            if (sidstr.equals("")) {
                continue;
            }

            // This is the inverse of editTopChInfo's test, so for the same channelInfo each record
            // with a sid is handled by exactly one of the two methods.
            if (!pidstr.equals("0") && !pidstr.equals(String.valueOf(channelInfo.topSid))) {
                ChannelInfo mChannel = new ChannelInfo();
                mChannel.topASid = channelInfo.topASid;
                mChannel.topSid = channelInfo.topSid;
                mChannel.channelName = TextUtils.isEmpty(name) ? mChannel.channelTopName : name;
                mChannel.subSid = TextUtils.isEmpty(sidstr) ? mChannel.subSid : StringUtils.safeParseLong(sidstr);
                mChannel.parentSid = TextUtils.isEmpty(pidstr) ? mChannel.subSid : StringUtils.safeParseLong(pidstr);
                mChannel.order = TextUtils.isEmpty(orderStr) ? mChannel.order : StringUtils.safeParseInt(orderStr);
                mChannel.templateid = TextUtils.isEmpty(templateid) ? mChannel.templateid : templateid;
                mChannel.sitOwner = TextUtils.isEmpty(sitOwner) ? channelInfo.sitOwner : StringUtils.safeParseLong(sitOwner);
                setChannelChannelType(mChannel, templateid);
                mChannel.hasPassWord = !haspasswd.equals("0");
                setChannelMode(mChannel, modestr);
                // Unlike editTopChInfo, a root match here does not set order to 99999999.
                if (mChannel.subSid == channelInfo.topSid) {
                    channelInfo.channelTopName = TextUtils.isEmpty(name) ? channelInfo.channelTopName : name;
                    channelInfo.channelLogo = TextUtils.isEmpty(logo) ? channelInfo.channelLogo : logo;
                    mChannel.channelTopName = TextUtils.isEmpty(name) ? mChannel.channelTopName : name;
                    mChannel.channelLogo = TextUtils.isEmpty(logo) ? mChannel.channelLogo : logo;
                    mChannel.isRootChannel = true;
                }
                if (channelInfoList == null) {
                    MLog.error("ChannelInfoUtils","editSubChInfo channelInfoList  is null");
                }
                // A null or empty list means no parent can be found, and the entry is dropped.
                if (channelInfoList != null && channelInfoList.size() > 0) {
                    for (ChannelInfo mchannel : channelInfoList) {
                        // Only the entries directly in channelInfoList are searched, not their
                        // subChannelList, so the parent must be a top-level entry. The first match
                        // wins, and a record without a matching parent is dropped.
                        if (mchannel.subSid == mChannel.parentSid) {
                            // Sub-lists are created lazily as CopyOnWriteArrayList, so a parent
                            // with no children keeps a null subChannelList.
                            if (mchannel.subChannelList == null) {
                                mchannel.subChannelList = new CopyOnWriteArrayList<ChannelInfo>();
                            }
                            mchannel.subChannelList.add(mChannel);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the list and, one level down, each entry's subChannelList; deeper lists are left as
     * they are.
     */
    private static void sortChInfo(List<ChannelInfo> channelInfoList) {
        Comparator<ChannelInfo> comparator = new Comparator<ChannelInfo>() {
            @Override
            public int compare(ChannelInfo channelInfo, ChannelInfo channelInfo1) {
                // Sorts by descending order: for orders 5 and 99999999 the result is positive,
                // which places 99999999 first. Equal orders return 0, and Collections.sort is
                // stable, so ties keep their insertion order.
                if (channelInfo.order != channelInfo1.order) {
                    return channelInfo1.order - channelInfo.order;
                }
                return 0;
            }
        };
        Collections.sort(channelInfoList, comparator);
        for (ChannelInfo info : channelInfoList) {
            if (info != null && info.subChannelList != null && info.subChannelList.size() > 0) {
                // The copy is sorted, then the same list object is refilled with clear and addAll,
                // so every holder of that subChannelList reference sees the sorted contents.
                List<ChannelInfo> channelInfos = new ArrayList<>(info.subChannelList);
                Collections.sort(channelInfos, comparator);
                info.subChannelList.clear();
                info.subChannelList.addAll(channelInfos);
            }
        }
    }

    /**
     * 按 order 从大到小排序频道列表及各自的子频道列表
     */
    public static synchronized void eachSortChInfo(List<ChannelInfo> channelInfoList) {
        // A null list is only logged.
        if (channelInfoList != null) {
            sortChInfo(channelInfoList);
        } else {
            MLog.error("ChannelInfoUtils","eachSortChInfo channelInfoList  is null");
        }
    }

    /**
     * 用列表中 subSid 相同的频道信息更新当前频道
     */
    public static synchronized ChannelInfo editThisChInfo(ChannelInfo currentChannelInfo,
                                                          List<ChannelInfo> channelInfoList) {
        // Top-level entries are checked in list order, each one before its own sub-channels. The
        // first entry whose subSid matches supplies the fields and ends the search.
        // currentChannelInfo must be non-null here, since its subSid is read.
        if (channelInfoList != null && channelInfoList.size() > 0) {
            for (ChannelInfo channelInfo : channelInfoList) {
                // Only name, type, password flag, mode and templateid are copied; order,
                // parentSid, logo and the other fields of currentChannelInfo stay as they were.
                if (channelInfo.subSid == currentChannelInfo.subSid) {
                    currentChannelInfo.channelName = channelInfo.channelName;
                    currentChannelInfo.channelType = channelInfo.channelType;
                    currentChannelInfo.hasPassWord = channelInfo.hasPassWord;
                    currentChannelInfo.channelMode = channelInfo.channelMode;
                    currentChannelInfo.templateid = channelInfo.templateid;
                    currentChannelInfo.channelType = channelInfo.channelType;
                    return currentChannelInfo;
                }
                if (channelInfo.subChannelList != null) {
                    for (ChannelInfo subinfo : channelInfo.subChannelList) {
                        if (subinfo.subSid == currentChannelInfo.subSid) {
                            currentChannelInfo.channelName = subinfo.channelName;
                            currentChannelInfo.channelType = subinfo.channelType;
                            currentChannelInfo.hasPassWord = subinfo.hasPassWord;
                            currentChannelInfo.channelMode = subinfo.channelMode;
                            currentChannelInfo.templateid = subinfo.templateid;
                            currentChannelInfo.channelType = subinfo.channelType;
                            return currentChannelInfo;
                        }
                    }
                }
            }
        }else {
            MLog.error("ChannelInfoUtils","editThisChInfo channelInfoList  is null");
        }
        // With no match, or with a null or empty list, the object comes back unchanged; in every
        // case the return value is the argument itself.
        return currentChannelInfo;
    }

    /**
     * 解析频道配置数据并填入当前频道
     */
    public static synchronized void parseChannelInfo(List<DescriptionList> descriptionLists, ChannelInfo currentChannelInfo) {
        // A null target ends the call before any record is read.
        if (currentChannelInfo == null) {
            MLog.error("ChannelInfoUtils","parseChannelInfo currentChannelInfo is null");
            return;
        }
        // Each record can match one or both checks below. A record that is both the top channel
        // and the current channel updates the top fields and the current fields.
        for (DescriptionList list : descriptionLists) {
            String sidstr = new String(list.getDescriptionByKey(257));
            String topname = new String(list.getDescriptionByKey(256));
            String logo = new String(list.getDescriptionByKey(292));
            String modestr = new String(list.getDescriptionByKey(275));
            String hasPasswd = new String(list.getDescriptionByKey(274));
            String pidstr = new String(list.getDescriptionByKey(262));
            String templateid = new String(list.getDescriptionByKey(8196));
            String order = new String(list.getDescriptionByKey(290));// order
            String waitingTime = new String(list.getDescriptionByKey(294));
            String maxLength = new String(list.getDescriptionByKey(295));
            String needBindMobile = new String(list.getDescriptionByKey(323));
            String forbidGuestSendUrl = new String(list.getDescriptionByKey(308));
            String forbidMemberSendUrl = new String(list.getDescriptionByKey(318));
            String forbidGuestVoice = new String(list.getDescriptionByKey(306));
            String isGuestLimited = new String(list.getDescriptionByKey(297));
            String guestJoinMaixu = new String(list.getDescriptionByKey(296));
            String isTxtLimit = new String(list.getDescriptionByKey(288));
            String txtLimitTime = new String(list.getDescriptionByKey(289));
            String guestTxtLimit = new String(list.getDescriptionByKey(304));
            String sitOwner = new String(list.getDescriptionByKey(263));
            MLog.info("ChannelInfoUtils",
                    " parseChannelInfo sid = " + sidstr +
                            " name = " + topname +
                            " pid = " + pidstr +
                            " logo = " + logo +
                            " style = " + modestr +
                            " haspasswd = " + hasPasswd +
                            " templateid = " + templateid +
                            " order = " + order +
                            " waitingTime = " + waitingTime +
                            " maxLength = " + maxLength +
                            " bindMobile = " + needBindMobile +
                            " forbidGuestUrl = " + forbidGuestSendUrl +
                            " forbidMemberUrl = " + forbidMemberSendUrl +
                            " forbidGuestVoice = " + forbidGuestVoice +
                            " guestLimit = " + isGuestLimited +
                            " guestJoinMaixu = " + guestJoinMaixu +
                            " isTxtLimit = " + isTxtLimit +
                            " txtLimitTime = " + txtLimitTime +
                            " guestTxtLimit = " + guestTxtLimit +
                            ",sitOwer = " + sitOwner);
            MLog.info("ChannelInfoUtils",
                    " parseChannelInfo currentChannelInfo topASid = " + currentChannelInfo.topASid +
                            " currentChannelInfo topsid = " + currentChannelInfo.topSid +
                            " currentChannelInfo subsid = " + currentChannelInfo.subSid);
            // A top-level record (parent "0") refreshes the top name, logo and sitOwner, and empty
            // fields keep the old values.
            if (!TextUtils.isEmpty(sidstr) && pidstr.equals("0")) {
                currentChannelInfo.channelTopName = TextUtils.isEmpty(topname) ? currentChannelInfo.channelTopName : topname;
                currentChannelInfo.channelLogo = TextUtils.isEmpty(logo) ? currentChannelInfo.channelLogo : logo;
                currentChannelInfo.sitOwner = TextUtils.isEmpty(sitOwner) ? currentChannelInfo.sitOwner : StringUtils.safeParseLong(sitOwner);
            }

            // The sid string is compared to the decimal text of subSid, so sid "123" matches
            // subSid 123 but "0123" does not.
            if (!TextUtils.isEmpty(sidstr) && sidstr.equals(String.valueOf(currentChannelInfo.subSid))) { // 当前频道
                currentChannelInfo.channelName = TextUtils.isEmpty(topname) ? currentChannelInfo.channelName : topname;
                currentChannelInfo.parentSid = TextUtils.isEmpty(pidstr) ? currentChannelInfo.parentSid : StringUtils.safeParseLong(pidstr);
                currentChannelInfo.order = TextUtils.isEmpty(order) ? currentChannelInfo.order : StringUtils.safeParseInt(order);
                currentChannelInfo.templateid = TextUtils.isEmpty(templateid) ? currentChannelInfo.templateid : templateid;
                currentChannelInfo.sitOwner = TextUtils.isEmpty(sitOwner) ? currentChannelInfo.sitOwner : StringUtils.safeParseLong(sitOwner);
                setChannelChannelType(currentChannelInfo, templateid);
                // Here an empty field leaves hasPassWord as it was, whereas editTopChInfo treats
                // an empty field as protected.
                if (!TextUtils.isEmpty(hasPasswd)) {
                    currentChannelInfo.hasPassWord = !hasPasswd.equals("0");
                }

                setChannelMode(currentChannelInfo, modestr);
                // Flag fields are set only when present: "1" gives true and any other non-empty
                // text gives false, so "yes" gives false.
                if (!TextUtils.isEmpty(isGuestLimited)) { // 1 0
                    currentChannelInfo.isGuestLimited = "1".equals(isGuestLimited);
                }
                // These two use Integer.parseInt, so non-numeric text throws NumberFormatException
                // out of the method. Fields of this record that were assigned before that point
                // stay written.
                currentChannelInfo.guestWaitingTime = TextUtils.isEmpty(waitingTime) ? currentChannelInfo.guestWaitingTime : Integer.parseInt(waitingTime);
                currentChannelInfo.guestMaxLength = TextUtils.isEmpty(maxLength) ? currentChannelInfo.guestMaxLength : Integer.parseInt(maxLength);
                if (!TextUtils.isEmpty(needBindMobile)) { // 1 0
                    currentChannelInfo.needBindMobile = "1".equals(needBindMobile);
                }
                if (!TextUtils.isEmpty(forbidGuestSendUrl)) { // 1 0
                    currentChannelInfo.forbidGuestSendUrl = "1".equals(forbidGuestSendUrl);
                }
                if (!TextUtils.isEmpty(forbidMemberSendUrl)) { // 1 0
                    currentChannelInfo.forbidMemberSendUrl = "1".equals(forbidMemberSendUrl);
                }
                if (!TextUtils.isEmpty(forbidGuestVoice)) {
                    currentChannelInfo.forbidGuestVoice = "1".equals(forbidGuestVoice);
                }

                if (!TextUtils.isEmpty(guestJoinMaixu)) { // 1 0
                    currentChannelInfo.guestJoinMaixu = "1".equals(guestJoinMaixu);
                }

                if (!TextUtils.isEmpty(isTxtLimit)) {
                    currentChannelInfo.isTxtLimit = "1".equals(isTxtLimit);
                }

                if (!TextUtils.isEmpty(txtLimitTime)) {
                    currentChannelInfo.txtLimitTime = StringUtils.safeParseInt(txtLimitTime);
                }

                if (!TextUtils.isEmpty(guestTxtLimit)) { // 1 0
                    currentChannelInfo.guestTxtLimit = "1".equals(guestTxtLimit);
                }
                // isRootChannel is only ever set to true here, never reset to false.
                if (currentChannelInfo.subSid == currentChannelInfo.topSid) {
                    currentChannelInfo.isRootChannel = true;
                }
                MLog.info("ChannelInfoUtils"," parseChannelInfo " + currentChannelInfo);
            }
        }
    }

    /**
     * An empty mode leaves channelMode unchanged. Trimmed "0" and "1" pick the free and admin
     * modes, and any other text, such as "2" or " x ", picks MicQueue_Mode.
     */
    private static void setChannelMode(ChannelInfo channelInfo, String modestr) {
        if (!TextUtils.isEmpty(modestr)) {
            if (modestr.trim().equals("0")) {
                channelInfo.channelMode = ChannelInfo.ChannelMode.Free_Mode;
            } else if (modestr.trim().equals("1")) {
                channelInfo.channelMode = ChannelInfo.ChannelMode.ADMIN_Mode;
            } else {
                channelInfo.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
            }
        }
    }

    /**
     * An empty templateid leaves channelType unchanged; any id not listed below falls to
     * Base_Type.
     */
    private static void setChannelChannelType(ChannelInfo channelInfo, String templateid) {
        if (!TextUtils.isEmpty(templateid)) {
            switch (templateid) {
                case "268435460":
                case "33554516":
                    channelInfo.channelType = ChannelInfo.ChannelType.FRIEND;
                    break;
                case "33554521":
                case "33554490":
                case "33554493":
                case "33554494":
                case "16777217":
                    channelInfo.channelType = ChannelInfo.ChannelType.Ent_Type;
                    // is1931Type is only set to true, for this one id, and is never cleared here,
                    // so it persists if templateid later changes.
                    if(templateid.equals("33554493")){
                        channelInfo.is1931Type = true;
                    }
                    break;
                case "67108867":
                    channelInfo.channelType = ChannelInfo.ChannelType.Game_Type;
                    break;
                case "33554465":
                    channelInfo.channelType = ChannelInfo.ChannelType.PK;
                    break;
                case "33554452":
                    channelInfo.channelType = ChannelInfo.ChannelType.Ent_1931_Type;
                    break;
                case "33554514":
                    channelInfo.channelType = ChannelInfo.ChannelType.ONE_PIECE;
                    break;
                case "33554519":
                    channelInfo.channelType = ChannelInfo.ChannelType.VOICE_ROOM;
                    break;
                default:
                    channelInfo.channelType = ChannelInfo.ChannelType.Base_Type;
                    break;
            }
        }
    }


    /**
     * 把当前子频道在线人数合并进总的子频道在线人数表
     * @param totalSubOnlineCountMap 为 null 时新建
     * @param currentSubOnlineCountMap 要合并进去的数据
     * @return 合并后的表，不为 null
     */
    public static synchronized TreeMap<Long, Integer> mergeSubOnlineCountMap(TreeMap<Long, Integer> totalSubOnlineCountMap, TreeMap<Long, Integer> currentSubOnlineCountMap) {
        // A null or empty current map leaves total as it is, creating an empty total only if total
        // was null, so the result is never null.
        if (currentSubOnlineCountMap != null && currentSubOnlineCountMap.size() != 0) {
            if (totalSubOnlineCountMap == null) {
                totalSubOnlineCountMap = new TreeMap<Long, Integer>();
            }
            // The null-key check runs only for maps with a custom comparator, because on a
            // natural-order TreeMap containsKey(null) throws NullPointerException. Any exception
            // here is logged and the merge still goes ahead.
            try {
                // 带自定义 comparator 的 TreeMap 可能含 null 键，合并前移除
                if (null != currentSubOnlineCountMap.comparator() && (currentSubOnlineCountMap.containsKey(null))) {
                    // This removal changes the caller's currentSubOnlineCountMap.
                    currentSubOnlineCountMap.remove(null);
                    MLog.error("ChannelInfoUtils","!!! treeMap with null key & private comparator");
                }
            }catch (Exception e){
                MLog.error("ChannelInfoUtils"," remove null exception");
            }
            // putAll replaces counts rather than adding them: total {1=5} merged with current
            // {1=3, 2=4} gives {1=3, 2=4}. A total created above uses natural key order.
            totalSubOnlineCountMap.putAll(currentSubOnlineCountMap);
        } else if (totalSubOnlineCountMap == null) {
            totalSubOnlineCountMap = new TreeMap<Long, Integer>();
        }
        return totalSubOnlineCountMap;
    }
}

/*
 * Builds YY data-report events and hands them to the OP2YYDataReportAction obtained from
 * DataReportActions.accessor. Each method puts cid, event and label into a map and passes the same
 * cid and label as the first two report arguments; the two copies match in every method here and
 * must stay in step when one changes. When the accessor returns no action, the ?. call skips the
 * report without error. @JvmStatic lets Java callers use YyDataReport.method() directly.
 */
package com.heytap.live.business_module.modelstat

import com.heytap.live.partner.yy.actions.DataReportActions
import com.teldafen.mobile.heytap.api.OP2YYDataReportAction

/**
 * Desc: YY上报相关
 */
object YyDataReport {

    /**
     * 列表曝光上报
     */
    @JvmStatic
    fun reportListExposure(aid: String, liveTagId: String, position: Int, listLiveTypeId: String) {
        // list_pstn_id turns the zero-based position into a one-based string, so position 0 is
        // sent as "1"; list_mde_id is always empty and list_page_id always "1".
        val map = hashMapOf(
                "aid" to aid,
                "cid" to "10001",
                "event" to "10001",
                "label" to "0001",
                "list_mde_id" to "",
                "live_tag_id" to liveTagId,
                "list_page_id" to "1",
                "list_pstn_id" to "${position + 1}",
                "cntn_type" to listLiveTypeId)
        // The action is looked up on each call rather than stored, so a report uses whatever the
        // accessor returns at that moment.
        val action: OP2YYDataReportAction? = DataReportActions.accessor.getOP2YYDataReportAction()
        action?.report("10001", "0001", map)
    }

    /**
     * 列表点击上报
     */
    @JvmStatic
    fun reportListClick(aid: String, liveTagId: String, position: Int, listLiveTypeId: String) {
        // Same fields as reportListExposure, with cid 10002 instead of 10001 for a click.
        val map = hashMapOf(
                "aid" to aid,
                "cid" to "10002",
                "event" to "10001",
                "label" to "0001",
                "list_mde_id" to "",
                "live_tag_id" to liveTagId,
                "list_page_id" to "1",
                "list_pstn_id" to "${position + 1}",
                "cntn_type" to listLiveTypeId )
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10002", "0001", map)
    }

    //轮播曝光点击
    @JvmStatic
    fun reportBannerClick(bannerId: String) {
        // The banner click map has no aid, unlike reportBannerExposure.
        val map = hashMapOf(
                "cid" to "10002",
                "event" to "10001",
                "label" to "0002",
                "banner_id" to bannerId)
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10002", "0002", map)
    }

    @JvmStatic
    fun reportBannerExposure(bannerId: String, aid: String) {
        val map = hashMapOf(
                "cid" to "10001",
                "event" to "10001",
                "label" to "0002",
                "banner_id" to bannerId,
                "aid" to aid)
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10001", "0002", map)
    }
    //电台个人页入口点击
    @JvmStatic
    fun reportEntryClick(aid: String, entryType: String) {
        // AnchorPageStat.reportSubscribeListItem calls this with a non-empty entry type, which
        // goes into entry_type.
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10101", "0005", hashMapOf(
                "cid" to "10101",
                "event" to  "10101",
                "label" to "0005",
                "aid" to aid,
                "entry_type" to entryType
        ))
    }
    //关注电台上报
    @JvmStatic
    fun reportRecAnchorFollow(aid: String) {
        // AnchorPageStat.reportAnchorEntry calls this when the entry type is rec_anchor.
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10108", "0004", hashMapOf(
                "cid" to "10108",
                "event" to  "10101",
                "label" to "0004",
                "aid" to aid
        ))
    }
    //跳转电台上报
    @JvmStatic
    fun reportRecAnchorSkip(aid: String) {
        // AnchorPageStat.reportAnchorSubscribe calls this for the subscribelist and rec_anchor
        // entry types.
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10108", "0003", hashMapOf(
                "cid" to "10108",
                "event" to  "10101",
                "label" to "0003",
                "aid" to aid
        ))
    }
    //弹窗曝光
    @JvmStatic
    fun reportRecAnchorShow(aid: String) {
        // Shares cid 10108 and event 10101 with the follow and skip reports; only the label
        // differs.
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10108", "0002", hashMapOf(
                "cid" to "10108",
                "event" to  "10101",
                "label" to "0002",
                "aid" to aid
        ))
    }
    //页面曝光
    @JvmStatic
    fun reportPageShow(aid: String) {
        // Page reports use cid 10003, with label 0002 for show and 0001 for click.
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10003", "0002", hashMapOf(
                "cid" to "10003",
                "event" to  "10001",
                "label" to "0002",
                "aid" to aid
        ))
    }
    //页面点击
    @JvmStatic
    fun reportPageClick(aid: String) {
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10003", "0001", hashMapOf(
                "cid" to "10003",
                "event" to  "10001",
                "label" to "0001",
                "aid" to aid
        ))
    }
    //启动上报
    @JvmStatic
    fun reportStart() {
        // Takes no arguments; the map holds only cid, event and label.
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10004", "0001", hashMapOf(
                "cid" to "10004",
                "event" to  "10001",
                "label" to "0001"
        ))
    }
    //推荐备用上报
    @JvmStatic
    fun reportRecAnchorEvent(label: String) {
        // The caller's label is used both as the report argument and in the map, with no check on
        // its value.
        DataReportActions.accessor.getOP2YYDataReportAction()?.report("10108", label, hashMapOf(
                "cid" to "10108",
                "event" to  "10101",
                "label" to label
        ))
    }
}

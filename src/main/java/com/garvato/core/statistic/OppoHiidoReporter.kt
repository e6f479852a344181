package com.garvato.core.statistic

import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

object OppoHiidoReporter : OppoReportApi {

    private const val TAG = "OppoHiidoReport"

    /**
     * Every report is tagged Flavor236, so it is sent only when that is the current flavor and
     * is otherwise dropped without error. If no HiidoStatisticApi core is registered nothing is
     * sent, yet the debug line still logs. The default is a fresh empty map per call.
     */
    fun recordEvent(event:String, label:String, properties: Map<String, String> = HashMap()){
        CoreManagerBase.getCore(HiidoStatisticApi::class.java)?.sendEventWithParams(Flavor236::class.java, event, label, properties)
        MLog.debug(TAG, "OppoHiidoReport=EVENT==$event/label==$label/properties==$properties")
    }

    override fun reportHomeEnter(){
        recordEvent("10101", "0001")
    }

    override fun  reportShareClick(){
        recordEvent("10106", "0002")
    }

    override fun reportShareSuccess(){
        recordEvent("10106", "0003")
    }

    override fun reportHomeTabClick(){
        recordEvent("10101", "0004")
    }

    override fun reportHomeRefresh(){
        recordEvent("10101", "0002")
    }

    override fun reportSearchOpen(){
        recordEvent("10102", "0001")
    }

    override fun reportMessageOpen(){
        recordEvent("10106", "0001")
    }

    // 10101 (页面来源)
    override fun reportEntryType(entryType: Int){
        recordEvent("10101", "0005", hashMapOf("entry_type" to entryType.toString()))
    }

    override fun reportSubscribe(aid: Long){
        // Example: reportSubscribe(42) sends event 10103, label 0001, params {aid=42}.
        recordEvent("10103", "0001", hashMapOf("aid" to aid.toString()))
    }

    override fun reportUnsubscribe(aid: Long){
        recordEvent("10104", "0001", hashMapOf("aid" to aid.toString()))
    }

    override fun reportFollow(aid: Long){
        recordEvent("10105", "0001", hashMapOf("aid" to aid.toString()))
    }
}

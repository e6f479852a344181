/*
 * Singleton repository whose broadcast registration override only calls the empty base method.
 */
package com.yy.mobile.feedback.logreport

object DefaultLogReportRepository : LogReportRepository() {
    override fun registerFeedBackBroadCast() {
        super.registerFeedBackBroadCast()
    }
}

package com.yy.mobile.feedback.logreport

/**
 * @param report : to report the log
 * @param log : the log description.
 */
data class ReportInfo(val report: Boolean, val log: String)

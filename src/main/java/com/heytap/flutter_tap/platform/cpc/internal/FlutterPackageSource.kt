/*
 * Abstracts a package source: whether to download, matching queries to packages, and fetching URLs
 * into files.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import java.io.File

internal interface FlutterPackageSource {

    suspend fun downloadJudgement(): Boolean

    suspend fun match(queries: List<BundleApiClient.Query2>): List<FlutterPackage>

    suspend fun download(url: String, to: File): File
}

/*
 * Holds an app ID with an A/B test category that defaults to "default".
 */
package com.heytap.flutter_tap.platform.cpc

class AppIdentity(val id: String, val abTestCategory: String = "default")

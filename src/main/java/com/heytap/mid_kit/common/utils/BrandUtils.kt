/*
 * Works out the device brand and uses it to choose strings, resource ids and the user agreement
 * and privacy policy addresses for the current server environment. Build.BRAND and a sub-brand
 * system property are each read lazily, once. brandName prefers Build.BRAND and falls back to the
 * sub-brand, while the useStringWithBrand overloads pass only Build.BRAND to the caller's
 * condition.
 */
package com.heytap.mid_kit.common.utils

import android.os.Build
import com.heytap.browser.tools.util.SystemPropertyUtils
import com.heytap.login.yoli.YoliDomains
import java.util.Locale

object BrandUtils {

	/**
	 * Each brand constant is decoded once from its byte table as UTF-8, and every comparison
	 * against it ignores letter case.
	 */
	private val BRAND_O_BYTES = byteArrayOf(79, 80, 80, 79)
	private val BRAND_O = BRAND_O_BYTES.toString(Charsets.UTF_8)
	private val BRAND_P_BYTES = byteArrayOf(79, 78, 69, 80, 76, 85, 83)
	private val BRAND_P = BRAND_P_BYTES.toString(Charsets.UTF_8)
	private val BRAND_R_BYTES = byteArrayOf(82, 69, 65, 76, 77, 69)
	private val BRAND_R = BRAND_R_BYTES.toString(Charsets.UTF_8)

	private val BRAND by lazy { Build.BRAND }
	/**
	 * Read the first time brandName needs it, and only when StringUtils.emptyToNull returns null
	 * for Build.BRAND, since the elvis operator evaluates its right side only then.
	 */
	private val SUB_BRAND by lazy { SystemPropertyUtils.get("ro.product.brand.sub") }

	@JvmStatic
	val brandName: String
		get() = StringUtils.emptyToNull(BRAND) ?: SUB_BRAND

	/**
	 * 将字符串里面的品牌名(忽略大小写)替换成当前设备的品牌名
	 */
	@JvmStatic
	fun replaceWithBrand(input: String): String {
		// Every match of BRAND_O in any letter case is replaced; input with no match comes back
		// unchanged.
		return input.replace(BRAND_O, brandName, ignoreCase = true)
	}

	@JvmStatic
	fun usedStringWith_O(O2: String, other: String): String {
		return useStringWithBrand(O2, other) { BRAND_O.equals(it, ignoreCase = true) }
	}

	@JvmStatic
	fun usedStringWith_O(res0: Int, other: Int): Int {
		return useStringWithBrand(res0, other) { BRAND_O.equals(it, ignoreCase = true) }
	}

	/**
	 * condition 用于判断当前设备品牌
	 * 条件成立时返回 targetString, 否则返回 otherString
	 */
	@JvmStatic
	fun useStringWithBrand(targetString: String, otherString: String, condition: (String) -> Boolean): String {
		// Build.BRAND goes to the condition as is, so an empty BRAND does not fall back to the
		// sub-brand here.
		val brandStr: String = BRAND
		return if (condition(brandStr)) targetString else otherString
	}

	@JvmStatic
	fun useStringWithBrand(targetString: Int, otherString: Int, condition: (String) -> Boolean): Int {
		val brandStr: String = BRAND
		return if (condition(brandStr)) targetString else otherString
	}

	/** 获取相对应环境的用户协议url */
	@JvmStatic
	val envUserAgreement: String
		get() {
			//开发环境使用带品牌后缀的地址
			val brand = brandName.lowercase(Locale.getDefault())
			// The brand is lowercased first, so for brand Foo the environment 3 address ends in
			// _foo.html; environment 0 picks the plain page only when the brand equals BRAND_O.
			return when (YoliDomains.ENV()) {
				3 -> "http://dev.video.example/userfiles/uploads/jslib/video_user_agreement_$brand.html"
				2 -> "https://test.video.example/userfiles/uploads/jslib/video_new_user_agreement.html"
				0 -> if (BRAND_O.equals(brand, ignoreCase = true)) {
					"https://static.video.example/userfiles/uploads/jslib/video_new_user_agreement.html"
				} else {
					"https://static.video.example/userfiles/uploads/jslib/video_new_user_agreement_other.html"
				}
				else -> "http://static.video.example/userfiles/uploads/jslib/video_new_user_agreement.html"
			}
		}

	/** 获取相对应环境的隐私政策url */
	@JvmStatic
	val envPrivacyPolicy: String
		get() {
			//开发环境使用带品牌后缀的地址
			val brand = brandName.lowercase(Locale.getDefault())
			return when (YoliDomains.ENV()) {
				3 -> "http://dev.video.example/userfiles/uploads/jslib/video_privacy_policy_$brand.html"
				2 -> "https://test.video.example/userfiles/uploads/jslib/video_new_privacy_policy.html"
				0 -> if (BRAND_O.equals(brand, ignoreCase = true)) {
					"https://static.video.example/userfiles/uploads/jslib/video_new_privacy_policy.html"
				} else {
					"https://static.video.example/userfiles/uploads/jslib/video_new_privacy_policy_other.html"
				}
				else -> "http://static.video.example/userfiles/uploads/jslib/video_new_privacy_policy.html"
			}
		}
}

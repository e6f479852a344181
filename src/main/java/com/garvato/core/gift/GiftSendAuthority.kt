/*
 * Maps gift ids to JSON rule arrays and answers two questions from them: the unlock message for a
 * user's level and the grade threshold. Both methods parse the stored string on each call, look
 * only at entries whose type is grade, and swallow parse errors with a warning log. Until
 * setAuthorityMap supplies a map, both return their fallback results.
 */
package com.garvato.core.gift

import android.util.SparseArray

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog

import org.json.JSONArray

object GiftSendAuthority {

    private val TAG = "GiftSendAuthorityController"

    /**
     * 礼物id对应 -> 赠送规则对应
     * 赠送规则举例：[{\"type\":\"grade\",\"value\":\"14\"},{\"type\":\"identity\",\"value\":\"31\"}]
     */
    private var authorityMap: SparseArray<String>? = null

    /**
     * Replaces the whole map; passing null makes both lookups return their fallbacks.
     */
    fun setAuthorityMap(map: SparseArray<String>?) {
        authorityMap = map
    }

    /**
     * @giftId 礼物编号
     * @userLevel 用户等级
     */
    fun getAuthorityDescription(giftId: Int, userLevel: Int): String {
        var authority = ""
        if (authorityMap != null) {
            var authorityStr = authorityMap!!.get(giftId)
            if (authorityStr != null) {
                try {
                    val ruleArray = JSONArray(authorityStr)

                    val length = ruleArray.length()
                    for (i in 0 until length) {
                        val rule = ruleArray.getJSONObject(i)
                        if (rule.getString("type") == "grade") {
                            val gradeLine = rule.getString("value").toInt()

                            // Example: with a grade rule of 14, a logged-in user at level 10 gets
                            // the level 14 text, while level 14 passes and the loop goes on. A
                            // logged-out user gets the first grade rule's text whatever the level.
                            if (LoginUtil.isLogined()) {
                                if (gradeLine > userLevel) {
                                    //权限检测不通过
                                    return "用户等级到达" + gradeLine + "级，可解锁哦~"
                                }
                            } else {
                                return "用户等级到达" + gradeLine + "级，可解锁哦~"
                            }

                        }

                    }
                } catch (e: Exception) {
                    MLog.warn(TAG, "getAuthorityDescription error:" + e)
                }

            }
        }
        // Empty means no grade rule blocked the gift or the rule text failed to parse.
        return authority
    }

    fun getSendGradeLimit(giftId: Int): Int {
        if (authorityMap != null) {
            val authorityStr = authorityMap!!.get(giftId)
            if (authorityStr != null) {
                try {
                    val ruleArray = JSONArray(authorityStr)

                    val length = ruleArray.length()
                    for (i in 0 until length) {
                        val rule = ruleArray.getJSONObject(i)
                        if (rule.getString("type") == "grade") {
                            val gradeLine = rule.getString("value").toInt()
                            // Only the first grade entry counts; -1 means none was found or
                            // parsing failed.
                            return gradeLine
                        }
                    }
                } catch (e: Exception) {
                    MLog.warn(TAG, "getAuthorityDescription error:" + e)
                }
            }
        }
        //权限检测通过
        return -1
    }
}

/*
 * Builds the privilege request URL and base parameters, turns a privilege response into per-user
 * flags, and picks level-tiered bitmaps and colours for display. beanToInfo reads the current
 * user's grade from the response map keyed by the login union open id and compares it with each
 * named privilege's required grade. The icon helpers map a level onto tiers at 10, 20, 30 and 40,
 * and the background drawable redraws the join-channel tier bitmap into a fixed 123 by 48
 * rectangle. The object holds no mutable state, so its methods need no call order.
 */
package com.teldafen.mobile.heytap.privilege.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.privilege.info.PrivilegeBean
import com.teldafen.mobile.heytap.privilege.info.UserBean
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeBean
import com.teldafen.mobile.heytap.privilege.info.UserPrivilegeInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.http.RequestParams
import com.yy.mobile.http.RequestParamsImpl
import com.yy.mobile.util.log.MLog
import com.garvato.core.EnvUriSetting

object UserPrivilegeUtil {
    private const val TAG = "UserPrivilegeUtil"

    /**
     * 特权测试接口
     */
    private const val TEST_BASE_URL =
            "http://privilege-test.example"

    /**
     * 特权生产接口
     */
    private const val PRODUCT_BASE_URL =
            "https://privilege-api.example"

    /**
     * 获取特权接口地址
     */
    fun getPrivilegeReqUrl(): String {
        // Only the Product setting selects the production base; every other environment value
        // falls back to the test base.
        return when (EnvUriSetting.getUriSetting()) {
            EnvUriSetting.Product -> {
                PRODUCT_BASE_URL
            }
            else -> {
                TEST_BASE_URL
            }
        }
    }

    /**
     * 随机数
     */
    fun generateNonce(size: Int): String {
        val nonceScope = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val scopeSize = nonceScope.length
        // The scope holds 62 characters, and Math.random() is in [0, 1), so the index runs from 0
        // to 61 and never goes out of range; each of the size positions is drawn independently, so
        // generateNonce(10) yields a 10-character string.
        val function = { _: Int -> nonceScope[(scopeSize * Math.random()).toInt()] }
        return Array(size, function).joinToString("")
    }

    /**
     * 参数
     *
     * @return RequestParams?
     */
    fun getReqParams(): RequestParams? {
        val requestParams = RequestParamsImpl()
        requestParams.put("systemId", "video")
        requestParams.put("appId", "yy")
        requestParams.put("requestId", "0")
        requestParams.put("f", "json")
        // A fresh nonce and the current epoch-millisecond timestamp are generated on every call,
        // so each returned params object differs.
        requestParams.put("nonce", generateNonce(10))
        requestParams.put("timestamp", System.currentTimeMillis().toString())
        requestParams.put("sign", "")
        return requestParams

    }

    fun beanToInfo(bean: UserPrivilegeBean): UserPrivilegeInfo? {
        MLog.info(TAG, "bean=$bean, unionOpenId=${LoginUtil.getUnionOpenId()}")
        // The exp map is keyed by the logged-in user's union open id; a missing data block, a
        // missing map or an absent entry all end in a null result.
        val userBean: UserBean? = bean.data?.exp?.get(LoginUtil.getUnionOpenId())
        if (userBean == null) {
            MLog.info(TAG, "beanToInfo: userBean is null.")
            return null
        }
        val userLevel = userBean.grade
        var userArrivalBroadCastP = false
        var nickNameColorP = false
        var danmuColorP = false
        // With a null privilege list every flag stays false; a later entry with the same name
        // overwrites an earlier one, and unknown names are ignored. Example: grade 25 with
        // nickNameColor at 20 and danmuColorPrivilege at 30 gives true for nick-name colour and
        // false for danmu colour.
        bean.data?.privilege?.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val ipbeanz: PrivilegeBean = iterator.next()
                MLog.info(TAG, "privilegeBean=$ipbeanz")
                if (ipbeanz.name == "userArrivalBroadcast") {
                    userArrivalBroadCastP = userLevel >= ipbeanz.grade
                    continue
                }
                if (ipbeanz.name == "nickNameColor") {
                    nickNameColorP = userLevel >= ipbeanz.grade
                    continue
                }
                if (ipbeanz.name == "danmuColorPrivilege") {
                    danmuColorP = userLevel >= ipbeanz.grade
                    continue
                }
            }
        }
        // Arguments are positional: nick-name colour, arrival broadcast, danmu colour, then the
        // level.
        return UserPrivilegeInfo(
                nickNameColorP,
                userArrivalBroadCastP,
                danmuColorP,
                userLevel
        )
    }

    fun getLevelUpIcon(context: Context, level: Int): Bitmap {
        var draw = R.drawable.level_up01
        // Checks run from the highest tier down so each level lands in one tier: 35 gives
        // level_up30, and anything below 10, negatives included, keeps level_up01.
        if (level >= 40) {
            draw = R.drawable.level_up40
        } else if (level >= 30) {
            draw = R.drawable.level_up30
        } else if (level >= 20) {
            draw = R.drawable.level_up20
        } else if (level >= 10) {
            draw = R.drawable.level_up10
        }
        return BitmapFactory.decodeResource(context.resources, draw)
    }

    fun getJoinChannleLevelBitmap(context: Context, level: Int): Bitmap {
        var draw: Int
        // Same thresholds as getLevelUpIcon but with five numbered assets: 15 maps to level_2, and
        // 40 and above map to level_5.
        if (level >= 40) {
            draw = R.drawable.op_join_svga_level_5
        } else if (level >= 30) {
            draw = R.drawable.op_join_svga_level_4
        } else if (level >= 20) {
            draw = R.drawable.op_join_svga_level_3
        } else if (level >= 10) {
            draw = R.drawable.op_join_svga_level_2
        } else {
            draw = R.drawable.op_join_svga_level_1
        }
        return BitmapFactory.decodeResource(context.resources, draw)
    }

    fun getJoinChannleLevelBgIcon(context: Context, level: Int): Drawable {
        return object : Drawable() {
            var width: Int = 123
            var height: Int = 48
            var rect: RectF = RectF(0f, 0f, 123f, 48f)
            /**
             * The bitmap is decoded on every draw and scaled into the fixed rect rather than the
             * drawable's bounds; alpha and colour filters are not applied.
             */
            override fun draw(canvas: Canvas) {
                canvas.drawBitmap(getJoinChannleLevelBitmap(context, level), null, rect, null)
            }

            override fun setAlpha(alpha: Int) {
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }

            override fun getIntrinsicWidth(): Int {
                return width
            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }

        }
    }

    fun parseColorSafe(color: String, defaultColor: Int): Int {
        var t = defaultColor
        try {
            // Color.parseColor throws for malformed or unknown strings; the exception is logged
            // and defaultColor is returned instead.
            t = Color.parseColor(color)
        }catch (e: Exception) {
            MLog.error(TAG, "parseColorSafe error " + e);
        }
        return t
    }
}

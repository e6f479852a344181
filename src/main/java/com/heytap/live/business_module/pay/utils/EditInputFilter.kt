/*
 * Filters input for an amount field, keeping it to digits and one decimal point, at most two
 * decimals and a value no greater than 9999.99. Each edit is checked on its inserted text first,
 * then the text it would produce is parsed. Rejected edits return an empty string, and an
 * over-limit value shows a toast.
 */
package com.heytap.live.business_module.pay.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils

import java.util.regex.Pattern

class EditInputFilter : InputFilter {
    private val mPattern: Pattern

    init {
        mPattern = Pattern.compile("([0-9]|\\.)*")
    }


    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sourceText = source.toString()
        val destText = dest.toString()
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the first character of 5.2 would leave .2, so a 0 is inserted instead,
            // giving 0.2.
            return if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                "0" //第一位是小数点值为0
            } else {
                ""
            }
        }
        //验证非数字或者小数点的情况
        val matcher = mPattern.matcher(source)
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return ""
            } else {
                if (POINTER == source) {  //已经存在小数点的情况下，不能输入小数点
                    return ""
                }
                //小数点后永远只保留两位小数
                val index = destText.indexOf(POINTER)
                val length = destText.trim().length
                //如果已经输完小数点后两位了，不能再输入
                if (length - index > POINTER_LENGTH && dstart > index) {
                    return ""
                }
            }
        } else { //未输入小数点的情况，可以输入小数点和数字
            if (!matcher.matches()) {
                return ""
            } else {
                if (POINTER == source && dstart == 0) { //起始位置输入小数点，不能输入
                    return ""
                } else if ("0" == source && dstart == 0) { //起始位置输入0的情况
                    return "0"
                }
            }
        }
        //验证输入金额大小
        var sumText =
            destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length)
        if ("00" == sumText) {    //不能输入00
            return ""
        }
        val inputNumber = sumText.toDoubleOrNull() ?: return ""
        if (inputNumber > MAX_VALUE) {
            ToastUtils.showToast(
                AppContextHolder.getInstance().appContext,
                R.string.live_pay_max,
                false
            )
            // Returning the replaced range keeps dest unchanged: typing 9 at the end of 9999 gives
            // 99999, and subSequence(4, 4) inserts nothing.
            return dest.subSequence(dstart, dend)
        }
        return sourceText
    }

    companion object {
        //保留小数点后面位数
        const val POINTER_LENGTH = 2
        //支持输入最大数字
        const val MAX_VALUE = 9999.99;
        //小数点
        const val POINTER= "."
    }
}

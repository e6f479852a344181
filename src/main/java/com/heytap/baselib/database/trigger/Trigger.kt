/*
 * Builds the text of a SQLite "create trigger if not exists" statement from a name, table,
 * optional condition, body SQL, before/after timing and one of three operation types. buildSql
 * returns null when the name, table or body is empty, or when the type is not one of the companion
 * constants.
 */
package com.heytap.baselib.database.trigger

import android.text.TextUtils

/**
 * FileName: Trigger
 * Description: 数据库操作的触发器
 */
class Trigger(
    private val mName: String,
    private val mTableName: String,
    private val mWhen: String,
    private val mDoSql: String,
    private val isAfter: Boolean,
    private val mOperationType: Int
) {


    /**
     * 构建触发器的 Sql 语句
     * @return 触发器的完整 String
     */
    fun buildSql(): String? {
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mTableName) || TextUtils.isEmpty(mDoSql)) {
            return null
        }
        val operationKeyword = getOperationKeyword(mOperationType)
        if (TextUtils.isEmpty(operationKeyword)) {
            return null
        }
        // Example: name "t1", table "log", empty mWhen, body "delete from x", isAfter true and
        // INSERT_TYPE give "create trigger if not exists t1 after insert on log for each row begin
        // delete from x; end;".
        return StringBuilder()
            .append("create trigger if not exists ")
            .append(mName)
            .append(if (isAfter) " after " else " before ")
            .append(operationKeyword)
            .append(mTableName)
            .run {
                // mWhen is appended verbatim after one space, so the caller's string has to carry
                // its own WHEN keyword.
                if (!TextUtils.isEmpty(mWhen)) {
                    this.append(" ")
                        .append(mWhen)
                } else {
                    this
                }
            }
            .append(" for each row begin ")
            .append(mDoSql)
            .append("; end;")
            .toString()

    }

    /**
     * Each keyword ends in "on ", so the table name can be appended right after it.
     */
    private fun getOperationKeyword(type: Int): String? {
        return when (type) {
            INSERT_TYPE -> {
                "insert on "
            }
            UPDATE_TYPE -> {
                "update on "
            }
            DELETE_TYPE -> {
                "delete on "
            }
            else -> {
                null
            }
        }

    }

    // region 操作类型常量
    companion object {
        const val INSERT_TYPE = 0
        const val UPDATE_TYPE = 1
        const val DELETE_TYPE = 2
    }
    // endregion

}

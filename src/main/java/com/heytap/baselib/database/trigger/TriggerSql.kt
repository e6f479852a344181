/*
 * Assembles a SQLite "create trigger if not exists" statement from the constructor values, and
 * returns null when the name, table or body is empty or the operation code is unknown.
 */
package com.heytap.baselib.database.trigger

import android.text.TextUtils

/**
 * Builds the SQL statement that creates a row-level trigger on a table.
 */
class TriggerSql(
    private val mName: String,
    private val mTableName: String,
    private val mWhen: String,
    private val mDoSql: String,
    private val isAfter: Boolean,
    private val mOperationType: Int
) {

    /**
     * Example: "t", "a", empty mWhen, "x", isAfter true and OPERATION_DELETE give "create trigger
     * if not exists t after delete on a for each row begin x; end;".
     */
    fun generateSql(): String? {
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mTableName) || TextUtils.isEmpty(mDoSql)) {
            return null
        }
        val operationStr = getOperationStr(mOperationType)
        if (TextUtils.isEmpty(operationStr)) {
            return null
        }

        val stringBuilder = StringBuilder()
        stringBuilder.append("create trigger if not exists ")
            .append(mName)
            .append(if (isAfter) " after " else " before ")
            .append(operationStr)
            .append(mTableName)

        // mWhen is copied as it stands, so it must supply its own "when" keyword.
        if (!TextUtils.isEmpty(mWhen)) {
            stringBuilder.append(" ").append(mWhen)
        }
        stringBuilder.append(" for each row begin ").append(mDoSql).append("; end;")
        return stringBuilder.toString()
    }

    /**
     * Each string ends with "on " so the table name can follow directly.
     */
    private fun getOperationStr(operationType: Int): String? {
        return when (operationType) {
            OPERATION_INSERT -> {
                "insert on "
            }
            OPERATION_UPDATE -> {
                "update on "
            }
            OPERATION_DELETE -> {
                "delete on "
            }
            else -> {
                null
            }
        }
    }

    /**
     * Any other mOperationType value makes generateSql return null.
     */
    companion object {
        const val OPERATION_INSERT = 0
        const val OPERATION_UPDATE = 1
        const val OPERATION_DELETE = 2
    }
}

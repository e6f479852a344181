package com.heytap.baselib.database.annotation.schema

import com.heytap.baselib.database.annotation.schema.column.ColumnInfo2

/**
 * Maps entity classes to table names and to column info keyed by field name, and supplies create
 * SQL and upgrade SQL keyed by the old version.
 */
interface DatabaseConfig {
    /**
     * 初始化数据库配置信息
     * @param dbEntityClasses  数据库配置文件类的集合
     */
    fun initDbConfig(dbEntityClasses: Array<Class<*>>)

    /**
     * 通过实体类获取对应的数据库表名
     * @param clazz 映射表对应的 实体类
     */
    fun getDbTableName(clazz: Class<*>): String?

    /**
     * 获取对应列的信息 以字段名称为key  列信息为value
     */
    fun getDbColumnMap(clazz: Class<*>): Map<String, ColumnInfo2>?

    /**
     * 获取数据库创建sql
     * @return sql数组
     */
    fun getCreateSql(): Array<String>?


    /**
     * 获取数据库更新sql
     * @return sql数组
     */
    fun getUpdateSql(oldVersion: Int): Array<String>?

}

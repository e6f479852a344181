package com.heytap.baselib.database.annotation.metadata

import com.heytap.baselib.database.annotation.metadata.info.FieldAnnotation

/**
 * FileName: SchemaProvider
 * Description: 数据库表操作相关类信息的提供能力接口
 */
interface SchemaProvider {
    /**
     * 获取需要创建的索引的名字
     * @return 自定义的索引名称数组
     */
    fun getIndexNames(): Array<String>?

    /**
     * 获取 class 对应的表名
     * @param clazz 需要获取表名的实体类对应的 Class 信息
     * @return 表名
     */
    fun getTableName(clazz: Class<*>): String?

    /**
     * 获取需要创建到数据库表中的实体字段以及描述
     * @param clazz 需要获取字段信息的实体类对应的 Class 信息
     * @return 字段名作为 key, 对应的注解属性 FieldAnnotation 作为 value 的 map
     */
    fun getFieldAnnotations(clazz: Class<*>): Map<String?, FieldAnnotation?>?

    /**
     * 注册 class 用来获取相关信息
     * @param clazz 多个实体类的集合
     */
    fun registerClasses(clazz: Array<Class<*>?>)

    /**
     * 获取数据库对应的变更版本号的 SQL 语句数组集合
     * @param version 需要进行变更的版本号
     * @return 版本号对应需要执行的 SQL 语句数组
     */
    fun getMigrationSql(version: Int): Array<String?>?
}

package tv.athena.annotation

/**
 * 用于创建数据库信息的注解类
 *
 * @param fileName name of database
 * @param version version of database file
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class DataBaseCreate(val fileName: String = "demo.db", val version: Int = 1)

package tv.athena.annotation

//数据库升级注解，标注于成员变量上
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class DatabaseMigration(val name: String)

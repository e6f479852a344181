package tv.athena.annotation

/**
 * 方法消息绑定注解
 *
 * @param delay 延迟执行时间
 * @param scheduler 任务调度模式，取值见 [SchedulerType]
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MessageBinding(
    val delay: Long = 0,
    val scheduler: Int = SchedulerType.SCHEDULER_DEFAULT
)

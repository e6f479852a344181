package tv.athena.ipc.api.annotation

/**
 * The id under which an IPC api implementation is known in the other process: the name of the
 * api interface that it serves there.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ClassId(val value: String)

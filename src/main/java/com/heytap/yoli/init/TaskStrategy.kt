/*
 * Holds a priority and a set of scheduling flags for a task, built through the nested Builder.
 * Each fluent setter returns the same builder, so calls chain before build(). The constructor
 * copies every builder field into read-only values, so changing the builder afterwards leaves
 * strategies already built unchanged.
 */
package com.heytap.yoli.init

/**
 *Description:策略类 任务适配不同的进程策略
 */
class TaskStrategy private constructor(builder: Builder) {
    companion object {
        /**
         * Built once when the companion initializes, so every read of default returns this same
         * instance, with all flags false and priority ProcessInfoSupplier.mainValue.
         */
        private val defaultStrategy: TaskStrategy = Builder().build()
        val default: TaskStrategy
            get() = defaultStrategy
    }

    val priority: Int
    val foreground: Boolean
    val async: Boolean
    val delayed: Boolean
    val idleOnly: Boolean
    val debugOnly: Boolean
    val needPrivacyAuth: Boolean
    val needNetwork: Boolean
    /**
     * Keeps the source builder itself, so unlike the copied values it shows any change made to
     * that builder after build().
     */
    val builder: Builder

    init {
        this.priority = builder.priority
        this.foreground = builder.foreground
        this.async = builder.async
        this.delayed = builder.delayed
        this.idleOnly = builder.idleOnly
        this.debugOnly = builder.debugOnly
        this.needPrivacyAuth = builder.needPrivacyAuth
        this.needNetwork = builder.needNetwork
        this.builder = builder
    }

    class Builder {
        var foreground: Boolean = false
        var async: Boolean = false
        var delayed: Boolean = false
        var idleOnly: Boolean = false
        var debugOnly: Boolean = false
        var needPrivacyAuth: Boolean = false
        var needNetwork: Boolean = false
        /**
         * Read from ProcessInfoSupplier.mainValue each time a Builder is created.
         */
        var priority: Int = ProcessInfoSupplier.mainValue

        fun withPriority(priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun withForeground(foreground: Boolean): Builder {
            this.foreground = foreground
            return this
        }

        fun withAsync(async: Boolean): Builder {
            this.async = async
            return this
        }

        fun withDelayed(delayed: Boolean): Builder {
            this.delayed = delayed
            return this
        }

        fun withIdleOnly(idleOnly: Boolean): Builder {
            this.idleOnly = idleOnly
            return this
        }

        /**
         * debugOnly, needPrivacyAuth and needNetwork have no with-setter here, so they are changed
         * by assigning the vars directly before this call.
         */
        fun build(): TaskStrategy {
            return TaskStrategy(this)
        }
    }
}

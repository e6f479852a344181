/*
 * Holds the scheduling flags for an InitTask; the flags are read-only from outside and are made
 * only through Builder. build copies each Builder field into a new instance, which also keeps that
 * Builder, so later changes to the Builder don't reach the copied fields. By default the process
 * mode is ProcessInfoSupplier.getMainValue(), the thread mode is 0 and every flag is false, and
 * default returns one shared instance with those values. LaunchDispatcher reads processMode and
 * threadMode when admitting a task and async when dispatching it.
 */
package com.heytap.live.init

class TaskStrategy private constructor() {

    var processMode = ProcessInfoSupplier.getMainValue()
        private set
    var delayed = false
        private set
    var async = false
        private set
    var critical = false
        private set
    var lazy = false
        private set
    var threadMode = 0
        private set
    var debugOnly = false
        private set
    var needPrivacy = false
        private set
    var needNetwork = false
        private set
    /**
     * This is set in every instance, since the no-argument constructor runs only through the
     * Builder one.
     */
    lateinit var builder: Builder
        private set

    private constructor(builder: Builder) : this() {
        processMode = builder.processMode
        threadMode = builder.threadMode
        delayed = builder.delayed
        async = builder.async
        critical = builder.critical
        lazy = builder.lazy
        debugOnly = builder.debugOnly
        needPrivacy = builder.needPrivacy
        needNetwork = builder.needNetwork
        this.builder = builder
    }

    /**
     * The processes a task runs in, the same mask that LaunchDispatcher hands to
     * LaunchCheck.checkProcess as the include mask.
     */
    fun getIncludeProcess(): Int = processMode

    /**
     * The processes a task never runs in; LaunchDispatcher passes threadMode in this place.
     */
    fun getExcludeProcess(): Int = threadMode

    fun isDebugOnly(): Boolean = debugOnly

    fun isNeedPrivacy(): Boolean = needPrivacy

    fun isNeedNetwork(): Boolean = needNetwork

    companion object {
        /**
         * Built once, so default returns the same instance every time.
         */
        private val DEFAULT = Builder().build()

        val default: TaskStrategy
            get() = DEFAULT
    }

    class Builder {
        var processMode = ProcessInfoSupplier.getMainValue()
        var delayed = false
        var async = false

        /**
         * 是否为关键性任务
         */
        var critical = false
        var lazy = false
        var threadMode: Int = 0
        var debugOnly = false
        var needPrivacy = false
        var needNetwork = false

        /**
         * Setters return this so calls chain, e.g. Builder().withAsync(true).build(); debugOnly,
         * needPrivacy and needNetwork have no setter and take only direct assignment.
         */
        fun withDelayed(delayed: Boolean): Builder {
            this.delayed = delayed
            return this
        }

        fun withAsync(async: Boolean): Builder {
            this.async = async
            return this
        }

        fun withCritical(critical: Boolean): Builder {
            this.critical = critical
            return this
        }

        fun withLazy(lazy: Boolean): Builder {
            this.lazy = lazy
            return this
        }

        fun withProcessMode(processMode: Int): Builder {
            this.processMode = processMode
            return this
        }

        fun withThreadMode(threadMode: Int): Builder {
            this.threadMode = threadMode
            return this;
        }

        fun build(): TaskStrategy {
            return TaskStrategy(this)
        }
    }

}

/*
 * Holds the options that decide where and when an init task may run. These are a process mask, an
 * ignored-process mask, and flags for debug-only, async, privacy, network and idle-time running.
 * Instances are made only through Builder's chained setters. newBuilder copies an existing
 * strategy into a fresh builder, so variants can be derived without changing the original. Unset
 * options default to ProcessInfoSupplier.P_MAIN, an ignore mask of 0 and all flags false.
 */
package com.heytap.yoli.init

class InitStrategy private constructor(builder: InitStrategy.Builder) {

    val processes = builder.processes
    val ignoreProcesses = builder.ignoreProcesses
    val onlyDebug = builder.onlyDebug
    val async = builder.async
    val needPrivacy = builder.needPrivacy
    val needNet = builder.needNet
    val initWhenIdle = builder.initWhenIdle

    private val builder = builder

    companion object {
        /**
         * One shared instance with every option at its default, returned by getDefault.
         */
        private val defaultStrategy: InitStrategy = InitStrategy.Builder().build()

        fun getDefault(): InitStrategy {
            return defaultStrategy
        }
    }

    class Builder() {
        internal var processes = ProcessInfoSupplier.P_MAIN
        internal var ignoreProcesses = 0

        internal var onlyDebug = false
        internal var async = false
        internal var needPrivacy = false
        internal var needNet = false
        internal var initWhenIdle = false

        /**
         * Copies all seven options, so a strategy built from this builder unchanged is equal in
         * content to the source.
         */
        constructor(strategy: InitStrategy) : this() {
            processes = strategy.processes
            ignoreProcesses = strategy.ignoreProcesses
            onlyDebug = strategy.onlyDebug
            async = strategy.async
            needPrivacy = strategy.needPrivacy
            needNet = strategy.needNet
            initWhenIdle = strategy.initWhenIdle
        }

        fun processes(processes: Int): Builder {
            this.processes = processes
            return this
        }

        fun ignoreProcesses(ignoreProcesses: Int): Builder {
            this.ignoreProcesses = ignoreProcesses
            return this
        }

        fun onlyDebug(onlyDebug: Boolean): Builder {
            this.onlyDebug = onlyDebug
            return this
        }

        fun async(async: Boolean): Builder {
            this.async = async
            return this
        }

        fun needPrivacy(needPrivacy: Boolean): Builder {
            this.needPrivacy = needPrivacy
            return this
        }

        fun needNet(needNet: Boolean): Builder {
            this.needNet = needNet
            return this
        }

        fun initWhenIdle(initWhenIdle: Boolean): Builder {
            this.initWhenIdle = initWhenIdle
            return this
        }

        /**
         * The values are copied into the new strategy's vals at construction, so later setter
         * calls on this builder do not alter strategies already built.
         */
        fun build(): InitStrategy {
            return InitStrategy(this)
        }

    }

    /**
     * For example, getDefault().newBuilder().async(true).build() gives an async strategy and
     * leaves the shared default unchanged.
     */
    fun newBuilder(): Builder {
        return Builder(this)
    }
}

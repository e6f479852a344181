package com.example.configcenter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * One config of a server config group (bssCode): the data is the default value until a fetch
 * succeeds, then the last parsed value.
 */
abstract class BaseConfig<D> {

    abstract val name: String

    abstract val bssCode: String

    abstract fun dataParser(): DataParser<D>

    protected abstract fun defaultValue(): D

    @Volatile
    private var current: D? = null

    private val changes = PublishSubject.create<D>().toSerialized()

    val data: D
        get() = current ?: defaultValue()

    /**
     * Fetches the group and parses this config from it; the value is kept and told to concern().
     */
    fun pull(): Single<D> {
        return ConfigCenter.fetch(this)
            .map { dataParser().parse(it.config) }
            .doOnSuccess {
                current = it
                changes.onNext(it!!)
            }
    }

    /**
     * Fetches in the background; failures go to the log.
     */
    fun update() {
        pull().subscribe({ }, { ConfigCenter.logger.e(it) })
    }

    /**
     * The current value once fetched, then every later fetched value.
     */
    fun concern(): Observable<D> {
        val now = current
        return if (now != null) changes.startWith(now) else changes
    }

}

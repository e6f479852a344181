/*
 * Operator overloads let `composite + d` add and `composite - d` remove a Disposable, each
 * returning the same CompositeDisposable for chaining.
 */
package com.yy.mobile.disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

public inline operator fun CompositeDisposable.plus(d: Disposable): CompositeDisposable =
    apply { add(d) }

public inline operator fun CompositeDisposable.minus(d: Disposable): CompositeDisposable =
    apply { remove(d) }

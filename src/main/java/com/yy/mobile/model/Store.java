/*
 * Store contract. Listeners subscribe and get back a Disposable to stop listening. Actions are
 * dispatched either with no reply or, for ActionResult actions, with a Single that carries the
 * result. The current state and the stream of state events can also be read directly.
 */
package com.yy.mobile.model;

import androidx.annotation.NonNull;

import com.yy.mobile.model.store.State;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public interface Store<TState extends State> {

    Disposable subscribe(@NonNull StateListener<TState> listener);

    <TAction extends Action> void dispatch(@NotNull TAction action);

    <TAction extends ActionResult<T>, T> Single<T> dispatch(@NonNull TAction action);

    <TAction extends ActionResult<T>, T> Single<T> dispatchWithError(@NonNull TAction action);

    TState getState();

    Observable<StateEvent<TState>> getObservable();
}

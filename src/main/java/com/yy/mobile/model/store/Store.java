/*
 * Keeps the current state and an event stream. init fills the reducer and processor tables.
 * dispatch runs a state action through its reducers under the store's lock, then publishes the
 * stored state together with the action. After that it offers every action to the processors,
 * whose follow-up actions go back into dispatch. ActionResult actions take a separate route
 * through resultProcessors and are answered lazily as a Single. Subscribers see only events
 * emitted after they subscribe, and getState gives the state in between.
 */
package com.yy.mobile.model.store;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yy.mobile.model.Action;
import com.yy.mobile.model.ActionProcessor;
import com.yy.mobile.model.ActionResult;
import com.yy.mobile.model.ActionResultProcessor;
import com.yy.mobile.model.FilteredStateListener;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.StateEvent;
import com.yy.mobile.model.StateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one state and replaces it only through dispatched actions: a state action goes through
 * the reducers registered for its class, in order, and the new state is published to the
 * subscribers with the action; then each ActionProcessor that accepts the action may answer with
 * follow-up actions, which are dispatched in turn. An ActionResult goes to the
 * ActionResultProcessor registered for its class and its value comes back as a Single.
 */
public abstract class Store<TState extends State> implements com.yy.mobile.model.Store<TState> {

    private static final String TAG = "Store";

    /**
     * volatile, so getState on any thread sees the state last written inside the synchronized
     * blocks of init or dispatch.
     */
    private volatile TState state;
    /**
     * Keyed by exact action class; each list keeps its reducers in the order init received them.
     */
    private final Map<Class<?>, List<Reducer<TState, ? extends StateAction>>> reducers = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the loop in dispatch walks a snapshot, and an init running at the same
     * time does not disturb it.
     */
    private final List<ActionProcessor> processors = new CopyOnWriteArrayList<>();
    /**
     * init never clears this map; an entry stays until it is replaced or unregisterProcessor
     * removes it.
     */
    private final Map<Class<?>, ActionResultProcessor<?, ?>> resultProcessors = new ConcurrentHashMap<>();
    /**
     * Serialized, so onNext calls from several dispatching threads reach subscribers one at a
     * time. A PublishSubject replays nothing to late subscribers.
     */
    private final Subject<StateEvent<TState>> events = PublishSubject.<StateEvent<TState>>create().toSerialized();

    /**
     * Sets up the store with its own initial state and reducers, and the given processors.
     */
    public abstract void init(List<ActionProcessor> processors);

    /**
     * Locks on the store, as the reducing block of dispatch does, so no action is reduced against
     * a half-built table. Calling init again replaces the state, the reducers and the processors,
     * and a null list leaves that table empty.
     */
    protected synchronized void init(TState initialState, List<ActionProcessor> processors,
                                     List<? extends Reducer<TState, ? extends StateAction>> reducerList) {
        this.state = initialState;
        reducers.clear();
        if (reducerList != null) {
            for (Reducer<TState, ? extends StateAction> reducer : reducerList) {
                // Two reducers for one class, A then B, share one list and run in that order.
                List<Reducer<TState, ? extends StateAction>> list = reducers.get(reducer.getActionClass());
                if (list == null) {
                    list = new ArrayList<>();
                    reducers.put(reducer.getActionClass(), list);
                }
                list.add(reducer);
            }
        }
        this.processors.clear();
        if (processors != null) {
            this.processors.addAll(processors);
        }
    }

    public void registerProcessor(ActionResultProcessor<?, ?> processor) {
        if (processor != null) {
            // A second processor for the same class replaces the first one.
            resultProcessors.put(processor.getActionClass(), processor);
        }
    }

    /**
     * Removes the processor only if it is still the one registered for its class.
     */
    public void unregisterProcessor(ActionResultProcessor<?, ?> processor) {
        if (processor != null) {
            resultProcessors.remove(processor.getActionClass(), processor);
        }
    }

    @Override
    public TState getState() {
        return state;
    }

    @Override
    public Observable<StateEvent<TState>> getObservable() {
        return events;
    }

    @Override
    public Disposable subscribe(@NonNull final StateListener<TState> listener) {
        return events.filter(new Predicate<StateEvent<TState>>() {
            @Override
            public boolean test(StateEvent<TState> event) {
                // A plain listener gets every event. A FilteredStateListener gets an event only
                // when the action is an instance of one of its listed types, so subclasses match
                // too. A null list lets nothing through.
                if (!(listener instanceof FilteredStateListener)) {
                    return true;
                }
                List<Class<? extends StateAction>> types = ((FilteredStateListener<TState>) listener).getInterestedActionTypes();
                if (types == null) {
                    return false;
                }
                for (Class<? extends StateAction> type : types) {
                    if (type.isInstance(event.action)) {
                        return true;
                    }
                }
                return false;
            }
        }).subscribe(new Consumer<StateEvent<TState>>() {
            @Override
            public void accept(StateEvent<TState> event) {
                listener.onStateChanged(event);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // With RxJava's lambda subscriber, an exception thrown by onStateChanged disposes
                // this subscription and arrives here, so that listener receives no later events.
                Log.e(TAG, "state listener failed", throwable);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <TAction extends Action> void dispatch(@NotNull TAction action) {
        if (action == null) {
            return;
        }
        if (action instanceof StateAction) {
            StateEvent<TState> event;
            synchronized (this) {
                TState next = state;
                // Looked up by the action's exact class, so a reducer registered for a superclass
                // is not run.
                List<Reducer<TState, ? extends StateAction>> list = reducers.get(action.getClass());
                if (list != null) {
                    for (Reducer<TState, ? extends StateAction> reducer : list) {
                        // Each reducer gets the previous one's output. From s0, A gives s1, B
                        // takes s1 and gives s2, and only s2 is stored and published. With no
                        // reducers, the same state is published again.
                        next = ((Reducer<TState, StateAction>) reducer).reduce((StateAction) action, next);
                    }
                }
                state = next;
                event = new StateEvent<>(action, next);
            }
            // Emitted after the lock is released, so other threads can dispatch while listeners
            // run.
            events.onNext(event);
        }
        // Every action, state action or not, reaches the processors after reducing, so a processor
        // sees the new state through getState.
        for (ActionProcessor processor : processors) {
            if (processor.canHandlerAction(action)) {
                Observable<? extends Action> followUps = processor.process(action);
                if (followUps != null) {
                    followUps.subscribe(new Consumer<Action>() {
                        @Override
                        public void accept(Action next) {
                            // Follow-ups go back into dispatch. When the Observable emits
                            // synchronously, a follow-up is fully handled before the later
                            // processors see the original action.
                            dispatch(next);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Log.e(TAG, "processor failed on " + action.getActionTypeName(), throwable);
                        }
                    });
                }
            }
        }
    }

    /**
     * Like dispatchWithError, but a failure is also logged.
     */
    @Override
    public <TAction extends ActionResult<T>, T> Single<T> dispatch(@NonNull final TAction action) {
        return this.<TAction, T>dispatchWithError(action).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.w(TAG, "dispatch " + action.getActionTypeName() + " failed: " + throwable);
            }
        });
    }

    /**
     * Fails when no processor is registered for the action's class, or when it answers null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <TAction extends ActionResult<T>, T> Single<T> dispatchWithError(@NonNull final TAction action) {
        // Looked up by exact class, as the reducers are.
        final ActionResultProcessor<TAction, T> processor =
                (ActionResultProcessor<TAction, T>) resultProcessors.get(action.getClass());
        if (processor == null) {
            return Single.error(new IllegalStateException("no processor for " + action.getActionTypeName()));
        }
        // fromCallable runs process only when the Single is subscribed, on the subscribing thread,
        // once for each subscription. An exception thrown by process becomes the Single's error.
        return Single.fromCallable(new java.util.concurrent.Callable<T>() {
            @Override
            public T call() {
                return processor.process(action);
            }
        });
    }
}

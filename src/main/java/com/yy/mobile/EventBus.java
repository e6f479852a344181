package com.yy.mobile;

import android.os.Looper;

import com.yy.android.sniper.api.event.EventApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: post() hands an event to every observer registered for its class (or a
 * superclass). getDefault() is the app bus; create(size, name) gives the bus of that name, made
 * once and known to EventApi.getPluginBus(name).
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus(0, "default");

    private static final Map<String, EventBus> NAMED = new ConcurrentHashMap<>();

    /** Runs work at once when already on the main thread, else posts it to the main thread. */
    private static final Scheduler MAIN_SYNC = new Scheduler() {
        @Override
        public Worker createWorker() {
            final Worker main = AndroidSchedulers.mainThread().createWorker();
            return new Worker() {
                        @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    if (delay <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
                        run.run();
                        return Disposables.disposed();
                    }
                    return main.schedule(run, delay, unit);
                }

                @Override
                public void dispose() {
                    main.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return main.isDisposed();
                }
            };
        }
    };

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final int bufferSize;
    private final String name;

    protected EventBus(int bufferSize, String name) {
        this.bufferSize = bufferSize;
        this.name = name;
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** The bus of this name, created on first use and registered with EventApi. */
    public static EventBus create(int bufferSize, String name) {
        EventBus bus = NAMED.get(name);
        if (bus == null) {
            synchronized (NAMED) {
                bus = NAMED.get(name);
                if (bus == null) {
                    bus = new EventBus(bufferSize, name);
                    NAMED.put(name, bus);
                    EventApi.registerPluginBus(name, bus);
                }
            }
        }
        return bus;
    }

    public String getName() {
        return name;
    }

    public void post(Object event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    public void postDelay(final Object event, long delayMillis) {
        Observable.timer(delayMillis, TimeUnit.MILLISECONDS).subscribe(t -> post(event), e -> { });
    }

    /** Posts the event and keeps it, so that registerSticky() hands it to later observers. */
    public void postStick(Object event) {
        if (event != null) {
            stickyEvents.put(event.getClass(), event);
            post(event);
        }
    }

    public void removeSticky(Class<?> eventClass) {
        stickyEvents.remove(eventClass);
    }

    /** Events of this class on the posting thread. */
    public <T> Observable<T> register(Class<T> eventClass) {
        return bus.ofType(eventClass);
    }

    /**
     * Events of this class for the given subscriber, on the posting thread; the subscriber keeps
     * the returned subscription and disposes it itself.
     */
    public <T> Observable<T> register(Class<T> eventClass, Object subscriber) {
        return register(eventClass);
    }

    /** Events of this class; on the main thread (always queued) when mainThread is set. */
    public <T> Observable<T> register(Class<T> eventClass, boolean mainThread) {
        return register(eventClass, mainThread, false);
    }

    /**
     * Events of this class. With mainThread, they reach the observer on the main thread: with
     * sync at once when posted there, else queued to it.
     */
    public <T> Observable<T> register(Class<T> eventClass, boolean mainThread, boolean sync) {
        Observable<T> events = register(eventClass);
        if (mainThread) {
            events = events.observeOn(sync ? MAIN_SYNC : AndroidSchedulers.mainThread());
        }
        return events;
    }

    /** Like register(eventClass), first replaying the last sticky event of this class. */
    public <T> Observable<T> registerSticky(final Class<T> eventClass) {
        Object sticky = stickyEvents.get(eventClass);
        Observable<T> events = register(eventClass);
        return sticky == null ? events : events.startWith(eventClass.cast(sticky));
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    @Override
    public String toString() {
        return "EventBus{" + name + ", bufferSize=" + bufferSize + "}";
    }
}

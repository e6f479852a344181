/*
 * Turns the presenter's lifecycle hooks into a stream of MvpPresenterEvent values, so RxJava
 * chains can be stopped at a matching event. Each hook pushes its event into one BehaviorSubject.
 * bindUntilEvent ends a chain at a named event, while bindToLifecycle picks the end event from the
 * latest one through LIFECYCLE_MAPPER. Subclasses that override a hook must call super, or its
 * event never fires.
 */
package com.yy.mobile.mvplifecycle2;

import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import javax.annotation.Nonnull;

public class RxLifecyclePresenter<V extends MvpView> extends MvpPresenter<V> implements LifecycleProvider<MvpPresenterEvent> {

    /**
     * Maps the event current when a chain subscribes to the event that ends it; for example,
     * subscribing after RESUME ends at PAUSE, and after START ends at STOP.
     */
    private static final Function<MvpPresenterEvent, MvpPresenterEvent> LIFECYCLE_MAPPER =
            new Function<MvpPresenterEvent, MvpPresenterEvent>() {
                @Override
                public MvpPresenterEvent apply(MvpPresenterEvent lastEvent) throws Exception {
                    switch (lastEvent) {

                        case ATTACH:
                            return MvpPresenterEvent.DETACH;

                        case CREATE:
                            return MvpPresenterEvent.DESTROY;

                        case START:
                            return MvpPresenterEvent.STOP;

                        case RESUME:
                            return MvpPresenterEvent.PAUSE;

                        case PAUSE:
                            return MvpPresenterEvent.STOP;

                        case STOP:
                            return MvpPresenterEvent.DESTROY;

                        case DESTROY:
                            return MvpPresenterEvent.DETACH;



                        // DETACH has no later event to end on, so binding after it fails with
                        // OutsideLifecycleException.
                        case DETACH:
                            throw new OutsideLifecycleException("Cannot bind to Fragment lifecycle when outside of it.");
                        default:
                            throw new UnsupportedOperationException("Binding to " + lastEvent + " not yet implemented");

                    }
                }
            };


    /**
     * Keeps the latest event so bindToLifecycle can read it at subscription time, which a plain
     * subject would not allow.
     */
    private final BehaviorSubject<MvpPresenterEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @Nonnull
    public Observable<MvpPresenterEvent> lifecycle() {
        // hide() stops callers from casting back to the subject and pushing events themselves.
        return lifecycleSubject.hide();
    }

    @Override
    @Nonnull
    public <T> LifecycleTransformer<T> bindUntilEvent(@Nonnull MvpPresenterEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @Nonnull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, LIFECYCLE_MAPPER);
    }

    @Override
    protected void attachView(V view) {
        super.attachView(view);
        // Emitted after super.attachView, so anything reacting to ATTACH can already reach the
        // view through getView.
        lifecycleSubject.onNext(MvpPresenterEvent.ATTACH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(MvpPresenterEvent.CREATE);
    }

    @Override
    protected void onDestroy() {
        // Emitted before super, because MvpPresenter.onDestroy clears the view; bound chains end
        // while the view is still held.
        lifecycleSubject.onNext(MvpPresenterEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(MvpPresenterEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(MvpPresenterEvent.RESUME);
    }

    @Override
    protected void onPause() {

        // Teardown events fire before super, the reverse of the setup hooks.
        lifecycleSubject.onNext(MvpPresenterEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {

        lifecycleSubject.onNext(MvpPresenterEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDetach2() {
        super.onDetach2();
        lifecycleSubject.onNext(MvpPresenterEvent.DETACH);
    }
}

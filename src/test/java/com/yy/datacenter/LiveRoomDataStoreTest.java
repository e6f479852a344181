/*
 * Both tests use the single sharedStore instance rather than a new store. The first calls init
 * with no processors, dispatches two actions and checks the state and a filtered listener. The
 * second registers a processor for Ping, dispatches through it, then unregisters it and checks
 * that a dispatch then fails.
 */
package com.yy.datacenter;

import static org.junit.Assert.assertEquals;

import com.yy.datacenter.action.CurrentAnchorUidAction;
import com.yy.datacenter.action.CurrentTemplateIdAction;
import com.yy.mobile.model.ActionProcessor;
import com.yy.mobile.model.ActionResult;
import com.yy.mobile.model.ActionResultProcessor;
import com.yy.mobile.model.FilteredStateListener;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.StateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The live room store as the room templates use it: a dispatched action goes through its
 * reducer into the state, listeners hear only the action types they asked for, and a result
 * action is answered by the processor registered for it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomDataStoreTest {

    /**
     * A result action whose answer type is String, with a name the processor echoes back.
     */
    static class Ping implements ActionResult<String> {
        final String name;

        Ping(String name) {
            this.name = name;
        }
    }

    @Test
    public void actionReachesReducerAndOnlyInterestedListeners() {
        LiveRoomDataStore store = LiveRoomDataStore.sharedStore;
        store.init(new ArrayList<ActionProcessor>());
        final List<String> heard = new ArrayList<>();
        // The listener names only CurrentTemplateIdAction, so the store should call it for that
        // action type and no other.
        Disposable d = store.subscribe(new FilteredStateListener<LiveRoomDataState>() {
            @Override
            public List<Class<? extends StateAction>> getInterestedActionTypes() {
                return Collections.<Class<? extends StateAction>>singletonList(CurrentTemplateIdAction.class);
            }

            @Override
            public void onStateChanged(StateEvent<LiveRoomDataState> event) {
                heard.add(event.state.getCurrentTemplateId());
            }
        });
        store.dispatch(new CurrentTemplateIdAction("entertainment"));
        // This action changes the state, but the listener must not hear it, so heard gets only the
        // first entry.
        store.dispatch(new CurrentAnchorUidAction(42L));
        // Disposed before the asserts, so any onStateChanged calls counted must have happened
        // during dispatch.
        d.dispose();

        assertEquals("entertainment", store.getState().getCurrentTemplateId());
        assertEquals(42L, store.getState().getCurrentAnchorUid());
        assertEquals(Collections.singletonList("entertainment"), heard);
    }

    @Test
    public void resultActionIsAnsweredByItsProcessorAndFailsWithoutOne() {
        LiveRoomDataStore store = LiveRoomDataStore.sharedStore;
        ActionResultProcessor<Ping, String> processor = new ActionResultProcessor<Ping, String>() {
            @Override
            public Class<Ping> getActionClass() {
                return Ping.class;
            }

            @Override
            public String process(Ping action) {
                return "pong " + action.name;
            }
        };
        // Matched to actions by getActionClass, which is Ping here.
        store.registerProcessor(processor);
        // dispatch returns a Single; blockingGet waits for the processor's answer, "pong "
        // followed by the name "a".
        assertEquals("pong a", store.<Ping, String>dispatch(new Ping("a")).blockingGet());

        store.unregisterProcessor(processor);
        // With no processor for Ping, dispatchWithError must signal IllegalStateException;
        // assertError is checked at once, so the error arrives during subscription.
        store.<Ping, String>dispatchWithError(new Ping("b")).test().assertError(IllegalStateException.class);
    }
}

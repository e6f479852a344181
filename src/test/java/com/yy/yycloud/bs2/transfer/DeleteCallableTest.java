/*
 * Drives DeleteCallable against a TransferService built as a dynamic proxy, whose every method
 * either returns null or throws the given exception. Each state the callable reports to its
 * TransferStateListener is recorded in the shared states list. A successful call reports
 * InProgress and then Completed. A BS2ServiceException is rethrown as the same object, leaves the
 * state Failed and is kept by getException. Any other runtime exception is rethrown as it is,
 * while getException holds a BS2ClientException wrapping it.
 */
package com.yy.yycloud.bs2.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.event.TransferStateListener;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeleteCallableTest {

    /**
     * Every callable this test builds shares this list, so it has to be cleared between cases
     * whose states are compared.
     */
    private final List<Transfer.TransferState> states = new ArrayList<>();

    private DeleteCallable callable(final RuntimeException failure) {
        TransferService service = (TransferService) Proxy.newProxyInstance(
                TransferService.class.getClassLoader(), new Class<?>[]{TransferService.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                        if (failure != null) {
                            throw failure;
                        }
                        return null;
                    }
                });
        TransferStateListener listener = new TransferStateListener() {
            @Override
            public void transferStateChanged(Transfer.TransferState state) {
                states.add(state);
            }
        };
        return new DeleteCallable(service, "bucket", "key", null, null, null, null, null, null,
                null, null, null, listener);
    }

    @Test
    public void deleteEndsCompletedOrFailedAndReportsTheServerErrorAsAClientException() throws Exception {
        DeleteCallable ok = callable(null);
        assertTrue(ok.call() != null);
        assertEquals(Arrays.asList(Transfer.TransferState.InProgress, Transfer.TransferState.Completed), states);

        // Cleared so that the failed case sees only its own InProgress and Failed.
        states.clear();
        BS2ServiceException serverError = new BS2ServiceException("server http response code invalid");
        serverError.setStatusCode(404);
        DeleteCallable failed = callable(serverError);
        try {
            failed.call();
            fail();
        } catch (BS2ServiceException e) {
            assertSame(serverError, e);
        }
        assertEquals(Transfer.TransferState.Failed, failed.getState());
        assertEquals(Arrays.asList(Transfer.TransferState.InProgress, Transfer.TransferState.Failed), states);
        assertSame(serverError, failed.getException());

        DeleteCallable broken = callable(new IllegalStateException("boom"));
        try {
            broken.call();
            fail();
        } catch (IllegalStateException expected) {
        }
        BS2ClientException wrapped = broken.getException();
        assertTrue(wrapped.getCause() instanceof IllegalStateException);
    }
}

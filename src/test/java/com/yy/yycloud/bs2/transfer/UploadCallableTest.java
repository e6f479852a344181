/*
 * Checks that UploadCallable still finishes the upload when the service's initMultiPartUpload
 * fails with a BS2ServiceException of status 422. It then returns the DownloadResult from a later
 * service call. The proxy service throws only for initMultiPartUpload and answers every other
 * method with one result: 3 bytes transferred, an ETag and a download URL.
 */
package com.yy.yycloud.bs2.transfer;

import static org.junit.Assert.assertEquals;

import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.model.DownloadResult;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class UploadCallableTest {

    @Test
    public void multipartRefusedWith422FallsBackToOneRequest() throws Exception {
        TransferService service = (TransferService) Proxy.newProxyInstance(
                TransferService.class.getClassLoader(), new Class<?>[]{TransferService.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                        if (method.getName().equals("initMultiPartUpload")) {
                            BS2ServiceException unsupported = new BS2ServiceException("multipart unsupported");
                            unsupported.setStatusCode(422);
                            throw unsupported;
                        }
                        DownloadResult result = new DownloadResult();
                        result.setBytesTransfered(3);
                        result.setETag("etag");
                        result.setDownloadUrl("http://bucket/key");
                        return result;
                    }
                });
        UploadCallable callable = new UploadCallable(service, "bucket", "key", null,
                new ByteArrayInputStream(new byte[]{1, 2, 3}), null, 3, null, false, null, null,
                null, null, null, null, null, null, null, ProgressListener.NO_OP_PROGRESS_LISTENER);

        // The URL can only come from the proxy's non-multipart answer, so a match shows that the
        // 422 led to another request instead of a failure.
        assertEquals("http://bucket/key", callable.call().getDownloadUrl());
    }
}

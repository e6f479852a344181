/*
 * Checks that DefaultLogReportRepository.tryReport sends one start-up query with the device model
 * and, when the answer's result code is 1, sends nothing more. EntHook swaps the ent core held by
 * CoreManagerBase for a proxy that records each request passed to sendAsSingle and answers it at
 * once.
 */
package com.yy.mobile.feedback.logreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.EntService;
import com.yy.ent.mobile.mp.log.report.domain.pb.nano.LogReport;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LogReportRepositoryTest {

    /** Puts a recording service in place of the ent core that the repository sends through. */
    static class EntHook extends CoreManagerBase {
        /**
         * Replaces the shared entCore field; the returned list fills as requests are sent, and the
         * proxy stays in place until something replaces it.
         */
        static List<Object> use() {
            List<Object> sent = new ArrayList<>();
            entCore = (EntService) Proxy.newProxyInstance(EntService.class.getClassLoader(),
                    new Class[]{EntService.class}, (proxy, method, args) -> {
                        if (method.getName().equals("sendAsSingle")) {
                            // args[1] is taken as the request and recorded; the answer is a
                            // StartUpQueryResp.
                            sent.add(args[1]);
                            LogReport.StartUpQueryResp notWanted = new LogReport.StartUpQueryResp();
                            notWanted.result = new LogReport.Result();
                            // Result code 1 is the answer the test treats as a no, after which the
                            // repository must stop.
                            notWanted.result.code = 1;
                            return Single.just(notWanted);
                        }
                        // Calls to any other method get null.
                        return null;
                    });
            return sent;
        }
    }

    @Test
    public void startUpQueryCarriesTheModelAndANoSendsNothingMore() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        List<Object> sent = EntHook.use();

        DefaultLogReportRepository.INSTANCE.tryReport();

        // A single request shows the no was obeyed.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof LogReport.StartUpQueryReq);
        assertEquals(Build.MODEL, ((LogReport.StartUpQueryReq) sent.get(0)).deviceType);
    }
}

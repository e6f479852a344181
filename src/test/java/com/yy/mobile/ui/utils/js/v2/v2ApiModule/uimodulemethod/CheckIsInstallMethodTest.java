/*
 * Calls CheckIsInstallMethod.invoke with a JSON map of package names, the application as context,
 * no web view and a collecting callback. The same JSON is expected both as the return value and as
 * the single callback answer.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The page's checkIsInstall: a call with a context answers with the packages it asked about. */
@RunWith(RobolectricTestRunner.class)
public class CheckIsInstallMethodTest {

    @Test
    public void answersEachAskedPackage() {
        List<String> answers = new ArrayList<>();

        String direct = new CheckIsInstallMethod().invoke("{\"com.example.app\":1}",
                RuntimeEnvironment.getApplication(), null, answers::add);

        // The value 1 sent for the package comes back replaced, here by 0, and the key is kept as
        // asked.
        assertEquals("{\"com.example.app\":0}", direct);
        assertEquals("['{\"com.example.app\":0}']", answers.toString());
    }
}

/*
 * Signs in a test account through AccountAgent and opens UserCreditsHistoryActivity with no active
 * network. It then feeds one JSON page straight through historyCallback: onReqLoading parses the
 * bytes and onReqFinish applies the result. The checks read the adapter's groups, the list's
 * expansion state and pagingHelper.hasMore. signOut resets the static signed-in account after each
 * test so that it does not carry into other tests.
 */
package com.heytap.uccreditlib.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.heytap.uccreditlib.parser.CreditsHistoryRecordProtocol;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * A signed-in user's history page takes a page of records: each month becomes an expanded row
 * with its earned and spent totals over its records, and the last page ends the paging.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCreditsHistoryActivityTest {

    @After
    public void signOut() {
        AccountAgent.setSignedInAccountForTest(null);
    }

    @Test
    public void pageOfRecordsShowsAsMonthsWithTotals() {
        SignInAccount account = new SignInAccount();
        account.isLogin = true;
        account.token = "token";
        account.userInfo = new BasicUserInfo();
        account.userInfo.userName = "user";
        AccountAgent.setSignedInAccountForTest(account);
        // Offline, the page asks the server nothing when it opens.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo is how the Robolectric shadow reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        UserCreditsHistoryActivity activity = Robolectric.buildActivity(UserCreditsHistoryActivity.class).setup().get();

        activity.recordParam = CreditsHistoryRecordProtocol.CreditsRecordParam.buildParam(activity, "token", 0L, 0, true);
        // The page holds one month with two records: "sign" of type 1 for 5 and "gift" of type 2
        // for 3. hasMore is false.
        String page = "{\"result\":10000,\"data\":{\"hasMore\":false,\"recordData\":["
                + "{\"date\":1700000000000,\"list\":[{\"time\":1700000000000,\"description\":\"sign\",\"amount\":5,\"type\":1},"
                + "{\"time\":1700000100000,\"description\":\"gift\",\"amount\":3,\"type\":2}]}]}}";
        CreditsHistoryRecordProtocol.CreditsRecordResult result =
                (CreditsHistoryRecordProtocol.CreditsRecordResult) activity.historyCallback.onReqLoading(page.getBytes(StandardCharsets.UTF_8));
        activity.historyCallback.onReqFinish(result);

        assertEquals(1, activity.adapter.getGroupCount());
        assertEquals(2, activity.adapter.getChildrenCount(0));
        CreditsHistoryRecordProtocol.RecordGroupEntity month = activity.adapter.groups.get(0);
        // The type 1 record yields addTotal 5 and the type 2 record yields subTotal 3.
        assertEquals(5, month.addTotal);
        assertEquals(3, month.subTotal);
        assertTrue(activity.listView.isGroupExpanded(0));
        assertEquals(false, activity.pagingHelper.hasMore);
    }
}

// Stand-in for the vendor account (sign-in) SDK (com.heytap.usercenter.accountsdk): where the SDK's statistics events go.
package com.heytap.usercenter.accountsdk;

import java.util.Map;

public interface UCIStatisticsDispatcher {
    void onStatistics(String category, String logTag, String eventId, Map<String, String> eventMap);
}

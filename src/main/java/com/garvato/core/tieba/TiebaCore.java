/*
 * Declares the Tieba operations: checking manage rights, querying and caching an anchor's Tieba
 * info, fetching discovery info, and uploading files to BS2 with progress reported to a script
 * callback.
 */
package com.garvato.core.tieba;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface TiebaCore {

    void requestTiebaManageRight(long uid, long anchorId, long tiebaId);

    void uploadFileToBS2(String domain, String localFileName, String fileName, String token, String partNumber, String putToken, String fileType, String fileID, IApiModule.JsCallback jsCallback);

    void fetchDiscoveryTiebaInfo();

    String queryTiebaInfo(long anchorId);
}

/*
 * Declares the message notify center service. It covers queries, read-status updates and deletions
 * addressed by classify id, class type id or message id, plus lookups of classify names, template
 * info and a new-message flag. The query and update methods return void, so the query methods hand
 * back no result through their return value.
 */
package com.garvato.core.messagenotifycenter;

import com.garvato.core.CoreService;
import com.garvato.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;

public interface MessageNotifyCenterClient extends CoreService {
    void queryMessageNotifyCenterClassifyAndThreeMessage();

    void deleteMessageNotifyCenterByClassifyId(int classifyId);

    void deleteMessageNotifyCenterByMessageId(long messageId);

    void queryAllMessageNotifyCenterStatusNum();

    void querySingleMessageNotifyCenterStatusNum(int classifyId);

    void updateAllMessageNotifyCenterStatus();

    void updateMessageNotifyCenterStatusByClassifyId(int classifyId);

    /**
     * Overload that takes a classtypeid together with classifyId; the one-argument form takes
     * classifyId alone.
     */
    void updateMessageNotifyCenterStatusByClassifyId(int classifyId, int classtypeid);

    void updateMessageNotifyCenterStatusByMsgClassifyId(int classtypeid);

    void updateMessageNotifyCenterStatusByMessageID(long messageId);

    void deleteMessageNotifyCenterByMsgClassifyId(int classtypeid);

    void queryMessageNotifyCenterAllStartNum(int startNum, int querynum, String tempClassifyId);

    void queryMessageNotifyCenterByClassifyIdStartNum(int classifyId, int startNum, int querynum,
            String tempClassifyId);

    String getClassifyNameByClassifyId(int classifyId, boolean shortName);

    ClassifyTemplateMessage queryClassifyInfoByClassifyId(int classifyId);

    String queryDownLoadYYUrl();

    String queryLatestYYVersion();

    public void pQueryMobileMsgNumReq();

    public long getpQueryMobileMsgNumReqTime();

    /**
     * Sets the flag that isNewMessageNotify reads back.
     */
    void setNewMessageNotify(boolean isNew);

    boolean isNewMessageNotify();

    boolean getDbCreateState();

    void requestMessageList(long uid);
}

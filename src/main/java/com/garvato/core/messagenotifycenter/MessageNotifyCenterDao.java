/*
 * Persistence contract for MessageNotifyCenterInfo records: bulk create-or-update, paged queries,
 * read-status updates and deletions. Deletion involves both a native-delete marker and a
 * server-delete marker, with methods to set each, to query records whose server status is not
 * deleted, and to purge by native-delete status. Every method returns void.
 */
package com.garvato.core.messagenotifycenter;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;

import java.util.List;

public interface MessageNotifyCenterDao {
    void createOrUpdateMessageNotifyCenter(List<MessageNotifyCenterInfo> messageNotifyCenterInfos);

    void queryMessageNotifyCenterAllStartNum(int number, int index, String timeTag);

    void queryMessageNotifyCenterByClassifyIdStartNum(int classifyId, int number, int index,
            String timeTagqueryMessageNotifyCenterClassifyAndThreeMessage);

    void queryMessageNotifyCenterClassifyAndThreeMessage(
            List<ClassifyTemplateMessage> re, int location);

    void queryAllMessageNotifyCenterStatusNum();

    void querySingleMessageNotifyCenterStatusNum(int classifyId);

    void updateMessageNotifyCenterAllStatus();

    void updateMessageNotifyCenterStatusByClassifyId(int classifyId);

    void updateMessageNotifyCenterStatusByClassifyId(int classifyId, int classtypeid);

    void updateMessageNotifyCenterStatusByMsgClassifyId(int classtypeid);

    void updateMessageNotifyCenterStatusByMessageID(long messageId);

    void deleteMessageNotifyCenterByMessageId(long messageId);

    void updateMessageNotifyCenterNativeDeleteStatusByMessageId(long messageId);

    void deleteMessageNotifyCenterByClassifyId(int classifyId);

    void updateMessageNotifyCenterNameByClassifyId(int classifyId, String name);

    void deleteMessageNotifyCenterByMsgClassifyId(int classtypeid);

    /**
     * Takes classifyId as a long, matching the long classifyId column in MessageNotifyCenterInfo,
     * while the other classify-id methods here take an int.
     */
    void updateMessageNotifyCenterNativeDeleteStatusByClassifyId(long classifyId);

    void queryMessageNotifyCenterSeverNotDeleteStatus();

    /**
     * Takes server-side ids as Uint64 values rather than the long message ids used elsewhere in
     * this interface.
     */
    void updateMessageNotifyCenterSeverDeleteStatus(List<Uint64> serverDeleteIdList);

    void deleteMessageNotifyCenterByNativeDeleteMessage();
}

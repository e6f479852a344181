package com.garvato.core.messagenotifycenter;

import android.os.Looper;
import android.text.TextUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.Interceptor2;
import com.yy.mobile.http.NoExpiryCacheInterceptor;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ClassifyAndMessageResult;
import com.yy.mobile.plugin.main.events.DbNameHolder;
import com.yy.mobile.plugin.main.events.DbNameInfo;
import com.yy.mobile.plugin.main.events.MessageFetchResult;
import com.yy.mobile.plugin.main.events.MessageIdFetchResult;
import com.yy.mobile.plugin.main.events.MessageIdListResult;
import com.yy.mobile.plugin.main.events.MessageIdsResult;
import com.yy.mobile.plugin.main.events.MessageListResult;
import com.yy.mobile.plugin.main.events.NotifyCenterInfoFetchResult;
import com.yy.mobile.plugin.main.events.NotifyCenterInfoListResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.TemplateMessagesResult;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.UriProvider;
import com.garvato.core.db.DbManager;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.foundation.data.ClassifyInfo;
import com.garvato.core.messagenotifycenter.templetmessage.BaseTemplateMessage;
import com.garvato.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = MessageNotifyCenterClient.class)
public class MessageNotifyCenterCoreImpl extends AbstractBaseCore implements EventCompat, MessageNotifyCenterClient {
    private static final String TAG = "MessageNotifyCenterCoreImpl";

    /**
     * Thirty days in milliseconds. The first factor is cast to long before multiplying because
     * 30*24*3600*1000 = 2,592,000,000, which exceeds Integer.MAX_VALUE (2,147,483,647).
     */
    public static final Long messageExpireMillis = (long) 30 * 24 * 3600 * 1000;
    private List<ClassifyTemplateMessage> classifyTemplateMessages = new ArrayList<>();
    private boolean hasNewMessageNotify = false;
    private MessageNotifyCenterDao messageNotifyCenterDb;
    /**
     * Bound to the main looper, so tasks posted here run on the main thread.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private String latestYYVersion = null;  // 最新yy版本
    private String downloadYYUrl = null;    // yy下载地址
    private static final int defaultQueryCount = 30;
    private static final String templateMessagesCacheKey = "classifyTemplateMessages";
    private static final String templateMessagesFileName = "myclassifyTemplateMessages.txt";
    private static final int threeMessageQueryType = 1;                 // Dao 查询类型
    private long lastQueryMobileMsgNumTime = 0;                         // 收到PQueryMobileMsgNumRsp的时间戳
    private boolean dbCreated = false;

    public MessageNotifyCenterCoreImpl() {
        MLog.info(TAG, "init");
        CoreManager.addClient(this);
        MobileMsgProtocols.registerProtocols();
        hasNewMessageNotify = false;
        messageNotifyCenterDb = DbManager.getDb(MessageNotifyCenterDao.class);
        requestMessageType();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        if (protocol.getMaxType().equals(MobileMsgProtocols.MobileMsgServiceIds.SERVICE_TYPE)) {
            if (protocol.getMinType().equals(MobileMsgProtocols.QueryMobileMsgNumRsp.MIN_TYPE)) {
                MobileMsgProtocols.QueryMobileMsgNumRsp pQueryMobileMsgNumRsp = (MobileMsgProtocols.QueryMobileMsgNumRsp) protocol;
                MLog.info(TAG, "PQueryMobileMsgNumRsp rsp = " + pQueryMobileMsgNumRsp);
                // Only a response for the logged-in uid with at least one type count is used. The
                // timestamp is recorded only in that case.
                if (LoginUtil.isLogined() && pQueryMobileMsgNumRsp.uid.longValue() == LoginUtil.getUid() && pQueryMobileMsgNumRsp.typeCounts != null
                        && pQueryMobileMsgNumRsp.typeCounts.size() > 0) {  // 是否已登录
                    lastQueryMobileMsgNumTime = System.currentTimeMillis();
                    // The counts of all keys present are summed into count.
                    int count = 0;
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdOne)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdOne).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdTwo)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdTwo).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdFour)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdFour).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdSix)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdSix).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdSeven)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdSeven).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdEight)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdEight).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdNine)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdNine).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdTen)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdTen).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdEleven)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdEleven).intValue();
                    }
                    if (pQueryMobileMsgNumRsp.typeCounts.containsKey(MobileMsgProtocols.protoIdTwelve)) {
                        count += pQueryMobileMsgNumRsp.typeCounts.get(MobileMsgProtocols.protoIdTwelve).intValue();
                    }
                    // The flag is only ever raised here. A zero count leaves it unchanged; only
                    // setNewMessageNotify or switching to the last account's database clears it.
                    if (count > 0) {
                        hasNewMessageNotify = true;
                        MLog.info(TAG, "PQueryMobileMsgNumRsp count = " + count);
                    }

                }
            } else if (protocol.getMinType().equals(MobileMsgProtocols.DeleteMobileMsgRsp.MIN_TYPE)) {
                MobileMsgProtocols.DeleteMobileMsgRsp pDeleteMobileMsgRsp = (MobileMsgProtocols.DeleteMobileMsgRsp) protocol;
                MLog.info(TAG, "PDeleteMobileMsgRsp rsp = " + pDeleteMobileMsgRsp);
                // Rows are marked and the cycle continues only when the result is 0 and the uid
                // matches.
                if (pDeleteMobileMsgRsp.result.longValue() == 0) {
                    if (pDeleteMobileMsgRsp.uid.longValue() == LoginUtil.getUid()) {
                        if (pDeleteMobileMsgRsp.msgIds != null && pDeleteMobileMsgRsp.msgIds.size() > 0) {
                            List<Uint64> list = new ArrayList<>(pDeleteMobileMsgRsp.msgIds);
                            if (this.messageNotifyCenterDb != null) {
                                this.messageNotifyCenterDb.updateMessageNotifyCenterSeverDeleteStatus(list);
                            }
                        }
                        // Remove then post, so at most one run of the task is pending. This closes
                        // a cycle: the task queries rows not yet deleted on the server, the query
                        // result sends a delete request, and a successful response marks those
                        // rows and starts the task again. The cycle ends when the query finds
                        // nothing.
                        safeDispatchHandler.removeCallbacks(serverNotDeleteStatusTask);
                        safeDispatchHandler.post(serverNotDeleteStatusTask);
                    }
                    MLog.info(TAG, "PDeleteMobileMsgRsp is success");
                } else {
                    MLog.info(TAG, "PDeleteMobileMsgRsp is fail");
                }
            }
        }
    }

    @Override
    public boolean isNewMessageNotify() {
        return hasNewMessageNotify;
    }

    @Override
    public long getpQueryMobileMsgNumReqTime() {
        return this.lastQueryMobileMsgNumTime;
    }

    @Override
    public void querySingleMessageNotifyCenterStatusNum(int messageStatus) {
        if (LoginUtil.isLogined() && this.messageNotifyCenterDb != null) {
            MLog.info(TAG, "querySingleMessageNotifyCenterStatusNum");
            this.messageNotifyCenterDb.querySingleMessageNotifyCenterStatusNum(messageStatus);
        } else {
            MLog.info(TAG, "querySingleMessageNotifyCenterStatusNum is not Login");
        }
    }

    @Override
    public void setNewMessageNotify(boolean is) {
        this.hasNewMessageNotify = is;
    }

    @Override
    public void pQueryMobileMsgNumReq() {
        if (LoginUtil.isLogined()) {   // 是否已登录
            MLog.info(TAG, "pQueryMobileMsgNumReq");
            MobileMsgProtocols.QueryMobileMsgNumReq pQueryMobileMsgNumReq = new MobileMsgProtocols.QueryMobileMsgNumReq();
            pQueryMobileMsgNumReq.uid = Uint32.toUInt(LoginUtil.getUid());
            sendEntRequest(pQueryMobileMsgNumReq);
        } else {
            MLog.info(TAG, "pQueryMobileMsgNumReq is not Login");
        }
    }

    private void pDeleteMobileMsgReq(List<Uint64> messageId) {
        if (LoginUtil.isLogined() && messageId != null && messageId.size() > 0) {   // 是否已登录
            MLog.info(TAG, "pDeleteMobileMsgReq messageId .size = " + messageId.size());
            MobileMsgProtocols.DeleteMobileMsgReq pDeleteMobileMsgReq = new MobileMsgProtocols.DeleteMobileMsgReq();
            pDeleteMobileMsgReq.uid = Uint32.toUInt(LoginUtil.getUid());
            pDeleteMobileMsgReq.msgIds.addAll(messageId);
            sendEntRequest(pDeleteMobileMsgReq);
        } else {
            MLog.info(TAG, "pDeleteMobileMsgReq is not Login");
        }
    }

    /**
     * Any non-empty id list without an error restarts the server-delete cycle. The result is
     * always forwarded, including errors and empty lists.
     */
    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onCreateOrUpdateMessageNotifyCenter(MessageIdListResult notifyStatusInfoListResult) {
        List<Uint64> messageId = notifyStatusInfoListResult.getMessageIdList();
        CoreError coreError = notifyStatusInfoListResult.getError();
        if (coreError == null && messageId != null && messageId.size() > 0) {
            safeDispatchHandler.removeCallbacks(serverNotDeleteStatusTask);
            safeDispatchHandler.post(serverNotDeleteStatusTask);
        }
        PluginBus.INSTANCE.get().post(new MessageIdsResult(messageId, coreError));
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onAuthLoginMessageNotifyCenterDbReady(DbNameHolder dbNameHolder) {
        MLog.info(TAG, "onAuthLoginMessageNotifyCenterDbReady dbName=" + dbNameHolder.getDbName());
        pQueryMobileMsgNumReq();
        requestMessageType();
        // Login is checked again when the delayed run fires, because the user may have logged out
        // within the two seconds.
        safeDispatchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginUtil.isLogined()) {
                    requestMessageList(LoginUtil.getUid());
                }
            }
        }, 2 * 1000);
        // The handle is fetched again for the newly ready database. dbCreated is set only after
        // that.
        this.messageNotifyCenterDb = DbManager.getDb(MessageNotifyCenterDao.class);
        safeDispatchHandler.removeCallbacks(serverNotDeleteStatusTask);
        // Starts the server-delete cycle five seconds after the database is ready.
        safeDispatchHandler.postDelayed(serverNotDeleteStatusTask, 5 * 1000);
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.deleteMessageNotifyCenterByNativeDeleteMessage();
        }
        dbCreated = true;
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onLastAccountMessageNotifyCenterDbReady(DbNameInfo dbNameInfo) {
        MLog.info(TAG, "onLastAccountMessageNotifyCenterDbReady dbName=" + dbNameInfo.getDbName());
        // Switching to the last account's database clears the new-message flag and sends no
        // requests.
        hasNewMessageNotify = false;
        this.messageNotifyCenterDb = DbManager.getDb(MessageNotifyCenterDao.class);
        dbCreated = true;
    }

    @Override
    public void queryMessageNotifyCenterAllStartNum(int currentNum, int readCount, String from) {
        if (this.messageNotifyCenterDb != null) {
            // A read count of 0 means the default of 30. Other values, including negatives, are
            // passed through unchanged.
            if (readCount == 0) {
                readCount = defaultQueryCount;
            }
            this.messageNotifyCenterDb.queryMessageNotifyCenterAllStartNum(currentNum, readCount, from);
        }
    }

    @Override
    public void queryMessageNotifyCenterByClassifyIdStartNum(int classifyId, int currentNum, int readCount, String from) {
        if (this.messageNotifyCenterDb != null) {
            if (readCount == 0) {
                readCount = defaultQueryCount;
            }
            this.messageNotifyCenterDb.queryMessageNotifyCenterByClassifyIdStartNum(classifyId, currentNum, readCount, from);
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onQueryMessageNotifyCenterAll(NotifyCenterInfoListResult notifyCenterInfoListResult) {
        final List<MessageNotifyCenterInfo> infoList = notifyCenterInfoListResult.getMessageNotifyCenterInfoList();
        CoreError coreError = notifyCenterInfoListResult.getError();
        final String from = notifyCenterInfoListResult.getFrom();
        // On error the list is posted as null, with empty summaries for classify "0" and "1". An
        // empty but successful query posts an empty list instead.
        if (coreError != null) {
            List<BaseTemplateMessage> list = null;
            PluginBus.INSTANCE.get().post(new MessageListResult(list, coreError, from));
            EventBus.getDefault().post(new ClassifyInfo(false, 0, 0, "0", ""));
            EventBus.getDefault().post(new ClassifyInfo(false, 0, 0, "1", ""));
        } else {
            final List<BaseTemplateMessage> resultList = new ArrayList<>();
            if (StringUtils2.empty(infoList)) {
                PluginBus.INSTANCE.get().post(new MessageListResult(resultList, null, from));
                EventBus.getDefault().post(new ClassifyInfo(false, 0, 0, "0", ""));
                EventBus.getDefault().post(new ClassifyInfo(false, 0, 0, "1", ""));
            } else {
                // Conversion runs on the task scheduler rather than on the bus thread. infoList is
                // non-empty here, so the conversion does not return null.
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultList.addAll(messageNotifyCenterInfoConversionBaseTemplateMessage(infoList));
                        PluginBus.INSTANCE.get().post(new MessageListResult(resultList, null, from));
                        // The list is posted first and then sorted in place. The sort feeds the
                        // per-classify summary events.
                        messageNotifyCenterInfoResort(resultList);
                    }
                }, 0);
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onQueryMessageNotifyCenterByClassifyId(final NotifyCenterInfoFetchResult notifyCenterInfoFetchResult) {
        final List<MessageNotifyCenterInfo> infoList = notifyCenterInfoFetchResult.getMessageNotifyCenterInfoList();
        CoreError coreError = notifyCenterInfoFetchResult.getError();
        final String from = notifyCenterInfoFetchResult.getFrom();
        if (coreError != null) {
            List<BaseTemplateMessage> list = null;
            PluginBus.INSTANCE.get().post(new MessageFetchResult(list, coreError, from));
        } else {
            final List<BaseTemplateMessage> resultList = new ArrayList<>();
            if (StringUtils2.empty(infoList)) {
                PluginBus.INSTANCE.get().post(new MessageFetchResult(resultList, null, from));
            } else {
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resultList.addAll(messageNotifyCenterInfoConversionBaseTemplateMessage(infoList));
                        PluginBus.INSTANCE.get().post(new MessageFetchResult(resultList, null, from));
                    }
                }, 0);
            }
        }
    }

    /**
     * Only starts the query; its result arrives as a MessageIdFetchResult.
     */
    private Runnable serverNotDeleteStatusTask = new Runnable() {
        @Override
        public void run() {
            if (MessageNotifyCenterCoreImpl.this.messageNotifyCenterDb != null) {
                MessageNotifyCenterCoreImpl.this.messageNotifyCenterDb.queryMessageNotifyCenterSeverNotDeleteStatus();
            }
        }
    };

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onQueryMessageNotifyCenterSeverNotDeleteStatus(MessageIdFetchResult idFetchResult) {
        List<Uint64> messageIdList = idFetchResult.getMessageIdList();
        CoreError coreError = idFetchResult.getError();
        if (coreError == null && messageIdList != null && messageIdList.size() > 0) {
            pDeleteMobileMsgReq(messageIdList);
        } else {
            // An error or an empty result ends the server-delete cycle by dropping any pending run
            // of the task.
            safeDispatchHandler.removeCallbacks(serverNotDeleteStatusTask);
        }
    }

    @Override
    public void queryMessageNotifyCenterClassifyAndThreeMessage() {
        // Without loaded templates a null result is posted so the shown messages are cleared.
        if (!StringUtils2.empty(classifyTemplateMessages)) {
            if (this.messageNotifyCenterDb != null) {
                this.messageNotifyCenterDb.queryMessageNotifyCenterClassifyAndThreeMessage(classifyTemplateMessages, threeMessageQueryType);
            }
        } else {
            // 模板数据没拉取去之前将消息数据清空
            PluginBus.INSTANCE.get().post(new ClassifyAndMessageResult(null, null));
        }
    }

    @Override
    public String queryLatestYYVersion() {
        return latestYYVersion;
    }

    @Override
    public String queryDownLoadYYUrl() {
        return downloadYYUrl;
    }

    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onQueryMessageNotifyCenterClassifyAndThreeMessage(ClassifyAndMessageResult classifyAndMessageResult) {
        final List<MessageNotifyCenterClassifyAndMessageInfo> infoList = classifyAndMessageResult.getMessageNotifyCenterClassifyAndMessageInfo();
        CoreError coreError = classifyAndMessageResult.getError();
        if (coreError != null) {
            List<BaseTemplateMessage> list = null;
            PluginBus.INSTANCE.get().post(new TemplateMessagesResult(list, coreError));
        } else {
            final List<BaseTemplateMessage> resultList = new ArrayList<>();
            if (StringUtils2.empty(infoList)) {
                PluginBus.INSTANCE.get().post(new TemplateMessagesResult(resultList, null));
            } else {
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (MessageNotifyCenterClassifyAndMessageInfo messageNotifyCenterClassifyAndMessageBaseInfo : infoList) {
                            resultList.add(messageNotifyCenterClassifyAndMessageBaseInfo.classifyInfo);
                        }
                        MLog.info(TAG, "onQueryMessageNotifyCenterClassifyAndThreeMessage onSucceed messageNotifyCenterClassifyAndMessageBaseInfo " + resultList.size());
                        PluginBus.INSTANCE.get().post(new TemplateMessagesResult(resultList, null));
                    }
                }, 0);
            }

        }
    }

    @Override
    public void queryAllMessageNotifyCenterStatusNum() {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.queryAllMessageNotifyCenterStatusNum();
        }
    }

    @Override
    public void updateAllMessageNotifyCenterStatus() {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.updateMessageNotifyCenterAllStatus();
        }
    }

    @Override
    public void updateMessageNotifyCenterStatusByMessageID(long messageId) {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.updateMessageNotifyCenterStatusByMessageID(messageId);
        }
    }

    @Override
    public void updateMessageNotifyCenterStatusByClassifyId(int classifyId, int status) {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.updateMessageNotifyCenterStatusByClassifyId(classifyId, status);
        }
    }

    @Override
    public void updateMessageNotifyCenterStatusByClassifyId(int classifyId) {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.updateMessageNotifyCenterStatusByClassifyId(classifyId);
        }
    }

    @Override
    public void updateMessageNotifyCenterStatusByMsgClassifyId(int msgClassifyId) {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.updateMessageNotifyCenterStatusByMsgClassifyId(msgClassifyId);
        }
    }

    @Override
    public void deleteMessageNotifyCenterByClassifyId(int classifyId) {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.deleteMessageNotifyCenterByClassifyId(classifyId);
        }
    }

    @Override
    public void deleteMessageNotifyCenterByMsgClassifyId(int msgClassifyId) {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.deleteMessageNotifyCenterByMsgClassifyId(msgClassifyId);
        }
    }

    @Override
    public void deleteMessageNotifyCenterByMessageId(long massageId) {
        if (this.messageNotifyCenterDb != null) {
            this.messageNotifyCenterDb.deleteMessageNotifyCenterByMessageId(massageId);
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input.
     */
    private List<BaseTemplateMessage> messageNotifyCenterInfoConversionBaseTemplateMessage(List<MessageNotifyCenterInfo> messageList) {
        if (messageList == null || messageList.size() == 0) {
            return null;
        }
        List<BaseTemplateMessage> resultList = new ArrayList<>();
        for (MessageNotifyCenterInfo messageInfo : messageList) {
            resultList.add(new BaseTemplateMessage(messageInfo));
        }
        return resultList;
    }

    private void messageNotifyCenterInfoResort(List<BaseTemplateMessage> messageList) {
        if (messageList == null || messageList.size() <= 0) {
            MLog.info(TAG, "messageNotifyCenterInfoResort messageList is null");
            return;
        }
        // Status ascending, so status 0 comes first, then newest time first. Example: (status 0,
        // time 100) precedes (status 1, time 300), and (status 0, time 200) precedes (status 0,
        // time 100).
        Collections.sort(messageList, new Comparator<BaseTemplateMessage>() {
            @Override
            public int compare(BaseTemplateMessage lhs, BaseTemplateMessage rhs) {
                if (lhs.messageStatus != rhs.messageStatus) {
                    return lhs.messageStatus - rhs.messageStatus;
                } else {
                    return Long.compare(rhs.messageTime, lhs.messageTime);
                }
            }
        });
        // After sorting, only the first message of classify "0" is posted as its summary. Classify
        // "1" below uses title plus content.
        boolean cacheIClassify0 = true;
        for (BaseTemplateMessage baseTemplateMessage : messageList) {
            if (String.valueOf(0).equals(baseTemplateMessage.msgClassify)) {
                EventBus.getDefault().post(new ClassifyInfo(baseTemplateMessage.messageStatus == 0,
                        baseTemplateMessage.classifyId,
                        baseTemplateMessage.messageTime,
                        baseTemplateMessage.msgClassify,
                        baseTemplateMessage.messageContent));
                cacheIClassify0 = false;
                break;
            }
        }
        boolean cacheIClassify1 = true;
        for (BaseTemplateMessage baseTemplateMessage : messageList) {
            if (String.valueOf(1).equals(baseTemplateMessage.msgClassify)) {
                EventBus.getDefault().post(new ClassifyInfo(baseTemplateMessage.messageStatus == 0,
                        baseTemplateMessage.classifyId,
                        baseTemplateMessage.messageTime,
                        baseTemplateMessage.msgClassify,
                        baseTemplateMessage.messageTitle + baseTemplateMessage.messageContent));
                cacheIClassify1 = false;
                break;
            }
        }
        // With no message of a classify, an empty summary is posted so that classify's display is
        // cleared.
        if (cacheIClassify0) {
            EventBus.getDefault().post(new ClassifyInfo(false, 0, 0, "0", ""));
        }
        if (cacheIClassify1) {
            EventBus.getDefault().post(new ClassifyInfo(false, 0, 0, "1", ""));
        }
    }

    @Override
    public void requestMessageList(long uid) {
        MLog.info(TAG, "[requestMessageList] uid = " + uid);
        // A uid of 0 posts an empty result and sends no request.
        if (uid == 0) {  // 未登录
            PluginBus.INSTANCE.get().post(new MessageIdsResult(null, null));
            return;
        }
        // The type request is asynchronous, so a call that finds the list empty still returns at
        // the check below. Only a later call, after the templates arrive, sends the list request.
        if (classifyTemplateMessages != null && classifyTemplateMessages.isEmpty()) {
            requestMessageType();
        }
        RequestParams requestParams = new RequestParamsImpl();
        // This interceptor returns no cache entry for any request.
        requestParams.setCacheController(new Interceptor2() {
            @Override
            public Cache2.CacheEntry onIntercept(Request2 request, Cache2.CacheEntry entry) {
                return null;
            }
        });
        requestParams.add("uid", String.valueOf(uid));
        StringBuilder stringBuilder = new StringBuilder();
        if (classifyTemplateMessages == null || classifyTemplateMessages.size() == 0) {
            return;
        }
        // Joins classify ids into "tabs". Example: ids 3 and 5 build "3,5,", and the trailing
        // comma is cut to give "3,5".
        for (int i = 0; i < classifyTemplateMessages.size(); i++) {
            stringBuilder.append(classifyTemplateMessages.get(i).classifyId);
            stringBuilder.append(",");
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return;
        }
        if (stringBuilder.toString().charAt(stringBuilder.length() - 1) == ',') {
            requestParams.add("tabs", stringBuilder.substring(0, stringBuilder.length() - 1));
        } else {
            requestParams.add("tabs", stringBuilder.toString());
        }
        // A non-empty parsed list goes to the database; a null or empty one posts an empty id
        // result. A network error is only logged, and no result event is posted.
        HttpManager.instance().submitStringQueryRequest(UriProvider.MessageQueryUrl, requestParams,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MLog.info(TAG, "[requestMessageList].[onResponse] response=" + response);
                        List<MessageNotifyCenterInfo> list = initMessageList(response);
                        if (list != null && list.size() > 0) {
                            if (MessageNotifyCenterCoreImpl.this.messageNotifyCenterDb != null) {
                                MessageNotifyCenterCoreImpl.this.messageNotifyCenterDb.createOrUpdateMessageNotifyCenter(list);
                            }
                        } else {
                            PluginBus.INSTANCE.get().post(new MessageIdsResult(null, null));
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "[requestMessageList].[Failure].[Error]" + error);
                    }
                }, true);
    }

    /**
     * When no templates are loaded, they are parsed from the file synchronously on the calling
     * thread before the lookup.
     */
    @Override
    public ClassifyTemplateMessage queryClassifyInfoByClassifyId(int classifyId) {
        if (StringUtils2.empty(classifyTemplateMessages)) {
            String data = getTemplateMessagesDataFromFile();
            Object[] objects = parseMessageData(data);
            updateTemplateMessages(objects);
        }
        if (!StringUtils2.empty(classifyTemplateMessages)) {
            for (ClassifyTemplateMessage classifyTemplateMessage : classifyTemplateMessages) {
                if (classifyTemplateMessage.classifyId == classifyId) {
                    return classifyTemplateMessage;
                }
            }
        }
        MLog.warn(TAG, "[queryClassifyInfoByClassifyId] classifyTemplateMessages.len="
                + (classifyTemplateMessages == null ? "null" : classifyTemplateMessages.size()) + ",classifyid=" + classifyId);
        return null;
    }

    @Override
    public String getClassifyNameByClassifyId(int classifyId, boolean updateToDb) {
        if (StringUtils2.size(classifyTemplateMessages) <= 0) {
            return null;
        } else {
            for (int i = 0; i < classifyTemplateMessages.size(); i++) {
                ClassifyTemplateMessage classifyTemplateMessage = classifyTemplateMessages.get(i);
                if (classifyTemplateMessage.classifyId == classifyId) {
                    if (updateToDb) {
                        messageNotifyCenterDb.updateMessageNotifyCenterNameByClassifyId(classifyId, classifyTemplateMessage.classifyName);
                    }
                    return classifyTemplateMessage.classifyName;
                }
            }
        }
        return null;
    }


    @Override
    public boolean getDbCreateState() {
        return dbCreated;
    }

    /**
     * Returns null for an empty response, a non-zero code, a missing data array or any parse
     * error. An empty list only comes back when data is present but no entry belongs to the
     * logged-in uid.
     */
    private List<MessageNotifyCenterInfo> initMessageList(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.optInt("code");
                if (code != 0) {
                    MLog.info(TAG, "[initMessageList] code = " + code + " message = " + object.optString("message"));
                    return null;
                }
                JSONArray data = object.optJSONArray("data");
                if (data != null) {
                    List<MessageNotifyCenterInfo> messageNotifyCenterInfoList = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject messageObject = data.getJSONObject(i);
                        long uid = messageObject.optLong("uid");
                        if (LoginUtil.isLogined() && uid == LoginUtil.getUid()) {   // 是否已登录
                            MessageNotifyCenterInfo messageNotifyCenterInfo = new MessageNotifyCenterInfo();
                            if (!messageObject.isNull("mergerText")) {
                                messageNotifyCenterInfo.mergertext = messageObject.optString("mergerText");
                            }
                            if (!messageObject.isNull("ismerger")) {
                                messageNotifyCenterInfo.ismerger = messageObject.optInt("ismerger");
                            }
                            if (!messageObject.isNull("title")) {
                                messageNotifyCenterInfo.title = messageObject.optString("title");
                            }
                            if (!messageObject.isNull("msgname")) {
                                messageNotifyCenterInfo.reserve2 = messageObject.optString("msgname");
                            }
                            // msgtype is stored as classifyId, msgclassify as a string in reserve1
                            // and msgname in reserve2. Every new entry starts with status 0 and
                            // with both delete statuses at 0.
                            messageNotifyCenterInfo.classifyId = messageObject.optLong("msgtype");
                            messageNotifyCenterInfo.reserve1 = String.valueOf(messageObject.optInt("msgclassify"));
                            messageNotifyCenterInfo.templateId = messageObject.optInt("templateid");
                            messageNotifyCenterInfo.messageTime = messageObject.optLong("createtime");
                            messageNotifyCenterInfo.messageId = messageObject.optLong("msgid");
                            messageNotifyCenterInfo.messageStatus = 0;
                            messageNotifyCenterInfo.messageSeverDeleteStatus = 0;
                            messageNotifyCenterInfo.messageNativeDeleteStatus = 0;
                            // A statistic is recorded per accepted entry. They are sent once after
                            // the loop, and only when a data array exists.
                            MessageStatistics.saveMessageStatistics(String.valueOf(messageNotifyCenterInfo.classifyId), 1);

                            // For these two classify ids msgxml arrives Base64-encoded. An entry
                            // whose decode throws is skipped with continue, so it never reaches
                            // the list.
                            if (MobileMsgProtocols.protoIdSix.intValue() == messageNotifyCenterInfo.classifyId
                                    || MobileMsgProtocols.protoIdEight.intValue() == messageNotifyCenterInfo.classifyId) {
                                try {
                                    byte[] base = messageObject.optString("msgxml").getBytes();
                                    String msg = new String(Base64Utils.decode(base, 0));
                                    messageNotifyCenterInfo.messageXml = msg;
                                } catch (Throwable e) {
                                    MLog.error(TAG, "[initMessageList] Base64.decode ERROR", e);
                                    continue;
                                }
                            } else {
                                messageNotifyCenterInfo.messageXml = messageObject.optString("msgxml");
                            }
                            messageNotifyCenterInfoList.add(messageNotifyCenterInfo);
                        } else {
                            MLog.info(TAG, "[initMessageList] uid is not  Login : uid = " + uid);
                        }
                    }
                    MessageStatistics.sendMessageStatistics();
                    MLog.info(TAG, "[initMessageList] messageNotifyCenterInfoList.size  = " + messageNotifyCenterInfoList.size());
                    return messageNotifyCenterInfoList;
                } else {
                    MLog.info(TAG, "[initMessageList] messageNotifyCenterInfoList data is null ");
                }
            } catch (Throwable e) {
                MLog.error(TAG, "[initMessageList] ERROR", e);
            }
        } else {
            MLog.info(TAG, "[initMessageList]  is null");
        }
        return null;
    }

    /**
     * Returns null for empty input, otherwise {version, download url, tabs list}. If parsing
     * throws partway, the partly filled array is still returned. A null slot is then skipped by
     * updateTemplateMessages, so the earlier values stay in place.
     */
    private Object[] parseMessageData(String data) {
        if (!TextUtils.isEmpty(data)) {
            Object[] results = new Object[3];
            ArrayList<ClassifyTemplateMessage> classifyMessages = new ArrayList<ClassifyTemplateMessage>();
            try {
                JSONObject object = new JSONObject(data);
                // An absent or JSON-null value becomes an empty string rather than the text
                // "null".
                results[0] = object.isNull("yyVersion") ? "" : object.optString("yyVersion");
                results[1] = object.isNull("download") ? "" : object.optString("download");


                JSONArray dataTabs = object.getJSONArray("tabs");
                for (int i = 0; i < dataTabs.length(); i++) {
                    JSONObject info = dataTabs.getJSONObject(i);
                    ClassifyTemplateMessage classifyTemplateMessage = new ClassifyTemplateMessage();
                    // A non-numeric key throws NumberFormatException, which the catch below
                    // handles. Slot 2 then stays null and the stored templates are not replaced.
                    classifyTemplateMessage.classifyId = Integer.parseInt(info.optString("key"));
                    classifyTemplateMessage.classifyImage = classifyTemplateMessage.classifyId;   // 图片ID和classifyID 一致
                    // Tabs whose key is none of the listed protocol ids are dropped, so only these
                    // classify ids ever reach classifyTemplateMessages.
                    if (MobileMsgProtocols.protoIdOne.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdTwo.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdFour.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdSix.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdSeven.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdEight.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdNine.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdTen.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdEleven.intValue() != classifyTemplateMessage.classifyId
                            && MobileMsgProtocols.protoIdTwelve.intValue() != classifyTemplateMessage.classifyId) {
                        continue;
                    }
                    classifyTemplateMessage.classifyName = info.optString("value");
                    classifyMessages.add(classifyTemplateMessage);
                }
                results[2] = classifyMessages;
            } catch (Throwable e) {
                MLog.error(TAG, "[initMessageType] ERROR = ", e);
            }
            return results;
        } else {
            MLog.info(TAG, "[initMessageType]  is null");
        }
        return null;
    }

    /**
     * Runs on construction and on every login-ready event. On success, the old preference cache is
     * removed and the raw response is written to the file before it is parsed. On failure, the
     * file content is parsed instead. Either way, parsing runs in the background and the result is
     * applied on the main looper, so the template list is changed on the main thread.
     */
    private void requestMessageType() {
        MLog.info(TAG, "[requestMessageType]");
        RequestParams requestParams = new RequestParamsImpl();
        // The no-expiry interceptor lets the stored response serve this request.
        requestParams.setCacheController(new NoExpiryCacheInterceptor());
        HttpManager.instance().submitStringQueryRequest(UriProvider.MessageTypeConfigUrl, requestParams,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        MLog.info(TAG, "[requestMessageType].[onResponse] response = " + response);
                        final SafeDispatchHandler dispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
                        TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (CommonPref.getInstance().contains(templateMessagesCacheKey)) {
                                    CommonPref.getInstance().remove(templateMessagesCacheKey);
                                }
                                writeTemplateMessagesToFile(response);
                                final Object[] objects = parseMessageData(response);
                                if (objects != null) {
                                    dispatchHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateTemplateMessages(objects);
                                        }
                                    }, 0);
                                }

                            }
                        }, 0);

                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.error(TAG, "[requestMessageType].[Failure].[Error]" + error);
                        final SafeDispatchHandler dispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());
                        TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String data = getTemplateMessagesDataFromFile();
                                final Object[] objects = parseMessageData(data);
                                if (objects != null) {
                                    dispatchHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateTemplateMessages(objects);
                                        }
                                    }, 0);
                                }
                            }
                        }, 0);
                    }
                });
    }


    /**
     * Needs at least three slots. A slot of the wrong type leaves its previous value. The list is
     * cleared and refilled in place, so the field keeps the same instance.
     */
    private void updateTemplateMessages(Object[] messages) {
        if (messages != null && messages.length >= 3) {
            if (messages[0] instanceof String) {
                latestYYVersion = (String) messages[0];
            }

            if (messages[1] instanceof String) {
                downloadYYUrl = (String) messages[1];
            }

            if (messages[2] instanceof ArrayList) {
                ArrayList<ClassifyTemplateMessage> classifyTemplateMessages = (ArrayList<ClassifyTemplateMessage>) messages[2];
                this.classifyTemplateMessages.clear();
                this.classifyTemplateMessages.addAll(classifyTemplateMessages);
            }
        }
    }

    /**
     * Locked on the class, like the reader below, so a read never overlaps a write. Null data
     * writes an empty file.
     */
    private static void writeTemplateMessagesToFile(String data) {
        if (data == null) {
            data = "";
        }
        synchronized (MessageNotifyCenterCoreImpl.class) {
            FileUtils2.writeBytes(BasicConfig.getInstance().getAppContext().getFilesDir().getPath(),
                    templateMessagesFileName, data.getBytes());
        }
    }

    /**
     * Reads the template file first, then the older preference entry, and otherwise returns "".
     * Callers must handle the empty string.
     */
    public static String getTemplateMessagesDataFromFile() {
        File file = new File(BasicConfig.getInstance().getAppContext().getFilesDir().getPath(),
                templateMessagesFileName);

        byte[] data;
        synchronized (MessageNotifyCenterCoreImpl.class) {
            data = FileUtils2.readBytes(file);
        }

        if (data != null && data.length > 0) {
            return new String(data);
        } else if (CommonPref.getInstance().contains(templateMessagesCacheKey)) {
            return CommonPref.getInstance().get(templateMessagesCacheKey);
        }
        return "";
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            // The binder is created once and reused across bind calls.
            eventBinder = new MessageNotifyCenterCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}

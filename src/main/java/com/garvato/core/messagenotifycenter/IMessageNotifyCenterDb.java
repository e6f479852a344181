package com.garvato.core.messagenotifycenter;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ClassifyResult;
import com.yy.mobile.plugin.main.events.MessageResult;
import com.yy.mobile.plugin.main.events.NumResult;
import com.yy.mobile.plugin.main.events.CountResult;
import com.yy.mobile.plugin.main.events.ResultError;
import com.yy.mobile.plugin.main.events.ClassifyResult2;
import com.yy.mobile.plugin.main.events.MsgClassifyResult;
import com.yy.mobile.plugin.main.events.MessageIdListResult;
import com.yy.mobile.plugin.main.events.NotifyCenterInfoListResult;
import com.yy.mobile.plugin.main.events.NotifyCenterInfoFetchResult;
import com.yy.mobile.plugin.main.events.ClassifyAndMessageResult;
import com.yy.mobile.plugin.main.events.MessageIdFetchResult;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;
import com.garvato.core.db.AbstractBaseDb;
import com.garvato.core.db.DbCommand;
import com.garvato.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database side of the message notify center. Every operation hands a DbCommand to sendCommand:
 * execute stores its outcome in result.data, and onSucceed receives that value as obj. Outcomes
 * are posted as events on PluginBus, or only logged where no event is posted. Deletion is
 * two-phase. A local delete sets messageNativeDeleteStatus to 1 and marks the row read. The row is
 * physically removed only once messageSeverDeleteStatus is also 1.
 */
@DartsRegister(dependent = MessageNotifyCenterDao.class)
public class IMessageNotifyCenterDb extends AbstractBaseDb implements MessageNotifyCenterDao {

    private static final String TAG = "IMessageNotifyCenterDb";

    /**
     * 查询所有消息通知信息
     * startNum 每页的开始数字
     * limit 一页有几条数据
     *
     * messageImpType 原样带回到结果事件中
     */
    @Override
    public void queryMessageNotifyCenterAllStartNum(int startNum, int limit, String messageImpType) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "queryMessageNotifyCenter start");

                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                List<MessageNotifyCenterInfo> listPop = new ArrayList<>();
                //倒序查询
                listPop.addAll(mncDao.queryBuilder().orderBy("messageTime", false).orderBy("messageId", false).limit((long) limit).offset((long) startNum)
                        .where().eq("messageNativeDeleteStatus", 0)
                        .query());

                result.data = listPop;
            }

            @Override
            public void onSucceed(Object obj) {
                @SuppressWarnings("unchecked")
                List<MessageNotifyCenterInfo> messageNotifyCenterInfoList = (List<MessageNotifyCenterInfo>) obj;
                MLog.info(TAG, "queryMessageNotifyCenter onSucceed messageNotifyCenterInfoList.size = " + messageNotifyCenterInfoList.size());

                PluginBus.INSTANCE.get().post(new NotifyCenterInfoListResult(messageNotifyCenterInfoList, null, messageImpType));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "queryMessageNotifyCenter onFail error " + e);

                // On failure the event carries a null list together with the error.
                PluginBus.INSTANCE.get().post(new NotifyCenterInfoListResult(null, e, messageImpType));
            }
        });
    }

    /**
     * 按分类分页查询消息
     */
    @Override
    public void queryMessageNotifyCenterByClassifyIdStartNum(final int classifyId, int startNum, int limit, String messageImpType) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "queryMessageNotifyCenter start");

                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                List<MessageNotifyCenterInfo> listPop = new ArrayList<>();
                //倒序查询
                listPop.addAll(mncDao.queryBuilder().orderBy("messageTime", false).orderBy("messageId", false).limit((long) limit).offset((long) startNum)
                        .where().eq("classifyId", classifyId).and().eq("messageNativeDeleteStatus", 0)
                        .query());

                result.data = listPop;
            }

            @Override
            public void onSucceed(Object obj) {
                @SuppressWarnings("unchecked")
                List<MessageNotifyCenterInfo> messageNotifyCenterInfoList = (List<MessageNotifyCenterInfo>) obj;
                MLog.info(TAG, "queryMessageNotifyCenter onSucceed messageNotifyCenterInfoList.size = " + messageNotifyCenterInfoList.size());

                PluginBus.INSTANCE.get().post(new NotifyCenterInfoFetchResult(messageNotifyCenterInfoList, null, messageImpType));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "queryMessageNotifyCenter onFail error " + e);

                PluginBus.INSTANCE.get().post(new NotifyCenterInfoFetchResult(null, e, messageImpType));
            }
        });
    }


    @Override
    public void createOrUpdateMessageNotifyCenter(final List<MessageNotifyCenterInfo> infos) {
        // A null or empty list sends no command and posts no MessageIdListResult.
        if (infos != null && infos.size() > 0) {
            // Clearing the has-read flag makes queryAllMessageNotifyCenterStatusNum report the
            // real unread count again instead of 0. The flag is cleared on the calling thread
            // before the command is handed over, and only when the list has at least one entry.
            CommonPref.getInstance().putBoolean("ME_IM_NOTIFY_CENTER_HAS_READ", false);

            sendCommand(new DbCommand() {
                @SuppressWarnings("unchecked")
                @Override
                public void execute() throws Exception {
                    MLog.info(TAG, "createOrUpdateMessageNotifyCenter start");

                    final Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                    final List messageIdList = new ArrayList();
                    // All steps below run as one batch. Expired rows are removed first, then the
                    // new rows are inserted, then each classifyId that was touched is trimmed.
                    // Because the expiry delete runs before the inserts, an incoming message
                    // already older than the cutoff is still stored and stays until a later call.
                    result.data = mncDao.callBatchTasks(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            //删除过期的消息
                            DeleteBuilder<MessageNotifyCenterInfo, Integer> deleteBuilder = mncDao.deleteBuilder();
                            MLog.info(TAG, "createOrUpdateMessageNotifyCenter", "System.currentTimeMillis() = " + (System.currentTimeMillis()) + "  MessageNotifyCenterImp.NOTIFYCENTERINTERVAL = " + MessageNotifyCenterCoreImpl.messageExpireMillis + "  plus = " + (System.currentTimeMillis() - MessageNotifyCenterCoreImpl.messageExpireMillis));
                            // The cutoff is now minus
                            // MessageNotifyCenterCoreImpl.messageExpireMillis. For example, with
                            // now = 1,000,000 and an expiry of 100,000, every row with messageTime
                            // below 900,000 is removed, whatever its read or delete flags.
                            deleteBuilder.where().lt("messageTime", System.currentTimeMillis() - MessageNotifyCenterCoreImpl.messageExpireMillis);
                            deleteBuilder.delete();

                            //插入消息，如果存在了就不插入了
                            HashSet<Integer> classifySet = new HashSet<Integer>();
                            for (MessageNotifyCenterInfo info : infos) {
                                // createIfNotExists leaves an existing row with the same id
                                // untouched, so a stored message is never updated here. Its id is
                                // still added to the returned list.
                                mncDao.createIfNotExists(info);
                                classifySet.add((int) info.classifyId);
                                messageIdList.add(Uint64.toUInt(info.messageId));
                            }
                            //没有分类，就不删除多余的
                            if (classifySet.size() == 0) {
                                return messageIdList;
                            }

                            //各个分类只保留200条数据，超过的直接删除
                            Iterator<Integer> iter = classifySet.iterator();
                            List<MessageNotifyCenterInfo> listMessageMoreThan200 = new ArrayList<>();
                            while (iter.hasNext()) {
                                int classify = (int) iter.next();
                                // Ordered newest first by messageTime, this fetches rows from
                                // position 201 onward, at most 400 of them (positions 201 to 600),
                                // so the 200 newest rows of the classifyId survive. Locally
                                // deleted rows count toward the 200. A single pass removes at most
                                // 400 rows per classifyId.
                                listMessageMoreThan200 = mncDao.queryBuilder().orderBy("messageTime", false).limit((long) 400).offset((long) 200).where().eq("classifyId", classify).query();
                                //超过200的数据直接删除
                                if (listMessageMoreThan200 != null && listMessageMoreThan200.size() > 0) {
                                    for (int i = 0; i < listMessageMoreThan200.size(); i++) {
                                        DeleteBuilder<MessageNotifyCenterInfo, Integer> deleteBuilder3 = mncDao.deleteBuilder();
                                        deleteBuilder3.where().eq("messageId", listMessageMoreThan200.get(i).messageId);
                                        deleteBuilder3.delete();
                                    }
                                }

                            }

                            if (listMessageMoreThan200 != null) {
                                listMessageMoreThan200.clear();
                            }
                            classifySet.clear();

                            return messageIdList;
                        }
                    });
                }

                @Override
                public void onSucceed(Object obj) {
                    @SuppressWarnings("unchecked")
                    List<Uint64> messageIdList = (List<Uint64>) obj;
                    MLog.info(TAG, "createOrUpdateMessageNotifyCenter onSucceed messageIdList = " + messageIdList);

                    PluginBus.INSTANCE.get().post(new MessageIdListResult(messageIdList, null));
                }

                @Override
                public void onFail(CoreError e) {
                    MLog.info(TAG, "createOrUpdateMessageNotifyCenter onFail error = " + e);

                    PluginBus.INSTANCE.get().post(new MessageIdListResult(null, e));
                }
            });
        }
    }

    /**
     * 查询某一个分类的未读的消息数量
     */
    @Override
    public void querySingleMessageNotifyCenterStatusNum(final int classifyId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "onQuerySingleMessageNotifyCenterStatusNum start");

                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                List<MessageNotifyCenterInfo> listPop = new ArrayList<>();
                // Every matching row is loaded only to take the size. Locally deleted rows are not
                // counted, because deletion also marks them read.
                listPop.addAll(mncDao.queryBuilder().where().eq("messageStatus", 0).and().eq("classifyId", classifyId).query());

                result.data = listPop.size();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer count = (Integer) obj;
                MLog.info(TAG, "onQuerySingleMessageNotifyCenterStatusNum onSucceed count = " + count);

                PluginBus.INSTANCE.get().post(new CountResult(count, null));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "onQuerySingleMessageNotifyCenterStatusNum onFail error = " + e);

                PluginBus.INSTANCE.get().post(new CountResult(0, e));
            }
        });
    }

    //如果未登陆不查询数据库

    /**
     * 查询所有未读消息的数量
     */
    @Override
    public void queryAllMessageNotifyCenterStatusNum() {
        // When not logged in, a count of 0 is posted right away and the database is not touched.
        if (!LoginUtil.isLogined()) {
            PluginBus.INSTANCE.get().post(new NumResult(0, null));

            return;
        }

        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "queryMessageNotifyCenterStatus start");

                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                List<MessageNotifyCenterInfo> listPop = new ArrayList<>();
                // Unread means messageStatus 0. Local deletes also set messageStatus to 1, so
                // hidden rows never add to this count.
                listPop.addAll(mncDao.queryBuilder().where().eq("messageStatus", 0).query());

                result.data = listPop.size();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer count = (Integer) obj;
                MLog.info(TAG, "queryMessageNotifyCenterStatus onSucceed count = " + count);

                //当前已经点击查看
                boolean isHave = CommonPref.getInstance().getBoolean("ME_IM_NOTIFY_CENTER_HAS_READ", false);
                MLog.info(TAG, "queryMessageNotifyCenterStatus hasRead = " + isHave);
                if (isHave) {
                    PluginBus.INSTANCE.get().post(new NumResult(0, null));
                } else {
                    PluginBus.INSTANCE.get().post(new NumResult(count, null));
                }
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "queryMessageNotifyCenterStatus onFail error = " + e);

                PluginBus.INSTANCE.get().post(new NumResult(0, e));
            }
        });
    }

    /**
     * 一键已读，更新所有的状态
     */
    @Override
    public void updateMessageNotifyCenterAllStatus() {
        if (!LoginUtil.isLogined()) {
            // When not logged in, this posts ResultError(0, null), the same event a successful
            // update of zero rows would post.
            PluginBus.INSTANCE.get().post(new ResultError(0, null));

            return;
        }

        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterAllStatus start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageStatus", 1);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer result = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterAllStatus onSucceed  obj = " + result);

                PluginBus.INSTANCE.get().post(new ResultError(result, null));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterAllStatus onFail error = " + e);

                PluginBus.INSTANCE.get().post(new ResultError(0, e));
            }
        });
    }

    @Override
    public void updateMessageNotifyCenterStatusByMessageID(final long messageId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByMessageID start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageStatus", 1);
                // This only logs; no event is posted on success or failure.
                updateBuilder.where().eq("messageId", messageId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer result = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterStatusByMessageID onSucceed  obj = " + result);
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByMessageID onFail error = " + e);
            }
        });
    }

    /**
     * 根据大分类id和分类id更新为已读
     */
    @Override
    public void updateMessageNotifyCenterStatusByClassifyId(final int msgClassifyId, final int classifyId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByClassifyId start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageStatus", 1);
                // reserve1 is matched against msgClassifyId, and both it and classifyId must
                // match. The result event carries classifyId only.
                updateBuilder.where().eq("reserve1", msgClassifyId).and().eq("classifyId", classifyId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer result = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterStatusByMessageID onSucceed  obj = " + result);

                PluginBus.INSTANCE.get().post(new ClassifyResult2(classifyId, result, null));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByClassifyId onFail error = " + e);

                PluginBus.INSTANCE.get().post(new ClassifyResult2(classifyId, 0, e));
            }
        });
    }

    /**
     * 根据分类id更新为已读
     */
    @Override
    public void updateMessageNotifyCenterStatusByClassifyId(final int classifyId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByClassifyId start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageStatus", 1);
                updateBuilder.where().eq("classifyId", classifyId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer result = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterStatusByClassifyId onSucceed  obj = " + result);

                PluginBus.INSTANCE.get().post(new ClassifyResult2(classifyId, result, null));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByClassifyId onFail error = " + e);

                PluginBus.INSTANCE.get().post(new ClassifyResult2(classifyId, 0, e));
            }
        });
    }


    @Override
    public void updateMessageNotifyCenterNameByClassifyId(final int classifyId, final String name) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterNameByClassifyId start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("reserve2", name);
                updateBuilder.where().eq("classifyId", classifyId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer result = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterNameByClassifyId onSucceed  obj = " + result);
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterNameByClassifyId onFail error = " + e);
            }
        });
    }

    /**
     * 根据大分类id更新为已读
     */
    @Override
    public void updateMessageNotifyCenterStatusByMsgClassifyId(final int msgClassifyId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByMsgClassifyId start" + "->msgClassifyId:" + msgClassifyId);
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageStatus", 1);
                updateBuilder.where().eq("reserve1", msgClassifyId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer result = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterStatusByMsgClassifyId onSucceed  obj = " + result);

                PluginBus.INSTANCE.get().post(new MsgClassifyResult(msgClassifyId, result, null));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterStatusByMsgClassifyId onFail error = " + e);

                PluginBus.INSTANCE.get().post(new MsgClassifyResult(msgClassifyId, 0, e));
            }
        });
    }


    /**
     * 查询每个分类最后的几条数据，以及对应的模板数据
     *
     * @param classifyTemplateMessageList 对应的模板数据，没有详细信息，只有分类信息
     * @param startNum                    每个分类查询的条数
     */
    @Override
    public void queryMessageNotifyCenterClassifyAndThreeMessage(final List<ClassifyTemplateMessage> classifyTemplateMessageList, final int startNum) {
        // When StringUtils2.empty reports the list empty, no command is sent and no
        // ClassifyAndMessageResult is posted.
        if (StringUtils2.empty(classifyTemplateMessageList))
            return;

        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "queryMessageNotifyCenterClassifyAndThreeMessage start");

                final Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);
                // All per-classify queries run as one batch task.
                result.data = mncDao.callBatchTasks(new Callable<List<MessageNotifyCenterClassifyAndMessageInfo>>() {
                    @Override
                    public List<MessageNotifyCenterClassifyAndMessageInfo> call() throws Exception {
                        List<MessageNotifyCenterClassifyAndMessageInfo> listPop = new ArrayList<>();
                        for (ClassifyTemplateMessage classifyTemplateMessage : classifyTemplateMessageList) {
                            long classifyId = classifyTemplateMessage.classifyId;
                            MessageNotifyCenterClassifyAndMessageInfo messageNotifyCenterClassifyAndMessageInfo = new MessageNotifyCenterClassifyAndMessageInfo();

                            //倒序查询
                            QueryBuilder<MessageNotifyCenterInfo, Integer> queryBuilder = mncDao.queryBuilder();
                            // startNum is used as the per-classify row limit, not an offset:
                            // startNum 3 returns the three newest visible rows of each classifyId.
                            messageNotifyCenterClassifyAndMessageInfo.messageNotifyCenterInfo.addAll(queryBuilder.orderBy("messageTime", false).orderBy("messageId", false).limit((long) startNum).where().eq("classifyId", classifyId).and().eq("messageNativeDeleteStatus", 0).query());

                            // Classifies with no visible rows are left out of the result entirely.
                            if (messageNotifyCenterClassifyAndMessageInfo.messageNotifyCenterInfo != null && messageNotifyCenterClassifyAndMessageInfo.messageNotifyCenterInfo.size() > 0) {
                                //每个分类下有多少未读的消息
                                int noReadNumInclassify = mncDao.queryBuilder().where().eq("classifyId", classifyId).and().eq("messageStatus", 0).query().size();

                                classifyTemplateMessage.noReadNum = noReadNumInclassify;
                                messageNotifyCenterClassifyAndMessageInfo.classifyInfo = classifyTemplateMessage;

                                listPop.add(messageNotifyCenterClassifyAndMessageInfo);
                            }
                        }
                        if (listPop.size() > 1) {
                            //根据第一条中的内容排序 倒序
                            Collections.sort(listPop, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    MessageNotifyCenterClassifyAndMessageInfo t1 = (MessageNotifyCenterClassifyAndMessageInfo) o1;
                                    MessageNotifyCenterClassifyAndMessageInfo t2 = (MessageNotifyCenterClassifyAndMessageInfo) o2;

                                    return t1.messageNotifyCenterInfo.get(0).messageTime == t2.messageNotifyCenterInfo.get(0).messageTime ? 0 :
                                            (t1.messageNotifyCenterInfo.get(0).messageTime > t2.messageNotifyCenterInfo.get(0).messageTime ? -1 : 1);
                                }
                            });
                        }

                        return listPop;
                    }
                });
            }

            @Override
            public void onSucceed(Object obj) {
                @SuppressWarnings("unchecked")
                List<MessageNotifyCenterClassifyAndMessageInfo> messageNotifyCenterInfoList = (List<MessageNotifyCenterClassifyAndMessageInfo>) obj;
                MLog.info(TAG, "onQueryMessageNotifyCenterClassifyAndThreeMessage onSucceed messageNotifyCenterInfoList.size = " + messageNotifyCenterInfoList.size());

                PluginBus.INSTANCE.get().post(new ClassifyAndMessageResult(messageNotifyCenterInfoList, null));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "onQueryMessageNotifyCenterClassifyAndThreeMessage onFail error = " + e);

                PluginBus.INSTANCE.get().post(new ClassifyAndMessageResult(null, e));
            }
        });
    }


    /**
     * 根据大分类 删除小分类下所有的消息
     */
    @Override
    public void deleteMessageNotifyCenterByMsgClassifyId(final int msgClassifyId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatusByMsgClassifyId start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageNativeDeleteStatus", 1);
                //删除之前也设置为已读
                updateBuilder.updateColumnValue("messageStatus", 1);
                updateBuilder.where().eq("reserve1", msgClassifyId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                final Integer updateResult = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatusByMsgClassifyId onSucceed classifyId = " + msgClassifyId + " obj = " + updateResult);

                //再进行真正的数据库删除动作
                DbCommand deleteDbCmd = new DbCommand() {
                    @Override
                    public void execute() throws Exception {
                        MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatusByMsgClassifyId start");
                        Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                        DeleteBuilder<MessageNotifyCenterInfo, Integer> deleteBuilder = mncDao.deleteBuilder();
                        //删除服务器也已删除的数据
                        deleteBuilder.where().eq("reserve1", msgClassifyId)
                                .and().eq("messageSeverDeleteStatus", 1);
                        result.data = deleteBuilder.delete();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        Integer delResult = (Integer) obj;
                        MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatusByMsgClassifyId onSucceed obj = " + delResult);
                    }

                    @Override
                    public void onFail(CoreError e) {
                        MLog.info(TAG, "deleteMessageNotifyCenterByClassify onFail error = " + e);
                    }
                };

                sendCommand(deleteDbCmd);
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatus onFail error = " + e);
            }
        });
    }

    /**
     * 根据分类id 删除小分类下所有的消息
     */
    @Override
    public void deleteMessageNotifyCenterByClassifyId(int classifyId) {
        // The int classifyId is widened to long. The work and the ClassifyResult event happen in
        // updateMessageNotifyCenterNativeDeleteStatusByClassifyId.
        updateMessageNotifyCenterNativeDeleteStatusByClassifyId(classifyId);
    }

    /**
     * 更新本地删除某一条数据
     */
    @Override
    public void deleteMessageNotifyCenterByMessageId(final long messageId) {
        // The row is hidden, and removed only if the server has also deleted it. The MessageResult
        // event comes from updateMessageNotifyCenterNativeDeleteStatusByMessageId.
        updateMessageNotifyCenterNativeDeleteStatusByMessageId(messageId);
    }

    /**
     * 更新服务器的删除状态
     */
    @Override
    public void updateMessageNotifyCenterSeverDeleteStatus(final List<Uint64> messageIds) {
        // A null or empty list sends no command.
        if (messageIds != null && messageIds.size() > 0) {
            sendCommand(new DbCommand() {
                @Override
                public void execute() throws Exception {
                    MLog.info(TAG, "updateMessageNotifyCenterSeverDeleteStatus start messageIdList.size = " + messageIds.size());
                    final Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);
                    result.data = mncDao.callBatchTasks(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            List<Uint64> listSucceed = new ArrayList<>();
                            for (Uint64 x : messageIds) {
                                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                                //设置更新值
                                updateBuilder.updateColumnValue("messageSeverDeleteStatus", 1);
                                // The row is matched by the longValue of the Uint64.
                                updateBuilder.where().eq("messageId", x.longValue());
                                int message = updateBuilder.update();
                                // An id is reported only when exactly one row changed. An id not
                                // present locally, or one matching several rows, is left out. The
                                // list is only logged.
                                if (message == 1) {
                                    listSucceed.add(x);
                                }
                            }

                            return listSucceed;
                        }
                    });
                }

                @Override
                public void onSucceed(Object obj) {
                    @SuppressWarnings("unchecked")
                    List<Uint64> listSucceed = (List<Uint64>) obj;
                    MLog.info(TAG, "updateMessageNotifyCenterSeverDeleteStatus onSucceed messageIdList = " + listSucceed);
                }

                @Override
                public void onFail(CoreError e) {
                    MLog.info(TAG, "updateMessageNotifyCenterSeverDeleteStatus onFail error = " + e);
                }
            });
        }
    }

    /**
     * 根据messageid本地删除某一条消息
     */
    @Override
    public void updateMessageNotifyCenterNativeDeleteStatusByMessageId(final long messageId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatusByMessageId start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageNativeDeleteStatus", 1);
                //删除之前也设置为已读
                updateBuilder.updateColumnValue("messageStatus", 1);
                updateBuilder.where().eq("messageId", messageId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer updateResult = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatusByMessageId onSucceed messageId = " + messageId + " obj = " + updateResult);

                //再进行真正的数据库删除动作
                DbCommand deleteDbCmd = new DbCommand() {
                    @Override
                    public void execute() throws Exception {
                        MLog.info(TAG, "deleteMessageNotifyCenterByMessageId start");
                        Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                        DeleteBuilder<MessageNotifyCenterInfo, Integer> deleteBuilder = mncDao.deleteBuilder();
                        deleteBuilder.where().eq("messageId", messageId)
                                .and().eq("messageSeverDeleteStatus", 1);
                        result.data = deleteBuilder.delete();
                    }

                    @Override
                    public void onSucceed(Object obj2) {
                        Integer delResult = (Integer) obj2;
                        MLog.info(TAG, "deleteMessageNotifyCenterByMessageId onSucceed messageId = " + messageId + " obj = " + delResult);

                        // delResult counts physically removed rows, so it is 0 when the server has
                        // not yet deleted the message, even though phase one hid it. If phase one
                        // fails, no MessageResult is posted.
                        PluginBus.INSTANCE.get().post(new MessageResult(messageId, delResult, null));
                    }

                    @Override
                    public void onFail(CoreError e) {
                        MLog.info(TAG, "deleteMessageNotifyCenterByMessageId onFail error " + e + " messageId = " + messageId);

                        PluginBus.INSTANCE.get().post(new MessageResult(messageId, 0, e));
                    }
                };
                sendCommand(deleteDbCmd);
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatusByMessageId onFail error = " + e);
            }
        });
    }

    /**
     * 根据classifyId本地删除某一小分类下全部消息
     */
    @Override
    public void updateMessageNotifyCenterNativeDeleteStatusByClassifyId(final long classifyId) {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatus start");
                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                UpdateBuilder<MessageNotifyCenterInfo, Integer> updateBuilder = mncDao.updateBuilder();
                //设置更新值
                updateBuilder.updateColumnValue("messageNativeDeleteStatus", 1);
                //删除之前也设置为已读
                updateBuilder.updateColumnValue("messageStatus", 1);
                updateBuilder.where().eq("classifyId", classifyId);
                result.data = updateBuilder.update();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer updateResult = (Integer) obj;
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatus onSucceed classifyId = " + classifyId + " obj = " + updateResult);

                //再进行真正的数据库删除动作
                DbCommand deleteDbCmd = new DbCommand() {
                    @Override
                    public void execute() throws Exception {
                        MLog.info(TAG, "deleteMessageNotifyCenterByClassifyId start");
                        Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                        DeleteBuilder<MessageNotifyCenterInfo, Integer> deleteBuilder = mncDao.deleteBuilder();
                        deleteBuilder.where().eq("classifyId", classifyId)
                                .and().eq("messageSeverDeleteStatus", 1);
                        result.data = deleteBuilder.delete();
                    }

                    @Override
                    public void onSucceed(Object obj2) {
                        Integer delResult = (Integer) obj2;
                        MLog.info(TAG, "deleteMessageNotifyCenterByClassifyId onSucceed obj = " + delResult);

                        // Here too, delResult is 0 while the server still holds those messages. If
                        // phase one fails, no ClassifyResult is posted.
                        PluginBus.INSTANCE.get().post(new ClassifyResult(classifyId, delResult, null));
                    }

                    @Override
                    public void onFail(CoreError e) {
                        MLog.info(TAG, "deleteMessageNotifyCenterByClassify onFail error = " + e);

                        PluginBus.INSTANCE.get().post(new ClassifyResult(classifyId, 0, e));
                    }
                };

                sendCommand(deleteDbCmd);
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "updateMessageNotifyCenterNativeDeleteStatus onFail error = " + e);
            }
        });
    }

    /**
     * 查询服务器未删除的messageid的数据
     */

    @Override
    public void queryMessageNotifyCenterSeverNotDeleteStatus() {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "queryMessageNotifyCenterSeverNotDeleteStatus start");

                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);

                List<MessageNotifyCenterInfo> listPop = new ArrayList<>();
                List<Uint64> messageIdList = new ArrayList<>();
                //倒序查询
                listPop.addAll(mncDao.queryBuilder().orderBy("messageTime", false).limit((long) 50)
                        .where().eq("messageSeverDeleteStatus", 0).query());

                for(MessageNotifyCenterInfo messageNotifyCenterInfo : listPop){
                    messageIdList.add(Uint64.toUInt(messageNotifyCenterInfo.messageId));
                }

                result.data = messageIdList;
            }

            @Override
            public void onSucceed(Object obj) {
                @SuppressWarnings("unchecked")
                List<Uint64> messageIdList = (List<Uint64>) obj;
                MLog.info(TAG, "queryMessageNotifyCenterSeverNotDeleteStatus onSucceed messageIdList = " + messageIdList);

                PluginBus.INSTANCE.get().post(new MessageIdFetchResult(messageIdList, null));
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "queryMessageNotifyCenterSeverNotDeleteStatus onFail error = " + e);

                PluginBus.INSTANCE.get().post(new MessageIdFetchResult(null, e));
            }
        });
    }


    /**
     * 删除服务器本地都已删除的数据
     */
    @Override
    public void deleteMessageNotifyCenterByNativeDeleteMessage() {
        sendCommand(new DbCommand() {
            @Override
            public void execute() throws Exception {
                MLog.info(TAG, "deleteMessageNotifyCenterByNativeDeleteMessage start");

                Dao<MessageNotifyCenterInfo, Integer> mncDao = getDao(MessageNotifyCenterInfo.class);
                DeleteBuilder<MessageNotifyCenterInfo, Integer> deleteBuilder = mncDao.deleteBuilder();

                // Only rows deleted both locally and on the server are purged; rows hidden locally
                // but still on the server stay. The result is only logged.
                deleteBuilder.where().eq("messageNativeDeleteStatus", 1).and().eq("messageSeverDeleteStatus", 1);
                result.data = deleteBuilder.delete();
            }

            @Override
            public void onSucceed(Object obj) {
                Integer delResult = (Integer) obj;
                MLog.info(TAG, "deleteMessageNotifyCenterByNativeDeleteMessage onSucceed obj = " + delResult);
            }

            @Override
            public void onFail(CoreError e) {
                MLog.info(TAG, "deleteMessageNotifyCenterByNativeDeleteMessage onFail error " + e);
            }
        });
    }
}

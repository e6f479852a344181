/*
 * Runs user-info reads and writes on the local ORMLite table as DbCommand objects handed to
 * sendCommand. Each public method first checks its input and returns without sending anything when
 * the input is invalid. Inside a command, execute does the DAO work and leaves any result in
 * result.data; onSucceed and onFail then log. The two query methods also post a result event on
 * PluginBus carrying the caller's requestId, so the caller can match the answer to its request.
 * Saving posts no event on either outcome.
 */
package com.garvato.core.user;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.main.events.UserInfoListResult;
import com.yy.mobile.plugin.main.events.UserInfoSingleResult;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreError;
import com.garvato.core.db.AbstractBaseDb;
import com.garvato.core.db.DbCommand;

import java.sql.SQLException;
import java.util.List;

/**
 * UserInfo Db Impl
 *
 */
@DartsRegister(dependent = UserDbApi.class)
public class UserDb extends AbstractBaseDb implements UserDbApi {

    private static final String TAG = "UserDb";

    /**
     * Builds a single IN query over the userId column from the whole list. Ids with no stored row
     * are simply absent from the result, so the list can be shorter than userIds; for example,
     * asking for 3 ids when 2 are stored returns 2 objects.
     */
    private List<UserInfo> queryBasicUserInfo(Dao<UserInfo, Long> dao, List<Long> userIds) throws SQLException {
        QueryBuilder<UserInfo, Long> queryBuilder = dao.queryBuilder();
        queryBuilder.where().in("userId", userIds);
        // Restricting the selected columns keeps this lookup to the basic profile fields; the
        // detail query below reads whole rows through queryForId instead.
        queryBuilder.selectColumns("nickName", "signature", "gender", "iconIndex", "iconUrl");
        return queryBuilder.query();
    }

    /**
     * A null or empty id list returns at once with no command and no UserInfoListResult, so a
     * caller waiting on requestId gets no answer for that call.
     */
    @Override
    public void queryBasicUserInfo(final List<Long> userIds, final String requestId) {
        if (userIds != null && userIds.size() > 0) {
            sendCommand(new DbCommand() {
                @Override
                public void execute() throws Exception {
                    Dao<UserInfo, Long> userInfoDao = getDao(UserInfo.class);
                    MLog.info(TAG, "queryBasicUserInfo number " + userIds.size());
                    result.data = queryBasicUserInfo(userInfoDao, userIds);
                }

                @Override
                public void onSucceed(Object result) {
                    // The unchecked cast treats the argument as the list of UserInfo; a null list
                    // is logged as 0.
                    List<UserInfo> userInfos = (List<UserInfo>) result;
                    MLog.info(TAG, "queryBasicUserInfo number " + ((userInfos == null) ? 0 : userInfos.size()) + " succeeded");
                    // Success and failure both post UserInfoListResult with the same requestId and
                    // the original userIds. On success the error slot is null; on failure the list
                    // is null.
                    PluginBus.INSTANCE.get().post(new UserInfoListResult(requestId, userIds, userInfos, null));
                }

                @Override
                public void onFail(CoreError error) {
                    MLog.error(TAG, "queryBasicUserInfo number " + userIds.size() + " failed: " + error.message, error
                            .throwable);
                    PluginBus.INSTANCE.get().post(new UserInfoListResult(requestId, userIds, null, error));
                }
            });
        }
    }


    /**
     * Only users with a positive userId are saved; anything else is dropped without logging or an
     * event.
     */
    @Override
    public void saveDetailUserInfo(final UserInfo userInfo) {
        if (userInfo != null && userInfo.userId > 0) {
            sendCommand(new DbCommand() {
                @Override
                public void execute() throws Exception {
                    Dao<UserInfo, Long> userInfoDao = getDao(UserInfo.class);
                    // Reads the stored row first so flowerNum survives the overwrite: the incoming
                    // object takes the stored count before createOrUpdate writes it, so stored 12
                    // and incoming 0 save 12. The caller's UserInfo object is changed in place.
                    // With no stored row, its own flowerNum is written.
                    UserInfo userInfoInDev = userInfoDao.queryForId(userInfo.userId);
                    if (userInfoInDev != null) {
                        userInfo.flowerNum = userInfoInDev.flowerNum;
                    }
                    userInfoDao.createOrUpdate(userInfo);
                }

                @Override
                public void onSucceed(Object result) {
                    // Success is only logged, at verbose level, and the message string is built
                    // only when verbose logging is enabled.
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "saveDetailUserInfo uid" + userInfo.userId + " nickName " + userInfo
                                .nickName + " icon=" + userInfo.iconUrl +
                                " succeeded");
                    }
                }

                @Override
                public void onFail(CoreError error) {
                    MLog.error(TAG, "saveDetailUserInfo uid" + userInfo.userId + " nickName " + userInfo
                            .nickName + " failed: " +
                            error.message, error.throwable);
                }
            });
        }
    }

    /**
     * Non-positive ids are ignored without posting any result.
     */
    @Override
    public void queryDetailUserInfo(final long userId, final String requestId) {
        if (userId > 0) {
            sendCommand(new DbCommand() {
                @Override
                public void execute() throws Exception {
                    Dao<UserInfo, Long> userInfoDao = getDao(UserInfo.class);
                    MLog.info(TAG, "queryDetailUserInfo userId " + userId);
                    // queryForId yields null when no row exists. onSucceed still posts that null
                    // as a UserInfoSingleResult with no error, so "not found" differs from failure
                    // only by the null error.
                    result.data = userInfoDao.queryForId(userId);
                }

                @Override
                public void onSucceed(Object result) {
                    UserInfo userInfo = (UserInfo) result;
                    MLog.info(TAG, "queryDetailUserInfo userId " + userId + " succeeded: nickName = " +
                            ((userInfo != null) ? userInfo.nickName : null));
                    PluginBus.INSTANCE.get().post(new UserInfoSingleResult(requestId, userId, userInfo, null));
                }

                @Override
                public void onFail(CoreError error) {
                    MLog.error(TAG, "queryDetailUserInfo userId " + userId + " failed: " + error.message, error
                            .throwable);
                    PluginBus.INSTANCE.get().post(new UserInfoSingleResult(requestId, userId, null, error));
                }
            });
        }
    }
}

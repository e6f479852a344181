/*
 * Saves and loads ClientPushInfo rows in client_push_info on the supplied RoomDatabase. Inserts
 * bind four numeric fields into an INSERT OR REPLACE statement inside a transaction. Lookups bind
 * the pushId when called and run the query only when the returned Single is subscribed, failing if
 * no row has that id.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ClientPushInfoDaoImpl implements ClientPushInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfClientPushInfo;

  public ClientPushInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClientPushInfo = new EntityInsertionAdapter<ClientPushInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `client_push_info`(`pushId`,`effectTime`,`expireTime`,`createTime`) VALUES (?,?,?,?)";
      }

      // All four values are primitives bound with bindLong, so no column receives NULL from here;
      // the int pushId is widened to long.
      @Override
      public void bind(SupportSQLiteStatement stmt, ClientPushInfo value) {
        stmt.bindLong(1, value.getPushId());
        stmt.bindLong(2, value.getEffectTime());
        stmt.bindLong(3, value.getExpireTime());
        stmt.bindLong(4, value.getCreateTime());
      }
    };
  }

  /**
   * A failing insert skips setTransactionSuccessful, so endTransaction rolls it back.
   */
  @Override
  public void insertOrReplace(ClientPushInfo pushInfo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfClientPushInfo.insert(pushInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<ClientPushInfo> queryPushInfoById(int pushId) {
    final String _sql = "SELECT * FROM client_push_info WHERE pushId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pushId);
    return Single.fromCallable(new Callable<ClientPushInfo>() {
      @Override
      public ClientPushInfo call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushId");
          final int _cursorIndexOfEffectTime = _cursor.getColumnIndexOrThrow("effectTime");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final ClientPushInfo _result;
          // Only the first matching row is mapped; pushId is read back with getInt, matching the
          // int it was written from.
          if (_cursor.moveToFirst()) {
            _result = new ClientPushInfo();
            final int _tmpPushId;
            _tmpPushId = _cursor.getInt(_cursorIndexOfPushId);
            _result.setPushId(_tmpPushId);
            final long _tmpEffectTime;
            _tmpEffectTime = _cursor.getLong(_cursorIndexOfEffectTime);
            _result.setEffectTime(_tmpEffectTime);
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _result.setExpireTime(_tmpExpireTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
          } else {
            _result = null;
          }
          // An unknown pushId ends the Single with EmptyResultSetException instead of emitting a
          // value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is garbage-collected, not after each
      // subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

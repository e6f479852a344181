/*
 * Maps AnnounceInfo objects to and from rows of the announce_info table through the supplied
 * RoomDatabase. Writes go through an insertion adapter that binds eleven fields in column order.
 * Deletes reuse one shared compiled statement keyed by channelId. Both writes run in their own
 * transaction. Reads bind the channelId at call time but run only when the returned Single is
 * subscribed, turning the first matching row back into an AnnounceInfo.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.AnnounceInfo;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AnnounceInfoDaoImpl implements AnnounceDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement once and rebinds it per call, so a row that conflicts
   * on a unique or primary key replaces the stored one instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAnnounceInfo;

  /**
   * One compiled DELETE is handed out by acquire and taken back by release, so repeated deletes
   * avoid recompiling the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAnnounceInfo;

  public AnnounceInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnounceInfo = new EntityInsertionAdapter<AnnounceInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `announce_info`(`channelId`,`id`,`title`,`subTitle`,`url`,`image`,`isClear`,`jumptype`,`showrule`,`refreshtype`,`jumpvalue`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes 1 to 11 must follow the column order in createQuery; reordering either
      // side stores values in the wrong columns. Null strings go through bindNull so the column
      // holds SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceInfo value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false 0, so a cleared announcement
        // binds 1 to the seventh parameter.
        _tmp = value.isClear() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getJumptype() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJumptype());
        }
        if (value.getShowrule() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowrule());
        }
        if (value.getRefreshtype() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRefreshtype());
        }
        if (value.getJumpvalue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getJumpvalue());
        }
      }
    };
    this.__preparedStmtOfDeleteAnnounceInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM announce_info WHERE channelId = ?";
        return _query;
      }
    };
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the write
   * back.
   */
  @Override
  public void insert(AnnounceInfo announceInfo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnnounceInfo.insert(announceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAnnounceInfo(String channelId) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not handed out again until the delete has committed or rolled back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnnounceInfo.acquire();
    __db.beginTransaction();
    try {
      // SQL treats a comparison with NULL using = as unknown, so a null channelId matches no row
      // and nothing is deleted.
      if (channelId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, channelId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnnounceInfo.release(_stmt);
    }
  }

  @Override
  public Single<AnnounceInfo> getAnnounceInfo(String channelId) {
    final String _sql = "SELECT * FROM announce_info WHERE channelId = ?";
    // Pooled query with room for one argument; the channelId is bound now, when getAnnounceInfo is
    // called, not at subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The database is not touched until subscription. Each subscriber runs call again on its own
    // scheduler, reusing the same bound query.
    return Single.fromCallable(new Callable<AnnounceInfo>() {
      @Override
      public AnnounceInfo call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfIsClear = _cursor.getColumnIndexOrThrow("isClear");
          final int _cursorIndexOfJumptype = _cursor.getColumnIndexOrThrow("jumptype");
          final int _cursorIndexOfShowrule = _cursor.getColumnIndexOrThrow("showrule");
          final int _cursorIndexOfRefreshtype = _cursor.getColumnIndexOrThrow("refreshtype");
          final int _cursorIndexOfJumpvalue = _cursor.getColumnIndexOrThrow("jumpvalue");
          final AnnounceInfo _result;
          // Only the first row is read, so if several rows share the channelId, whichever SQLite
          // returns first wins, since there is no ORDER BY.
          if (_cursor.moveToFirst()) {
            _result = new AnnounceInfo();
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            _result.setChannelId(_tmpChannelId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpSubTitle;
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            _result.setSubTitle(_tmpSubTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final boolean _tmpIsClear;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsClear);
            // Any nonzero stored value reads back as true: 1 gives true and 0 gives false.
            _tmpIsClear = _tmp != 0;
            _result.setClear(_tmpIsClear);
            final String _tmpJumptype;
            _tmpJumptype = _cursor.getString(_cursorIndexOfJumptype);
            _result.setJumptype(_tmpJumptype);
            final String _tmpShowrule;
            _tmpShowrule = _cursor.getString(_cursorIndexOfShowrule);
            _result.setShowrule(_tmpShowrule);
            final String _tmpRefreshtype;
            _tmpRefreshtype = _cursor.getString(_cursorIndexOfRefreshtype);
            _result.setRefreshtype(_tmpRefreshtype);
            final String _tmpJumpvalue;
            _tmpJumpvalue = _cursor.getString(_cursorIndexOfJumpvalue);
            _result.setJumpvalue(_tmpJumpvalue);
          } else {
            _result = null;
          }
          // A missing row ends the Single with EmptyResultSetException through onError, since a
          // Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected, not after each
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

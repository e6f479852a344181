/*
 * Stores and loads Channel objects in the channels table on the supplied RoomDatabase. A list
 * insert binds each channel's twenty-one fields into one reusable INSERT OR REPLACE statement
 * inside a single transaction. A clear-all delete reuses one shared compiled DELETE. The read
 * returns a Single that, once subscribed, walks every row into a new list of Channel objects.
 * Booleans travel as 0 or 1 integers both ways, and the column order in the insert SQL must match
 * the bind indexes.
 */
package com.heytap.yoli.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChannelDaoImpl implements ChannelDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert and binds one Channel per row, so a whole list reuses one statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChannel;

  /**
   * Shared compiled DELETE, handed out by acquire and returned by release so each clear does not
   * recompile the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannels;

  public ChannelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // Twenty-one columns and twenty-one placeholders; adding a field to either side needs a
        // matching change in bind and in the read mapping below. A row that conflicts on a unique
        // or primary key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `channels`(`channelId`,`fromId`,`name`,`type`,`source`,`isDefaultSubscribed`,`isRemovable`,`needChannel`,`colorfulTheme`,`backgroundColor`,`primaryTextColor`,`secondaryTextColor`,`themeStartTime`,`themeEndTime`,`value`,`autoPlay`,`channelDoodle`,`doodleRegularImg`,`doodleSelectedImg`,`doodleStartTime`,`doodleEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // String fields bind NULL when absent, booleans bind 0 or 1, and the time and doodle fields
      // bind their numbers as they are, so those number columns never get NULL from here.
      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFromId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
        // Each boolean becomes an integer, so a channel that is removable but not
        // default-subscribed binds 0 at index 6 and 1 at index 7.
        final int _tmp;
        _tmp = value.isDefaultSubscribed() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemovable() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNeedChannel() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isColorfulTheme() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackgroundColor());
        }
        if (value.getPrimaryTextColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPrimaryTextColor());
        }
        if (value.getSecondaryTextColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSecondaryTextColor());
        }
        // The theme window bounds are primitive longs, so zero is stored as 0, not as NULL.
        stmt.bindLong(13, value.getThemeStartTime());
        stmt.bindLong(14, value.getThemeEndTime());
        if (value.getValue() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValue());
        }
        if (value.getAutoPlay() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAutoPlay());
        }
        // The int doodle value is widened to long for binding and read back with getInt.
        stmt.bindLong(17, value.getChannelDoodle());
        if (value.getDoodleRegularImg() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDoodleRegularImg());
        }
        if (value.getDoodleSelectedImg() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDoodleSelectedImg());
        }
        stmt.bindLong(20, value.getDoodleStartTime());
        stmt.bindLong(21, value.getDoodleEndTime());
      }
    };
    this.__preparedStmtOfDeleteAllChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channels";
        return _query;
      }
    };
  }

  /**
   * All channels in the list are inserted in one transaction: if any row throws,
   * setTransactionSuccessful is skipped and the earlier rows of the same list roll back too.
   */
  @Override
  public void insetAll(List<Channel> channels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table in its own transaction. Calling this and then insetAll uses two separate
   * transactions, so a read between them can see an empty table.
   */
  @Override
  public void deleteAllChannels() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is not handed out again while the delete is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannels.release(_stmt);
    }
  }

  @Override
  public Single<List<Channel>> getChannels() {
    final String _sql = "SELECT * FROM channels";
    // Pooled query with zero arguments, since the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription. Each subscriber re-reads the whole table on its own
    // scheduler, so it sees rows as they are at that moment.
    return Single.fromCallable(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per query by name; if the table lacks any named
          // column, the call throws and the Single fails.
          final int _cursorIndexOfChannelId = _cursor.getColumnIndexOrThrow("channelId");
          final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("fromId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfIsDefaultSubscribed = _cursor.getColumnIndexOrThrow("isDefaultSubscribed");
          final int _cursorIndexOfIsRemovable = _cursor.getColumnIndexOrThrow("isRemovable");
          final int _cursorIndexOfNeedChannel = _cursor.getColumnIndexOrThrow("needChannel");
          final int _cursorIndexOfColorfulTheme = _cursor.getColumnIndexOrThrow("colorfulTheme");
          final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
          final int _cursorIndexOfPrimaryTextColor = _cursor.getColumnIndexOrThrow("primaryTextColor");
          final int _cursorIndexOfSecondaryTextColor = _cursor.getColumnIndexOrThrow("secondaryTextColor");
          final int _cursorIndexOfThemeStartTime = _cursor.getColumnIndexOrThrow("themeStartTime");
          final int _cursorIndexOfThemeEndTime = _cursor.getColumnIndexOrThrow("themeEndTime");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
          final int _cursorIndexOfAutoPlay = _cursor.getColumnIndexOrThrow("autoPlay");
          final int _cursorIndexOfChannelDoodle = _cursor.getColumnIndexOrThrow("channelDoodle");
          final int _cursorIndexOfDoodleRegularImg = _cursor.getColumnIndexOrThrow("doodleRegularImg");
          final int _cursorIndexOfDoodleSelectedImg = _cursor.getColumnIndexOrThrow("doodleSelectedImg");
          final int _cursorIndexOfDoodleStartTime = _cursor.getColumnIndexOrThrow("doodleStartTime");
          final int _cursorIndexOfDoodleEndTime = _cursor.getColumnIndexOrThrow("doodleEndTime");
          // The list is sized to the row count up front. An empty table gives an empty list rather
          // than an error, unlike the single-row lookups beside it.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once,
          // in the order SQLite returns them.
          while(_cursor.moveToNext()) {
            final Channel _item;
            _item = new Channel();
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            _item.setChannelId(_tmpChannelId);
            final String _tmpFromId;
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            _item.setFromId(_tmpFromId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final boolean _tmpIsDefaultSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefaultSubscribed);
            // Any nonzero value counts as true: 1 gives true and 0 gives false.
            _tmpIsDefaultSubscribed = _tmp != 0;
            _item.setDefaultSubscribed(_tmpIsDefaultSubscribed);
            final boolean _tmpIsRemovable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemovable);
            _tmpIsRemovable = _tmp_1 != 0;
            _item.setRemovable(_tmpIsRemovable);
            final boolean _tmpNeedChannel;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedChannel);
            _tmpNeedChannel = _tmp_2 != 0;
            _item.setNeedChannel(_tmpNeedChannel);
            final boolean _tmpColorfulTheme;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfColorfulTheme);
            _tmpColorfulTheme = _tmp_3 != 0;
            _item.setColorfulTheme(_tmpColorfulTheme);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            _item.setBackgroundColor(_tmpBackgroundColor);
            final String _tmpPrimaryTextColor;
            _tmpPrimaryTextColor = _cursor.getString(_cursorIndexOfPrimaryTextColor);
            _item.setPrimaryTextColor(_tmpPrimaryTextColor);
            final String _tmpSecondaryTextColor;
            _tmpSecondaryTextColor = _cursor.getString(_cursorIndexOfSecondaryTextColor);
            _item.setSecondaryTextColor(_tmpSecondaryTextColor);
            final long _tmpThemeStartTime;
            _tmpThemeStartTime = _cursor.getLong(_cursorIndexOfThemeStartTime);
            _item.setThemeStartTime(_tmpThemeStartTime);
            final long _tmpThemeEndTime;
            _tmpThemeEndTime = _cursor.getLong(_cursorIndexOfThemeEndTime);
            _item.setThemeEndTime(_tmpThemeEndTime);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item.setValue(_tmpValue);
            final String _tmpAutoPlay;
            _tmpAutoPlay = _cursor.getString(_cursorIndexOfAutoPlay);
            _item.setAutoPlay(_tmpAutoPlay);
            final int _tmpChannelDoodle;
            _tmpChannelDoodle = _cursor.getInt(_cursorIndexOfChannelDoodle);
            _item.setChannelDoodle(_tmpChannelDoodle);
            final String _tmpDoodleRegularImg;
            _tmpDoodleRegularImg = _cursor.getString(_cursorIndexOfDoodleRegularImg);
            _item.setDoodleRegularImg(_tmpDoodleRegularImg);
            final String _tmpDoodleSelectedImg;
            _tmpDoodleSelectedImg = _cursor.getString(_cursorIndexOfDoodleSelectedImg);
            _item.setDoodleSelectedImg(_tmpDoodleSelectedImg);
            final long _tmpDoodleStartTime;
            _tmpDoodleStartTime = _cursor.getLong(_cursorIndexOfDoodleStartTime);
            _item.setDoodleStartTime(_tmpDoodleStartTime);
            final long _tmpDoodleEndTime;
            _tmpDoodleEndTime = _cursor.getLong(_cursorIndexOfDoodleEndTime);
            _item.setDoodleEndTime(_tmpDoodleEndTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

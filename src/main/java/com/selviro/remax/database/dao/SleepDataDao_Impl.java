/*
 * Reads and writes sleep_data rows for SleepDataEntity. Each insert and delete runs in its own
 * transaction; an insert replaces any row with the same (mac, start_time). Every read goes through
 * query, which binds string arguments, maps each row to a new entity and returns the rows ordered
 * by start_time. The day, week and month filters apply SQLite date functions to the stored text
 * times.
 */
package com.selviro.remax.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.remax.database.entity.SleepDataEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The queries by device take (mac, date), date in the stored "yyyy-MM-dd HH:mm" form. A week runs
 * Sunday to Saturday.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDataDao_Impl implements SleepDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SleepDataEntity> __insertionAdapterOfSleepDataEntity;

  private final EntityDeletionOrUpdateAdapter<SleepDataEntity> __deletionAdapterOfSleepDataEntity;

  public SleepDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepDataEntity = new EntityInsertionAdapter<SleepDataEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites an existing night with the same mac and start_time instead
        // of failing.
        return "INSERT OR REPLACE INTO `sleep_data` (`mac`,`start_time`,`end_time`,`score`,`sleep_time`,`sleep_data_parts`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SleepDataEntity entity) {
        // mac and start_time are NOT NULL, so a null in either makes the insert fail with a
        // constraint error.
        bindString(statement, 1, entity.getMac());
        bindString(statement, 2, entity.getStartTime());
        bindString(statement, 3, entity.getEndTime());
        statement.bindLong(4, entity.getScore());
        statement.bindLong(5, entity.getSleepTime());
        bindString(statement, 6, entity.getSleepDataParts());
      }
    };
    this.__deletionAdapterOfSleepDataEntity = new EntityDeletionOrUpdateAdapter<SleepDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key columns only; the entity's other fields play no part in the delete.
        return "DELETE FROM `sleep_data` WHERE `mac` = ? AND `start_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SleepDataEntity entity) {
        bindString(statement, 1, entity.getMac());
        bindString(statement, 2, entity.getStartTime());
      }
    };
  }

  // Android's bindString rejects null, so null goes through bindNull and is stored as SQL NULL.
  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void addSleepData(final SleepDataEntity sleepDataEntity) {
    // Fails if called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepDataEntity.insert(sleepDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSleepData(final SleepDataEntity sleepDataEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSleepDataEntity.handle(sleepDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SleepDataEntity> getSleepDataList() {
    // Text order equals time order because the zero-padded "yyyy-MM-dd HH:mm" form has a fixed
    // width.
    return query("SELECT * FROM sleep_data ORDER BY start_time");
  }

  @Override
  public List<SleepDataEntity> getSleepDataListByMac(final String mac) {
    return query("SELECT * FROM sleep_data WHERE mac = ? ORDER BY start_time", mac);
  }

  @Override
  public List<SleepDataEntity> getSleepDataByDay(final String mac, final String date) {
    // date() cuts both sides to "yyyy-MM-dd", so any start time on the given day matches whatever
    // its hour.
    return query("SELECT * FROM sleep_data WHERE mac = ? AND date(start_time) = date(?) ORDER BY start_time", mac, date);
  }

  @Override
  public List<SleepDataEntity> getSleepDataWeek(final String mac, final String date) {
    // Going back six days and then forward to the next Sunday lands on the Sunday on or before the
    // date. From a Wednesday, -6 gives Thursday and 'weekday 0' gives the following Sunday, three
    // days before that Wednesday. From a Sunday, -6 gives Monday and then the same Sunday. From a
    // Saturday, -6 is already Sunday and stays there. The upper bound adds six days to reach
    // Saturday.
    return query("SELECT * FROM sleep_data WHERE mac = ? AND date(start_time) BETWEEN date(?, '-6 days', 'weekday 0') AND date(?, '-6 days', 'weekday 0', '+6 days') ORDER BY start_time", mac, date, date);
  }

  @Override
  public List<SleepDataEntity> getSleepDataMonth(final String mac, final String date) {
    // Compares year and month only, so the whole calendar month of date matches.
    return query("SELECT * FROM sleep_data WHERE mac = ? AND strftime('%Y-%m', start_time) = strftime('%Y-%m', ?) ORDER BY start_time", mac, date);
  }

  private List<SleepDataEntity> query(final String _sql, final String... args) {
    // The statement is sized to the argument count; SQLite bind indexes start at 1, hence i + 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop; a missing column throws before any row
      // is read.
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_time");
      final int _cursorIndexOfSleepDataParts = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_data_parts");
      final List<SleepDataEntity> _result = new ArrayList<SleepDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepDataEntity _item = new SleepDataEntity();
        _item.setMac(_cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac));
        _item.setStartTime(_cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime));
        // score and sleep_time are NOT NULL, so they are read without a null check.
        _item.setScore(_cursor.getInt(_cursorIndexOfScore));
        _item.setSleepTime(_cursor.getLong(_cursorIndexOfSleepTime));
        _item.setSleepDataParts(_cursor.isNull(_cursorIndexOfSleepDataParts) ? null : _cursor.getString(_cursorIndexOfSleepDataParts));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws;
      // _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is plain text or an integer, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

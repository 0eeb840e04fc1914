/*
 * Room implementation of PlayRecordDao over the play_record table. The constructor builds insert,
 * delete, update and delete-all statements on one shared RoomDatabase. Both update and insert wrap
 * their adapter call in a transaction, so a batch of entities commits together or rolls back if
 * any write throws.
 */
package com.sollano.newmovies160.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollano.newmovies160.entitys.PlayRecordEntity;

import java.util.Collections;
import java.util.List;

public final class PlayRecordEntityDao_Impl implements PlayRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayRecordEntity> __insertionAdapterOfPlayRecordEntity;

  private final EntityDeletionOrUpdateAdapter<PlayRecordEntity> __deletionAdapterOfPlayRecordEntity;

  private final EntityDeletionOrUpdateAdapter<PlayRecordEntity> __updateAdapterOfPlayRecordEntity;

  /**
   * Shared statement that deletes every play_record row. It is built here and compiled from
   * createQuery when used.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayRecordEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayRecordEntity = new EntityInsertionAdapter<PlayRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets the database generate the key. For
        // example, id 0 inserts a new row, while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `play_record` (`id`,`type`,`url`,`coverPath`,`duration`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayRecordEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getCoverPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverPath());
        }
        // duration and createTime are bound as longs with no null handling, while url and
        // coverPath may be NULL.
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfPlayRecordEntity = new EntityDeletionOrUpdateAdapter<PlayRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `play_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayRecordEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlayRecordEntity = new EntityDeletionOrUpdateAdapter<PlayRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set (parameter 1) and matched (parameter 7). A record with no matching
        // row changes nothing, and OR ABORT fails on constraint clashes.
        return "UPDATE OR ABORT `play_record` SET `id` = ?,`type` = ?,`url` = ?,`coverPath` = ?,`duration` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayRecordEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getCoverPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverPath());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getCreateTime());
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The quoted 'play_record' name refers to the same table as the backquoted one in the
        // other statements.
        final String _query = "DELETE FROM 'play_record'";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(PlayRecordEntity... entitys) {
    // Throws if called inside a suspending transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once for each entity, all within this one transaction.
      __updateAdapterOfPlayRecordEntity.handleMultiple(entitys);
      // Marked successful only after every row is written. An exception skips this line, so
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(PlayRecordEntity... playRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs array inserts nothing and commits an empty transaction.
      __insertionAdapterOfPlayRecordEntity.insert(playRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

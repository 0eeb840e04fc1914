/*
 * Room implementation of MovieDetailDao for the content table. The constructor builds three
 * statement adapters on the given RoomDatabase: insert-or-replace, delete by id and update by id.
 * Each adapter binds an entity's fields to positional parameters in a fixed column order.
 * findByCode runs a one-argument select, maps the first matching row onto a new MovieDetailEntity,
 * and then closes the cursor and releases the pooled statement whether or not the read succeeds.
 */
package com.sollano.newmovies160.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollano.newmovies160.entitys.MovieDetailEntity;

import java.util.Collections;
import java.util.List;

/**
 * Implements MovieDetailDao against the content table. Every adapter and query below shares the
 * one database passed to the constructor.
 */
public final class MovieDetailEntityDao_Impl implements MovieDetailDao {
  /**
   * Database that all adapters and queries run against. It is also used to assert the caller's
   * transaction state before a blocking read.
   */
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR REPLACE for content rows, so a row that clashes on a key replaces the old
   * one instead of failing.
   */
  private final EntityInsertionAdapter<MovieDetailEntity> __insertionAdapterOfMovieDetailEntity;

  /**
   * Deletes a content row matched only by id. The entity's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<MovieDetailEntity> __deletionAdapterOfMovieDetailEntity;

  /**
   * Rewrites every column of the row whose id matches. OR ABORT fails the statement on a
   * constraint clash.
   */
  private final EntityDeletionOrUpdateAdapter<MovieDetailEntity> __updateAdapterOfMovieDetailEntity;

  /**
   * Builds the three adapters once, each tied to the same database instance.
   */
  public MovieDetailEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieDetailEntity = new EntityInsertionAdapter<MovieDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the 1-based indexes used in bind below: id is 1, code is 2, and
        // so on through published_time at 10.
        return "INSERT OR REPLACE INTO `content` (`id`,`code`,`title`,`img`,`desc`,`score`,`intro`,`story`,`actor`,`published_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieDetailEntity value) {
        // id is bound with no null check. Each string column below binds SQL NULL when its getter
        // returns null.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        // score is bound as a string, so this table stores it as text rather than as a number.
        if (value.getScore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScore());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        if (value.getStory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStory());
        }
        if (value.getActor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActor());
        }
        if (value.getPublished_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPublished_time());
        }
      }
    };
    this.__deletionAdapterOfMovieDetailEntity = new EntityDeletionOrUpdateAdapter<MovieDetailEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `content` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieDetailEntity value) {
        // Only parameter 1 exists in the delete statement, so only the id is read from the entity.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMovieDetailEntity = new EntityDeletionOrUpdateAdapter<MovieDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 sets the column and parameter 11 selects the row. Both
        // come from the same getId, so this update never changes a row's id.
        return "UPDATE OR ABORT `content` SET `id` = ?,`code` = ?,`title` = ?,`img` = ?,`desc` = ?,`score` = ?,`intro` = ?,`story` = ?,`actor` = ?,`published_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieDetailEntity value) {
        // Parameters 1 to 10 follow the same order as the insert adapter, so the two bind bodies
        // must be kept in step.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getScore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScore());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        if (value.getStory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStory());
        }
        if (value.getActor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActor());
        }
        if (value.getPublished_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPublished_time());
        }
        // Parameter 11 is the WHERE id. If no row has this id, nothing is updated.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public MovieDetailEntity findByCode(String code) {
    final String _sql = "SELECT * FROM 'content' where code =?";
    // Takes a pooled statement sized for one argument. It must be released in the finally block so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and code = NULL is never true in SQL, so the method then returns
    // null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // This is a blocking read, so it asserts that it is not running inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied, and null means no cancellation
    // signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfStory = CursorUtil.getColumnIndexOrThrow(_cursor, "story");
      final int _cursorIndexOfActor = CursorUtil.getColumnIndexOrThrow(_cursor, "actor");
      final int _cursorIndexOfPublishedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "published_time");
      final MovieDetailEntity _result;
      // Only the first row is mapped. An empty result leaves _result null.
      if(_cursor.moveToFirst()) {
        _result = new MovieDetailEntity();
        // id is read with getInt, unlike the string columns, and is set without a null check.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpCode;
        // Each string column checks isNull first, so SQL NULL becomes a Java null in the entity.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpImg;
        if (_cursor.isNull(_cursorIndexOfImg)) {
          _tmpImg = null;
        } else {
          _tmpImg = _cursor.getString(_cursorIndexOfImg);
        }
        _result.setImg(_tmpImg);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.setDesc(_tmpDesc);
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        _result.setScore(_tmpScore);
        final String _tmpIntro;
        if (_cursor.isNull(_cursorIndexOfIntro)) {
          _tmpIntro = null;
        } else {
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        }
        _result.setIntro(_tmpIntro);
        final String _tmpStory;
        if (_cursor.isNull(_cursorIndexOfStory)) {
          _tmpStory = null;
        } else {
          _tmpStory = _cursor.getString(_cursorIndexOfStory);
        }
        _result.setStory(_tmpStory);
        final String _tmpActor;
        if (_cursor.isNull(_cursorIndexOfActor)) {
          _tmpActor = null;
        } else {
          _tmpActor = _cursor.getString(_cursorIndexOfActor);
        }
        _result.setActor(_tmpActor);
        final String _tmpPublished_time;
        if (_cursor.isNull(_cursorIndexOfPublishedTime)) {
          _tmpPublished_time = null;
        } else {
          _tmpPublished_time = _cursor.getString(_cursorIndexOfPublishedTime);
        }
        _result.setPublished_time(_tmpPublished_time);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Release comes after close. Once returned to the shared pool, the statement must not be
      // used again.
      _statement.release();
    }
  }
}

/*
 * Stores Book objects as rows of books_table through a RoomDatabase and reads them back,
 * implementing ReadingBooksDao. The constructor builds three reusable statement helpers: an
 * insert-or-replace adapter, an update adapter keyed on id, and a shared statement that clears the
 * history flag. Reads come in three forms: paged lists filtered on in_history or in_favorite, a
 * Flow that re-queries one book whenever books_table changes, and a blocking count. Writes and the
 * count run on the calling thread inside Room's transaction or query helpers. The paging sources
 * and the Flow are invalidated by those same writes because they all watch books_table.
 */
package com.fenrevel.audiobooks4.database;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one RoomDatabase and three statement helpers bound to it. The helpers are created once per
 * DAO instance and reused by every call. The column lists and bind positions below must therefore
 * stay in step with each other, with books_table, and with the Book constructor used when reading.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadingBooksDao_Impl implements ReadingBooksDao {
  // Database that every query and transaction here runs against. The paging sources and the Flow
  // also observe it for changes to books_table.
  private final RoomDatabase __db;

  // Writes whole Book rows with INSERT OR REPLACE. Inserting a book that conflicts with an
  // existing row on a key replaces that row instead of failing.
  private final EntityInsertionAdapter<Book> __insertionAdapterOfBook;

  // Rewrites every column of the row whose id equals the book's id; update uses it for a batch of
  // books.
  private final EntityDeletionOrUpdateAdapter<Book> __updateAdapterOfBook;

  // Reusable holder for the history-clearing UPDATE. Each use needs an acquire paired with a
  // release so the holder can hand the compiled statement out again.
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  // Only stores the database and builds the helpers; insertAll, update and clearHistory use them
  // later.
  public ReadingBooksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // The 25 columns are listed in the same order that bind fills placeholders 1 to 25.
        // Reordering either one without the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `books_table` (`id`,`url`,`title`,`rate`,`description`,`series`,`reader`,`time`,`image`,`url_hash`,`bid`,`author`,`category_id`,`forbidden`,`litres_id`,`litres_url`,`litres_name`,`litres_author`,`current_track`,`current_pos`,`current_duration`,`current_speed`,`in_history`,`in_favorite`,`is_saved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // A null String is never handed to bindString; absent values go through bindNull instead.
        // Every nullable String column below follows the same pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getRate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSeries() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeries());
        }
        if (value.getReader() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReader());
        }
        if (value.getTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTime());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getUrl_hash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl_hash());
        }
        if (value.getBid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBid());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthor());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategory_id());
        }
        if (value.getForbidden() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getForbidden());
        }
        if (value.getLitres_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLitres_id());
        }
        if (value.getLitres_url() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLitres_url());
        }
        if (value.getLitres_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLitres_name());
        }
        if (value.getLitres_author() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLitres_author());
        }
        // Track, position and duration are primitives, so they need no null check and are bound as
        // 64-bit integers.
        stmt.bindLong(19, value.getCurrent_track());
        stmt.bindLong(20, value.getCurrent_pos());
        stmt.bindLong(21, value.getCurrent_duration());
        // Speed is widened to double for binding and read back with getFloat. A float value
        // therefore comes back unchanged after the round trip.
        stmt.bindDouble(22, value.getCurrent_speed());
        // SQLite has no boolean type, so each flag is stored as 1 or 0. The readers below treat
        // any non-zero value as true.
        final int _tmp = value.getIn_history() ? 1 : 0;
        stmt.bindLong(23, _tmp);
        final int _tmp_1 = value.getIn_favorite() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        final int _tmp_2 = value.is_saved() ? 1 : 0;
        stmt.bindLong(25, _tmp_2);
      }
    };
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Uses the same 25 columns as the insert, plus a 26th placeholder for the WHERE id. OR
        // REPLACE means that if the new values collide with another row on a unique constraint,
        // that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `books_table` SET `id` = ?,`url` = ?,`title` = ?,`rate` = ?,`description` = ?,`series` = ?,`reader` = ?,`time` = ?,`image` = ?,`url_hash` = ?,`bid` = ?,`author` = ?,`category_id` = ?,`forbidden` = ?,`litres_id` = ?,`litres_url` = ?,`litres_name` = ?,`litres_author` = ?,`current_track` = ?,`current_pos` = ?,`current_duration` = ?,`current_speed` = ?,`in_history` = ?,`in_favorite` = ?,`is_saved` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getRate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSeries() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeries());
        }
        if (value.getReader() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReader());
        }
        if (value.getTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTime());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getUrl_hash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl_hash());
        }
        if (value.getBid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBid());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthor());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategory_id());
        }
        if (value.getForbidden() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getForbidden());
        }
        if (value.getLitres_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLitres_id());
        }
        if (value.getLitres_url() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLitres_url());
        }
        if (value.getLitres_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLitres_name());
        }
        if (value.getLitres_author() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLitres_author());
        }
        stmt.bindLong(19, value.getCurrent_track());
        stmt.bindLong(20, value.getCurrent_pos());
        stmt.bindLong(21, value.getCurrent_duration());
        stmt.bindDouble(22, value.getCurrent_speed());
        final int _tmp = value.getIn_history() ? 1 : 0;
        stmt.bindLong(23, _tmp);
        final int _tmp_1 = value.getIn_favorite() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        final int _tmp_2 = value.is_saved() ? 1 : 0;
        stmt.bindLong(25, _tmp_2);
        // Placeholder 26 is the WHERE key and must stay last to match the query text. A null id
        // binds NULL here, and `id = NULL` matches no row in SQL, so such a book is silently
        // skipped.
        if (value.getId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getId());
        }
      }
    };
    // Clears the history flag only on rows that are not favourites, and the rows stay in the
    // table. Example: a row with in_history 1 and in_favorite 0 becomes 0 and 0. A row with both
    // flags at 1 is left as it is.
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE books_table SET in_history = 0 WHERE in_history = 1 AND in_favorite = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Book> books) {
    // Room's check against running this blocking write inside a suspending transaction; it throws
    // instead of proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the insert once per element in list order, reusing one compiled statement.
      __insertionAdapterOfBook.insert(books);
      // Reached only when every insert succeeded; without this call, endTransaction would roll the
      // whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Book> books) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBook.handleMultiple(books);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      // The number of changed rows is ignored; zero matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement stays held for the whole transaction,
      // including its commit or rollback.
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, Book> getBooks() {
    final String _sql = "SELECT * FROM  books_table WHERE in_history = 1";
    // The argument count is 0 because the query has no placeholders. The paging source keeps this
    // statement and reuses it for every page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<Book>(_statement, __db, "books_table") {
      @Override
      protected List<Book> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(cursor, "series");
        final int _cursorIndexOfReader = CursorUtil.getColumnIndexOrThrow(cursor, "reader");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        final int _cursorIndexOfUrlHash = CursorUtil.getColumnIndexOrThrow(cursor, "url_hash");
        final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(cursor, "bid");
        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
        final int _cursorIndexOfForbidden = CursorUtil.getColumnIndexOrThrow(cursor, "forbidden");
        final int _cursorIndexOfLitresId = CursorUtil.getColumnIndexOrThrow(cursor, "litres_id");
        final int _cursorIndexOfLitresUrl = CursorUtil.getColumnIndexOrThrow(cursor, "litres_url");
        final int _cursorIndexOfLitresName = CursorUtil.getColumnIndexOrThrow(cursor, "litres_name");
        final int _cursorIndexOfLitresAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "litres_author");
        final int _cursorIndexOfCurrentTrack = CursorUtil.getColumnIndexOrThrow(cursor, "current_track");
        final int _cursorIndexOfCurrentPos = CursorUtil.getColumnIndexOrThrow(cursor, "current_pos");
        final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(cursor, "current_duration");
        final int _cursorIndexOfCurrentSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "current_speed");
        final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(cursor, "in_history");
        final int _cursorIndexOfInFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "in_favorite");
        final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(cursor, "is_saved");
        // The list is sized from the cursor's row count so it does not grow while rows are added.
        // An empty page yields an empty list.
        final List<Book> _result = new ArrayList<Book>(cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits every row of the page
        // exactly once.
        while (cursor.moveToNext()) {
          final String _tmpId;
          // String columns are checked with isNull so that an SQL NULL maps to a null Java field.
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpUrl;
          if (cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpRate;
          if (cursor.isNull(_cursorIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = cursor.getString(_cursorIndexOfRate);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSeries;
          if (cursor.isNull(_cursorIndexOfSeries)) {
            _tmpSeries = null;
          } else {
            _tmpSeries = cursor.getString(_cursorIndexOfSeries);
          }
          final String _tmpReader;
          if (cursor.isNull(_cursorIndexOfReader)) {
            _tmpReader = null;
          } else {
            _tmpReader = cursor.getString(_cursorIndexOfReader);
          }
          final String _tmpTime;
          if (cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = cursor.getString(_cursorIndexOfTime);
          }
          final String _tmpImage;
          if (cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpUrl_hash;
          if (cursor.isNull(_cursorIndexOfUrlHash)) {
            _tmpUrl_hash = null;
          } else {
            _tmpUrl_hash = cursor.getString(_cursorIndexOfUrlHash);
          }
          final String _tmpBid;
          if (cursor.isNull(_cursorIndexOfBid)) {
            _tmpBid = null;
          } else {
            _tmpBid = cursor.getString(_cursorIndexOfBid);
          }
          final String _tmpAuthor;
          if (cursor.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
          }
          final String _tmpCategory_id;
          if (cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategory_id = null;
          } else {
            _tmpCategory_id = cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpForbidden;
          if (cursor.isNull(_cursorIndexOfForbidden)) {
            _tmpForbidden = null;
          } else {
            _tmpForbidden = cursor.getString(_cursorIndexOfForbidden);
          }
          final String _tmpLitres_id;
          if (cursor.isNull(_cursorIndexOfLitresId)) {
            _tmpLitres_id = null;
          } else {
            _tmpLitres_id = cursor.getString(_cursorIndexOfLitresId);
          }
          final String _tmpLitres_url;
          if (cursor.isNull(_cursorIndexOfLitresUrl)) {
            _tmpLitres_url = null;
          } else {
            _tmpLitres_url = cursor.getString(_cursorIndexOfLitresUrl);
          }
          final String _tmpLitres_name;
          if (cursor.isNull(_cursorIndexOfLitresName)) {
            _tmpLitres_name = null;
          } else {
            _tmpLitres_name = cursor.getString(_cursorIndexOfLitresName);
          }
          final String _tmpLitres_author;
          if (cursor.isNull(_cursorIndexOfLitresAuthor)) {
            _tmpLitres_author = null;
          } else {
            _tmpLitres_author = cursor.getString(_cursorIndexOfLitresAuthor);
          }
          // Numeric and flag columns are read without a NULL check because the Book fields they
          // feed are primitives.
          final int _tmpCurrent_track;
          _tmpCurrent_track = cursor.getInt(_cursorIndexOfCurrentTrack);
          final long _tmpCurrent_pos;
          _tmpCurrent_pos = cursor.getLong(_cursorIndexOfCurrentPos);
          final long _tmpCurrent_duration;
          _tmpCurrent_duration = cursor.getLong(_cursorIndexOfCurrentDuration);
          final float _tmpCurrent_speed;
          _tmpCurrent_speed = cursor.getFloat(_cursorIndexOfCurrentSpeed);
          final boolean _tmpIn_history;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfInHistory);
          // Any non-zero stored value counts as true. Both the 1 that the adapters write and any
          // other non-zero integer read as true.
          _tmpIn_history = _tmp != 0;
          final boolean _tmpIn_favorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfInFavorite);
          _tmpIn_favorite = _tmp_1 != 0;
          final boolean _tmpIs_saved;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsSaved);
          _tmpIs_saved = _tmp_2 != 0;
          // Arguments follow the Book constructor's parameter order, which must match the 25 reads
          // above one for one.
          _result.add(new Book(_tmpId,_tmpUrl,_tmpTitle,_tmpRate,_tmpDescription,_tmpSeries,_tmpReader,_tmpTime,_tmpImage,_tmpUrl_hash,_tmpBid,_tmpAuthor,_tmpCategory_id,_tmpForbidden,_tmpLitres_id,_tmpLitres_url,_tmpLitres_name,_tmpLitres_author,_tmpCurrent_track,_tmpCurrent_pos,_tmpCurrent_duration,_tmpCurrent_speed,_tmpIn_history,_tmpIn_favorite,_tmpIs_saved));
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, Book> getFavoriteBooks() {
    final String _sql = "SELECT * FROM  books_table WHERE in_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<Book>(_statement, __db, "books_table") {
      @Override
      protected List<Book> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(cursor, "series");
        final int _cursorIndexOfReader = CursorUtil.getColumnIndexOrThrow(cursor, "reader");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        final int _cursorIndexOfUrlHash = CursorUtil.getColumnIndexOrThrow(cursor, "url_hash");
        final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(cursor, "bid");
        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
        final int _cursorIndexOfForbidden = CursorUtil.getColumnIndexOrThrow(cursor, "forbidden");
        final int _cursorIndexOfLitresId = CursorUtil.getColumnIndexOrThrow(cursor, "litres_id");
        final int _cursorIndexOfLitresUrl = CursorUtil.getColumnIndexOrThrow(cursor, "litres_url");
        final int _cursorIndexOfLitresName = CursorUtil.getColumnIndexOrThrow(cursor, "litres_name");
        final int _cursorIndexOfLitresAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "litres_author");
        final int _cursorIndexOfCurrentTrack = CursorUtil.getColumnIndexOrThrow(cursor, "current_track");
        final int _cursorIndexOfCurrentPos = CursorUtil.getColumnIndexOrThrow(cursor, "current_pos");
        final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(cursor, "current_duration");
        final int _cursorIndexOfCurrentSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "current_speed");
        final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(cursor, "in_history");
        final int _cursorIndexOfInFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "in_favorite");
        final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(cursor, "is_saved");
        final List<Book> _result = new ArrayList<Book>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final String _tmpUrl;
          if (cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpRate;
          if (cursor.isNull(_cursorIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = cursor.getString(_cursorIndexOfRate);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSeries;
          if (cursor.isNull(_cursorIndexOfSeries)) {
            _tmpSeries = null;
          } else {
            _tmpSeries = cursor.getString(_cursorIndexOfSeries);
          }
          final String _tmpReader;
          if (cursor.isNull(_cursorIndexOfReader)) {
            _tmpReader = null;
          } else {
            _tmpReader = cursor.getString(_cursorIndexOfReader);
          }
          final String _tmpTime;
          if (cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = cursor.getString(_cursorIndexOfTime);
          }
          final String _tmpImage;
          if (cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpUrl_hash;
          if (cursor.isNull(_cursorIndexOfUrlHash)) {
            _tmpUrl_hash = null;
          } else {
            _tmpUrl_hash = cursor.getString(_cursorIndexOfUrlHash);
          }
          final String _tmpBid;
          if (cursor.isNull(_cursorIndexOfBid)) {
            _tmpBid = null;
          } else {
            _tmpBid = cursor.getString(_cursorIndexOfBid);
          }
          final String _tmpAuthor;
          if (cursor.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
          }
          final String _tmpCategory_id;
          if (cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategory_id = null;
          } else {
            _tmpCategory_id = cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpForbidden;
          if (cursor.isNull(_cursorIndexOfForbidden)) {
            _tmpForbidden = null;
          } else {
            _tmpForbidden = cursor.getString(_cursorIndexOfForbidden);
          }
          final String _tmpLitres_id;
          if (cursor.isNull(_cursorIndexOfLitresId)) {
            _tmpLitres_id = null;
          } else {
            _tmpLitres_id = cursor.getString(_cursorIndexOfLitresId);
          }
          final String _tmpLitres_url;
          if (cursor.isNull(_cursorIndexOfLitresUrl)) {
            _tmpLitres_url = null;
          } else {
            _tmpLitres_url = cursor.getString(_cursorIndexOfLitresUrl);
          }
          final String _tmpLitres_name;
          if (cursor.isNull(_cursorIndexOfLitresName)) {
            _tmpLitres_name = null;
          } else {
            _tmpLitres_name = cursor.getString(_cursorIndexOfLitresName);
          }
          final String _tmpLitres_author;
          if (cursor.isNull(_cursorIndexOfLitresAuthor)) {
            _tmpLitres_author = null;
          } else {
            _tmpLitres_author = cursor.getString(_cursorIndexOfLitresAuthor);
          }
          final int _tmpCurrent_track;
          _tmpCurrent_track = cursor.getInt(_cursorIndexOfCurrentTrack);
          final long _tmpCurrent_pos;
          _tmpCurrent_pos = cursor.getLong(_cursorIndexOfCurrentPos);
          final long _tmpCurrent_duration;
          _tmpCurrent_duration = cursor.getLong(_cursorIndexOfCurrentDuration);
          final float _tmpCurrent_speed;
          _tmpCurrent_speed = cursor.getFloat(_cursorIndexOfCurrentSpeed);
          final boolean _tmpIn_history;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfInHistory);
          _tmpIn_history = _tmp != 0;
          final boolean _tmpIn_favorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfInFavorite);
          _tmpIn_favorite = _tmp_1 != 0;
          final boolean _tmpIs_saved;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsSaved);
          _tmpIs_saved = _tmp_2 != 0;
          _result.add(new Book(_tmpId,_tmpUrl,_tmpTitle,_tmpRate,_tmpDescription,_tmpSeries,_tmpReader,_tmpTime,_tmpImage,_tmpUrl_hash,_tmpBid,_tmpAuthor,_tmpCategory_id,_tmpForbidden,_tmpLitres_id,_tmpLitres_url,_tmpLitres_name,_tmpLitres_author,_tmpCurrent_track,_tmpCurrent_pos,_tmpCurrent_duration,_tmpCurrent_speed,_tmpIn_history,_tmpIn_favorite,_tmpIs_saved));
        }
        return _result;
      }
    };
  }

  @Override
  public Flow<Book> getBook(final String id) {
    final String _sql = "SELECT * FROM books_table WHERE id = ? AND in_history = 1";
    // One placeholder for the id. A null id binds NULL, which matches no row, so the Flow then
    // emits null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false argument means the query is not wrapped in a transaction. books_table is the only
    // table whose changes trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"books_table"}, new Callable<Book>() {
      @Override
      public Book call() throws Exception {
        // Each run reuses the same bound statement, and the cursor is closed in finally every
        // time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
          final int _cursorIndexOfReader = CursorUtil.getColumnIndexOrThrow(_cursor, "reader");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUrlHash = CursorUtil.getColumnIndexOrThrow(_cursor, "url_hash");
          final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "forbidden");
          final int _cursorIndexOfLitresId = CursorUtil.getColumnIndexOrThrow(_cursor, "litres_id");
          final int _cursorIndexOfLitresUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "litres_url");
          final int _cursorIndexOfLitresName = CursorUtil.getColumnIndexOrThrow(_cursor, "litres_name");
          final int _cursorIndexOfLitresAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "litres_author");
          final int _cursorIndexOfCurrentTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "current_track");
          final int _cursorIndexOfCurrentPos = CursorUtil.getColumnIndexOrThrow(_cursor, "current_pos");
          final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "current_duration");
          final int _cursorIndexOfCurrentSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "current_speed");
          final int _cursorIndexOfInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "in_history");
          final int _cursorIndexOfInFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "in_favorite");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_saved");
          final Book _result;
          // Only the first row is read; when the cursor is empty, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSeries;
            if (_cursor.isNull(_cursorIndexOfSeries)) {
              _tmpSeries = null;
            } else {
              _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
            }
            final String _tmpReader;
            if (_cursor.isNull(_cursorIndexOfReader)) {
              _tmpReader = null;
            } else {
              _tmpReader = _cursor.getString(_cursorIndexOfReader);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpUrl_hash;
            if (_cursor.isNull(_cursorIndexOfUrlHash)) {
              _tmpUrl_hash = null;
            } else {
              _tmpUrl_hash = _cursor.getString(_cursorIndexOfUrlHash);
            }
            final String _tmpBid;
            if (_cursor.isNull(_cursorIndexOfBid)) {
              _tmpBid = null;
            } else {
              _tmpBid = _cursor.getString(_cursorIndexOfBid);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpForbidden;
            if (_cursor.isNull(_cursorIndexOfForbidden)) {
              _tmpForbidden = null;
            } else {
              _tmpForbidden = _cursor.getString(_cursorIndexOfForbidden);
            }
            final String _tmpLitres_id;
            if (_cursor.isNull(_cursorIndexOfLitresId)) {
              _tmpLitres_id = null;
            } else {
              _tmpLitres_id = _cursor.getString(_cursorIndexOfLitresId);
            }
            final String _tmpLitres_url;
            if (_cursor.isNull(_cursorIndexOfLitresUrl)) {
              _tmpLitres_url = null;
            } else {
              _tmpLitres_url = _cursor.getString(_cursorIndexOfLitresUrl);
            }
            final String _tmpLitres_name;
            if (_cursor.isNull(_cursorIndexOfLitresName)) {
              _tmpLitres_name = null;
            } else {
              _tmpLitres_name = _cursor.getString(_cursorIndexOfLitresName);
            }
            final String _tmpLitres_author;
            if (_cursor.isNull(_cursorIndexOfLitresAuthor)) {
              _tmpLitres_author = null;
            } else {
              _tmpLitres_author = _cursor.getString(_cursorIndexOfLitresAuthor);
            }
            final int _tmpCurrent_track;
            _tmpCurrent_track = _cursor.getInt(_cursorIndexOfCurrentTrack);
            final long _tmpCurrent_pos;
            _tmpCurrent_pos = _cursor.getLong(_cursorIndexOfCurrentPos);
            final long _tmpCurrent_duration;
            _tmpCurrent_duration = _cursor.getLong(_cursorIndexOfCurrentDuration);
            final float _tmpCurrent_speed;
            _tmpCurrent_speed = _cursor.getFloat(_cursorIndexOfCurrentSpeed);
            final boolean _tmpIn_history;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInHistory);
            _tmpIn_history = _tmp != 0;
            final boolean _tmpIn_favorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInFavorite);
            _tmpIn_favorite = _tmp_1 != 0;
            final boolean _tmpIs_saved;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaved);
            _tmpIs_saved = _tmp_2 != 0;
            _result = new Book(_tmpId,_tmpUrl,_tmpTitle,_tmpRate,_tmpDescription,_tmpSeries,_tmpReader,_tmpTime,_tmpImage,_tmpUrl_hash,_tmpBid,_tmpAuthor,_tmpCategory_id,_tmpForbidden,_tmpLitres_id,_tmpLitres_url,_tmpLitres_name,_tmpLitres_author,_tmpCurrent_track,_tmpCurrent_pos,_tmpCurrent_duration,_tmpCurrent_speed,_tmpIn_history,_tmpIn_favorite,_tmpIs_saved);
          } else {
            // The Flow emits this null rather than skipping it, so collectors must handle a
            // missing book.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement has to outlive every re-query, so it is released only when this Callable is
      // finalized, not after a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM  books_table WHERE in_history = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the writes: throws if this blocking read is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, and that row holds 0. The else branch
      // only covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room. Both happen in
      // finally, so they run when the read throws too.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no type converters, since every Book field maps directly to a SQLite text, integer or
  // real column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

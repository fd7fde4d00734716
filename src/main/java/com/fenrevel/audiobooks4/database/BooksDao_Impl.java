/*
 * Stores and reads Book records in the SQLite table books_table through Room. Writes use a shared
 * insert adapter that binds all 25 columns in a fixed order, and a pooled delete statement; each
 * write runs inside its own transaction. Reads come in three kinds: paging sources that load rows
 * a page at a time and are invalidated when the table changes, blocking counts that share their
 * WHERE clauses with those sources, and a Flow that queries again whenever the table changes.
 * Every typed read rebuilds Book values column by column from a cursor and turns stored 0/1
 * integers back into booleans.
 */
package com.fenrevel.audiobooks4.database;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BooksDao_Impl implements BooksDao {
  // Database handle used by every query, transaction and invalidation hook below; the adapter and
  // the delete statement are built from it in the constructor.
  private final RoomDatabase __db;

  // Inserts Book rows using the SQL and binding defined in the constructor; insertAll is its only
  // caller here.
  private final EntityInsertionAdapter<Book> __insertionAdapterOfBook;

  // One compiled DELETE statement reused by every call to delete. Each use must acquire it, bind
  // its argument and release it, so the next call can reuse it rather than compile a new one.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Builds the insert adapter and the delete statement once, so later calls reuse their SQL rather
  // than rebuilding it for each operation.
  public BooksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the column list in createQuery with the positions used in bind.
    // The 25 placeholders and bind positions 1 to 25 must stay in the same order, or values are
    // written to the wrong columns.
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips, without error, any row that would break a primary key, uniqueness or
        // NOT NULL constraint. Inserting a book that is already stored therefore leaves the stored
        // row unchanged, including its playback position and flag columns, instead of overwriting
        // it.
        return "INSERT OR IGNORE INTO `books_table` (`id`,`url`,`title`,`rate`,`description`,`series`,`reader`,`time`,`image`,`url_hash`,`bid`,`author`,`category_id`,`forbidden`,`litres_id`,`litres_url`,`litres_name`,`litres_author`,`current_track`,`current_pos`,`current_duration`,`current_speed`,`in_history`,`in_favorite`,`is_saved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Each nullable string is bound as SQL NULL when absent, because bindString cannot take
        // null. Positions 1 to 18 are the string columns, in the order of the column list.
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
        // Column 13, category_id, is the column that delete and getBooksByCategory filter on. A
        // book inserted with a null category is never matched by those calls, because NULL never
        // compares equal in SQL.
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
        // Track, position, duration and speed are primitive fields in Book, so they are bound for
        // every row and these four columns always receive a number from this adapter.
        stmt.bindLong(19, value.getCurrent_track());
        stmt.bindLong(20, value.getCurrent_pos());
        stmt.bindLong(21, value.getCurrent_duration());
        // The speed float is widened to double for binding and narrowed again by getFloat when
        // read. A value such as 1.25, which a float holds exactly, comes back unchanged.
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
    // Pooled delete statement. The single placeholder takes the category id, and only rows whose
    // in_history is 0 are removed.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with in_history set survive the delete, so books shown in history stay in the table
        // when their category is cleared. A null category_id makes "category_id = ?" false for
        // every row, so nothing is deleted.
        final String _query = "DELETE FROM books_table WHERE category_id = ?  AND in_history = 0";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. Conflicting rows are skipped by OR IGNORE, but an
  // exception thrown before setTransactionSuccessful rolls back every row from this call. An empty
  // list writes nothing.
  @Override
  public void insertAll(final List<Book> books) {
    // This is a blocking call, and the assertion rejects it on a thread that is running a
    // suspending transaction, where blocking database calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBook.insert(books);
      // Marks the transaction for commit. endTransaction in the finally block commits only if this
      // line was reached and rolls back otherwise, so a partial batch is never kept.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the books of one category that are not in history. It binds the argument on the shared
  // statement before it opens the transaction, and it reports nothing about how many rows were
  // removed.
  @Override
  public void delete(final String category_id) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement. Every acquire needs the release in the
    // finally block, even when the delete throws, so the statement can be handed out again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (category_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category_id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, and that number is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it cannot be handed to
      // another call while this category id is still bound to it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns a paging source over books whose category_id equals the argument exactly. The source
  // runs the query one page at a time with LIMIT and OFFSET added. A null argument matches no
  // rows.
  @Override
  public PagingSource<Integer, Book> getBooksByCategory(final String category_id) {
    final String _sql = "SELECT * FROM books_table WHERE category_id = ?";
    // Borrows a pooled query object with one argument slot. The paging source keeps it and uses it
    // for every page load, so this method does not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category_id);
    }
    // books_table is the table the source watches. Any insert or delete on it invalidates the
    // source, and the pager then reloads from a fresh source built by another call to this method.
    return new LimitOffsetPagingSource<Book>(_statement, __db, "books_table") {
      @Override
      protected List<Book> convertRows(Cursor cursor) {
        // Column positions are looked up once per page rather than once per row.
        // getColumnIndexOrThrow fails the page load if the result lacks a column; with SELECT *
        // that only happens if the table lacks a column that Book needs.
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
        // The list is sized to the cursor's row count. Because the source adds a limit, that count
        // is at most one page.
        final List<Book> _result = new ArrayList<Book>(cursor.getCount());
        // The cursor starts before the first row, so the loop visits each row of the page once. An
        // empty page yields an empty list.
        while(cursor.moveToNext()) {
          final String _tmpId;
          // Each string column is tested with isNull first, so a NULL column becomes a null field
          // in Book.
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
          // The numeric columns are read without a null check. The insert adapter always binds
          // them, and a NULL stored there by other means would read as 0.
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
          // Any non-zero value counts as true: a stored 1 gives true and 0 gives false, which
          // matches the 1 and 0 written by bind.
          _tmpIn_history = _tmp != 0;
          final boolean _tmpIn_favorite;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfInFavorite);
          _tmpIn_favorite = _tmp_1 != 0;
          final boolean _tmpIs_saved;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsSaved);
          _tmpIs_saved = _tmp_2 != 0;
          // The arguments must follow the order of the Book constructor's 25 parameters. That is
          // also the order of the column list used by the insert.
          _result.add(new Book(_tmpId,_tmpUrl,_tmpTitle,_tmpRate,_tmpDescription,_tmpSeries,_tmpReader,_tmpTime,_tmpImage,_tmpUrl_hash,_tmpBid,_tmpAuthor,_tmpCategory_id,_tmpForbidden,_tmpLitres_id,_tmpLitres_url,_tmpLitres_name,_tmpLitres_author,_tmpCurrent_track,_tmpCurrent_pos,_tmpCurrent_duration,_tmpCurrent_speed,_tmpIn_history,_tmpIn_favorite,_tmpIs_saved));
        }
        return _result;
      }
    };
  }

  // Same paging flow as getBooksByCategory, filtered by exact equality on author. A partial name
  // matches nothing, and a null argument matches no rows.
  @Override
  public PagingSource<Integer, Book> getBooksByAuthor(final String text) {
    final String _sql = "SELECT * FROM books_table WHERE author = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // Once a paging source is invalidated it cannot be reused. Each call therefore builds a new
    // source around its own bound query.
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
        // This row mapping matches getBooksByCategory column for column. A change to the fields of
        // Book must be made in every converter here and in the insert binding.
        final List<Book> _result = new ArrayList<Book>(cursor.getCount());
        while(cursor.moveToNext()) {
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
          // Track is read as an int, while position and duration are read as long to match the
          // field types of Book. A position above 2147483647 survives only because getLong is
          // used.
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

  // Returns a paging source over books whose reader equals the argument exactly. Page loading and
  // invalidation work as in the other by-field sources.
  @Override
  public PagingSource<Integer, Book> getBooksByReader(final String text) {
    final String _sql = "SELECT * FROM books_table WHERE reader = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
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
        // A row whose reader is NULL never reaches this conversion, because NULL never equals the
        // bound value.
        final List<Book> _result = new ArrayList<Book>(cursor.getCount());
        while(cursor.moveToNext()) {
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
          // A book that delete kept because its in_history was 1 reads back here as true.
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

  // Returns a paging source over books whose series equals the argument exactly. A null argument
  // matches no rows, because NULL never compares equal.
  @Override
  public PagingSource<Integer, Book> getBooksBySeries(final String text) {
    final String _sql = "SELECT * FROM books_table WHERE series = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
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
        // The page list is filled in cursor order. The query has no ORDER BY, so that order is
        // whatever SQLite returns.
        final List<Book> _result = new ArrayList<Book>(cursor.getCount());
        while(cursor.moveToNext()) {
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
          // Any non-zero is_saved counts as saved, the same rule as the other two flags.
          _tmpIs_saved = _tmp_2 != 0;
          _result.add(new Book(_tmpId,_tmpUrl,_tmpTitle,_tmpRate,_tmpDescription,_tmpSeries,_tmpReader,_tmpTime,_tmpImage,_tmpUrl_hash,_tmpBid,_tmpAuthor,_tmpCategory_id,_tmpForbidden,_tmpLitres_id,_tmpLitres_url,_tmpLitres_name,_tmpLitres_author,_tmpCurrent_track,_tmpCurrent_pos,_tmpCurrent_duration,_tmpCurrent_speed,_tmpIn_history,_tmpIn_favorite,_tmpIs_saved));
        }
        return _result;
      }
    };
  }

  // Counts books with this category_id in one blocking query on the calling thread. It uses the
  // same WHERE clause as getBooksByCategory, so it returns the total that source would page
  // through at the time of the call.
  @Override
  public int getCountByCategory(final String category_id) {
    final String _sql = "SELECT COUNT(*) FROM books_table WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category_id);
    }
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement and returns a cursor that must be closed. The finally block
    // closes it and returns the pooled query even if reading throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces exactly one row, so moveToFirst succeeds and the 0 fallback only
      // covers an empty cursor. A null category_id gives a count of 0, because no row compares
      // equal to NULL.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This method owns the query for the whole call, unlike the paging methods, so it returns
      // the query to the pool here once the count has been read.
      _statement.release();
    }
  }

  // Blocking count with the same filter as getBooksByAuthor. For example, three rows with that
  // exact author give 3, and an unknown author gives 0.
  @Override
  public int getCountByAuthor(final String text) {
    final String _sql = "SELECT COUNT(*) FROM books_table WHERE author = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is the single column that COUNT(*) produces.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking count with the same filter as getBooksByReader. It runs, closes and releases its
  // statement exactly like getCountByCategory.
  @Override
  public int getCountByReader(final String text) {
    final String _sql = "SELECT COUNT(*) FROM books_table WHERE reader = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking count with the same filter as getBooksBySeries, which gives the total for that paged
  // list.
  @Override
  public int getCountBySeries(final String text) {
    final String _sql = "SELECT COUNT(*) FROM books_table WHERE series = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that runs the id lookup when it is collected and again each time books_table is
  // invalidated. Each run emits the first matching row, or null when no row matches.
  @Override
  public Flow<Book> getBook(final String id) {
    final String _sql = "SELECT * FROM books_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means the query runs outside a transaction. The table array names what is observed: a
    // change to any book, not only this one, causes the lookup to run again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"books_table"}, new Callable<Book>() {
      @Override
      public Book call() throws Exception {
        // Every run reuses the same bound statement, so the id stays fixed for the lifetime of
        // this Flow.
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
          // Only the first row is used. If several rows share the id, the others are ignored.
          if(_cursor.moveToFirst()) {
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
            // Collectors receive null when the book is missing, for example after delete has
            // removed it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for every run of the Flow, so it is released only when the
      // garbage collector finalizes this Callable, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pages over a query built by the caller. Its columns are not known in advance, so each row goes
  // through the tolerant converter, which fills defaults for absent columns.
  @Override
  public PagingSource<Integer, Book> getBooksByTitle(final SupportSQLiteQuery rawQuery) {
    // Only books_table is watched. Changes to any other table the caller's query reads do not
    // invalidate this source.
    return new LimitOffsetPagingSource<Book>(rawQuery, __db, "books_table") {
      @Override
      protected List<Book> convertRows(Cursor cursor) {
        final List<Book> _result = new ArrayList<Book>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Book _item;
          // Column positions are looked up again for every row here, unlike the fixed SELECT *
          // paths, which look them up once per page.
          _item = __entityCursorConverter_comFenrevelAudiobooks4DatabaseBook(cursor);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Runs the caller's query and returns the integer in the first column of its first row, or 0
  // when there are no rows. The result is a count only if the query puts something like COUNT(*)
  // in column 0.
  @Override
  public int getCountByTitle(final SupportSQLiteQuery rawQuery) {
    __db.assertNotSuspendingTransaction();
    // The query object belongs to the caller. Only the cursor is closed here.
    final Cursor _cursor = DBUtil.query(__db, rawQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports that this DAO needs no type converters, since every Book field maps directly to a
  // text, integer, real or 0/1 column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds a Book from the current row of any cursor and tolerates missing columns. getColumnIndex
  // returns -1 for an absent name, and the field then falls back to null, 0 or false. For example,
  // a query selecting only id and title yields a Book with those two set, track, position and
  // speed at 0, and every flag false.
  private Book __entityCursorConverter_comFenrevelAudiobooks4DatabaseBook(
      final Cursor cursor) {
    final String _tmpId;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    // The -1 test comes first, so isNull is never called with an invalid index.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final String _tmpUrl;
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(cursor, "url");
    if (_cursorIndexOfUrl == -1 || cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    }
    final String _tmpTitle;
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    if (_cursorIndexOfTitle == -1 || cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpRate;
    final int _cursorIndexOfRate = CursorUtil.getColumnIndex(cursor, "rate");
    if (_cursorIndexOfRate == -1 || cursor.isNull(_cursorIndexOfRate)) {
      _tmpRate = null;
    } else {
      _tmpRate = cursor.getString(_cursorIndexOfRate);
    }
    final String _tmpDescription;
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpSeries;
    final int _cursorIndexOfSeries = CursorUtil.getColumnIndex(cursor, "series");
    if (_cursorIndexOfSeries == -1 || cursor.isNull(_cursorIndexOfSeries)) {
      _tmpSeries = null;
    } else {
      _tmpSeries = cursor.getString(_cursorIndexOfSeries);
    }
    final String _tmpReader;
    final int _cursorIndexOfReader = CursorUtil.getColumnIndex(cursor, "reader");
    if (_cursorIndexOfReader == -1 || cursor.isNull(_cursorIndexOfReader)) {
      _tmpReader = null;
    } else {
      _tmpReader = cursor.getString(_cursorIndexOfReader);
    }
    final String _tmpTime;
    final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
    if (_cursorIndexOfTime == -1 || cursor.isNull(_cursorIndexOfTime)) {
      _tmpTime = null;
    } else {
      _tmpTime = cursor.getString(_cursorIndexOfTime);
    }
    final String _tmpImage;
    final int _cursorIndexOfImage = CursorUtil.getColumnIndex(cursor, "image");
    if (_cursorIndexOfImage == -1 || cursor.isNull(_cursorIndexOfImage)) {
      _tmpImage = null;
    } else {
      _tmpImage = cursor.getString(_cursorIndexOfImage);
    }
    final String _tmpUrl_hash;
    final int _cursorIndexOfUrlHash = CursorUtil.getColumnIndex(cursor, "url_hash");
    if (_cursorIndexOfUrlHash == -1 || cursor.isNull(_cursorIndexOfUrlHash)) {
      _tmpUrl_hash = null;
    } else {
      _tmpUrl_hash = cursor.getString(_cursorIndexOfUrlHash);
    }
    final String _tmpBid;
    final int _cursorIndexOfBid = CursorUtil.getColumnIndex(cursor, "bid");
    if (_cursorIndexOfBid == -1 || cursor.isNull(_cursorIndexOfBid)) {
      _tmpBid = null;
    } else {
      _tmpBid = cursor.getString(_cursorIndexOfBid);
    }
    final String _tmpAuthor;
    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndex(cursor, "author");
    if (_cursorIndexOfAuthor == -1 || cursor.isNull(_cursorIndexOfAuthor)) {
      _tmpAuthor = null;
    } else {
      _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
    }
    // When a raw query omits category_id, the book comes back with a null category, even though
    // the stored row may have one.
    final String _tmpCategory_id;
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(cursor, "category_id");
    if (_cursorIndexOfCategoryId == -1 || cursor.isNull(_cursorIndexOfCategoryId)) {
      _tmpCategory_id = null;
    } else {
      _tmpCategory_id = cursor.getString(_cursorIndexOfCategoryId);
    }
    final String _tmpForbidden;
    final int _cursorIndexOfForbidden = CursorUtil.getColumnIndex(cursor, "forbidden");
    if (_cursorIndexOfForbidden == -1 || cursor.isNull(_cursorIndexOfForbidden)) {
      _tmpForbidden = null;
    } else {
      _tmpForbidden = cursor.getString(_cursorIndexOfForbidden);
    }
    final String _tmpLitres_id;
    final int _cursorIndexOfLitresId = CursorUtil.getColumnIndex(cursor, "litres_id");
    if (_cursorIndexOfLitresId == -1 || cursor.isNull(_cursorIndexOfLitresId)) {
      _tmpLitres_id = null;
    } else {
      _tmpLitres_id = cursor.getString(_cursorIndexOfLitresId);
    }
    final String _tmpLitres_url;
    final int _cursorIndexOfLitresUrl = CursorUtil.getColumnIndex(cursor, "litres_url");
    if (_cursorIndexOfLitresUrl == -1 || cursor.isNull(_cursorIndexOfLitresUrl)) {
      _tmpLitres_url = null;
    } else {
      _tmpLitres_url = cursor.getString(_cursorIndexOfLitresUrl);
    }
    final String _tmpLitres_name;
    final int _cursorIndexOfLitresName = CursorUtil.getColumnIndex(cursor, "litres_name");
    if (_cursorIndexOfLitresName == -1 || cursor.isNull(_cursorIndexOfLitresName)) {
      _tmpLitres_name = null;
    } else {
      _tmpLitres_name = cursor.getString(_cursorIndexOfLitresName);
    }
    final String _tmpLitres_author;
    final int _cursorIndexOfLitresAuthor = CursorUtil.getColumnIndex(cursor, "litres_author");
    if (_cursorIndexOfLitresAuthor == -1 || cursor.isNull(_cursorIndexOfLitresAuthor)) {
      _tmpLitres_author = null;
    } else {
      _tmpLitres_author = cursor.getString(_cursorIndexOfLitresAuthor);
    }
    final int _tmpCurrent_track;
    final int _cursorIndexOfCurrentTrack = CursorUtil.getColumnIndex(cursor, "current_track");
    // Numeric columns have no isNull check. An absent column gives 0, and a present NULL also
    // reads as 0 through getInt.
    if (_cursorIndexOfCurrentTrack == -1) {
      _tmpCurrent_track = 0;
    } else {
      _tmpCurrent_track = cursor.getInt(_cursorIndexOfCurrentTrack);
    }
    final long _tmpCurrent_pos;
    final int _cursorIndexOfCurrentPos = CursorUtil.getColumnIndex(cursor, "current_pos");
    if (_cursorIndexOfCurrentPos == -1) {
      _tmpCurrent_pos = 0;
    } else {
      _tmpCurrent_pos = cursor.getLong(_cursorIndexOfCurrentPos);
    }
    final long _tmpCurrent_duration;
    final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndex(cursor, "current_duration");
    if (_cursorIndexOfCurrentDuration == -1) {
      _tmpCurrent_duration = 0;
    } else {
      _tmpCurrent_duration = cursor.getLong(_cursorIndexOfCurrentDuration);
    }
    final float _tmpCurrent_speed;
    final int _cursorIndexOfCurrentSpeed = CursorUtil.getColumnIndex(cursor, "current_speed");
    if (_cursorIndexOfCurrentSpeed == -1) {
      // An absent speed column gives 0 here and no other default, so a title query that omits
      // current_speed produces books with speed 0.
      _tmpCurrent_speed = 0;
    } else {
      _tmpCurrent_speed = cursor.getFloat(_cursorIndexOfCurrentSpeed);
    }
    final boolean _tmpIn_history;
    final int _cursorIndexOfInHistory = CursorUtil.getColumnIndex(cursor, "in_history");
    // A flag defaults to false when its column is absent. When the column is present, any non-zero
    // value is true.
    if (_cursorIndexOfInHistory == -1) {
      _tmpIn_history = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfInHistory);
      _tmpIn_history = _tmp != 0;
    }
    final boolean _tmpIn_favorite;
    final int _cursorIndexOfInFavorite = CursorUtil.getColumnIndex(cursor, "in_favorite");
    if (_cursorIndexOfInFavorite == -1) {
      _tmpIn_favorite = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfInFavorite);
      _tmpIn_favorite = _tmp_1 != 0;
    }
    final boolean _tmpIs_saved;
    final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndex(cursor, "is_saved");
    if (_cursorIndexOfIsSaved == -1) {
      _tmpIs_saved = false;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsSaved);
      _tmpIs_saved = _tmp_2 != 0;
    }
    // Uses the same 25-argument order as the other converters and the insert binding.
    return new Book(_tmpId,_tmpUrl,_tmpTitle,_tmpRate,_tmpDescription,_tmpSeries,_tmpReader,_tmpTime,_tmpImage,_tmpUrl_hash,_tmpBid,_tmpAuthor,_tmpCategory_id,_tmpForbidden,_tmpLitres_id,_tmpLitres_url,_tmpLitres_name,_tmpLitres_author,_tmpCurrent_track,_tmpCurrent_pos,_tmpCurrent_duration,_tmpCurrent_speed,_tmpIn_history,_tmpIn_favorite,_tmpIs_saved);
  }
}

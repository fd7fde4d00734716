/*
 * Stores, updates, deletes and observes Track rows in tracks_table through Room. The constructor
 * prepares three reusable statements on the shared RoomDatabase: an insert-or-replace, an
 * update-or-replace keyed on download_id, and a delete by url_hash. Each write method first
 * asserts it is not inside a suspending transaction. It then runs its work in a transaction that
 * commits only when setTransactionSuccessful is reached, so a failure partway through a batch
 * rolls back every row. The read returns a Flow that reruns its query whenever tracks_table
 * changes and maps each cursor row back into a Track.
 */
package com.fenrevel.audiobooks4.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TracksDao_Impl implements TracksDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Track> __insertionAdapterOfTrack;

  private final EntityDeletionOrUpdateAdapter<Track> __updateAdapterOfTrack;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TracksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that clashes with an existing row on a primary or unique key replaces
    // that row instead of making the insert fail.
    this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tracks_table` (`download_id`,`url_hash`,`track_number`,`title`,`mp3_url`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        // download_id is a primitive long and is always bound, while each of the five string
        // columns becomes SQL NULL when absent. Parameter indexes 1 to 6 must follow the column
        // order in the query above.
        stmt.bindLong(1, value.getDownload_id());
        if (value.getUrl_hash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl_hash());
        }
        if (value.getTrack_number() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrack_number());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getMp3_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMp3_url());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
      }
    };
    // Rewrites all six columns of the row matched by download_id; UPDATE OR REPLACE removes any
    // other row that the new values would clash with on a unique key.
    this.__updateAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tracks_table` SET `download_id` = ?,`url_hash` = ?,`track_number` = ?,`title` = ?,`mp3_url` = ?,`time` = ? WHERE `download_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        stmt.bindLong(1, value.getDownload_id());
        if (value.getUrl_hash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl_hash());
        }
        if (value.getTrack_number() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTrack_number());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getMp3_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMp3_url());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        // Parameter 7 feeds the WHERE clause with the same id as parameter 1, so a Track updates
        // the row with its own id, and a Track whose id has no row changes nothing.
        stmt.bindLong(7, value.getDownload_id());
      }
    };
    // Compiled once and lent out through acquire and release, so every acquire must be paired with
    // a release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracks_table WHERE url_hash = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Track> tracks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One compiled statement is bound and run per Track; an empty list still opens and commits
      // an empty transaction.
      __insertionAdapterOfTrack.insert(tracks);
      // If any insert throws, this line is skipped and endTransaction in the finally block rolls
      // back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Track> tracks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the update statement once per Track inside the same transaction, so the
      // batch is all or nothing.
      __updateAdapterOfTrack.handleMultiple(tracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String url_hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // SQL treats url_hash = NULL as never true, so a null hash deletes no rows.
    if (url_hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url_hash);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement goes back even
      // when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flow<List<Track>> getTracksByUrlHash(final String url_hash) {
    final String _sql = "SELECT * FROM tracks_table WHERE url_hash = ?";
    // Takes a pooled query with one argument slot. It is not released after each run because the
    // Flow reruns it on every table change; the release happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url_hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url_hash);
    }
    // The table list drives invalidation: any write to tracks_table, including insertAll, update
    // and delete here, makes the Flow rerun call() and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tracks_table"}, new Callable<List<Track>>() {
      @Override
      public List<Track> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each run, so the column order of SELECT * does not
          // matter, and a missing column throws.
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfUrlHash = CursorUtil.getColumnIndexOrThrow(_cursor, "url_hash");
          final int _cursorIndexOfTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "track_number");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Presized to the row count so the list does not grow while rows are added.
          final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Track _item;
            final long _tmpDownload_id;
            _tmpDownload_id = _cursor.getLong(_cursorIndexOfDownloadId);
            final String _tmpUrl_hash;
            if (_cursor.isNull(_cursorIndexOfUrlHash)) {
              _tmpUrl_hash = null;
            } else {
              _tmpUrl_hash = _cursor.getString(_cursorIndexOfUrlHash);
            }
            final String _tmpTrack_number;
            if (_cursor.isNull(_cursorIndexOfTrackNumber)) {
              _tmpTrack_number = null;
            } else {
              _tmpTrack_number = _cursor.getString(_cursorIndexOfTrackNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMp3_url;
            if (_cursor.isNull(_cursorIndexOfMp3Url)) {
              _tmpMp3_url = null;
            } else {
              _tmpMp3_url = _cursor.getString(_cursorIndexOfMp3Url);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            // Arguments must follow the parameter order of Track's constructor, which differs from
            // getter names only in case.
            _item = new Track(_tmpDownload_id,_tmpUrl_hash,_tmpTrack_number,_tmpTitle,_tmpMp3_url,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping a row does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object outlives every single run, so it returns to the pool only when the
        // Callable itself is collected.
        _statement.release();
      }
    });
  }

  // Empty because every column maps to a long or a String with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

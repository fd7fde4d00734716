/*
 * Builds the SQLite backing for BooksDatabase through Room. It creates, checks, drops and clears
 * three tables (categories, books and tracks), and hands out one lazily built implementation per
 * DAO type. Room calls createOpenHelper first. The RoomOpenHelper delegate inside it creates
 * tables on a fresh file, compares the live schema with the expected TableInfo, and forwards
 * lifecycle events to any registered callbacks. The invalidation tracker watches the same three
 * tables so observers learn when they change. The DAO getters share the instance's monitor and its
 * volatile fields, so each DAO is built at most once and then reused.
 */
package com.fenrevel.audiobooks4.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BooksDatabase_Impl extends BooksDatabase {
    /**
     * Each DAO field starts null and is set once by its getter. Being volatile lets the
     * unsynchronised first check in a getter see an instance fully built and published by another
     * thread.
     */
    private volatile BooksDao _booksDao;
    private volatile CategoryDao _categoryDao;
    private volatile ReadingBooksDao _readingBooksDao;
    private volatile TracksDao _tracksDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 9 is given to the delegate, and RoomOpenHelper compares it with the
        // version on disk to choose between create, migrate and plain open. The two hash strings
        // after the delegate identify the expected schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column in all three tables is NOT NULL, so entity fields must hold a value
                // when written. Categories and books are keyed by a text id, and tracks by the
                // integer download_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `categories_table` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Playback state is kept in the book row itself. current_track, current_pos and
                // current_duration are integers and current_speed is REAL. The in_history,
                // in_favorite and is_saved flags are stored as integers because SQLite has no
                // boolean type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `books_table` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `rate` TEXT NOT NULL, `description` TEXT NOT NULL, `series` TEXT NOT NULL, `reader` TEXT NOT NULL, `time` TEXT NOT NULL, `image` TEXT NOT NULL, `url_hash` TEXT NOT NULL, `bid` TEXT NOT NULL, `author` TEXT NOT NULL, `category_id` TEXT NOT NULL, `forbidden` TEXT NOT NULL, `litres_id` TEXT NOT NULL, `litres_url` TEXT NOT NULL, `litres_name` TEXT NOT NULL, `litres_author` TEXT NOT NULL, `current_track` INTEGER NOT NULL, `current_pos` INTEGER NOT NULL, `current_duration` INTEGER NOT NULL, `current_speed` REAL NOT NULL, `in_history` INTEGER NOT NULL, `in_favorite` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracks_table` (`download_id` INTEGER NOT NULL, `url_hash` TEXT NOT NULL, `track_number` TEXT NOT NULL, `title` TEXT NOT NULL, `mp3_url` TEXT NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`download_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity. The hash written here must equal the first
                // hash passed to RoomOpenHelper below, or Room rejects the file on the next open.
                // INSERT OR REPLACE keeps a single row with that id.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a86a335ccb48f6c3315cbdddbd6f32d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three entity tables are dropped. room_master_table stays, and
                // createAllTables overwrites its row.
                db.execSQL("DROP TABLE IF EXISTS `categories_table`");
                db.execSQL("DROP TABLE IF EXISTS `books_table`");
                db.execSQL("DROP TABLE IF EXISTS `tracks_table`");
                // Callbacks hear of the destructive migration only after the tables are gone.
                // mCallbacks may be null when none were registered, hence the guard here and in
                // the two methods below.
                if (BooksDatabase_Impl.this.mCallbacks != null) {
                    int _size = BooksDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) BooksDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (BooksDatabase_Impl.this.mCallbacks != null) {
                    int _size = BooksDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) BooksDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so a
                // callback that queries or observes tables already sees an initialised database.
                BooksDatabase_Impl.this.mDatabase = db;
                BooksDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (BooksDatabase_Impl.this.mCallbacks != null) {
                    int _size = BooksDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) BooksDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before a migration runs. onPostMigrate below
                // does nothing.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table's expected shape is rebuilt as TableInfo and compared with what
                // TableInfo.read finds in the file. In each Column, true means NOT NULL and the
                // fourth argument is the primary-key position: 1 for the key column and 0 for
                // every other column.
                HashMap<String, TableInfo.Column> _columnsCategoriesTable = new HashMap<>(3);
                _columnsCategoriesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCategoriesTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsCategoriesTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCategoriesTable = new HashSet<>(0);
                TableInfo _infoCategoriesTable = new TableInfo("categories_table", _columnsCategoriesTable, _foreignKeysCategoriesTable, _indicesCategoriesTable);
                TableInfo _existingCategoriesTable = TableInfo.read(db, "categories_table");
                // The first mismatch ends validation with a message naming the table and its
                // entity class and printing expected versus found. RoomOpenHelper then refuses to
                // open the database with that message.
                if (!_infoCategoriesTable.equals(_existingCategoriesTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "categories_table(com.fenrevel.audiobooks4.database.Category).\n Expected:\n" + _infoCategoriesTable + "\n Found:\n" + _existingCategoriesTable);
                }
                // The capacity 25 equals the number of books_table columns put below; it only
                // sizes the map.
                HashMap<String, TableInfo.Column> _columnsBooksTable = new HashMap<>(25);
                _columnsBooksTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBooksTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("rate", new TableInfo.Column("rate", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("series", new TableInfo.Column("series", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("reader", new TableInfo.Column("reader", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("url_hash", new TableInfo.Column("url_hash", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("bid", new TableInfo.Column("bid", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("forbidden", new TableInfo.Column("forbidden", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("litres_id", new TableInfo.Column("litres_id", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("litres_url", new TableInfo.Column("litres_url", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("litres_name", new TableInfo.Column("litres_name", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("litres_author", new TableInfo.Column("litres_author", "TEXT", true, 0, null, 1));
                _columnsBooksTable.put("current_track", new TableInfo.Column("current_track", "INTEGER", true, 0, null, 1));
                _columnsBooksTable.put("current_pos", new TableInfo.Column("current_pos", "INTEGER", true, 0, null, 1));
                _columnsBooksTable.put("current_duration", new TableInfo.Column("current_duration", "INTEGER", true, 0, null, 1));
                _columnsBooksTable.put("current_speed", new TableInfo.Column("current_speed", "REAL", true, 0, null, 1));
                _columnsBooksTable.put("in_history", new TableInfo.Column("in_history", "INTEGER", true, 0, null, 1));
                _columnsBooksTable.put("in_favorite", new TableInfo.Column("in_favorite", "INTEGER", true, 0, null, 1));
                _columnsBooksTable.put("is_saved", new TableInfo.Column("is_saved", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBooksTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBooksTable = new HashSet<>(0);
                TableInfo _infoBooksTable = new TableInfo("books_table", _columnsBooksTable, _foreignKeysBooksTable, _indicesBooksTable);
                TableInfo _existingBooksTable = TableInfo.read(db, "books_table");
                if (!_infoBooksTable.equals(_existingBooksTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "books_table(com.fenrevel.audiobooks4.database.Book).\n Expected:\n" + _infoBooksTable + "\n Found:\n" + _existingBooksTable);
                }
                HashMap<String, TableInfo.Column> _columnsTracksTable = new HashMap<>(6);
                _columnsTracksTable.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 1, null, 1));
                _columnsTracksTable.put("url_hash", new TableInfo.Column("url_hash", "TEXT", true, 0, null, 1));
                _columnsTracksTable.put("track_number", new TableInfo.Column("track_number", "TEXT", true, 0, null, 1));
                _columnsTracksTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsTracksTable.put("mp3_url", new TableInfo.Column("mp3_url", "TEXT", true, 0, null, 1));
                _columnsTracksTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTracksTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTracksTable = new HashSet<>(0);
                TableInfo _infoTracksTable = new TableInfo("tracks_table", _columnsTracksTable, _foreignKeysTracksTable, _indicesTracksTable);
                TableInfo _existingTracksTable = TableInfo.read(db, "tracks_table");
                if (!_infoTracksTable.equals(_existingTracksTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "tracks_table(com.fenrevel.audiobooks4.database.Track).\n Expected:\n" + _infoTracksTable + "\n Found:\n" + _existingTracksTable);
                }
                // Reached only when all three tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5a86a335ccb48f6c3315cbdddbd6f32d", "c1ea5c9013664a674d30646d2eedc3f9");
        // The factory builds the real open helper from the Room configuration, with the file name
        // from configuration.name and RoomOpenHelper as its callback, so creation, migration and
        // validation all pass through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views are declared, so both maps are empty and only the three
        // entity tables are tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories_table", "books_table", "tracks_table");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed, since the deletes,
        // checkpoint and VACUUM below block on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, if one
            // delete fails, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `categories_table`");
            _db.execSQL("DELETE FROM `books_table`");
            _db.execSQL("DELETE FROM `tracks_table`");
            super.setTransactionSuccessful();
        } finally {
            // This cleanup runs even when a delete throws. endTransaction commits or rolls back,
            // then a full WAL checkpoint copies pending pages into the main file so that VACUUM
            // can rebuild it and reclaim the freed space.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its generated implementation lists, so
        // Room can check that every needed converter was supplied.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BooksDao.class, BooksDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReadingBooksDao.class, ReadingBooksDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TracksDao.class, TracksDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared here, and getAutoMigrations below likewise returns
        // an empty list.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public CategoryDao getCategoryDao() {
        // Double-checked locking: the fast path skips the monitor once the DAO exists, and the
        // second null check inside the lock stops two threads that both saw null from each
        // building one.
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        synchronized (this) {
            if (this._categoryDao == null) {
                this._categoryDao = new CategoryDao_Impl(this);
            }
            return this._categoryDao;
        }
    }

    @Override
    public BooksDao getBooksDao() {
        // Same lazy, once-only construction as getCategoryDao, locking on this database instance.
        if (this._booksDao != null) {
            return this._booksDao;
        }
        synchronized (this) {
            if (this._booksDao == null) {
                this._booksDao = new BooksDao_Impl(this);
            }
            return this._booksDao;
        }
    }

    @Override
    public ReadingBooksDao getReadingBooksDao() {
        // Same pattern; all four getters share one monitor, so building one DAO briefly blocks the
        // first call of the others.
        if (this._readingBooksDao != null) {
            return this._readingBooksDao;
        }
        synchronized (this) {
            if (this._readingBooksDao == null) {
                this._readingBooksDao = new ReadingBooksDao_Impl(this);
            }
            return this._readingBooksDao;
        }
    }

    @Override
    public TracksDao getTraksDao() {
        // Same lazy construction for the tracks DAO, under the method name getTraksDao as
        // declared.
        if (this._tracksDao != null) {
            return this._tracksDao;
        }
        synchronized (this) {
            if (this._tracksDao == null) {
                this._tracksDao = new TracksDao_Impl(this);
            }
            return this._tracksDao;
        }
    }
}

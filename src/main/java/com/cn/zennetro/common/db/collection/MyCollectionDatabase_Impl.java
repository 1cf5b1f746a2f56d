/*
 * Opens, creates, validates and clears the single-table database that holds the collected entries,
 * and hands out the DAO for it. createOpenHelper supplies a callback that builds the schema on
 * first creation, drops it on a destructive migration, and checks the stored table against the
 * expected columns and key each time the database is opened. The invalidation tracker watches
 * entry_collected. getCollectionDao builds one MyCollectionDao_Impl on first use and returns that
 * instance afterwards.
 */
package com.cn.zennetro.common.db.collection;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyCollectionDatabase_Impl extends MyCollectionDatabase {
  // volatile so that the double-checked read in getCollectionDao sees a fully constructed DAO.
  public volatile MyCollectionDao _collectionDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 2. Any schema change needs a new version and must keep createAllTables,
    // onValidateSchema and both hashes in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The schema here must match onValidateSchema column for column, including nullability and
        // the primary key on entry_id and userId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `entry_collected` (`entry_id` TEXT NOT NULL, `entry_text` TEXT, `phonetic` TEXT, `pron` TEXT, `nature` TEXT, `fulltext_def` TEXT, `fulltext_ex` TEXT, `language` INTEGER, `collected` INTEGER NOT NULL, `userId` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`entry_id`, `userId`))");
        // Room's metadata table. The hash written into it is the same string passed as the first
        // hash to the delegate, and Room compares the two when the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d537356e102c0ec2a2cbe96cf9f3158')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the data table; room_master_table is kept. Registered callbacks are then told
        // that a destructive migration took place.
        db.execSQL("DROP TABLE IF EXISTS `entry_collected`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both can already use the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration runs. onPostMigrate adds nothing back.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Sized for the eleven columns of entry_collected.
        final HashMap<String, TableInfo.Column> _columnsEntryCollected = new HashMap<String, TableInfo.Column>(11);
        // Arguments are name, type, NOT NULL and primary-key position. entry_id is the first key
        // column and userId the second; 0 marks a column outside the key.
        _columnsEntryCollected.put("entry_id", new TableInfo.Column("entry_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("entry_text", new TableInfo.Column("entry_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("phonetic", new TableInfo.Column("phonetic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("pron", new TableInfo.Column("pron", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("nature", new TableInfo.Column("nature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("fulltext_def", new TableInfo.Column("fulltext_def", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("fulltext_ex", new TableInfo.Column("fulltext_ex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("language", new TableInfo.Column("language", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryCollected.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntryCollected = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntryCollected = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntryCollected = new TableInfo("entry_collected", _columnsEntryCollected, _foreignKeysEntryCollected, _indicesEntryCollected);
        // Reads the live table and compares it column by column with the expected definition. On a
        // mismatch the returned failure text shows both versions, and Room does not open the
        // database.
        final TableInfo _existingEntryCollected = TableInfo.read(db, "entry_collected");
        if (!_infoEntryCollected.equals(_existingEntryCollected)) {
          return new RoomOpenHelper.ValidationResult(false, "entry_collected(com.cn.zennetro.common.db.collection.CollectionWordContent).\n"
                  + " Expected:\n" + _infoEntryCollected + "\n"
                  + " Found:\n" + _existingEntryCollected);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7d537356e102c0ec2a2cbe96cf9f3158", "13b9eb30dd76de355e606667d960a473");
    // Combines the configured file name with the open callback, and lets the factory from the
    // configuration create the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only entry_collected
    // is tracked for change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entry_collected");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check runs first, because clearing the table and running VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entry_collected`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs only after the transaction has ended. VACUUM runs only when
      // no outer transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the DAO class with its converter list, which is empty.
    _typeConvertersMap.put(MyCollectionDao.class, MyCollectionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty, and getAutoMigrations likewise
    // returns no migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MyCollectionDao getCollectionDao() {
    // Fast path without the lock. The second null check inside synchronized stops two threads that
    // both saw null from each creating their own DAO.
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new MyCollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }
}

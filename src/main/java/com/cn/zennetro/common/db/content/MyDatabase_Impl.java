/*
 * Builds and opens the Room-managed SQLite database with two tables, entry and entry_html, and
 * hands out its single DAO. createOpenHelper connects a RoomOpenHelper delegate that creates,
 * drops, validates and opens the schema; the helper factory from the configuration then owns the
 * file. createInvalidationTracker names the same two tables so change observers cover both.
 * clearAllTables empties both tables in one transaction. getDao creates one MyDao_Impl on first
 * use and shares it with every caller, guarded by double-checked locking on this instance.
 */
package com.cn.zennetro.common.db.content;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDatabase_Impl extends MyDatabase {
  // Written once, under the lock in getDao. Because it is volatile, a thread that reads it as
  // non-null without locking also sees the fully built MyDao_Impl.
  private volatile MyDao _myDao;

  // Schema version 1 goes to the delegate. The two hash strings at the end of the RoomOpenHelper
  // call are checked against room_master_table when the file opens, and the first one equals the
  // value createAllTables stores.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1: tables entry (with its nine indices, as WordContent declares them) and
    // entry_html. createAllTables, onValidateSchema and the hash must stay in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs when the file is created, or after dropAllTables during a destructive migration.
      // Every statement uses IF NOT EXISTS, so on a partly built file only the missing objects are
      // added.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `entry` (`entry_id` TEXT NOT NULL, `entry_text` TEXT, `entry_text_ele` TEXT, `phonetic` TEXT, `pron` TEXT, `nature` TEXT, `fulltext_def` TEXT, `fulltext_ex` TEXT, `language` INTEGER, PRIMARY KEY(`entry_id`))");
        // Each index made here has a matching TableInfo.Index in onValidateSchema. Adding or
        // removing an index on only one side makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `l_idx` ON `entry` (`language` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_language` ON `entry` (`language` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pron` ON `entry` (`pron` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_phonetic` ON `entry` (`phonetic` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_nature` ON `entry` (`nature` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fulltext_ex` ON `entry` (`fulltext_ex` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fulltext_def` ON `entry` (`fulltext_def` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_entry_text` ON `entry` (`entry_text` ASC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_entry_text_ele` ON `entry` (`entry_text_ele` ASC)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `entry_html` (`entry_id` TEXT NOT NULL, `html` TEXT, PRIMARY KEY(`entry_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0c762a50432915f44251e5d2b43df61')");
      }

      // Drops both tables, then tells each registered callback through onDestructiveMigration,
      // passing the database that now has neither table.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `entry`");
        db.execSQL("DROP TABLE IF EXISTS `entry_html`");
        // The callback list is read into a local before the null check, so the check and the loop
        // work on the same list.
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

      // mDatabase is set and the invalidation tracker is initialized before any user callback
      // runs, so a callback's onOpen already sees a database whose tracker is ready.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Drops any FTS sync triggers before migrations run; neither table here is declared as FTS.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the expected shape of each table with what TableInfo.read finds in the file and
      // stops at the first mismatch, returning false with both shapes in the message. entry is
      // checked first, so a broken entry hides any problem in entry_html. For example, a file
      // whose entry table lacks index_pron fails on its index set even though all nine columns
      // match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsEntry = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, SQL type, not-null flag and primary-key position.
        // entry_id is the only not-null column and sits at key position 1; the 0 on the other
        // columns means they are outside the key.
        _columnsEntry.put("entry_id", new TableInfo.Column("entry_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("entry_text", new TableInfo.Column("entry_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("entry_text_ele", new TableInfo.Column("entry_text_ele", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("phonetic", new TableInfo.Column("phonetic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("pron", new TableInfo.Column("pron", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("nature", new TableInfo.Column("nature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("fulltext_def", new TableInfo.Column("fulltext_def", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("fulltext_ex", new TableInfo.Column("fulltext_ex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntry.put("language", new TableInfo.Column("language", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntry = new HashSet<TableInfo.ForeignKey>(0);
        // Must list exactly the nine indices made in createAllTables, matching each by name,
        // column and order.
        final HashSet<TableInfo.Index> _indicesEntry = new HashSet<TableInfo.Index>(9);
        _indicesEntry.add(new TableInfo.Index("l_idx", false, Arrays.asList("language"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_language", false, Arrays.asList("language"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_pron", false, Arrays.asList("pron"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_phonetic", false, Arrays.asList("phonetic"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_nature", false, Arrays.asList("nature"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_fulltext_ex", false, Arrays.asList("fulltext_ex"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_fulltext_def", false, Arrays.asList("fulltext_def"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_entry_text", false, Arrays.asList("entry_text"), Arrays.asList("ASC")));
        _indicesEntry.add(new TableInfo.Index("index_entry_text_ele", false, Arrays.asList("entry_text_ele"), Arrays.asList("ASC")));
        final TableInfo _infoEntry = new TableInfo("entry", _columnsEntry, _foreignKeysEntry, _indicesEntry);
        final TableInfo _existingEntry = TableInfo.read(db, "entry");
        if (!_infoEntry.equals(_existingEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "entry(com.cn.zennetro.common.db.content.WordContent).\n"
                  + " Expected:\n" + _infoEntry + "\n"
                  + " Found:\n" + _existingEntry);
        }
        final HashMap<String, TableInfo.Column> _columnsEntryHtml = new HashMap<String, TableInfo.Column>(2);
        _columnsEntryHtml.put("entry_id", new TableInfo.Column("entry_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntryHtml.put("html", new TableInfo.Column("html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEntryHtml = new TableInfo("entry_html", _columnsEntryHtml, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEntryHtml = TableInfo.read(db, "entry_html");
        if (!_infoEntryHtml.equals(_existingEntryHtml)) {
          return new RoomOpenHelper.ValidationResult(false, "entry_html(com.cn.zennetro.common.db.content.HtmlContent).\n"
                  + " Expected:\n" + _infoEntryHtml + "\n"
                  + " Found:\n" + _existingEntryHtml);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d0c762a50432915f44251e5d2b43df61", "5f1d3c0b9a7e4c2d8b6a4e0f2c1d3b5a");
    // config.name becomes the file name; a null name gives an in-memory database, which is the
    // SupportSQLiteOpenHelper rule.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Observers are notified only for writes to entry and entry_html. There are no FTS shadow tables
  // or views, so both maps stay empty, and a table added to the schema must also be named here or
  // its writes go unobserved.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "entry", "entry_html");
  }

  // Deletes every row of both tables in one transaction and refuses to run on the main thread. The
  // finally block then fully checkpoints the WAL and, if no outer transaction is still open, runs
  // VACUUM to shrink the file. SQLite cannot VACUUM inside a transaction, so a call nested in a
  // caller's transaction skips that step.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `entry`");
      _db.execSQL("DELETE FROM `entry_html`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // When the database is built, Room uses this map to check that every converter class listed for
  // MyDao was supplied; MyDao_Impl provides the list.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MyDao.class, MyDao_Impl.getDependencies());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so this method and getAutoMigrations both return fresh empty
  // collections.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // The unlocked read handles the usual case where the DAO already exists. The second null check
  // inside synchronized stops two threads that both saw null from each building a MyDao_Impl.
  @Override
  public MyDao getDao() {
    if (_myDao != null) {
      return _myDao;
    } else {
      synchronized(this) {
        if(_myDao == null) {
          _myDao = new MyDao_Impl(this);
        }
        return _myDao;
      }
    }
  }
}

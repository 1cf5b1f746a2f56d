/*
 * Stores and reads the collected dictionary entries of each user in the SQLite table
 * entry_collected, where a row is identified by the pair entry_id and userId. The constructor
 * builds four reusable statements, all tied to the same RoomDatabase. The three write methods each
 * run one statement inside a transaction, and deleteAllCollections also borrows and returns the
 * shared statement. The three read methods bind userId (and entryId) into a pooled query and turn
 * each cursor row into a CollectionWordContent, looking up the columns by name. Each read returns
 * a new list, which is empty when no row matches.
 */
package com.cn.zennetro.common.db.collection;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyCollectionDao_Impl implements MyCollectionDao {
  // Database that every adapter, shared statement and transaction in this class runs against; it
  // is passed once to the constructor and shared by all members.
  public final RoomDatabase __db;

  // Writes one whole entity as a new row, binding its eleven columns in the order of the INSERT
  // column list.
  public final EntityInsertionAdapter<CollectionWordContent> __insertionAdapterOfCollectionWordContent;

  // Removes one row by its key; only the two key columns of the entity are bound.
  public final EntityDeletionOrUpdateAdapter<CollectionWordContent> __deletionAdapterOfCollectionWordContent;

  // Rewrites every column of the row whose key matches the entity, binding thirteen parameters.
  public final EntityDeletionOrUpdateAdapter<CollectionWordContent> __updateAdapterOfCollectionWordContent;

  // Per-user bulk delete that is reused across calls: acquire borrows it and release must hand it
  // back after each use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllCollections;

  // Only creates the statement holders, and each holder keeps a reference to the given database.
  public MyCollectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectionWordContent = new EntityInsertionAdapter<CollectionWordContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Ordinary INSERT OR ABORT: inserting an entry_id that the same userId already holds
        // breaks the primary key and throws. The transaction in insertCollection then rolls back.
        return "INSERT OR ABORT INTO `entry_collected` (`entry_id`,`entry_text`,`phonetic`,`pron`,`nature`,`fulltext_def`,`fulltext_ex`,`language`,`collected`,`userId`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CollectionWordContent entity) {
        // entry_id is the first key column and is declared NOT NULL, so it is bound directly with
        // no null branch, unlike the optional text columns that follow.
        statement.bindString(1, entity.getEntryIdValue());
        // Each optional column binds SQL NULL when the getter returns null, so a later read gets
        // null back rather than an empty string.
        if (entity.getEntryTextValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEntryTextValue());
        }
        if (entity.getPhoneticValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPhoneticValue());
        }
        if (entity.getPronValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPronValue());
        }
        if (entity.getNatureValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNatureValue());
        }
        if (entity.getFulltextDefValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFulltextDefValue());
        }
        if (entity.getFulltextExValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFulltextExValue());
        }
        if (entity.getLanguageValue() == null) {
          statement.bindNull(8);
        } else {
          // language is a nullable Integer. It is unboxed only after the null check and stored as
          // an INTEGER.
          statement.bindLong(8, entity.getLanguageValue());
        }
        // The boolean is stored as an integer, for example true becomes 1 and false becomes 0. The
        // readers turn any non-zero value back into true.
        final int _tmp = entity.getCollected() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // userId is the second key column and is bound without a null check, which matches its NOT
        // NULL declaration.
        statement.bindString(10, entity.getUserIdValue());
        // updateTime is a primitive long, so it always has a value. It is the column both list
        // queries sort by, newest first.
        statement.bindLong(11, entity.getUpdateTimeValue());
      }
    };
    this.__deletionAdapterOfCollectionWordContent = new EntityDeletionOrUpdateAdapter<CollectionWordContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on entry_id and userId, the key. The entity's other fields are ignored.
        return "DELETE FROM `entry_collected` WHERE `entry_id` = ? AND `userId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CollectionWordContent entity) {
        // The binding order must follow the WHERE clause, with entry_id at 1 and userId at 2.
        // Swapping them would match no row, or the wrong one.
        statement.bindString(1, entity.getEntryIdValue());
        statement.bindString(2, entity.getUserIdValue());
      }
    };
    this.__updateAdapterOfCollectionWordContent = new EntityDeletionOrUpdateAdapter<CollectionWordContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE key is bound last, at indices 12 and 13, from the same getEntryIdValue and
        // getUserIdValue as indices 1 and 10. So this update can never move a row to a new key. If
        // no row has that key, nothing changes and no error is raised.
        return "UPDATE OR ABORT `entry_collected` SET `entry_id` = ?,`entry_text` = ?,`phonetic` = ?,`pron` = ?,`nature` = ?,`fulltext_def` = ?,`fulltext_ex` = ?,`language` = ?,`collected` = ?,`userId` = ?,`updateTime` = ? WHERE `entry_id` = ? AND `userId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CollectionWordContent entity) {
        // Indices 1 to 11 are bound exactly as in the insert adapter, so an insert and an update
        // of the same entity store the same column values.
        statement.bindString(1, entity.getEntryIdValue());
        if (entity.getEntryTextValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEntryTextValue());
        }
        if (entity.getPhoneticValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPhoneticValue());
        }
        if (entity.getPronValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPronValue());
        }
        if (entity.getNatureValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNatureValue());
        }
        if (entity.getFulltextDefValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFulltextDefValue());
        }
        if (entity.getFulltextExValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFulltextExValue());
        }
        if (entity.getLanguageValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getLanguageValue());
        }
        final int _tmp = entity.getCollected() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindString(10, entity.getUserIdValue());
        statement.bindLong(11, entity.getUpdateTimeValue());
        // Binds the WHERE key for the UPDATE. It must be the same key as indices 1 and 10 so that
        // the row is found by its current key.
        statement.bindString(12, entity.getEntryIdValue());
        statement.bindString(13, entity.getUserIdValue());
      }
    };
    this.__preparedStmtOfDeleteAllCollections = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row of one user, whatever its collected flag. Rows of other users are left
        // alone.
        final String _query = "DELETE FROM entry_collected WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertCollection(final CollectionWordContent wordContent) {
    // Room's guard against a blocking call made while a suspending transaction is open. It runs
    // before any work begins.
    __db.assertNotSuspendingTransaction();
    // If insert throws, for example on a duplicate key, setTransactionSuccessful is skipped,
    // endTransaction rolls back, and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectionWordContent.insert(wordContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCollection(final CollectionWordContent wordContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but the count is dropped here. Deleting a key
      // that is not stored changes nothing and raises no error.
      __deletionAdapterOfCollectionWordContent.handle(wordContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCollection(final CollectionWordContent wordContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is also dropped here, so the caller cannot tell whether a row was
      // updated.
      __updateAdapterOfCollectionWordContent.handle(wordContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCollections(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts. The outer finally returns it even
    // when the delete or the transaction fails, so the shared statement is not left taken.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCollections.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, which is ignored. Deleting for a user with no rows
        // succeeds and removes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCollections.release(_stmt);
    }
  }

  @Override
  public List<CollectionWordContent> getRecentCollections(final String userId) {
    // Returns at most two rows, those with the highest updateTime. For example, rows with times
    // 30, 10 and 20 give [30, 20]. SQL leaves the order of equal times undefined.
    final String _sql = "SELECT * FROM entry_collected WHERE userId = ? ORDER BY updateTime DESC LIMIT 2";
    // Takes a pooled query with room for one argument. It goes back to the pool through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable: the false and null arguments turn both options
    // off.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop, so the mapping does not depend
      // on the column order of SELECT *. A missing column throws here, before any row is read.
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryTextValue = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_text");
      final int _cursorIndexOfPhoneticValue = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic");
      final int _cursorIndexOfPronValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pron");
      final int _cursorIndexOfNatureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nature");
      final int _cursorIndexOfFulltextDefValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_def");
      final int _cursorIndexOfFulltextExValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_ex");
      final int _cursorIndexOfLanguageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "collected");
      final int _cursorIndexOfUserIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The capacity comes from the row count, which is at most two here. With no matching rows
      // the loop is skipped and an empty list is returned.
      final List<CollectionWordContent> _result = new ArrayList<CollectionWordContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectionWordContent _item;
        final String _tmpEntryIdValue;
        // entry_id is read without an isNull check because the schema declares it NOT NULL. The
        // same holds for userId and updateTime further down.
        _tmpEntryIdValue = _cursor.getString(_cursorIndexOfEntryId);
        final String _tmpEntryTextValue;
        if (_cursor.isNull(_cursorIndexOfEntryTextValue)) {
          _tmpEntryTextValue = null;
        } else {
          _tmpEntryTextValue = _cursor.getString(_cursorIndexOfEntryTextValue);
        }
        final String _tmpPhoneticValue;
        if (_cursor.isNull(_cursorIndexOfPhoneticValue)) {
          _tmpPhoneticValue = null;
        } else {
          _tmpPhoneticValue = _cursor.getString(_cursorIndexOfPhoneticValue);
        }
        final String _tmpPronValue;
        if (_cursor.isNull(_cursorIndexOfPronValue)) {
          _tmpPronValue = null;
        } else {
          _tmpPronValue = _cursor.getString(_cursorIndexOfPronValue);
        }
        final String _tmpNatureValue;
        if (_cursor.isNull(_cursorIndexOfNatureValue)) {
          _tmpNatureValue = null;
        } else {
          _tmpNatureValue = _cursor.getString(_cursorIndexOfNatureValue);
        }
        final String _tmpFulltextDefValue;
        if (_cursor.isNull(_cursorIndexOfFulltextDefValue)) {
          _tmpFulltextDefValue = null;
        } else {
          _tmpFulltextDefValue = _cursor.getString(_cursorIndexOfFulltextDefValue);
        }
        final String _tmpFulltextExValue;
        if (_cursor.isNull(_cursorIndexOfFulltextExValue)) {
          _tmpFulltextExValue = null;
        } else {
          _tmpFulltextExValue = _cursor.getString(_cursorIndexOfFulltextExValue);
        }
        final Integer _tmpLanguageValue;
        if (_cursor.isNull(_cursorIndexOfLanguageValue)) {
          _tmpLanguageValue = null;
        } else {
          // The value stays boxed, so a stored NULL comes back as null instead of 0.
          _tmpLanguageValue = _cursor.getInt(_cursorIndexOfLanguageValue);
        }
        final boolean _tmpCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCollected);
        _tmpCollected = _tmp != 0;
        final String _tmpUserIdValue;
        _tmpUserIdValue = _cursor.getString(_cursorIndexOfUserIdValue);
        final long _tmpUpdateTimeValue;
        _tmpUpdateTimeValue = _cursor.getLong(_cursorIndexOfUpdateTimeValue);
        // The arguments must follow the order of the CollectionWordContent constructor parameters.
        // Two adjacent String arguments swapped here would still compile but would mix up fields.
        _item = new CollectionWordContent(_tmpEntryIdValue,_tmpEntryTextValue,_tmpPhoneticValue,_tmpPronValue,_tmpNatureValue,_tmpFulltextDefValue,_tmpFulltextExValue,_tmpLanguageValue,_tmpCollected,_tmpUserIdValue,_tmpUpdateTimeValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectionWordContent> getCollections(final String userId) {
    // Same mapping as getRecentCollections, but with no LIMIT, so every row of the user is
    // returned, newest updateTime first.
    final String _sql = "SELECT * FROM entry_collected WHERE userId = ? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryTextValue = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_text");
      final int _cursorIndexOfPhoneticValue = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic");
      final int _cursorIndexOfPronValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pron");
      final int _cursorIndexOfNatureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nature");
      final int _cursorIndexOfFulltextDefValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_def");
      final int _cursorIndexOfFulltextExValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_ex");
      final int _cursorIndexOfLanguageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "collected");
      final int _cursorIndexOfUserIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<CollectionWordContent> _result = new ArrayList<CollectionWordContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectionWordContent _item;
        final String _tmpEntryIdValue;
        _tmpEntryIdValue = _cursor.getString(_cursorIndexOfEntryId);
        final String _tmpEntryTextValue;
        if (_cursor.isNull(_cursorIndexOfEntryTextValue)) {
          _tmpEntryTextValue = null;
        } else {
          _tmpEntryTextValue = _cursor.getString(_cursorIndexOfEntryTextValue);
        }
        final String _tmpPhoneticValue;
        if (_cursor.isNull(_cursorIndexOfPhoneticValue)) {
          _tmpPhoneticValue = null;
        } else {
          _tmpPhoneticValue = _cursor.getString(_cursorIndexOfPhoneticValue);
        }
        final String _tmpPronValue;
        if (_cursor.isNull(_cursorIndexOfPronValue)) {
          _tmpPronValue = null;
        } else {
          _tmpPronValue = _cursor.getString(_cursorIndexOfPronValue);
        }
        final String _tmpNatureValue;
        if (_cursor.isNull(_cursorIndexOfNatureValue)) {
          _tmpNatureValue = null;
        } else {
          _tmpNatureValue = _cursor.getString(_cursorIndexOfNatureValue);
        }
        final String _tmpFulltextDefValue;
        if (_cursor.isNull(_cursorIndexOfFulltextDefValue)) {
          _tmpFulltextDefValue = null;
        } else {
          _tmpFulltextDefValue = _cursor.getString(_cursorIndexOfFulltextDefValue);
        }
        final String _tmpFulltextExValue;
        if (_cursor.isNull(_cursorIndexOfFulltextExValue)) {
          _tmpFulltextExValue = null;
        } else {
          _tmpFulltextExValue = _cursor.getString(_cursorIndexOfFulltextExValue);
        }
        final Integer _tmpLanguageValue;
        if (_cursor.isNull(_cursorIndexOfLanguageValue)) {
          _tmpLanguageValue = null;
        } else {
          _tmpLanguageValue = _cursor.getInt(_cursorIndexOfLanguageValue);
        }
        final boolean _tmpCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCollected);
        _tmpCollected = _tmp != 0;
        final String _tmpUserIdValue;
        _tmpUserIdValue = _cursor.getString(_cursorIndexOfUserIdValue);
        final long _tmpUpdateTimeValue;
        _tmpUpdateTimeValue = _cursor.getLong(_cursorIndexOfUpdateTimeValue);
        _item = new CollectionWordContent(_tmpEntryIdValue,_tmpEntryTextValue,_tmpPhoneticValue,_tmpPronValue,_tmpNatureValue,_tmpFulltextDefValue,_tmpFulltextExValue,_tmpLanguageValue,_tmpCollected,_tmpUserIdValue,_tmpUpdateTimeValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CollectionWordContent> getCollectionByEntry(final String userId, final String entryId) {
    // Matches the full primary key, so the list holds either no item or one item, and an empty
    // list means the entry is not stored for that user.
    final String _sql = "SELECT * FROM entry_collected WHERE userId = ? AND entry_id = ?";
    // Two arguments, bound in the order of the placeholders: userId first, then entryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, entryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryTextValue = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_text");
      final int _cursorIndexOfPhoneticValue = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic");
      final int _cursorIndexOfPronValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pron");
      final int _cursorIndexOfNatureValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nature");
      final int _cursorIndexOfFulltextDefValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_def");
      final int _cursorIndexOfFulltextExValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_ex");
      final int _cursorIndexOfLanguageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "collected");
      final int _cursorIndexOfUserIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<CollectionWordContent> _result = new ArrayList<CollectionWordContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CollectionWordContent _item;
        final String _tmpEntryIdValue;
        _tmpEntryIdValue = _cursor.getString(_cursorIndexOfEntryId);
        final String _tmpEntryTextValue;
        if (_cursor.isNull(_cursorIndexOfEntryTextValue)) {
          _tmpEntryTextValue = null;
        } else {
          _tmpEntryTextValue = _cursor.getString(_cursorIndexOfEntryTextValue);
        }
        final String _tmpPhoneticValue;
        if (_cursor.isNull(_cursorIndexOfPhoneticValue)) {
          _tmpPhoneticValue = null;
        } else {
          _tmpPhoneticValue = _cursor.getString(_cursorIndexOfPhoneticValue);
        }
        final String _tmpPronValue;
        if (_cursor.isNull(_cursorIndexOfPronValue)) {
          _tmpPronValue = null;
        } else {
          _tmpPronValue = _cursor.getString(_cursorIndexOfPronValue);
        }
        final String _tmpNatureValue;
        if (_cursor.isNull(_cursorIndexOfNatureValue)) {
          _tmpNatureValue = null;
        } else {
          _tmpNatureValue = _cursor.getString(_cursorIndexOfNatureValue);
        }
        final String _tmpFulltextDefValue;
        if (_cursor.isNull(_cursorIndexOfFulltextDefValue)) {
          _tmpFulltextDefValue = null;
        } else {
          _tmpFulltextDefValue = _cursor.getString(_cursorIndexOfFulltextDefValue);
        }
        final String _tmpFulltextExValue;
        if (_cursor.isNull(_cursorIndexOfFulltextExValue)) {
          _tmpFulltextExValue = null;
        } else {
          _tmpFulltextExValue = _cursor.getString(_cursorIndexOfFulltextExValue);
        }
        final Integer _tmpLanguageValue;
        if (_cursor.isNull(_cursorIndexOfLanguageValue)) {
          _tmpLanguageValue = null;
        } else {
          _tmpLanguageValue = _cursor.getInt(_cursorIndexOfLanguageValue);
        }
        final boolean _tmpCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCollected);
        _tmpCollected = _tmp != 0;
        final String _tmpUserIdValue;
        _tmpUserIdValue = _cursor.getString(_cursorIndexOfUserIdValue);
        final long _tmpUpdateTimeValue;
        _tmpUpdateTimeValue = _cursor.getLong(_cursorIndexOfUpdateTimeValue);
        _item = new CollectionWordContent(_tmpEntryIdValue,_tmpEntryTextValue,_tmpPhoneticValue,_tmpPronValue,_tmpNatureValue,_tmpFulltextDefValue,_tmpFulltextExValue,_tmpLanguageValue,_tmpCollected,_tmpUserIdValue,_tmpUpdateTimeValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to String, Integer, boolean or long,
  // so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements MyDao over a RoomDatabase with fixed SQL and explicit cursor-to-object mapping. The
 * constructor builds six adapters, one insert, one delete and one update for each of the two
 * tables. Write methods reuse these adapters inside a begin, mark-successful, end transaction, so
 * an exception thrown by a write rolls that write back. Read methods acquire a pooled
 * RoomSQLiteQuery, bind every placeholder, copy cursor rows into WordContent or HtmlContent
 * objects, and then close the cursor and release the statement in finally. Queries that list their
 * columns are read by fixed position, so those positions must stay in step with each SELECT list.
 */
package com.cn.zennetro.common.db.content;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyDao_Impl implements MyDao {
  /**
   * The single database that every adapter and query here runs against; the transactions in the
   * write methods are opened on it.
   */
  public final RoomDatabase __db;

  /**
   * Shared by insertWord and insertWordList, so both follow the same OR ABORT conflict rule.
   */
  public final EntityInsertionAdapter<WordContent> __insertionAdapterOfWordContent;

  public final EntityInsertionAdapter<HtmlContent> __insertionAdapterOfHtmlContent;

  /**
   * Deletes by key alone; see bind below.
   */
  public final EntityDeletionOrUpdateAdapter<WordContent> __deletionAdapterOfWordContent;

  public final EntityDeletionOrUpdateAdapter<HtmlContent> __deletionAdapterOfHtmlContent;

  /**
   * Rewrites every entry column of the row that has the value's entry_id.
   */
  public final EntityDeletionOrUpdateAdapter<WordContent> __updateAdapterOfWordContent;

  public final EntityDeletionOrUpdateAdapter<HtmlContent> __updateAdapterOfHtmlContent;

  /**
   * Runs no SQL. Each adapter only stores its statement text and a bind routine, which the write
   * methods invoke later.
   */
  public MyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordContent = new EntityInsertionAdapter<WordContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. The caller's transaction then ends without
        // being marked successful, so the insert is rolled back.
        return "INSERT OR ABORT INTO `entry` (`entry_id`,`entry_text`,`entry_text_ele`,`phonetic`,`pron`,`nature`,`fulltext_def`,`fulltext_ex`,`language`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WordContent value) {
        // entry_id is bound with no null check, so component1 must be non-null. Positions 1 to 9
        // follow the column list in createQuery.
        stmt.bindString(1, value.component1());
        // Each nullable field is bound as SQL NULL explicitly instead of passing null to
        // bindString.
        if (value.component2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.component2());
        }
        if (value.component3() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.component3());
        }
        if (value.component4() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.component4());
        }
        if (value.component5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.component5());
        }
        if (value.component6() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.component6());
        }
        if (value.component7() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.component7());
        }
        if (value.component8() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.component8());
        }
        if (value.component9() == null) {
          stmt.bindNull(9);
        } else {
          // language is stored as an integer. The Integer is unboxed here, which is why it is
          // tested for null first.
          stmt.bindLong(9, value.component9());
        }
      }
    };
    this.__insertionAdapterOfHtmlContent = new EntityInsertionAdapter<HtmlContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same OR ABORT rule as the entry insert.
        return "INSERT OR ABORT INTO `entry_html` (`entry_id`,`html`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final HtmlContent value) {
        // entry_id is bound with no null check, while html may be stored as NULL.
        stmt.bindString(1, value.getEntryIdValue());
        if (value.getHtmlValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHtmlValue());
        }
      }
    };
    this.__deletionAdapterOfWordContent = new EntityDeletionOrUpdateAdapter<WordContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is matched on entry_id alone.
        return "DELETE FROM `entry` WHERE `entry_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WordContent value) {
        // Only the key is bound, so any WordContent carrying a matching entry_id deletes the row,
        // whatever its other fields hold.
        stmt.bindString(1, value.component1());
      }
    };
    this.__deletionAdapterOfHtmlContent = new EntityDeletionOrUpdateAdapter<HtmlContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `entry_html` WHERE `entry_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final HtmlContent value) {
        // Only the key is bound, as for word deletion.
        stmt.bindString(1, value.getEntryIdValue());
      }
    };
    this.__updateAdapterOfWordContent = new EntityDeletionOrUpdateAdapter<WordContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same entry_id value fills both the SET clause and the WHERE clause, so an update
        // rewrites every column but never moves a row to a different id.
        return "UPDATE OR ABORT `entry` SET `entry_id` = ?,`entry_text` = ?,`entry_text_ele` = ?,`phonetic` = ?,`pron` = ?,`nature` = ?,`fulltext_def` = ?,`fulltext_ex` = ?,`language` = ? WHERE `entry_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WordContent value) {
        stmt.bindString(1, value.component1());
        if (value.component2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.component2());
        }
        if (value.component3() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.component3());
        }
        if (value.component4() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.component4());
        }
        if (value.component5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.component5());
        }
        if (value.component6() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.component6());
        }
        if (value.component7() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.component7());
        }
        if (value.component8() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.component8());
        }
        if (value.component9() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.component9());
        }
        // Parameter 10 is the WHERE key. For example, updating a word whose id is "w1" binds "w1"
        // at both position 1 and position 10.
        stmt.bindString(10, value.component1());
      }
    };
    this.__updateAdapterOfHtmlContent = new EntityDeletionOrUpdateAdapter<HtmlContent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Like the entry update, entry_id is both set and matched, so only html effectively
        // changes.
        return "UPDATE OR ABORT `entry_html` SET `entry_id` = ?,`html` = ? WHERE `entry_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final HtmlContent value) {
        stmt.bindString(1, value.getEntryIdValue());
        if (value.getHtmlValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHtmlValue());
        }
        // WHERE key, equal to the value bound at position 1.
        stmt.bindString(3, value.getEntryIdValue());
      }
    };
  }

  @Override
  public void insertHtml(final HtmlContent htmlContent) {
    // Fails fast when called from inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHtmlContent.insert(htmlContent);
      // Reached only when the insert returned normally; without this mark, endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise, and runs even
      // when the insert threw.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHtml(final HtmlContent htmlContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is discarded, so deleting a missing row is
      // silent.
      __deletionAdapterOfHtmlContent.handle(htmlContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWord(final WordContent word) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordContent.insert(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WordContent> getAllWords() {
    final String _sql = "SELECT * FROM entry";
    // No arguments are bound. The pooled statement must be released in finally so it can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal and without copying the cursor, so the cursor stays open
    // until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the order of SELECT * follows the table schema; any
      // missing column throws before a row is read.
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryText = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_text");
      final int _cursorIndexOfEntryTextEle = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_text_ele");
      final int _cursorIndexOfPhonetic = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic");
      final int _cursorIndexOfPron = CursorUtil.getColumnIndexOrThrow(_cursor, "pron");
      final int _cursorIndexOfNature = CursorUtil.getColumnIndexOrThrow(_cursor, "nature");
      final int _cursorIndexOfFulltextDef = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_def");
      final int _cursorIndexOfFulltextEx = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_ex");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      // The list is presized by the row count; an empty table yields an empty list, never null.
      final List<WordContent> _result = new ArrayList<WordContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordContent _item;
        final String _tmpEntryId;
        // Read with no null check, which matches the non-null binding used on insert.
        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
        final String _tmpEntryText;
        if (_cursor.isNull(_cursorIndexOfEntryText)) {
          _tmpEntryText = null;
        } else {
          _tmpEntryText = _cursor.getString(_cursorIndexOfEntryText);
        }
        final String _tmpEntryTextEle;
        if (_cursor.isNull(_cursorIndexOfEntryTextEle)) {
          _tmpEntryTextEle = null;
        } else {
          _tmpEntryTextEle = _cursor.getString(_cursorIndexOfEntryTextEle);
        }
        final String _tmpPhonetic;
        if (_cursor.isNull(_cursorIndexOfPhonetic)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        }
        final String _tmpPron;
        if (_cursor.isNull(_cursorIndexOfPron)) {
          _tmpPron = null;
        } else {
          _tmpPron = _cursor.getString(_cursorIndexOfPron);
        }
        final String _tmpNature;
        if (_cursor.isNull(_cursorIndexOfNature)) {
          _tmpNature = null;
        } else {
          _tmpNature = _cursor.getString(_cursorIndexOfNature);
        }
        final String _tmpFulltextDef;
        if (_cursor.isNull(_cursorIndexOfFulltextDef)) {
          _tmpFulltextDef = null;
        } else {
          _tmpFulltextDef = _cursor.getString(_cursorIndexOfFulltextDef);
        }
        final String _tmpFulltextEx;
        if (_cursor.isNull(_cursorIndexOfFulltextEx)) {
          _tmpFulltextEx = null;
        } else {
          _tmpFulltextEx = _cursor.getString(_cursorIndexOfFulltextEx);
        }
        final Integer _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          // getInt returns a primitive that is boxed into the Integer field, so a NULL column must
          // be caught before this call.
          _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        }
        // Argument order is id, text, text_ele, phonetic, pron, nature, definition, example and
        // language, the same order used by every other mapper here.
        _item = new WordContent(_tmpEntryId,_tmpEntryText,_tmpEntryTextEle,_tmpPhonetic,_tmpPron,_tmpNature,_tmpFulltextDef,_tmpFulltextEx,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before the statement goes back to the pool, on both the normal path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertHtmlList(final List<HtmlContent> htmlList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted inside one transaction, so a conflict on any element discards
      // the rows already inserted from this list.
      __insertionAdapterOfHtmlContent.insert(htmlList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WordContent> searchByExample(final String searchWord) {
    // The select list carries fulltext_ex twice and fulltext_def last, so the indices read below
    // follow this list and not the table layout.
    final String _sql = "SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_ex, fulltext_ex, language, fulltext_def FROM entry WHERE fulltext_ex LIKE '%' || ? || '%' LIMIT 500";
    // One placeholder. The SQL wraps the search word in '%' on both sides, so any % or _ inside
    // the word also acts as a wildcard.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, searchWord);
    __db.assertNotSuspendingTransaction();
    // The query runs immediately. A row counts as a match when its fulltext_ex contains the word;
    // a NULL fulltext_ex never matches.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WordContent> _result = new ArrayList<WordContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordContent _item;
        final String _tmpEntryId;
        // Fixed positions are used here. Editing the SQL select list without editing these indices
        // would put values into the wrong fields.
        _tmpEntryId = _cursor.getString(0);
        final String _tmpEntryText;
        if (_cursor.isNull(1)) {
          _tmpEntryText = null;
        } else {
          _tmpEntryText = _cursor.getString(1);
        }
        final String _tmpEntryTextEle;
        if (_cursor.isNull(2)) {
          _tmpEntryTextEle = null;
        } else {
          _tmpEntryTextEle = _cursor.getString(2);
        }
        final String _tmpPhonetic;
        if (_cursor.isNull(3)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(3);
        }
        final String _tmpPron;
        if (_cursor.isNull(4)) {
          _tmpPron = null;
        } else {
          _tmpPron = _cursor.getString(4);
        }
        final String _tmpNature;
        if (_cursor.isNull(5)) {
          _tmpNature = null;
        } else {
          _tmpNature = _cursor.getString(5);
        }
        // 列6为 fulltext_ex，列7为重复的 fulltext_ex，列8为 language，列9为 fulltext_def
        final String _tmpFulltextEx;
        if (_cursor.isNull(6)) {
          _tmpFulltextEx = null;
        } else {
          _tmpFulltextEx = _cursor.getString(6);
        }
        final Integer _tmpLanguage;
        // Index 7 is never read; language sits at index 8 in this query.
        if (_cursor.isNull(8)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(8);
        }
        final String _tmpFulltextDef;
        if (_cursor.isNull(9)) {
          _tmpFulltextDef = null;
        } else {
          _tmpFulltextDef = _cursor.getString(9);
        }
        // The definition and the example still reach their usual constructor slots, although they
        // were read from positions 9 and 6.
        _item = new WordContent(_tmpEntryId,_tmpEntryText,_tmpEntryTextEle,_tmpPhonetic,_tmpPron,_tmpNature,_tmpFulltextDef,_tmpFulltextEx,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertWordList(final List<WordContent> wordList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: all rows are stored or, on any failure, none.
      __insertionAdapterOfWordContent.insert(wordList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWord(final WordContent word) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by entry_id, as bound in the deletion adapter.
      __deletionAdapterOfWordContent.handle(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WordContent> searchByDefinition(final String searchWord) {
    // Substring match on fulltext_def. With SQLite's default LIKE this ignores ASCII case, so
    // "run" matches a definition reading "To Run quickly". Rows whose fulltext_def is NULL are
    // never returned.
    final String _sql = "SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry WHERE fulltext_def LIKE '%' || ? || '%' LIMIT 500";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, searchWord);
    __db.assertNotSuspendingTransaction();
    // The cursor's columns follow the table's entry order, so indices 0 to 8 map directly to the
    // constructor arguments.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WordContent> _result = new ArrayList<WordContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordContent _item;
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(0);
        final String _tmpEntryText;
        if (_cursor.isNull(1)) {
          _tmpEntryText = null;
        } else {
          _tmpEntryText = _cursor.getString(1);
        }
        final String _tmpEntryTextEle;
        if (_cursor.isNull(2)) {
          _tmpEntryTextEle = null;
        } else {
          _tmpEntryTextEle = _cursor.getString(2);
        }
        final String _tmpPhonetic;
        if (_cursor.isNull(3)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(3);
        }
        final String _tmpPron;
        if (_cursor.isNull(4)) {
          _tmpPron = null;
        } else {
          _tmpPron = _cursor.getString(4);
        }
        final String _tmpNature;
        if (_cursor.isNull(5)) {
          _tmpNature = null;
        } else {
          _tmpNature = _cursor.getString(5);
        }
        final String _tmpFulltextDef;
        if (_cursor.isNull(6)) {
          _tmpFulltextDef = null;
        } else {
          _tmpFulltextDef = _cursor.getString(6);
        }
        final String _tmpFulltextEx;
        if (_cursor.isNull(7)) {
          _tmpFulltextEx = null;
        } else {
          _tmpFulltextEx = _cursor.getString(7);
        }
        final Integer _tmpLanguage;
        if (_cursor.isNull(8)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(8);
        }
        _item = new WordContent(_tmpEntryId,_tmpEntryText,_tmpEntryTextEle,_tmpPhonetic,_tmpPron,_tmpNature,_tmpFulltextDef,_tmpFulltextEx,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateHtml(final HtmlContent htmlContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; updating a missing id changes nothing and reports
      // nothing.
      __updateAdapterOfHtmlContent.handle(htmlContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WordContent getWordById(final String entryId) {
    // entry_id is compared with =, not LIKE, so wildcards in entryId have no special meaning.
    final String _sql = "SELECT * FROM entry WHERE entry_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfEntryText = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_text");
      final int _cursorIndexOfEntryTextEle = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_text_ele");
      final int _cursorIndexOfPhonetic = CursorUtil.getColumnIndexOrThrow(_cursor, "phonetic");
      final int _cursorIndexOfPron = CursorUtil.getColumnIndexOrThrow(_cursor, "pron");
      final int _cursorIndexOfNature = CursorUtil.getColumnIndexOrThrow(_cursor, "nature");
      final int _cursorIndexOfFulltextDef = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_def");
      final int _cursorIndexOfFulltextEx = CursorUtil.getColumnIndexOrThrow(_cursor, "fulltext_ex");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final WordContent _result;
      // With no match, the method returns null; with several matches, only the first row is
      // mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
        final String _tmpEntryText;
        if (_cursor.isNull(_cursorIndexOfEntryText)) {
          _tmpEntryText = null;
        } else {
          _tmpEntryText = _cursor.getString(_cursorIndexOfEntryText);
        }
        final String _tmpEntryTextEle;
        if (_cursor.isNull(_cursorIndexOfEntryTextEle)) {
          _tmpEntryTextEle = null;
        } else {
          _tmpEntryTextEle = _cursor.getString(_cursorIndexOfEntryTextEle);
        }
        final String _tmpPhonetic;
        if (_cursor.isNull(_cursorIndexOfPhonetic)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(_cursorIndexOfPhonetic);
        }
        final String _tmpPron;
        if (_cursor.isNull(_cursorIndexOfPron)) {
          _tmpPron = null;
        } else {
          _tmpPron = _cursor.getString(_cursorIndexOfPron);
        }
        final String _tmpNature;
        if (_cursor.isNull(_cursorIndexOfNature)) {
          _tmpNature = null;
        } else {
          _tmpNature = _cursor.getString(_cursorIndexOfNature);
        }
        final String _tmpFulltextDef;
        if (_cursor.isNull(_cursorIndexOfFulltextDef)) {
          _tmpFulltextDef = null;
        } else {
          _tmpFulltextDef = _cursor.getString(_cursorIndexOfFulltextDef);
        }
        final String _tmpFulltextEx;
        if (_cursor.isNull(_cursorIndexOfFulltextEx)) {
          _tmpFulltextEx = null;
        } else {
          _tmpFulltextEx = _cursor.getString(_cursorIndexOfFulltextEx);
        }
        final Integer _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        }
        _result = new WordContent(_tmpEntryId,_tmpEntryText,_tmpEntryTextEle,_tmpPhonetic,_tmpPron,_tmpNature,_tmpFulltextDef,_tmpFulltextEx,_tmpLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WordContent> searchByText(final String searchWord) {
    // Three branches are joined with UNION ALL: an exact LIKE match, then a prefix match that
    // excludes exact values, then a substring match that excludes prefixes. LIMIT 500 caps the
    // combined output, not each branch. For "app" with lowercase entries, "app" comes from branch
    // one, "apple" from branch two and "happy" from branch three.
    final String _sql = "SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry WHERE entry_text LIKE ? UNION ALL SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry WHERE entry_text != ? AND entry_text LIKE ? || '%'UNION ALL SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry WHERE entry_text != ? AND entry_text NOT LIKE ? || '%' AND entry_text LIKE '%' || ? || '%' LIMIT 500";
    // The statement has six placeholders, and each one receives the same search word.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Binding order follows the ? positions: 1 belongs to the exact branch, 2 and 3 to the prefix
    // branch, and 4 to 6 to the substring branch.
    _statement.bindString(_argIndex, searchWord);
    _argIndex = 2;
    _statement.bindString(_argIndex, searchWord);
    _argIndex = 3;
    _statement.bindString(_argIndex, searchWord);
    _argIndex = 4;
    _statement.bindString(_argIndex, searchWord);
    _argIndex = 5;
    _statement.bindString(_argIndex, searchWord);
    _argIndex = 6;
    _statement.bindString(_argIndex, searchWord);
    __db.assertNotSuspendingTransaction();
    // Rows whose entry_text is NULL fail every branch's comparison and are never returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The columns are in table order, so this mapping matches searchByDefinition.
      final List<WordContent> _result = new ArrayList<WordContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordContent _item;
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(0);
        final String _tmpEntryText;
        if (_cursor.isNull(1)) {
          _tmpEntryText = null;
        } else {
          _tmpEntryText = _cursor.getString(1);
        }
        final String _tmpEntryTextEle;
        if (_cursor.isNull(2)) {
          _tmpEntryTextEle = null;
        } else {
          _tmpEntryTextEle = _cursor.getString(2);
        }
        final String _tmpPhonetic;
        if (_cursor.isNull(3)) {
          _tmpPhonetic = null;
        } else {
          _tmpPhonetic = _cursor.getString(3);
        }
        final String _tmpPron;
        if (_cursor.isNull(4)) {
          _tmpPron = null;
        } else {
          _tmpPron = _cursor.getString(4);
        }
        final String _tmpNature;
        if (_cursor.isNull(5)) {
          _tmpNature = null;
        } else {
          _tmpNature = _cursor.getString(5);
        }
        final String _tmpFulltextDef;
        if (_cursor.isNull(6)) {
          _tmpFulltextDef = null;
        } else {
          _tmpFulltextDef = _cursor.getString(6);
        }
        final String _tmpFulltextEx;
        if (_cursor.isNull(7)) {
          _tmpFulltextEx = null;
        } else {
          _tmpFulltextEx = _cursor.getString(7);
        }
        final Integer _tmpLanguage;
        if (_cursor.isNull(8)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getInt(8);
        }
        _item = new WordContent(_tmpEntryId,_tmpEntryText,_tmpEntryTextEle,_tmpPhonetic,_tmpPron,_tmpNature,_tmpFulltextDef,_tmpFulltextEx,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countHtmlEntries() {
    // COUNT() over the whole table returns one row even when the table is empty.
    final String _sql = "SELECT COUNT() FROM entry_html";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Reached only if the cursor returned no row; the result is then reported as 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateWord(final WordContent word) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update is matched by entry_id; an exception from the OR ABORT update leaves the
      // transaction unmarked, so it is rolled back.
      __updateAdapterOfWordContent.handle(word);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HtmlContent getHtmlById(final String entryId) {
    // Two columns are read by position: 0 is entry_id and 1 is html.
    final String _sql = "SELECT entry_id, html FROM entry_html WHERE entry_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final HtmlContent _result;
      // Yields null when the id has no row; if several rows matched, only the first would be used.
      if(_cursor.moveToFirst()) {
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(0);
        final String _tmpHtml;
        if (_cursor.isNull(1)) {
          _tmpHtml = null;
        } else {
          _tmpHtml = _cursor.getString(1);
        }
        // html can be null even when a row exists, so callers must separate a null result from a
        // null html field.
        _result = new HtmlContent(_tmpEntryId,_tmpHtml);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getDependencies() {
    // Returns an empty list, so this DAO declares no dependencies to Room.
    return Collections.emptyList();
  }
}

/*
 * Defines the Room data-access contract for two tables: entry, which holds word records, and
 * entry_html, which holds an HTML body under the same entry_id. Reads map rows to WordContent or
 * HtmlContent, and writes take whole objects matched by entry_id. Three search methods run LIKE
 * matching over the headword, the definition text and the example text, and each returns at most
 * 500 rows.
 */
package com.cn.zennetro.common.db.content;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room supplies the implementation. None of these methods is suspend or returns an observable
 * type, so each one blocks the thread that calls it until the database work ends.
 */
@Dao
public interface MyDao {
    /**
     * Returns every entry row, with no ordering and no limit, so the cost grows with the size of
     * the table.
     */
    @Query("SELECT * FROM entry")
    @NotNull
    List<WordContent> getAllWords();

    /**
     * Yields null when no row has this entry_id; if several rows matched, only the first would be
     * mapped.
     */
    @Query("SELECT * FROM entry WHERE entry_id = :entryId")
    @Nullable
    WordContent getWordById(@NotNull String entryId);

    // ==========  增删改查 Word基本操作 ==========
    @Insert
    void insertWord(@NotNull WordContent word);

    /**
     * The whole list is written in one transaction, so one failing row leaves none of the list
     * stored.
     */
    @Insert
    void insertWordList(@NotNull List<WordContent> wordList);

    /**
     * The stored row is found by entry_id; if no row matches, nothing changes and no error is
     * raised.
     */
    @Update
    void updateWord(@NotNull WordContent word);

    /**
     * Only entry_id is used to pick the row, so the other fields of the argument do not matter.
     */
    @Delete
    void deleteWord(@NotNull WordContent word);

    /**
     * Yields 0 for an empty table.
     */
    @Query("SELECT COUNT() FROM entry_html")
    long countHtmlEntries();

    /** Null when entry_html has no row for the id. */
    @Query("SELECT entry_id, html FROM entry_html WHERE entry_id = :entryId")
    @Nullable
    HtmlContent getHtmlById(@NotNull String entryId);

    // ==========  增删改查 HTML基本操作 ==========
    @Insert
    void insertHtml(@NotNull HtmlContent htmlContent);

    /**
     * All or nothing, like insertWordList: one failing element rolls back the whole list.
     */
    @Insert
    void insertHtmlList(@NotNull List<HtmlContent> htmlList);

    /**
     * Matched by entry_id, like updateWord; a missing row is silently left alone.
     */
    @Update
    void updateHtml(@NotNull HtmlContent htmlContent);

    /**
     * Removes only the entry_html row; the entry row with the same id stays.
     */
    @Delete
    void deleteHtml(@NotNull HtmlContent htmlContent);

    // ==========  模糊搜索 ==========

    /**
     * textmatch策略：
     * 按 entry_text 依次返回完全匹配、前缀匹配、包含匹配的结果，最多500条
     */
    @Query("SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry "
            + "WHERE entry_text LIKE :searchWord "
            + "UNION ALL "
            + "SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry "
            + "WHERE entry_text != :searchWord AND entry_text LIKE :searchWord || '%'"
            + "UNION ALL "
            + "SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry "
            + "WHERE entry_text != :searchWord AND entry_text NOT LIKE :searchWord || '%' AND entry_text LIKE '%' || :searchWord || '%' "
            + "LIMIT 500")
    @NotNull
    List<WordContent> searchByText(@NotNull String searchWord);

    /**
     * definitionmatch策略：
     * 在 fulltext_def 列中包含匹配搜索，最多返回500条结果
     */
    @Query("SELECT entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_def, fulltext_ex, language FROM entry "
            + "WHERE fulltext_def LIKE '%' || :searchWord || '%' LIMIT 500")
    @NotNull
    List<WordContent> searchByDefinition(@NotNull String searchWord);

    /**
     * example策略：
     * 在 fulltext_ex 列中包含匹配搜索，最多返回500条结果
     */
    @Query("SELECT "
            + "entry_id, entry_text, entry_text_ele, phonetic, pron, nature, fulltext_ex, fulltext_ex, language, fulltext_def FROM entry "
            + "WHERE fulltext_ex LIKE '%' || :searchWord || '%' LIMIT 500")
    @NotNull
    List<WordContent> searchByExample(@NotNull String searchWord);

}

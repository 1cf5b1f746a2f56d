/*
 * Declares Room queries on the entry_collected table, with every read and the bulk delete scoped
 * to one userId. Both list reads sort by updateTime newest first, and getRecentCollections returns
 * just the first two of those rows. getCollectionByEntry returns a list, which may be empty.
 */
package com.cn.zennetro.common.db.collection;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface MyCollectionDao {
    /** 个人词条 */
    @Query(value = "SELECT * FROM entry_collected WHERE userId = :userId ORDER BY updateTime DESC")
    @NotNull
    List<CollectionWordContent> getCollections(@NotNull String userId);

    /** 最近修改 */
    @Query(value = "SELECT * FROM entry_collected WHERE userId = :userId ORDER BY updateTime DESC LIMIT 2")
    @NotNull
    List<CollectionWordContent> getRecentCollections(@NotNull String userId);

    /** 删除 */
    @Delete
    void deleteCollection(@NotNull CollectionWordContent wordContent);

    /** 删除全部 */
    @Query(value = "DELETE FROM entry_collected WHERE userId = :userId")
    void deleteAllCollections(@NotNull String userId);

    /** 保存 */
    @Insert
    void insertCollection(@NotNull CollectionWordContent wordContent);

    /** 根据词条ID查找个人词典词库 */
    @Query(value = "SELECT * FROM entry_collected WHERE userId = :userId AND entry_id = :entryId")
    @NotNull
    List<CollectionWordContent> getCollectionByEntry(@NotNull String userId, @NotNull String entryId);

    /** 更新 */
    @Update
    void updateCollection(@NotNull CollectionWordContent collection);
}
